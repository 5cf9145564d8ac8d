// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit.entity;

public class Slime extends LivingEntity {
	private int size = 1;

	public int getSize() {
		return size;
	}

	/** As in the game, the size sets the maximum health and the health to size × size. */
	public void setSize(int size) {
		this.size = size;
		setMaxHealth(size * size);
		setHealth(size * size);
	}
}
