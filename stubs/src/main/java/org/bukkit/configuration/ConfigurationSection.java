// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** A section of a YAML file as snakeyaml reads it; paths use dots. */
public class ConfigurationSection {
	private final Map<?, ?> map;

	public ConfigurationSection(Map<?, ?> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			Object next = null;
			if (value instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
					if (String.valueOf(entry.getKey()).equals(key)) {
						next = entry.getValue();
					}
				}
			}
			value = next;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** An item in Bukkit's serialized form: type and amount. */
	public ItemStack getItemStack(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		// Only type and amount are read here; Bukkit's item deserializing also restores damage and
		// meta.
		Object amount = ((Map<?, ?>) value).get("amount");
		return new ItemStack(Material.valueOf(String.valueOf(((Map<?, ?>) value).get("type"))), amount instanceof Number ? ((Number) amount).intValue() : 1);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}

	/**
	 * The deep flag is ignored: only top-level keys come back, whereas Bukkit with deep true also
	 * lists nested keys as dotted paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Object key : map.keySet()) {
			keys.add(String.valueOf(key));
		}
		return keys;
	}
}
