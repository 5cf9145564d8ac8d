// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

/** A world: its non-air blocks by "x y z", and the items lying on its ground. */
public class World {
	public final Map<String, Material> blocks = new TreeMap<>();
	public final List<ItemStack> ground = new ArrayList<>();
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** A plug-in's spawn: the reason is CUSTOM. */
	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(create(location, type), SpawnReason.CUSTOM);
	}

	/** Adds a new entity of that type, with the default health of its type, and no event. */
	public Entity create(Location location, EntityType type) {
		Server server = Bukkit.getServer();
		Entity entity;
		try {
			entity = type.getEntityClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		entity.id = server.nextId++;
		entity.type = type;
		entity.location = location.clone();
		if (entity instanceof LivingEntity) {
			((LivingEntity) entity).setMaxHealth(type.maxHealth);
			((LivingEntity) entity).setHealth(type.maxHealth);
		}
		server.entities.add(entity);
		System.out.println("+ " + entity + " at " + location);
		return entity;
	}

	/** Fires the CreatureSpawnEvent of a new living entity, and takes it away again when the event is cancelled. */
	public Entity spawn(Entity entity, SpawnReason reason) {
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, reason);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				entity.remove();
			}
		}
		return entity;
	}

	public void dropItem(Location location, ItemStack item) {
		ground.add(item);
		System.out.println("dropped " + item + " at " + location);
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		System.out.println("explosion of power " + power + (setFire ? " with fire" : "") + " at " + location);
		return true;
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " " + data + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " " + volume + " " + pitch + " at " + location);
	}
}
