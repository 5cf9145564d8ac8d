/*
 * Checks that squids drop named raw fish and that eating that fish feeds more than plain fish
 * does. squidFish() kills squids until fish appear, and the food test then eats from two inventory
 * slots in turn.
 */
package fr.sollanor.wildmobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class FoodTest extends RunningServer {

	/** Kills squids until one drops fish (0 to squid.drop.max a squid), at most 30, and returns the fish. */
	private ItemStack squidFish() {
		for (int i = 0; i < 30; i++) {
			server.damage(server.spawn(EntityType.SQUID, SpawnReason.CUSTOM, null), DamageCause.ENTITY_ATTACK, 100, player);
			// The ground is never cleared between kills, so the fish found may come from any squid
			// killed so far.
			for (ItemStack item : server.getWorld("world").ground) {
				if (item.getType() == Material.RAW_FISH && item.getAmount() > 0) {
					return item;
				}
			}
		}
		throw new AssertionError("no squid dropped fish");
	}

	@Test
	public void aDeadSquidDropsNamedFish() {
		ItemStack fish = squidFish();
		assertTrue(fish.getAmount() <= config.getInt("squid.drop.max"));
		assertEquals(config.getString("squid.name").replace("&", "§"), fish.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§l§l§l§l"), fish.getItemMeta().getLore());
	}

	@Test
	public void squidFishGivesTwoMoreFoodPoints() {
		player.getInventory().addItem(squidFish(), new ItemStack(Material.RAW_FISH, 1));
		server.eat();
		// Worked example: the starting 10, plus the server's 2 for raw fish, plus the plug-in's 2
		// more for the squid fish in the held slot 0.
		assertEquals(10 + 2 + 2, player.getFoodLevel());
		// Slot 1 holds the plain fish, which gives only the server's 2, taking the level from 14
		// to 16.
		server.console("hold 1");
		server.eat();
		assertEquals(14 + 2, player.getFoodLevel());
	}
}
