// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/**
	 * Read from Server.creating; Bukkit's constructor instead requires its plug-in class loader
	 * and throws otherwise.
	 */
	private final Server server = Server.creating;
	private final File dataFolder = server.dataFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = getClass().getResourceAsStream("/config.yml");
					InputStream file = configFile.exists() ? new FileInputStream(configFile) : null) {
				Yaml yaml = new Yaml();
				config = new FileConfiguration(file == null ? null : yaml.load(file), yaml.load(defaults));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(defaults, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
