// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
