// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final PrintStream out;
	private final EntityPlayer handle;

	public CraftPlayer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
		handle = new EntityPlayer(new PlayerConnection(name, out));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only names granted here count; Bukkit also applies operator status and each permission's
	 * default.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println(name + " hears " + sound);
	}
}
