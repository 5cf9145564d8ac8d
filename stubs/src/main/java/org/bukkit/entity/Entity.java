// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** An entity of the stand-in server; the world that creates it sets its id, type and location. */
public class Entity {
	public int id;
	public EntityType type;
	public Location location;
	public int fireTicks;
	public boolean customNameVisible;
	private String customName;

	public EntityType getType() {
		return type;
	}

	/** The custom name, else the name of the type. */
	public String getName() {
		return customName != null ? customName : type.name();
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
		System.out.println("#" + id + " " + type + " is named \"" + customName + "\"");
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		System.out.println(this + " teleports to " + location);
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : Bukkit.getServer().entities) {
			Location at = other.location;
			if (other != this && at.getWorld() == getWorld() && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setVelocity(Vector velocity) {
		System.out.println(this + " flies at " + velocity);
	}

	public void remove() {
		Bukkit.getServer().entities.remove(this);
		System.out.println(this + " is removed");
	}

	@Override
	public String toString() {
		return "#" + id + " " + type + (customName != null ? " \"" + customName + "\"" : "");
	}
}
