// Stand-in for the Minecraft 1.12.2 server.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> values;
	private final Map<?, ?> defaults;

	public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	// Nothing to copy into: the stand-in never saves a configuration.
	public void copyDefaults(boolean value) {
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A value that is not a number gives 0 here, where Bukkit falls back to the default's
		// number.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}
}
