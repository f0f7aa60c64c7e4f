/*
 * Holds eleven chat hologram lines read from the config lists Messages.Chat.Lines.0 through
 * Messages.Chat.Lines.10, with '&' colour codes translated. Each setter reads its own list and
 * stores one translated string in the matching field. Each getter returns that field, or null
 * until its setter has stored something, so setters must run before getters give text.
 */
package me.brinonix.HoloChat.Api;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class HoloAPI {
	
	/**
	 * Each field keeps a single translated entry, not the whole list, and stays null until its
	 * setter sees a non-empty list.
	 */
	private String line0;
	private String line1;
	private String line2;
	private String line3;
	private String line4;
	private String line5;
	private String line6;
	private String line7;
	private String line8;
	private String line9;
	private String line10;
	
	public void setLine0(FileConfiguration config) {
		ArrayList<String> line0 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.0");
		// A null list returns early, and an empty list also leaves the field untouched, so a value
		// from an earlier call survives when the list is later emptied.
		if(line0 == null) {
			return;
		}
		// Each pass overwrites the field, so after the loop it holds only the last entry: for
		// ["&aHi", "&bBye"] it ends as "§bBye".
		for(int i = 0;i < line0.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line0.get(i));
			this.line0 = line;
		}
	}
	
	/**
	 * Both branches yield the field itself, so this returns null only when setLine0 never stored a
	 * value.
	 */
	public String getLine0() {
		if(line0 == null) {
			return null;
		}else {
			return line0;
		}
	}
	
	public void setLine1(FileConfiguration config) {
		ArrayList<String> line1 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.1");
		if(line1 == null) {
			return;
		}
		for(int i = 0;i < line1.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line1.get(i));
			this.line1 = line;
		}	
	}
	
	public String getLine1() {
		if(line1 == null) {
			return null;
		}else {
			return line1;
		}
	}
	
	public void setLine2(FileConfiguration config) {
		ArrayList<String> line2 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.2");
		if(line2 == null) {
			return;
		}
		for(int i = 0;i < line2.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line2.get(i));
			this.line2 = line;
		}
	}

	public String getLine2() {
		if(line2 == null) {
			return null;
		}else {
			return line2;
		}
	}
		
	public void setLine3(FileConfiguration config) {
		ArrayList<String> line3 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.3");
		if(line3 == null) {
			return;
		}
		for(int i = 0;i < line3.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line3.get(i));
			this.line3 = line;
		}
	}
	
	public String getLine3() {
		if(line3 == null) {
			return null;
		}else {
			return line3;
		}
	}
	
	public void setLine4(FileConfiguration config) {
		ArrayList<String> line4 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.4");
		if(line4 == null) {
			return;
		}
		for(int i = 0;i < line4.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line4.get(i));
			this.line4 = line;
		}
	}
	
	public String getLine4() {
		if(line4 == null) {
			return null;
		}else {
			return line4;
		}
	}
	
	public void setLine5(FileConfiguration config) {
		ArrayList<String> line5 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.5");
		if(line5 == null) {
			return;
		}
		for(int i = 0;i < line5.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line5.get(i));
			this.line5 = line;
		}
	}
	
	public String getLine5() {
		if(line5 == null) {
			return null;
		}else {
			return line5;
		}
	}
	
	public void setLine6(FileConfiguration config) {
		ArrayList<String> line6 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.6");
		if(line6 == null) {
			return;
		}
		for(int i = 0;i < line6.size(); i++) {
			// Unlike the other setters, an empty entry ends the scan at once, so line6 keeps the
			// last non-empty entry before it: ["&aA", "", "&bB"] leaves line6 as "§aA", and an
			// empty first entry leaves the field as it was.
			if(line6.get(i).equals("")) {
				return;
			}
			String line = ChatColor.translateAlternateColorCodes('&', line6.get(i));
			this.line6 = line;
		}
	}
	
	/**
	 * Returns line6 as stored, or null if setLine6 never reached a non-empty entry.
	 */
	public String getLine6() {
		if(line6 == null) {
			return null;
		}else {
			return line6;
		}
	}
	
	public void setLine7(FileConfiguration config) {
		ArrayList<String> line7 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.7");
		if(line7 == null) {
			return;
		}
		for(int i = 0;i < line7.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line7.get(i));
			this.line7 = line;
		}
	}
	
	public String getLine7() {
		if(line7 == null) {
			return null;
		}else {
			return line7;
		}
	}
	
	public void setLine8(FileConfiguration config) {
		ArrayList<String> line8 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.8");
		if(line8 == null) {
			return;
		}
		for(int i = 0;i < line8.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line8.get(i));
			this.line8 = line;
		}
	}
	
	public String getLine8() {
		if(line8 == null) {
			return null;
		}else {
			return line8;
		}
	}
	
	public void setLine9(FileConfiguration config) {
		ArrayList<String> line9 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.9");
		if(line9 == null) {
			return;
		}
		for(int i = 0;i < line9.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line9.get(i));
			this.line9 = line;
		}
	}
	
	public String getLine9() {
		if(line9 == null) {
			return null;
		}else {
			return line9;
		}
	}
	
	public void setLine10(FileConfiguration config) {
		ArrayList<String> line10 = (ArrayList<String>) config.getStringList("Messages.Chat.Lines.10");
		if(line10 == null) {
			return;
		}
		for(int i = 0;i < line10.size(); i++) {
			String line = ChatColor.translateAlternateColorCodes('&', line10.get(i));
			this.line10 = line;
		}
	}
	
	public String getLine10() {
		if(line10 == null) {
			return null;
		}else {
			return line10;
		}
	}
	
}
