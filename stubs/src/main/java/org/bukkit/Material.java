// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit;

public enum Material {
	AIR, ARROW, BLAZE_POWDER, BONE, ENDER_PEARL, INK_SACK, IRON_INGOT, IRON_SWORD, JACK_O_LANTERN, MONSTER_EGGS, NAME_TAG,
	OBSIDIAN, PUMPKIN, RAW_FISH, ROTTEN_FLESH, SLIME_BALL, STONE, STRING, SULPHUR
}
