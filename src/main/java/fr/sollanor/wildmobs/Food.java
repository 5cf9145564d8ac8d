/*
 * Adds a raw fish drop to squid deaths and a hunger bonus for eating that fish, linked only by a
 * lore line. When squid.drop.enable is true, each squid death adds a raw fish stack named from
 * config and tagged with the lore "§l§l§l§l". Eating any raw fish whose lore contains that exact
 * line raises the player's food level by 2.
 */
package fr.sollanor.wildmobs;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Food implements Listener {
	private Main main;

	public Food(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onEat(PlayerItemConsumeEvent e) {

		ItemStack it = e.getItem();
		Player p = e.getPlayer();
		if (it.getType() != null && it.getType().equals(Material.RAW_FISH)) {
			if (it.hasItemMeta()) {
				if (it.getItemMeta().hasLore()) {
					if (it.getItemMeta().getLore().contains("§l§l§l§l")
							&& it.getType().equals(Material.RAW_FISH)) {
						p.setFoodLevel(p.getFoodLevel() + 2);

					}
				}
			}
		}
	}

	@EventHandler
	public void onKill(EntityDeathEvent e) {
		Entity ent = e.getEntity();
		if (ent != null && ent instanceof Squid) {
			if (main.getConfig().getBoolean("squid.drop.enable")) {
				Random ran = new Random();
				// With max set to 3, nextInt(4) yields a count of 0, 1, 2 or 3.
				int r = ran.nextInt(main.getConfig().getInt("squid.drop.max") + 1); // 0 - max config
				ItemStack it = new ItemStack(Material.RAW_FISH, r);
				ItemMeta itm = it.getItemMeta();
				itm.setDisplayName(main.getConfig().getString("squid.name").replace("&", "§"));
				itm.setLore(Arrays.asList("§l§l§l§l"));
				it.setItemMeta(itm);
				e.getDrops().add(it);
			}

		}

	}

}
