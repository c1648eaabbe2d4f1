// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

/**
 * Extends nothing here; Bukkit's is an EntitySpawnEvent.
 */
public class ProjectileLaunchEvent {
	private final Projectile entity;
	private boolean cancelled;

	public ProjectileLaunchEvent(Projectile entity) {
		this.entity = entity;
	}

	public Projectile getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
