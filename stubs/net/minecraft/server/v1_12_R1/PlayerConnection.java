// Stand-in for the Minecraft 1.12.2 server: it shows the player each packet until it is closed.
package net.minecraft.server.v1_12_R1;

import java.io.PrintStream;

public class PlayerConnection {
	private final String name;
	private PrintStream out;

	public PlayerConnection(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void sendPacket(PacketPlayOutChat packet) {
		if (out != null) {
			out.println(name + " action bar: " + packet.component.getText());
		}
	}

	public void close() {
		out = null;
	}
}
