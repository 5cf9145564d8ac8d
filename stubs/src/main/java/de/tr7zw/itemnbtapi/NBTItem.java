// Stand-in for the item NBT API, with only what WildMobs calls: the tags live on the ItemStack stand-in.
package de.tr7zw.itemnbtapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item;
	}

	/** The list tag of that name, made empty when the item has none yet. */
	@SuppressWarnings("unchecked")
	public NBTList getList(String name, NBTType type) {
		return new NBTList((List<Map<String, Object>>) item.tags.computeIfAbsent(name, key -> new ArrayList<Map<String, Object>>()));
	}

	public ItemStack getItem() {
		return item;
	}
}
