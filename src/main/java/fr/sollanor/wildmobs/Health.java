/*
 * On any damage to a living entity, makes its name tag visible and replaces its name with
 * current/max health followed by a red heart.
 */
package fr.sollanor.wildmobs;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Health implements Listener {
	// Health bar model on  mobs
	@EventHandler
	public void MobsHealth(EntityDamageEvent e) {
		if(e.getEntity() instanceof LivingEntity) {
			LivingEntity ent = (LivingEntity) e.getEntity();
			e.getEntity().setCustomNameVisible(true);
			e.getEntity().setCustomName(ent.getHealth() + "/" + ent.getMaxHealth()+ "§4§l❤");
		}
	}
}
