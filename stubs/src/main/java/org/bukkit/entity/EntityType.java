// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.entity;

import org.bukkit.Material;

/** Each type with its class, its default maximum health and its vanilla drop. */
public enum EntityType {
	ARROW(Arrow.class, 0, null),
	CREEPER(Creeper.class, 20, Material.SULPHUR),
	ENDER_DRAGON(LivingEntity.class, 200, null),
	GHAST(LivingEntity.class, 10, Material.SULPHUR),
	IRON_GOLEM(IronGolem.class, 100, Material.IRON_INGOT),
	PLAYER(Player.class, 20, null),
	SILVERFISH(Silverfish.class, 8, null),
	SKELETON(Skeleton.class, 20, Material.BONE),
	SLIME(Slime.class, 1, Material.SLIME_BALL),
	SQUID(Squid.class, 10, Material.INK_SACK),
	ZOMBIE(LivingEntity.class, 20, Material.ROTTEN_FLESH);

	public final double maxHealth;
	public final Material drop;
	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass, double maxHealth, Material drop) {
		this.entityClass = entityClass;
		this.maxHealth = maxHealth;
		this.drop = drop;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
