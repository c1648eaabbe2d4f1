// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Only four of Bukkit's Player methods are here.
 */
public interface Player {
	String getName();
	boolean hasPermission(String name);
	Location getLocation();
	void playSound(Location location, Sound sound, float volume, float pitch);
}
