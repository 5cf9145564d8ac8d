// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityEvent {
	private final Block block;

	public EntityChangeBlockEvent(Entity entity, Block block) {
		super(entity);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
