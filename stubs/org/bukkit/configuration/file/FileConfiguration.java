// Stands in for Bukkit's YAML config, with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	/**
	 * A read error or malformed YAML throws here, whereas Bukkit's loadConfiguration logs it and
	 * returns an empty config.
	 */
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		try {
			Object root = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
			if (root instanceof Map) {
				config.read("", (Map<?, ?>) root);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	private void read(String prefix, Map<?, ?> section) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map) {
				read(path + ".", (Map<?, ?>) entry.getValue());
			} else {
				values.put(path, entry.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void save(File file) {
		Map<String, Object> root = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : all().entrySet()) {
			Map<String, Object> section = root;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++) {
				if (!(section.get(keys[i]) instanceof Map)) {
					section.put(keys[i], new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) section.get(keys[i]);
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Map<String, Object> all() {
		Map<String, Object> all = new LinkedHashMap<String, Object>(values);
		if (copyDefaults) {
			for (String path : defaults.keySet()) {
				all.putIfAbsent(path, defaults.get(path));
			}
		}
		return all;
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/**
	 * The deep flag is ignored and only top-level keys come back, whereas Bukkit gives every
	 * dotted path when it is true.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (String path : all().keySet()) {
			keys.add(path.split("\\.")[0]);
		}
		return keys;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}
}
