/*
 * Replaces the loot of six custom mob kinds with drop tables read from the plugin config. On each
 * entity death, a mob is recognised only if its entity class matches and its custom name equals
 * the configured display name, with & turned into §, followed by a fixed three-code suffix.
 * Spawners sets exactly those names, so both files must keep the same keys and suffixes. On a
 * match the vanilla drops are cleared and each table entry is rolled on its own.
 */
package fr.sollanor.wildmobs;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Random;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Drops implements Listener {
	
	/**
	 * Plugin instance whose config supplies the display names and drop tables; set once by the
	 * constructor.
	 */
	private Main main;

    public Drops(Main main) {
        this.main = main;
    }
	
	@EventHandler
	public void MobsDrops(EntityDeathEvent e) {
		
		Entity entity = e.getEntity();
		// One generator serves every roll within this death event.
		Random rnd = ThreadLocalRandom.current();
		
		//RavagedSkeleton drops
		if(entity != null && entity.getCustomName() != null) {
			// Display names use lowercase keys such as ravagedskeleton.displayname, while tables
			// use CamelCase sections such as RavagedSkeletonDrops. Only the first matching branch
			// runs, and a name that matches none leaves the vanilla drops untouched.
			if(entity instanceof Skeleton && e.getEntity().getCustomName().equals(main.getConfig().getString("ravagedskeleton.displayname").replace("&", "§")+ "§0§0§0")) {
				// Clearing first means the mob drops only what its table rolls, which may be
				// nothing.
				e.getDrops().clear();
				// Each direct child key of the section is one entry holding amount, chance and
				// item; getKeys(false) skips deeper keys.
				for (String dropNum : main.getConfig().getConfigurationSection("RavagedSkeletonDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("RavagedSkeletonDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("RavagedSkeletonDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("RavagedSkeletonDrops." + dropNum + ".item");
					
					// pct is uniform over 1..100, so chance works as a percentage: with chance 30,
					// values 1 to 30 pass, which is 30 of 100 outcomes. A chance of 0 or less
					// never drops, and 100 or more always drops.
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						// The configured amount replaces whatever stack size the stored item
						// carries.
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
				}
			//CavenicSkeleton drops		
			} else if(entity instanceof Skeleton && e.getEntity().getCustomName().equals(main.getConfig().getString("cavenicskeleton.displayname").replace("&", "§")+ "§3§0§0")) {
				// Same per-entry roll against CavenicSkeletonDrops; the suffix §3§0§0 must match
				// the one Spawners writes.
				e.getDrops().clear();
				for (String dropNum : main.getConfig().getConfigurationSection("CavenicSkeletonDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("CavenicSkeletonDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("CavenicSkeletonDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("CavenicSkeletonDrops." + dropNum + ".item");
					
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
					
				}
			//Rat drops	
			} else if(entity instanceof Silverfish && e.getEntity().getCustomName().equals(main.getConfig().getString("rat.displayname").replace("&", "§")+ "§1§0§0")) {
				// Silverfish named by Spawners with suffix §1§0§0 draw from RatDrops.
				e.getDrops().clear();
				for (String dropNum : main.getConfig().getConfigurationSection("RatDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("RatDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("RatDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("RatDrops." + dropNum + ".item");
					
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
					
				}
			//ObsidianGolem drops	
			} else if(entity instanceof IronGolem && e.getEntity().getCustomName().equals(main.getConfig().getString("obsidiangolem.displayname").replace("&", "§")+ "§8§0§0")) {
				// Iron golems with suffix §8§0§0 draw from ObsidianGolemDrops.
				e.getDrops().clear();
				for (String dropNum : main.getConfig().getConfigurationSection("ObsidianGolemDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("ObsidianGolemDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("ObsidianGolemDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("ObsidianGolemDrops." + dropNum + ".item");
					
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
					
				}
			//NetherCreeper drops	
			} else if(entity instanceof Creeper && e.getEntity().getCustomName().equals(main.getConfig().getString("nethercreeper.displayname").replace("&", "§")+ "§4§0§0")) {
				// Creepers with suffix §4§0§0 draw from NetherCreeperDrops.
				e.getDrops().clear();
				for (String dropNum : main.getConfig().getConfigurationSection("NetherCreeperDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("NetherCreeperDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("NetherCreeperDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("NetherCreeperDrops." + dropNum + ".item");
					
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
					
				}
			//EnderSlime drops	
			} else if(entity instanceof Slime && e.getEntity().getCustomName().equals(main.getConfig().getString("enderslime.displayname").replace("&", "§")+ "§0§8§8")) {
				// Slimes with suffix §0§8§8 draw from EnderSlimeDrops.
				e.getDrops().clear();
				for (String dropNum : main.getConfig().getConfigurationSection("EnderSlimeDrops").getKeys(false)) {
					int dropAmount = main.getConfig().getInt("EnderSlimeDrops." + dropNum + ".amount");
					int dropChance = main.getConfig().getInt("EnderSlimeDrops." + dropNum + ".chance");
					ItemStack dropItem = main.getConfig().getItemStack("EnderSlimeDrops." + dropNum + ".item");
					
					int pct = (rnd.nextInt(100) + 1);

					if (pct <= dropChance) {
						dropItem.setAmount(dropAmount);
						e.getDrops().add(dropItem);
					}
					
				}
			}
			
		}
	}
}
