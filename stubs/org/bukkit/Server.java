// Stand-in for the Minecraft 1.12.2 server: it enables the plug-in that plugin.yml names, then takes typed player
// actions and prints what the console shows and what each player sees and hears.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EnderPearl;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// The server creating a plug-in, which the plug-in takes while it is constructed.
	public static Server creating;
	public final File dataFolder;
	private final PrintStream out;
	private final List<Listener> listeners = new ArrayList<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private long ticks;

	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		creating = this;
		((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.command(in.nextLine());
		}
	}

	/**
	 * Answers the server itself, where Bukkit answers a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Answers the server itself, where Bukkit answers a separate console sender.
	 */
	public Server getConsoleSender() {
		return this;
	}

	/**
	 * The plug-in argument is ignored, where Bukkit rejects a plug-in that is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void sendMessage(String message) {
		out.println("[Server] " + message);
	}

	// Answers the tick it is at.
	public long schedule(BukkitRunnable task) {
		tasks.add(task);
		return ticks;
	}

	public void command(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
		if (words.length == 2 && words[0].equals("join") && player == null) {
			players.put(words[1], new CraftPlayer(words[1], out));
			fire(new PlayerJoinEvent(players.get(words[1])));
		} else if (words.length == 2 && words[0].equals("quit") && player != null) {
			players.remove(words[1]).getHandle().playerConnection.close();
		} else if (words.length == 3 && words[0].equals("grant") && player != null) {
			player.permissions.add(words[2]);
		} else if (words.length == 3 && words[0].equals("throw") && player != null && words[2].matches("pearl|snowball")) {
			ProjectileLaunchEvent event = new ProjectileLaunchEvent(words[2].equals("pearl") ? (EnderPearl) () -> player : () -> player);
			fire(event);
			out.println(words[1] + "'s " + words[2] + (event.isCancelled() ? " is cancelled" : " flies"));
		} else if (words.length == 2 && words[0].equals("wait") && words[1].matches("\\d{1,5}")) {
			for (int tick = Integer.parseInt(words[1]) * 20; tick > 0; tick--) {
				ticks++;
				tasks.removeIf(task -> !task.tick(ticks));
			}
		} else if (!words[0].isEmpty()) {
			out.println("Can't read: " + line);
		}
	}

	private void fire(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in reflection order with no EventPriority or ignoreCancelled
				// handling, both of which Bukkit honours.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
