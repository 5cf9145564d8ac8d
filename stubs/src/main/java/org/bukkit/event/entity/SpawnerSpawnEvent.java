// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class SpawnerSpawnEvent extends EntityEvent {
	public SpawnerSpawnEvent(Entity entity) {
		super(entity);
	}
}
