// Stand-in for the Minecraft 1.12.2 server; it has no worlds, so a place holds nothing.
package org.bukkit;

public class Location {
}
