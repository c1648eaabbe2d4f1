// Stand-in for the Minecraft 1.12.2 server.
package net.minecraft.server.v1_12_R1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// Only the text member is kept, where the real serializer also reads styles and extra
			// parts.
			String text = new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
			return () -> text;
		}
	}
}
