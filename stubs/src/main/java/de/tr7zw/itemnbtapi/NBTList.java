// Stand-in for the item NBT API, with only what WildMobs calls: the tags live on the ItemStack stand-in.
package de.tr7zw.itemnbtapi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NBTList {
	private final List<Map<String, Object>> compounds;

	NBTList(List<Map<String, Object>> compounds) {
		this.compounds = compounds;
	}

	public NBTListCompound addCompound() {
		Map<String, Object> compound = new LinkedHashMap<>();
		compounds.add(compound);
		return new NBTListCompound(compound);
	}
}
