// Stand-in for the Minecraft 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
