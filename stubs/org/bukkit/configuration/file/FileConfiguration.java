// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final File file;
	private final Map<String, Object> values, defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		values = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()))) : new LinkedHashMap<>();
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfigurationOptions options() { return options; }

	public boolean getBoolean(String path) {
		Object value = get(values, path);
		return value instanceof Boolean ? (Boolean) value : Boolean.TRUE.equals(get(defaults, path));
	}

	private static Object get(Object node, String path) {
		for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	/**
	 * Bukkit has no argument-free save; this one writes to the constructor's file, copying
	 * defaults in first.
	 */
	public void save() {
		if (options.copyDefaults) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(values).getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
