// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; the held one is chosen by the console verb hold. */
public class PlayerInventory {
	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0);
	}
}
