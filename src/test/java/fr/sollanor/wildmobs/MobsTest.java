/*
 * Drives the server through spawns, hits, shots, explosions, block placements and joins, and
 * checks how the custom mobs replace, fight, burn, teleport, sound and rename. Most tests spawn
 * mobs with a /wildmobs command or by natural zombie spawns, then find them by their name suffix
 * through named(). Settings go through set(), which also reloads the plug-in, so each change
 * applies to the calls that follow. The light level, the spawn world and the spawn reason together
 * decide which mob a natural spawn may become.
 */
package fr.sollanor.wildmobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

public class MobsTest extends RunningServer {

	/** Natural zombie spawns in that world, the mob's roll set to pass, until it replaces one (a roll still misses 1 in 100). */
	private List<LivingEntity> replaced(String mob, String suffix, String world) throws Exception {
		set(mob + ".spawn", 100);
		// The loop stops at the first replacement, so the count check below sees one group. Twenty
		// misses in a row at 1 in 100 would have a chance of (1/100)^20, that is 1e-40.
		for (int i = 0; i < 20 && named(suffix).isEmpty(); i++) {
			server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL, server.getWorld(world));
		}
		List<LivingEntity> mobs = named(suffix);
		// A single replaced zombie must give the full configured number of that mob.
		assertEquals(config.getInt(mob + ".number"), mobs.size());
		for (LivingEntity entity : mobs) {
			assertEquals(name(mob, suffix), entity.getCustomName());
			assertEquals(config.getInt(mob + ".health"), entity.getHealth(), 0);
		}
		return mobs;
	}

	private int count(EntityType type) {
		int count = 0;
		for (Entity entity : server.entities) {
			// This counts entities of one type across all worlds, because the server keeps them in
			// one list.
			count += entity.getType() == type ? 1 : 0;
		}
		return count;
	}

	@Test
	public void naturalSpawnsBecomeRats() throws Exception {
		replaced("rat", RAT, "world");
	}

	@Test
	public void darkSpawnsBecomeRavagedSkeletonsWithTheKatana() throws Exception {
		// Light 7 counts as dark, while the light-8 test below keeps these mobs away.
		server.light = 7;
		for (LivingEntity skeleton : replaced("ravagedskeleton", RAVAGED, "world")) {
			assertEquals(KATANA, skeleton.getEquipment().getItemInHand().toString());
		}
	}

	@Test
	public void darkSpawnsBecomeCavenicSkeletons() throws Exception {
		server.light = 7;
		replaced("cavenicskeleton", CAVENIC, "world");
	}

	@Test
	public void netherSpawnsBecomeNetherCreepers() throws Exception {
		// The light stays at its default of 15 here, so nether creepers replace zombies on the
		// world alone.
		replaced("nethercreeper", CREEPER, "world_nether");
	}

	@Test
	public void darkEndSpawnsBecomeEnderSlimes() throws Exception {
		server.light = 7;
		for (LivingEntity slime : replaced("enderslime", SLIME, "world_the_end")) {
			assertEquals(config.getInt("enderslime.size"), ((Slime) slime).getSize());
		}
	}

	@Test
	public void otherReasonsWorldsAndTypesStayAsTheyAre() throws Exception {
		set("rat.spawn", 100);
		set("rat.worlds", Arrays.asList("world"));
		// With rat.worlds limited to "world", these zombies spawn in Steve's world for every
		// reason except NATURAL.
		for (SpawnReason reason : new SpawnReason[] {SpawnReason.SPAWNER, SpawnReason.SPAWNER_EGG, SpawnReason.CUSTOM}) {
			server.spawn(EntityType.ZOMBIE, reason, null);
		}
		// This natural zombie spawns in a world that is no longer in rat.worlds.
		server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL, server.getWorld("world_nether"));
		server.spawn(EntityType.SQUID, SpawnReason.NATURAL, null);
		server.spawn(EntityType.ENDER_DRAGON, SpawnReason.NATURAL, null);
		// Seven is Steve plus the six spawns, so no spawn was removed or added.
		assertEquals(7, server.entities.size());
		assertTrue(named(RAT).isEmpty());
	}

	@Test
	public void lightEightAndAboveKeepsTheDarkMobsAway() throws Exception {
		set("rat.enable", false);
		for (String mob : new String[] {"ravagedskeleton", "cavenicskeleton", "enderslime"}) {
			set(mob + ".spawn", 100);
		}
		server.light = 8;
		for (int i = 0; i < 5; i++) {
			server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL, null);
			server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL, server.getWorld("world_the_end"));
		}
		assertTrue(named(RAVAGED).isEmpty() && named(CAVENIC).isEmpty() && named(SLIME).isEmpty());
	}

	@Test
	public void aHitRatCallsAReinforcementWithItsHealth() throws Exception {
		set("rat.reinforcement", 100);
		set("rat.reinforcementhealth", 20);
		server.console("/wildmobs rats");
		LivingEntity rat = named(RAT).get(0);
		// The loop relies on the command giving three rats, so the fourth entity in the list is
		// the reinforcement. A hit of 0 only fires the damage event and never kills the rat.
		for (int i = 0; i < 20 && named(RAT).size() == 3; i++) {
			server.damage(rat, DamageCause.ENTITY_ATTACK, 0, player);
		}
		LivingEntity reinforcement = named(RAT).get(3);
		assertEquals(name("rat", RAT), reinforcement.getCustomName());
		// Both the health and the maximum health come from rat.reinforcementhealth rather than
		// from rat.health.
		assertEquals(20, reinforcement.getHealth(), 0);
		assertEquals(20, reinforcement.getMaxHealth(), 0);
	}

	@Test
	public void ratsChangeNoBlock() {
		server.console("/wildmobs rats");
		// The rat stands where Steve does, so its block is Steve's block. It must stay AIR because
		// the plug-in stops the change.
		server.changeBlock(named(RAT).get(0));
		assertEquals(Material.AIR, player.getLocation().getBlock().getType());
		// A plain silverfish at the same spot still turns the block into MONSTER_EGGS, so only
		// rats are held back.
		server.changeBlock(server.spawn(EntityType.SILVERFISH, SpawnReason.CUSTOM, null));
		assertEquals(Material.MONSTER_EGGS, player.getLocation().getBlock().getType());
	}

	@Test
	public void aDeadRavagedSkeletonDropsTwoBonesAndTheKatana() throws Exception {
		set("ironkatana.drop.chance", 100);
		for (int i = 0; i < 20 && !server.getWorld("world").ground.toString().contains(KATANA); i++) {
			server.console("/wildmobs rs");
			LivingEntity skeleton = named(RAVAGED).get(0);
			// The skeleton keeps its suffix under a new name, so the drop still follows the suffix
			// and not the full display name.
			skeleton.setCustomName("Renamed" + RAVAGED);
			server.damage(skeleton, DamageCause.ENTITY_ATTACK, 100, player);
		}
		assertTrue(server.getWorld("world").ground.toString().contains(KATANA));
		// The skeleton's drop section gives two bones, which appear alongside the katana.
		assertTrue(server.getWorld("world").ground.toString().contains("2 BONE"));
	}

	@Test
	public void cavenicSkeletonsShootExtraArrows() {
		server.console("/wildmobs cs");
		server.shoot(named(CAVENIC).get(0));
		// launchProjectile adds one arrow and the plug-in adds the configured extra arrows. A
		// plain skeleton then adds only its own single arrow.
		assertEquals(1 + config.getInt("cavenicskeleton.arrows"), count(EntityType.ARROW));
		server.shoot((LivingEntity) server.spawn(EntityType.SKELETON, SpawnReason.CUSTOM, null));
		assertEquals(2 + config.getInt("cavenicskeleton.arrows"), count(EntityType.ARROW));
	}

	/** Obsidian below, obsidian in the middle with arms along x (east-west) or z (north-south), the pumpkin on top. */
	private void build(int x, int armX, int armZ, Material head) {
		// Example: build(10, 0, 1, ...) fills (10,64,0), (10,65,0), (10,65,-1) and (10,65,1), so
		// the arms run north-south.
		for (int[] block : new int[][] {{x, 64, 0}, {x, 65, 0}, {x - armX, 65, -armZ}, {x + armX, 65, armZ}}) {
			server.getWorld("world").getBlockAt(block[0], block[1], block[2]).setType(Material.OBSIDIAN);
		}
		// place() fires BlockPlaceEvent, which is how the plug-in sees the pumpkin go on top.
		server.place(x, 66, 0, head);
	}

	@Test
	public void obsidianAndAPumpkinBecomeObsidianGolems() {
		build(10, 0, 1, Material.PUMPKIN);
		build(20, 1, 0, Material.JACK_O_LANTERN);
		// Every obsidian block and the pumpkin must be gone once each golem spawns.
		assertTrue(server.getWorld("world").blocks.isEmpty());
		List<LivingEntity> golems = named(GOLEM);
		assertEquals(2 * config.getInt("obsidiangolem.number"), golems.size());
		// The first golem stands on the middle block of the first build.
		assertEquals(new Location(server.getWorld("world"), 10, 65, 0).toString(), golems.get(0).getLocation().toString());
		assertEquals(name("obsidiangolem", GOLEM), golems.get(0).getCustomName());
	}

	/** Another plug-in that protects every block, at the default priority. */
	public static class Protection implements Listener {
		@EventHandler
		public void protect(BlockPlaceEvent event) {
			// The cancel makes the server put back the block that stood there before the pumpkin.
			event.setCancelled(true);
		}
	}

	@Test
	public void aCancelledPumpkinPlacementLeavesTheObsidian() {
		server.getPluginManager().registerEvents(new Protection(), null);
		build(10, 0, 1, Material.PUMPKIN);
		// The four obsidian blocks remain, so the plug-in must not act on a cancelled placement.
		assertEquals(4, server.getWorld("world").blocks.size());
		assertTrue(named(GOLEM).isEmpty());
	}

	@Test
	public void anObsidianGolemHitsWithItsConfiguredDamage() throws Exception {
		set("obsidiangolem.damage", 12);
		server.console("/wildmobs og");
		// Steve takes the hit from the golem. The event's damage of 7 is replaced by the
		// configured 12, so his health goes from 20 to 8.
		server.damage(player, DamageCause.ENTITY_ATTACK, 7, named(GOLEM).get(0));
		assertEquals(20 - 12, player.getHealth(), 0);
	}

	@Test
	public void aNetherCreeperExplodesAsConfigured() {
		server.console("/wildmobs nc");
		// The server's own creeper explosion has power 3 and no fire. The plug-in's explosion of
		// power 4 with fire must take its place.
		server.explode(named(CREEPER).get(0));
		assertTrue(output().contains("explosion of power 4.0 with fire at world 0.0 64.0 0.0"));
		assertFalse(output().contains("explosion of power 3.0"));
		assertTrue(named(CREEPER).isEmpty());
	}

	@Test
	public void netherCreepersAndObsidianGolemsDoNotBurn() {
		server.console("/wildmobs nc");
		server.console("/wildmobs og");
		server.console("/wildmobs cs");
		// Index 0 is Steve, so indices 1 to 3 are the three mobs from the commands above, in that
		// order. Copying them to an array keeps the loop apart from later changes to the entity
		// list.
		for (LivingEntity mob : server.entities.subList(1, 4).toArray(new LivingEntity[0])) {
			for (DamageCause cause : new DamageCause[] {DamageCause.LAVA, DamageCause.FIRE, DamageCause.FIRE_TICK}) {
				server.damage(mob, cause, 1, null);
			}
			server.combust(mob);
		}
		assertEquals(config.getInt("nethercreeper.health"), named(CREEPER).get(0).getHealth(), 0);
		assertEquals(0, named(CREEPER).get(0).fireTicks);
		assertEquals(config.getInt("obsidiangolem.health"), named(GOLEM).get(0).getHealth(), 0);
		assertEquals(0, named(GOLEM).get(0).fireTicks);
		// The cavenic skeleton is the control. It loses 1 point to each of the three causes and
		// gets the server's 160 fire ticks.
		assertEquals(config.getInt("cavenicskeleton.health") - 3, named(CAVENIC).get(0).getHealth(), 0);
		assertEquals(160, named(CAVENIC).get(0).fireTicks);
	}

	/** The slime is hurt and must have teleported 1 up and within 10 blocks. */
	private void assertTeleports(LivingEntity slime, DamageCause cause, double health) {
		Location before = slime.getLocation();
		server.damage(slime, cause, 1, player);
		Location after = slime.getLocation();
		// A teleport lifts the slime by exactly one block, and the check below demands a move on x
		// or z as well.
		assertEquals(before.getY() + 1, after.getY(), 0);
		assertTrue(Math.abs(after.getX() - before.getX()) <= 10 && Math.abs(after.getZ() - before.getZ()) <= 10);
		assertTrue(after.getX() != before.getX() || after.getZ() != before.getZ());
		assertEquals(health, slime.getHealth(), 0);
	}

	@Test
	public void anHurtEnderSlimeTeleports() {
		server.console("/wildmobs es");
		LivingEntity slime = named(SLIME).get(0);
		// After the projectile hit the health is 16, and after the melee hit it is 15, so only the
		// melee hit takes its 1 point. Both hits still teleport the slime.
		assertTeleports(slime, DamageCause.PROJECTILE, 16);
		assertTeleports(slime, DamageCause.ENTITY_ATTACK, 15);
		// Splitting on a text gives one more piece than its number of occurrences, so two
		// teleports give 2 here.
		assertEquals(2, output().split("effect ENDER_SIGNAL 2").length - 1);
		assertEquals(2, output().split("sound ENDERMAN_TELEPORT 1.0 2.0").length - 1);
	}

	@Test
	public void pastOneEightTheSoundsArePlaysoundCommands() {
		// At this version the plug-in plays sounds through /playsound commands run by the console.
		// restore() clears the property after the test.
		System.setProperty("bukkit.version", "git-Spigot (MC: 1.12.2)");
		server.console("/wildmobs es");
		// Drowning has no damager, yet the hit still plays the teleport sound.
		server.damage(named(SLIME).get(0), DamageCause.DROWNING, 1, null);
		server.spawner(EntityType.SLIME, "EnderSlime");
		assertTrue(output().contains("CONSOLE runs /playsound minecraft:entity.endermen.teleport hostile Steve "));
		assertTrue(output().contains("CONSOLE runs /playsound minecraft:entity.endermen.scream hostile Steve 0.0 64.0 0.0 1 1.5F"));
		// With /playsound in use, no sound may also go through the world's sound call.
		assertFalse(output().contains("sound ENDERMAN"));
	}

	@Test
	public void anEnderSlimeFromASpawnerScreams() {
		server.spawner(EntityType.SLIME, "EnderSlime");
		// Without the property, the 1.8 default applies and the scream plays as a world sound at
		// the spawner's spot.
		assertTrue(output().contains("sound ENDERMAN_SCREAM 1.0 2.0 at world 0.0 64.0 0.0"));
	}

	@Test
	public void aNameTagRenamesACustomMobOneTickLaterWithItsSuffix() {
		server.console("/wildmobs rats");
		server.give(Material.NAME_TAG, "Bob");
		LivingEntity rat = named(RAT).get(0);
		// Calling interact() directly runs no scheduled tasks, unlike console(), so the name set
		// by the tag can be seen before the suffix is added.
		server.interact(rat);
		assertEquals("Bob", rat.getCustomName());
		server.runTasks();
		assertEquals("Bob" + RAT, rat.getCustomName());
	}

	@Test
	public void aJoiningPlayerGetsTheResourcePackLater() throws Exception {
		set("resourcepack.enable", true);
		// join() also skips the scheduler, so the pack is only queued until runTasks().
		server.join("Alex");
		String sent = "Alex is sent the resource pack " + config.getString("resourcepack.url");
		assertFalse(output().contains(sent));
		server.runTasks();
		assertTrue(output().contains(sent));
	}
}
