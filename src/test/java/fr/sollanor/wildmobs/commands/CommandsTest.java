/*
 * Runs each /wildmobs subcommand as Steve and checks its replies, its spawned mobs and items, and
 * how the reload and the enable settings work. spawned() runs one spawn command and checks the
 * count, class, name and health of every mob whose name ends in the suffix.
 */
package fr.sollanor.wildmobs.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.sollanor.wildmobs.RunningServer;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends RunningServer {

	/** Runs the command and checks that it spawned the configured number of that mob, with its name and health. */
	private List<LivingEntity> spawned(String command, String mob, String suffix, Class<?> type) {
		// This runs with a leading slash, so Steve is the sender and the mobs spawn at his
		// location.
		server.console("/wildmobs " + command);
		List<LivingEntity> mobs = named(suffix);
		assertEquals(config.getInt(mob + ".number"), mobs.size());
		for (LivingEntity entity : mobs) {
			assertTrue(type.isInstance(entity));
			assertEquals(name(mob, suffix), entity.getCustomName());
			assertEquals(config.getInt(mob + ".health"), entity.getHealth(), 0);
			// The maximum health is set too, not only the current health.
			assertEquals(config.getInt(mob + ".health"), entity.getMaxHealth(), 0);
		}
		return mobs;
	}

	@Test
	public void helpSendsTheTenHelpLines() {
		server.console("/wildmobs");
		server.console("/wildmobs help");
		for (String key : config.getConfigurationSection("help").getKeys(false)) {
			// Each line must appear twice, once for the bare command and once for help. The \Q
			// quotes the colour codes and brackets, and the added newline matches whole lines
			// only. The -1 keeps trailing empty pieces, so a line at the very end of the output is
			// still counted.
			assertEquals(2, output().split("\\Q[to Steve] " + config.getString("help." + key).replace("&", "§") + "\n", -1).length - 1);
		}
		assertEquals(10, config.getConfigurationSection("help").getKeys(false).size());
	}

	@Test
	public void spawnersSendsTheSpawnerHelp() {
		server.console("/wildmobs spawners");
		assertTrue(output().contains("[to Steve] §6§lEnderSlime (Slime)"));
	}

	@Test
	public void reloadRewritesADeletedConfigAndAppliesEdits() throws Exception {
		set("rat.number", 1);
		// set() ran /wildmobs reload itself, so its reply is already in the output.
		assertTrue(output().contains("[to Steve] §aWildMobs config reloaded."));
		spawned("rats", "rat", RAT, Silverfish.class);
		assertTrue(configFile().delete());
		// rl works as a short form of reload, and reloading writes config.yml again when the file
		// is missing.
		server.console("/wildmobs rl");
		assertTrue(configFile().exists());
	}

	@Test
	public void ratsSpawnRatsAtThePlayer() throws Exception {
		set("rat.displaynamevisible", true);
		for (LivingEntity rat : spawned("rats", "rat", RAT, Silverfish.class)) {
			assertTrue(rat.customNameVisible);
			assertEquals(player.getLocation().toString(), rat.getLocation().toString());
		}
	}

	@Test
	public void ravagedSkeletonsHoldTheKatana() {
		for (LivingEntity skeleton : spawned("rs", "ravagedskeleton", RAVAGED, Skeleton.class)) {
			assertEquals(KATANA, skeleton.getEquipment().getItemInHand().toString());
		}
	}

	@Test
	public void cavenicSkeletonsSpawn() {
		// The full mob name works as a command alongside the short cs.
		spawned("cavenicskeleton", "cavenicskeleton", CAVENIC, Skeleton.class);
	}

	@Test
	public void obsidianGolemsSpawn() {
		spawned("og", "obsidiangolem", GOLEM, IronGolem.class);
	}

	@Test
	public void netherCreepersSpawnWithoutFire() {
		for (LivingEntity creeper : spawned("nc", "nethercreeper", CREEPER, Creeper.class)) {
			assertEquals(0, creeper.fireTicks);
		}
	}

	@Test
	public void enderSlimesGetTheirHealthAfterTheirSize() {
		for (LivingEntity slime : spawned("es", "enderslime", SLIME, Slime.class)) {
			assertEquals(config.getInt("enderslime.size"), ((Slime) slime).getSize());
		}
	}

	@Test
	public void ironKatanaGoesToTheInventory() {
		server.console("/wildmobs ik");
		// The katana goes to slot 0, the first free slot of Steve's empty inventory.
		assertEquals(KATANA, player.getInventory().slots[0].toString());
	}

	@Test
	public void aDisabledMobSendsTheDisableMessageAndDoesNotSpawn() throws Exception {
		for (String mob : new String[] {"rat", "ravagedskeleton", "cavenicskeleton", "obsidiangolem", "nethercreeper", "enderslime"}) {
			set(mob + ".enable", false);
		}
		for (String command : new String[] {"rats", "rs", "cs", "og", "nc", "es"}) {
			server.console("/wildmobs " + command);
		}
		// Only Steve remains, so none of the six commands spawned a mob.
		assertEquals(1, server.entities.size());
		// Counting works as in the help test: six commands give six disable messages.
		assertEquals(6, output().split("\\Q[to Steve] §cThis mob is disabled in the config.").length - 1);
	}

	@Test
	public void theConsoleGetsNoReplyAndNothingHappens() {
		// A line without a slash is dispatched with the server, CONSOLE, as the sender.
		server.console("wildmobs rats");
		server.console("wildmobs");
		assertEquals(1, server.entities.size());
		// The plug-in sends the console no reply, and no RuntimeException reaches the console
		// loop, which would print "cannot do that".
		assertFalse(output().contains("[to console]"));
		assertFalse(output().contains("cannot do that"));
	}

	@Test
	public void getItemNamesOneItemAsPassed() {
		// getItem is called directly on the executor bound to /wildmobs.
		ItemStack item = ((Commands) server.getCommand("wildmobs").getExecutor()).getItem(Material.BONE, "&aBone");
		assertEquals(Material.BONE, item.getType());
		assertEquals(1, item.getAmount());
		// The display name is kept as passed, so the & stays untranslated.
		assertEquals("&aBone", item.getItemMeta().getDisplayName());
		assertNull(item.getItemMeta().getLore());
	}
}
