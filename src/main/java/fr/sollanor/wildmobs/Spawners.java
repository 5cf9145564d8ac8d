/*
 * Tags mobs that come from spawners so Drops can recognise them when they die. For silverfish,
 * creepers, skeletons, iron golems and slimes, it compares the spawned entity's name with a fixed
 * label. On a match, it sets the custom name to the configured display name, with & converted to
 * §, plus a suffix for that kind. Mobs whose names do not match keep their names and so keep their
 * vanilla drops.
 */
package fr.sollanor.wildmobs;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class Spawners implements Listener{

	private Main main;
	
    public Spawners(Main main) {
        this.main = main;
    }
	
    @EventHandler
    public void onSpawners (SpawnerSpawnEvent e) {
		
    	if(e.getEntity() != null && e.getEntityType() != null && e.getEntityType().equals(EntityType.SILVERFISH)) {
			if(e.getEntity().getName().equals("Rats")){
				e.getEntity().setCustomName(main.getConfig().getString("rat.displayname").replace("&", "§")+"§1§0§0");
			}
		} else if(e.getEntity() != null && e.getEntityType() != null && e.getEntityType().equals(EntityType.CREEPER)) {
    		if(e.getEntity().getName().equals("NetherCreeper")){
    			e.getEntity().setCustomName(main.getConfig().getString("nethercreeper.displayname").replace("&", "§")+"§4§0§0");
			}
		} else if(e.getEntity() != null && e.getEntityType() != null && e.getEntityType().equals(EntityType.SKELETON)) {
    		// Skeletons have two variants told apart only by name: CavenicSkeleton gets suffix
    		// §3§0§0 and RavagedSkeleton gets §0§0§0, matching the checks in Drops.
    		if(e.getEntity().getName().equals("CavenicSkeleton")){
    			e.getEntity().setCustomName(main.getConfig().getString("cavenicskeleton.displayname").replace("&", "§")+"§3§0§0");
			} else if(e.getEntity().getName().equals("RavagedSkeleton")){
    			e.getEntity().setCustomName(main.getConfig().getString("ravagedskeleton.displayname").replace("&", "§")+"§0§0§0");
			}																									
		} else	if(e.getEntity() != null && e.getEntityType() != null && e.getEntityType().equals(EntityType.IRON_GOLEM)) {
    		if(e.getEntity().getName().equals("ObsidianGolem")){
    			e.getEntity().setCustomName(main.getConfig().getString("obsidiangolem.displayname").replace("&", "§")+"§8§0§0");
			}
		} else if(e.getEntity() != null && e.getEntityType() != null && e.getEntityType().equals(EntityType.SLIME)) {
    		if(e.getEntity().getName().equals("EnderSlime")){
    	
    			e.getEntity().setCustomName(main.getConfig().getString("enderslime.displayname").replace("&", "§")+"§0§8§8");
    		}
    	}
	}
}
