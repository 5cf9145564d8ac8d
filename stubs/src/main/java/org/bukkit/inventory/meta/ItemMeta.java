// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * A plain class here, whereas Bukkit's ItemMeta is an interface; flags are stored but cannot be
 * read back.
 */
public class ItemMeta {
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void addItemFlags(ItemFlag... added) {
		flags.addAll(Arrays.asList(added));
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\" lore " + lore + " flags " + flags;
	}
}
