// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** One position of a world; its material is kept by the world. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.blocks.getOrDefault(key(), Material.AIR);
	}

	public void setType(Material type) {
		if (type == Material.AIR) {
			world.blocks.remove(key());
		} else {
			world.blocks.put(key(), type);
		}
		System.out.println("block " + world.getName() + " " + key() + " is now " + type);
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.x, y + face.y, z + face.z);
	}

	private String key() {
		return x + " " + y + " " + z;
	}

	/** The server keeps one light level for every block. */
	public byte getLightLevel() {
		return (byte) Bukkit.getServer().light;
	}
}
