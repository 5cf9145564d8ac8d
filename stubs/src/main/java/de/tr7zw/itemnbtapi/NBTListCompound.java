// Stand-in for the item NBT API, with only what WildMobs calls: the tags live on the ItemStack stand-in.
package de.tr7zw.itemnbtapi;

import java.util.Map;

public class NBTListCompound {
	private final Map<String, Object> tags;

	NBTListCompound(Map<String, Object> tags) {
		this.tags = tags;
	}

	public void setDouble(String key, double value) {
		tags.put(key, value);
	}

	public void setString(String key, String value) {
		tags.put(key, value);
	}

	public void setInteger(String key, int value) {
		tags.put(key, value);
	}
}
