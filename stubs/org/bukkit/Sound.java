// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit;

public enum Sound {
	ENTITY_ENDERMEN_TELEPORT
}
