/*
 * Kills each custom mob spawned by its /wildmobs command and checks the ground against that mob's
 * drop section in config.yml. drops() clears the ground after reading it, so each call sees only
 * the items of its own mob.
 */
package fr.sollanor.wildmobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class DropsTest extends RunningServer {

	/** Kills the mobs of that command and returns what they dropped. */
	private List<String> drops(String command, String suffix) {
		server.console("/wildmobs " + command);
		// One 1000-point hit from Steve kills each mob whose name ends in the suffix, and the
		// death drops land in "world".
		for (LivingEntity mob : named(suffix)) {
			server.damage(mob, DamageCause.ENTITY_ATTACK, 1000, player);
		}
		List<String> dropped = new ArrayList<>();
		for (ItemStack item : server.getWorld("world").ground) {
			dropped.add(item.toString());
		}
		server.getWorld("world").ground.clear();
		return dropped;
	}

	@Test
	public void customMobsDropTheirSectionAlone() throws Exception {
		set("ironkatana.drop.enable", false);
		// Each row holds the command, the name suffix and the drop section. The katana drop is
		// switched off first, so ravaged skeletons can drop only what their section lists.
		String[][] mobs = {{"rs", RAVAGED, "RavagedSkeletonDrops"}, {"cs", CAVENIC, "CavenicSkeletonDrops"}, {"rats", RAT, "RatDrops"},
				{"og", GOLEM, "ObsidianGolemDrops"}, {"nc", CREEPER, "NetherCreeperDrops"}, {"es", SLIME, "EnderSlimeDrops"}};
		for (String[] mob : mobs) {
			List<String> dropped = drops(mob[0], mob[1]);
			List<String> allowed = new ArrayList<>();
			for (String entry : config.getConfigurationSection(mob[2]).getKeys(false)) {
				// This builds the amount and then the type, the form an ItemStack prints in, as
				// "[1 BONE]" below shows.
				String item = config.getInt(mob[2] + "." + entry + ".amount") + " " + config.getItemStack(mob[2] + "." + entry + ".item").getType();
				allowed.add(item);
				if (config.getInt(mob[2] + "." + entry + ".chance") == 100) {
					assertTrue(mob[2] + " " + dropped, dropped.contains(item));
				}
			}
			// Every dropped item must be listed in the section, so the default drop that the
			// server adds on death must not reach the ground.
			assertTrue(mob[2] + " " + dropped, allowed.containsAll(dropped));
		}
	}

	@Test
	public void aChanceOfZeroNeverDropsAndOtherMobsKeepTheirDrops() throws Exception {
		set("RatDrops.string.chance", 0);
		set("rat.number", 10);
		assertEquals(0, drops("rats", RAT).size());
		// A plain skeleton still drops the server's single bone. drops() cleared the ground, so
		// the bone is the only item there.
		server.damage(server.spawn(EntityType.SKELETON, SpawnReason.CUSTOM, null), DamageCause.ENTITY_ATTACK, 100, player);
		assertEquals("[1 BONE]", server.getWorld("world").ground.toString());
	}
}
