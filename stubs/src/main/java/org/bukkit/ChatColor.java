package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours HoloChat names and the '&'-code translation.
 */
public enum ChatColor {
	GREEN('a'), RED('c');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Turns altColorChar followed by a colour or format code into the section-sign code, e.g. "&cHi" into "§cHi". */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for(int i = 0; i < chars.length - 1; i++) {
			if(chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}
}
