/*
 * Checks that a spawner whose mobs carry a WildMobs name turns them into that custom mob, with the
 * configured display name followed by its suffix.
 */
package fr.sollanor.wildmobs;

import static org.junit.Assert.assertEquals;

import org.bukkit.entity.EntityType;
import org.junit.Test;

public class SpawnersTest extends RunningServer {

	@Test
	public void spawnerMobsWithTheRightNameBecomeCustomMobs() {
		assertEquals(name("rat", RAT), server.spawner(EntityType.SILVERFISH, "Rats").getCustomName());
		assertEquals(name("nethercreeper", CREEPER), server.spawner(EntityType.CREEPER, "NetherCreeper").getCustomName());
		assertEquals(name("cavenicskeleton", CAVENIC), server.spawner(EntityType.SKELETON, "CavenicSkeleton").getCustomName());
		assertEquals(name("ravagedskeleton", RAVAGED), server.spawner(EntityType.SKELETON, "RavagedSkeleton").getCustomName());
		assertEquals(name("obsidiangolem", GOLEM), server.spawner(EntityType.IRON_GOLEM, "ObsidianGolem").getCustomName());
		assertEquals(name("enderslime", SLIME), server.spawner(EntityType.SLIME, "EnderSlime").getCustomName());
		// A name counts only on its own entity type: a skeleton spawner named Rats keeps the plain
		// name.
		assertEquals("Rats", server.spawner(EntityType.SKELETON, "Rats").getCustomName());
	}
}
