// Stand-in for the Minecraft 1.12.2 server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat {
	final IChatBaseComponent component;
	final ChatMessageType type;

	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		this.component = component;
		this.type = type;
	}
}
