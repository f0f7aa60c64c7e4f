/*
 * Holds two armor stand fields and sets both to the small size in createHologram.
 */
package me.brinonix.HoloChat.ArmorStand;

import org.bukkit.entity.ArmorStand;

public class Hologram {

	private ArmorStand line1;
	private ArmorStand line2;
	
	public void createHologram(String message1, String message2) {
		line1.setSmall(true);
		line2.setSmall(true);
	}
}
