// Stand-in for the Minecraft 1.12.2 server: GAME_INFO, the one type there is, puts the text in the action bar.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat {
	final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		this.component = component;
	}
}
