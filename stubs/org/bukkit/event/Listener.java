// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.event;

public interface Listener {
}
