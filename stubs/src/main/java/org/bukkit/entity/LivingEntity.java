// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {
	private final EntityEquipment equipment = new EntityEquipment();
	private double health, maxHealth;

	public double getHealth() {
		return health;
	}

	/** As in Bukkit, health runs from 0 to the maximum. */
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.5, 0);
	}

	/** Spawns a projectile of that class at the eyes, flying where they look. */
	public <T extends Entity> T launchProjectile(Class<? extends T> projectile) {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == projectile) {
				Entity launched = getWorld().create(getEyeLocation(), type);
				launched.setVelocity(getEyeLocation().getDirection());
				return projectile.cast(launched);
			}
		}
		throw new IllegalArgumentException(projectile + " is no entity type");
	}

	@Override
	public String toString() {
		return super.toString() + " " + health + "/" + maxHealth;
	}
}
