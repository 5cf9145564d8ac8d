/*
 * Adds custom mob variants to a Bukkit server. Four spawn handlers can replace a creature spawned
 * for DEFAULT, NATURAL or CHUNK_GEN reasons with configured silverfish, skeletons, creepers or
 * slimes. Placing a pumpkin on an obsidian frame builds an iron golem. Each variant is marked only
 * by a fixed § suffix on its custom name, and the behaviour handlers find their mobs by testing
 * that suffix instead of keeping any list. Those handlers add reinforcements, extra arrows, katana
 * drops, swapped explosions, fire immunity and damage teleports, reading every value from the
 * plugin configuration through main at event time.
 */
package fr.sollanor.wildmobs;

import de.tr7zw.itemnbtapi.NBTItem;
import de.tr7zw.itemnbtapi.NBTList;
import de.tr7zw.itemnbtapi.NBTListCompound;
import de.tr7zw.itemnbtapi.NBTType;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * Holds no state of its own beyond the plugin reference, so each decision comes from the event,
 * the entity's custom name and the current configuration.
 */
public class Mobs implements Listener{
	/**
	 * Plugin used to read the configuration on every event and as the owner of the tasks scheduled
	 * in onJoin and renaming.
	 */
	private Main main;

	public Mobs(Main main) {
		this.main = main;

	}

	/**
	 * Replaces a spawned creature with "rat.number" silverfish tagged "§1§0§0". No light test is
	 * made, so any creature type except ender dragon and squid in an enabled world can be
	 * replaced.
	 */
	@EventHandler
	public void onRatSpawn(CreatureSpawnEvent event) {					
		    // Config is read on each event, so changed values apply to the next spawn without
		    // re-registering the listener.
		    if(!main.getConfig().getBoolean("rat.enable")) {
		    	return;
		    }
		    // The world check passes when the list names this world or holds the literal entry
		    // "all".
		    if(!main.getConfig().getStringList("rat.worlds").contains(event.getEntity().getWorld().getName()) && !main.getConfig().getStringList("rat.worlds").contains("all")) {
		    	return;
		    }
	        Entity entity = event.getEntity();
	        if (entity.getType() == EntityType.ENDER_DRAGON) { 
	           return;
	        }
	        // A creature whose name is exactly "§0" is left as it is.
	        if (entity.getName().equals("§0")){
	        	return;
	        }
	        if (entity.getType() == EntityType.SQUID) { 
		           return;
		    }
	        // Only these three reasons pass; spawns from eggs, spawners or this class's own
	        // spawnEntity calls (reported by Bukkit as CUSTOM) do not, so replacements are not
	        // replaced again.
	        boolean make = false;
	        make |= event.getSpawnReason() == SpawnReason.DEFAULT;
	        make |= event.getSpawnReason() == SpawnReason.NATURAL;
	        make |= event.getSpawnReason() == SpawnReason.CHUNK_GEN;
	        if (make) {
	        	Random random = ThreadLocalRandom.current(); 
	            // Chance is (spawn + 1) / limit, then kept only 99 times in 100. With limit 100
	            // and spawn 4, nextInt(100) < 5 passes for 5 of 100 values and nextInt(100) != 0
	            // keeps 99 of 100, about 4.95% overall. A limit of zero or less makes nextInt
	            // throw.
	            if (random.nextInt(main.getConfig().getInt("rat.limit")) < main.getConfig().getInt("rat.spawn") + 1 && random.nextInt(100) != 0) { // If RNG passes
	                // The original is removed first, yet its world and location are still read
	                // from the removed object for each replacement.
	                entity.remove();
	                for(int i = 0; i < main.getConfig().getInt("rat.number"); i++) {
	                	Silverfish f = (Silverfish) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.SILVERFISH);
		                // & in the configured name becomes § so colour codes work; the suffix is
		                // appended last and is what the other handlers match.
		                f.setCustomName(main.getConfig().getString("rat.displayname").replace("&", "§")+"§1§0§0");
		                // Max health is set before health because health may not exceed the
		                // current maximum.
		                f.setMaxHealth(main.getConfig().getInt("rat.health"));
		                f.setHealth(main.getConfig().getInt("rat.health"));
		                f.setCustomNameVisible(main.getConfig().getBoolean("rat.displaynamevisible"));
	                }  
	            }
	        }
	}
	/**
	 * When a tagged silverfish is hit, it may call one extra silverfish with
	 * "rat.reinforcementhealth" at its own location, using the same formula: (reinforcement + 1) /
	 * reinforcementlimit, times 99/100.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onRatCall(EntityDamageByEntityEvent e) {
		try {
			if(!(e.getEntity() instanceof Entity)) {
				return;
			}
			if(!(e.getDamager() instanceof Entity)) {
				return;
			}
			// An unnamed victim returns a null name, so contains throws and the empty catch ends
			// the handler with the event unchanged.
			if(!e.getEntity().getCustomName().contains("§1§0§0")) {
				return;
			}
			
			Entity hit = e.getEntity();
			Random random = ThreadLocalRandom.current(); 
			if (random.nextInt(main.getConfig().getInt("rat.reinforcementlimit")) < main.getConfig().getInt("rat.reinforcement") + 1 && random.nextInt(100) != 0) { // If RNG passes
	        	Silverfish f = (Silverfish) hit.getWorld().spawnEntity(hit.getLocation(), EntityType.SILVERFISH);
	            f.setCustomName(main.getConfig().getString("rat.displayname").replace("&", "§")+"§1§0§0");
	            f.setMaxHealth(main.getConfig().getInt("rat.reinforcementhealth"));
	            f.setHealth(main.getConfig().getInt("rat.reinforcementhealth"));
	            f.setCustomNameVisible(main.getConfig().getBoolean("rat.displaynamevisible"));
	        } 
		}catch(Exception e1) {
		}
			
		}
	/**
	 * Cancels block changes made by a tagged silverfish.
	 */
	@EventHandler
	public void onRatBlock(EntityChangeBlockEvent e) {
		try {
			if(e.getBlock() == null) {
				return;
			}
			if(!(e.getEntity() instanceof LivingEntity)) {
				return;
			}
			if(e.getEntity().getCustomName() != null) {
				if(e.getEntity().getCustomName().contains("§1§0§0")) {
					 if(e.getEntity() instanceof Silverfish) {
						e.setCancelled(true);
					 }
				}
		 	}
			
		}catch(Exception e1) {}
	}
	/**
	 * Same replacement flow as rats, but only where block light at the spawn point is below 8;
	 * each skeleton gets the "§0§0§0" suffix and an iron katana in hand.
	 */
	@EventHandler
	public void onRSSpawn(CreatureSpawnEvent event) {					
		    if(!main.getConfig().getBoolean("ravagedskeleton.enable")) {
		    	return;
		    }
		    if(!main.getConfig().getStringList("ravagedskeleton.worlds").contains(event.getEntity().getWorld().getName()) && !main.getConfig().getStringList("ravagedskeleton.worlds").contains("all")) {
		    	return;
		    }
	        Entity entity = event.getEntity();
	        if (entity.getType() == EntityType.ENDER_DRAGON) { 
	           return;
	        }
	        // Light 8 or more skips the spawn; 7 or less continues.
	        if (entity.getLocation().getBlock().getLightLevel() >= 8){
	        	return;
	        }
	        if (entity.getType() == EntityType.SQUID) { 
		           return;
		    }
	        boolean make = false;
	        make |= event.getSpawnReason() == SpawnReason.DEFAULT;
	        make |= event.getSpawnReason() == SpawnReason.NATURAL;
	        make |= event.getSpawnReason() == SpawnReason.CHUNK_GEN;
	        
	        if (make) {
	        	Random random = ThreadLocalRandom.current(); 
	            if (random.nextInt(main.getConfig().getInt("ravagedskeleton.limit")) < main.getConfig().getInt("ravagedskeleton.spawn") + 1 && random.nextInt(100) != 0) { // If RNG passes
	            	// One katana is built per successful roll, and the same stack is handed to
	            	// every skeleton in the loop.
	            	ItemStack ik = new ItemStack(Material.IRON_SWORD, 1);
	    			ItemMeta ikm = ik.getItemMeta();
	    			// HIDE_ATTRIBUTES keeps the tooltip from listing the modifier added below.
	    			ikm.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	    			ikm.setDisplayName(main.getConfig().getString("ironkatana.name").replace("&", "§"));
	    			ikm.setLore(Arrays.asList("§0§5"));
	    			ik.setItemMeta(ikm);
	    			// The modifier is written through the NBT wrapper, and the resulting stack is
	    			// taken back with getItem into ik before it is used.
	    			NBTItem nbtik = new NBTItem(ik);
					NBTList attribute = nbtik.getList("AttributeModifiers", NBTType.NBTTagCompound);
					NBTListCompound mod1 = attribute.addCompound();
					// Amount is read from the config as an int and stored as a double; Operation 0
					// adds it to the base attack damage.
					mod1.setDouble("Amount", main.getConfig().getInt("ironkatana.damage"));
					mod1.setString("AttributeName", "generic.attackDamage");
					mod1.setString("Name", "generic.attackDamage");
					mod1.setInteger("Operation", 0);
					mod1.setInteger("UUIDLeast", 59764);
					mod1.setInteger("UUIDMost", 31483);
					ik = nbtik.getItem();
	                entity.remove();
	                for(int i = 0; i < main.getConfig().getInt("ravagedskeleton.number"); i++) {
	                	Skeleton f = (Skeleton) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.SKELETON);
		                // This suffix is what onRSDeath and rename look for.
		                f.setCustomName(main.getConfig().getString("ravagedskeleton.displayname").replace("&", "§")+"§0§0§0");
		                f.setMaxHealth(main.getConfig().getInt("ravagedskeleton.health"));
		                f.setHealth(main.getConfig().getInt("ravagedskeleton.health"));
		                f.setCustomNameVisible(main.getConfig().getBoolean("ravagedskeleton.displaynamevisible"));
		                f.getEquipment().setItemInHand(ik);
	                }  
	            }
	        }
	}
	/**
	 * When a ravaged skeleton dies and katana drops are enabled, its drops become two bones. A
	 * katana, built the same way as at spawn, is also dropped with chance (chance + 1) / limit,
	 * times 99/100.
	 */
	@EventHandler
	public void onRSDeath(EntityDeathEvent e) {
		try {
			Entity entity = e.getEntity();
				if(entity == null) {
					return;
				}
				// The single & evaluates both sides, so getCustomName runs for every dying entity;
				// an unnamed one throws, and the empty catch leaves its drops as they were.
				if(entity instanceof Skeleton & entity.getCustomName().contains("§0§0§0")) {
					// With drops disabled the handler returns before clearing, so the normal drops
					// remain.
					if(!main.getConfig().getBoolean("ironkatana.drop.enable")) {
						return;
					}
			    	e.getDrops().clear();
				    e.getDrops().add(new ItemStack(Material.BONE, 2));
					Random random = ThreadLocalRandom.current(); 
		            if (random.nextInt(main.getConfig().getInt("ironkatana.drop.limit")) < main.getConfig().getInt("ironkatana.drop.chance") + 1 && random.nextInt(100) != 0) {
		            	ItemStack ik = new ItemStack(Material.IRON_SWORD, 1);
		    			ItemMeta ikm = ik.getItemMeta();
		    			ikm.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		    			ikm.setDisplayName(main.getConfig().getString("ironkatana.name").replace("&", "§"));
		    			ikm.setLore(Arrays.asList("§0§5"));
		    			ik.setItemMeta(ikm);
		    			NBTItem nbtik = new NBTItem(ik);
						NBTList attribute = nbtik.getList("AttributeModifiers", NBTType.NBTTagCompound);
						NBTListCompound mod1 = attribute.addCompound();
						mod1.setDouble("Amount", main.getConfig().getInt("ironkatana.damage"));
						mod1.setString("AttributeName", "generic.attackDamage");
						mod1.setString("Name", "generic.attackDamage");
						mod1.setInteger("Operation", 0);
						mod1.setInteger("UUIDLeast", 59764);
						mod1.setInteger("UUIDMost", 31483);
						ik = nbtik.getItem();
		                // The katana is dropped into the world directly rather than added to the
		                // drop list.
		                e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), ik);
		            }
				}
		}catch(Exception e1) {}
	}
	/**
	 * When a cavenic skeleton shoots an arrow, launches "cavenicskeleton.arrows" extra arrows. The
	 * original shot is not cancelled, so the volley is one more than the configured count.
	 */
	@EventHandler
	public void onCSProjectileLaunch(EntityShootBowEvent e) {
		if(!(e.getProjectile() instanceof Arrow)) {
			return;
		}else {
			if(e.getEntity() == null) {
				return;
			}
			if(e.getEntity().getCustomName() == null) {
				return;
			}
			if(!(e.getEntity() instanceof Skeleton)) {
				return;
			}
			if(!e.getEntity().getCustomName().contains("§3§0§0")) {
				return;
			}
			for(int i = 0; i < main.getConfig().getInt("cavenicskeleton.arrows"); i++) {
				// X and Z offsets are 0 to 4 scaled by 1/10, and Y is 0 to 9 scaled by 1/50, all
				// non-negative. For offsets 3, 5, 2 and a look direction of (0, 0, 1), the
				// velocity becomes (0.3, 0.1, 1.2).
				double offsetX = ThreadLocalRandom.current().nextInt(5);
				double offsetY = ThreadLocalRandom.current().nextInt(10);
				double offsetZ = ThreadLocalRandom.current().nextInt(5);
				Arrow a = e.getEntity().launchProjectile(Arrow.class);
				Vector direction = e.getEntity().getEyeLocation().getDirection().clone();
				direction = direction.add(new Vector(offsetX / 10.0, offsetY / 50.0, offsetZ / 10.0));
				// setVelocity replaces the velocity launchProjectile gave, so arrow speed follows
				// the length of this vector.
				a.setVelocity(direction);
			}
		return;
		}
	}
	/**
	 * Replaces dark natural spawns with skeletons tagged "§3§0§0", the tag onCSProjectileLaunch
	 * recognises. The checks and chance formula match onRSSpawn, but no equipment is given.
	 */
	@EventHandler
	public void onCSSpawn(CreatureSpawnEvent e) {					
		    if(!main.getConfig().getBoolean("cavenicskeleton.enable")) {
		    	return;
		    }
		    if(!main.getConfig().getStringList("cavenicskeleton.worlds").contains(e.getEntity().getWorld().getName()) && !main.getConfig().getStringList("cavenicskeleton.worlds").contains("all")) {
		    	return;
		    }
	        Entity entity = e.getEntity();
	        if (entity.getType() == EntityType.ENDER_DRAGON) { 
	           return;
	        }
	        if (entity.getLocation().getBlock().getLightLevel() >= 8){
	        	return;
	        }
	        if (entity.getType() == EntityType.SQUID) { 
		           return;
		    }
	        boolean make = false;
	        make |= e.getSpawnReason() == SpawnReason.DEFAULT;
	        make |= e.getSpawnReason() == SpawnReason.NATURAL;
	        make |= e.getSpawnReason() == SpawnReason.CHUNK_GEN;
	        
	        if (make) {
	        	Random random = ThreadLocalRandom.current(); 
	            if (random.nextInt(main.getConfig().getInt("cavenicskeleton.limit")) < main.getConfig().getInt("cavenicskeleton.spawn") + 1 && random.nextInt(100) != 0) { // If RNG passes
	                entity.remove();
	                for(int i = 0; i < main.getConfig().getInt("cavenicskeleton.number"); i++) {
	                	Skeleton f = (Skeleton) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.SKELETON);
		                // This suffix makes the skeleton fire extra arrows and is kept by rename.
		                f.setCustomName(main.getConfig().getString("cavenicskeleton.displayname").replace("&", "§")+"§3§0§0");
		                f.setMaxHealth(main.getConfig().getInt("cavenicskeleton.health"));
		                f.setHealth(main.getConfig().getInt("cavenicskeleton.health"));
		                f.setCustomNameVisible(main.getConfig().getBoolean("cavenicskeleton.displaynamevisible"));
	                }  
	            }
	        }
	}
	/**
	 * When enabled, sends the resource pack 20 ticks after the join event, one second at the
	 * normal 20 ticks per second. The URL is read when the task runs, not at join time.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(!main.getConfig().getBoolean("resourcepack.enable")) {
			return;
		}else {
			// The scheduled task captures p; it runs on the main thread under the plugin main.
			Bukkit.getScheduler().runTaskLater(main, new Runnable() {
				public void run() {
					p.setResourcePack(main.getConfig().getString("resourcepack.url"));
				}
			}, 20);
			return;
		}
	}
	@EventHandler
	public void ObsidianGolemDamage(EntityDamageByEntityEvent e) {
		// The golem matches by its suffix, so one renamed through the name-tag handler still does.
		if (e.getDamager() == null || e.getEntity() == null || !e.getDamager().getType().equals(EntityType.IRON_GOLEM) || e.getDamager().getCustomName() == null || !e.getDamager().getCustomName().contains("§8§0§0") || !(e.getEntity() instanceof LivingEntity)) {
			return;
		}else {
	        // The base damage becomes the configured damage.
	        e.setDamage(main.getConfig().getDouble("obsidiangolem.damage"));
	        return;
		}
	}
	/**
	 * Builds obsidian golems when a pumpkin or jack o'lantern is placed on two stacked obsidian
	 * blocks, with obsidian arms on opposite sides of the upper block. HIGH priority with
	 * ignoreCancelled skips placements an earlier handler already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void ObsidianGolemSpawn(BlockPlaceEvent e) {		
		if(!main.getConfig().getBoolean("obsidiangolem.enable")) {
			return;
		}
		if(!main.getConfig().getStringList("obsidiangolem.worlds").contains(e.getBlock().getWorld().getName()) && !main.getConfig().getStringList("obsidiangolem.worlds").contains("all")) {
			return;
		}
		Block b = e.getBlock();
	    	// b is the head, middle is the body block that holds the arms, and down is the leg.
	    	if (b.getType().equals(Material.PUMPKIN) || b.getType().equals(Material.JACK_O_LANTERN)) {
	   			Block middle = b.getRelative(BlockFace.DOWN);
	    		Block down = middle.getRelative(BlockFace.DOWN);
	    		if(middle.getType().equals(Material.OBSIDIAN) && down.getType().equals(Material.OBSIDIAN))
	    		{
	    			Block south = middle.getRelative(BlockFace.SOUTH);
	    			Block north = middle.getRelative(BlockFace.NORTH);
	    			// The north-south pair is tested first; if both pairs are present, only north
	    			// and south are cleared and east and west stay.
	    			if(south.getType().equals(Material.OBSIDIAN) && north.getType().equals(Material.OBSIDIAN)) {
	    				// The five structure blocks become air before spawning, so the golems
	    				// appear in the freed space at the body block.
	    				middle.setType(Material.AIR);
	    				down.setType(Material.AIR);
	    				north.setType(Material.AIR);
	    				south.setType(Material.AIR);
	    				b.setType(Material.AIR);
	    				for(int i = 0; i < main.getConfig().getInt("obsidiangolem.number"); i++) {
		    				// Spawned at the body block's location, which is its corner rather
		    				// than its centre.
		    				IronGolem f = (IronGolem) middle.getWorld().spawnEntity(middle.getLocation(), EntityType.IRON_GOLEM);
		    				// The §8§0§0 suffix is what ObsidianGolemDamage, onFire, onCombust and
		    				// rename look for.
		    				f.setCustomName(main.getConfig().getString("obsidiangolem.displayname").replace("&", "§")+"§8§0§0");
		    				f.setMaxHealth(main.getConfig().getInt("obsidiangolem.health"));
		    				f.setHealth(main.getConfig().getInt("obsidiangolem.health"));
		    				f.setCustomNameVisible(main.getConfig().getBoolean("obsidiangolem.displaynamevisible"));
	    				}
	    				return;
	    			}
	    			// Reached only when the north-south pair is incomplete.
	    			Block east = middle.getRelative(BlockFace.EAST);
	    			Block west = middle.getRelative(BlockFace.WEST);
	    			if(east.getType().equals(Material.OBSIDIAN) && west.getType().equals(Material.OBSIDIAN)) {
	    				middle.setType(Material.AIR);
	    				down.setType(Material.AIR);
	    				east.setType(Material.AIR);
	    				west.setType(Material.AIR);
	    				b.setType(Material.AIR);
	    				for(int i = 0; i < main.getConfig().getInt("obsidiangolem.number"); i++) {
		    				IronGolem f = (IronGolem) middle.getWorld().spawnEntity(middle.getLocation(), EntityType.IRON_GOLEM);
		    				f.setCustomName(main.getConfig().getString("obsidiangolem.displayname").replace("&", "§")+"§8§0§0");
		    				f.setMaxHealth(main.getConfig().getInt("obsidiangolem.health"));
		    				f.setHealth(main.getConfig().getInt("obsidiangolem.health"));
		    				f.setCustomNameVisible(main.getConfig().getBoolean("obsidiangolem.displaynamevisible"));
	    				}
	    				return;
	    			}
	    		}
	    	}			
	    	
	}
	
	/**
	 * Replaces natural spawns with creepers tagged "§4§0§0". Unlike the other spawn handlers it
	 * has no light check, skips ghasts instead of squid, and clears fire on each new creeper.
	 */
	@EventHandler
	public void onNCSpawn(CreatureSpawnEvent e) {					
		if(!main.getConfig().getBoolean("nethercreeper.enable")) {
		    return;
		}
		if(!main.getConfig().getStringList("nethercreeper.worlds").contains(e.getEntity().getWorld().getName()) && !main.getConfig().getStringList("nethercreeper.worlds").contains("all")) {
	    	return;
	    }
		Entity entity = e.getEntity();
	    if (entity.getType() == EntityType.ENDER_DRAGON) {
	    	
	    	return;
	    }
	    if (e.getEntity().getType() == EntityType.GHAST) {
	    	return;
	    }
	    boolean make = false;
	    make |= e.getSpawnReason() == SpawnReason.DEFAULT;
	    make |= e.getSpawnReason() == SpawnReason.NATURAL;
	    make |= e.getSpawnReason() == SpawnReason.CHUNK_GEN;
	    if (make) {
	    	Random random = ThreadLocalRandom.current(); 
	        if (random.nextInt(main.getConfig().getInt("nethercreeper.limit")) < main.getConfig().getInt("nethercreeper.spawn") + 1 && random.nextInt(100) != 0) { // If RNG passes
	            entity.remove();
	            for(int i = 0; i < main.getConfig().getInt("nethercreeper.number"); i++) {
	            	Creeper f = (Creeper) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.CREEPER);
	                f.setCustomName(main.getConfig().getString("nethercreeper.displayname").replace("&", "§")+"§4§0§0");
	                f.setMaxHealth(main.getConfig().getInt("nethercreeper.health"));
	                f.setHealth(main.getConfig().getInt("nethercreeper.health"));
	                f.setCustomNameVisible(main.getConfig().getBoolean("nethercreeper.displaynamevisible"));
	                // Zero fire ticks put out any burning at spawn; onFire and onCombust keep it
	                // from burning afterwards.
	                f.setFireTicks(0);
	            }  
	        }
	    }
	}
	/**
	 * Swaps a tagged creeper's explosion for one with the configured power and fire setting.
	 */
	@EventHandler
	public void onNCExplode(EntityExplodeEvent e) {
		if(e.getEntity() == null) {
			return;
		}
		if(e.getEntity().getCustomName() == null) {
			return;
		}
		if(!(e.getEntity() instanceof Creeper)) {
			return;
		}
		if(!e.getEntity().getCustomName().contains("§4§0§0")) {
			return;
		}else {
			// Removing the creeper and cancelling the event suppress the normal blast; the removed
			// entity still supplies the world and location for the new one.
			e.getEntity().remove();
			e.setCancelled(true);
			// Power is read as an int and widened to the float the method takes.
			e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), main.getConfig().getInt("nethercreeper.explosion.power"), main.getConfig().getBoolean("nethercreeper.explosion.fire"));
			return;
		}
	}
	/**
	 * Cancels lava, fire and fire-tick damage for tagged nether creepers and obsidian golems;
	 * other damage passes.
	 */
	@EventHandler
	public void onFire(EntityDamageEvent e) {
		if(e.getEntity() == null) {
			return;
		}
		if(e.getCause() == null) {
			return;
		}
		if(!(e.getCause() == DamageCause.LAVA || e.getCause() == DamageCause.FIRE || e.getCause() == DamageCause.FIRE_TICK)) {
			return;
		}
		if(e.getEntity().getCustomName() == null) {
			return;
		}
		if(!e.getEntity().getCustomName().contains("§4§0§0") && !e.getEntity().getCustomName().contains("§8§0§0")) {
			return;
		}else {
			e.setCancelled(true);
			return;
		}
	}
	/**
	 * Also cancels ignition itself for the same two tags.
	 */
	@EventHandler
	public void onCombust(EntityCombustEvent e) {
		if(e.getEntity() == null) {
			return;
		}
		if(e.getEntity().getCustomName() == null) {
			return;
		}
		if(e.getEntity().getCustomName().contains("§4§0§0") || e.getEntity().getCustomName().contains("§8§0§0")) {
			e.setCancelled(true);
		}
	}
	/**
	 * Handles damage to ender slimes (suffix "§0§8§8"). Projectile, suffocation and drowning
	 * damage are cancelled and the slime teleports. Any other cause is taken as normal damage, and
	 * the slime still teleports.
	 */
	@EventHandler
	public void onEnderSlime(EntityDamageEvent e) {
		Entity entity = e.getEntity();
		boolean dodge = false;
		dodge |= (e.getCause() == DamageCause.PROJECTILE);
		dodge |= (e.getCause() == DamageCause.SUFFOCATION);
		dodge |= (e.getCause() == DamageCause.DROWNING);
		if(dodge) {
			if(entity == null) {
				return;
			}
			if(e.getEntity().getType() != EntityType.SLIME) {
				return;
			}
			if(entity.getCustomName() == null) {
				return;
			}
			if(!entity.getCustomName().contains("§0§8§8")) {
				return;
			}
			e.setCancelled(true);
			
			// t spans half a circle, [0, π), but radius runs from -10 to 10, so a negative radius
			// mirrors the point and the offset can land anywhere within 10 blocks horizontally.
			// With t = π/2 and radius -4, x is about 0 and z is -4.
			double areaRadius = 10;
			double minRadius = -10;
			double t = Math.random() * Math.PI;
			double radius = Math.random() * (areaRadius - minRadius) + minRadius;
			double x = (Math.cos(t) * radius);
			double z = (Math.sin(t) * radius);
			
			Location to = e.getEntity().getLocation().clone();
			// The target is also raised one block above the horizontal offset.
			to.add(x, 1, z);
			entity.teleport(to);	
			to.getWorld().playEffect(to, Effect.ENDER_SIGNAL, 2);
			// Servers whose version string contains "1.8" use the Sound constant. Others get one
			// playsound console command per nearby player, at the entity's location read after the
			// teleport, with volume 1 and pitch 1.5.
			if(!Bukkit.getVersion().contains("1.8")){
				// Nearby players are found in a box extending 10 blocks each way from the slime's
				// current location.
				for(Entity p : entity.getNearbyEntities(10, 10, 10)) {
					if(p instanceof Player) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "playsound minecraft:entity.endermen.teleport hostile "+p.getName()+" "+e.getEntity().getLocation().getX()+" "+e.getEntity().getLocation().getY()+" "+e.getEntity().getLocation().getZ()+" 1 1.5F");
					}
				}
			}else {
				to.getWorld().playSound(to, Sound.ENDERMAN_TELEPORT, 1, 2);
			}
		}else if(e.getCause() != DamageCause.PROJECTILE){
			if(entity == null) {
				return;
			}
			if(e.getEntity().getType() != EntityType.SLIME) {
				return;
			}
			if(entity.getCustomName() == null) {
				return;
			}
			if(!entity.getCustomName().contains("§0§8§8")) {
				return;
			}
			double areaRadius = 10;
			double minRadius = -10;
			double t = Math.random() * Math.PI;
			double radius = Math.random() * (areaRadius - minRadius) + minRadius;
			double x = (Math.cos(t) * radius);
			double z = (Math.sin(t) * radius);
			
			Location to = e.getEntity().getLocation().clone();
			to.add(x, 1, z);
			entity.teleport(to);
			to.getWorld().playEffect(to, Effect.ENDER_SIGNAL, 2);
			if(!Bukkit.getVersion().contains("1.8")){
				for(Entity p : entity.getNearbyEntities(10, 10, 10)) {
					if(p instanceof Player) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "playsound minecraft:entity.endermen.teleport hostile "+p.getName()+" "+e.getEntity().getLocation().getX()+" "+e.getEntity().getLocation().getY()+" "+e.getEntity().getLocation().getZ()+" 1 1.5F");
					}
				}
			}else {
				to.getWorld().playSound(to, Sound.ENDERMAN_TELEPORT, 1, 2);
			}
		}
	}
	
	/**
	 * Plays the enderman scream for a slime that already carries the ender-slime suffix when its
	 * spawn event fires, using the same version split as the teleport sound.
	 */
	@EventHandler
	public void onEnderSlime(CreatureSpawnEvent e) {
		Entity entity = e.getEntity();
		if(entity == null) {
			return;
		}
		if(e.getEntity().getType() != EntityType.SLIME) {
			return;
		}
		if(entity.getCustomName() == null) {
			return;
		}
		if(!entity.getCustomName().contains("§0§8§8")) {
			return;
		}else {
		if(!Bukkit.getVersion().contains("1.8")){
			for(Entity p : entity.getNearbyEntities(10, 10, 10)) {
				if(p instanceof Player) {
					Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "playsound minecraft:entity.endermen.scream hostile "+p.getName()+" "+e.getEntity().getLocation().getX()+" "+e.getEntity().getLocation().getY()+" "+e.getEntity().getLocation().getZ()+" 1 1.5F");
				}
			}
		}else {
			entity.getWorld().playSound(entity.getLocation(), Sound.ENDERMAN_SCREAM, 1, 2);
		}
		return;
		}
	}
	/**
	 * Replaces dark natural spawns with "enderslime.number" slimes of the configured size, tagged
	 * "§0§8§8".
	 */
	@EventHandler
	public void onEnderSlimeSpawn(CreatureSpawnEvent e) {					
		if(!main.getConfig().getBoolean("enderslime.enable")) {
		    	return;
		}
		if(!main.getConfig().getStringList("enderslime.worlds").contains(e.getEntity().getWorld().getName()) && !main.getConfig().getStringList("enderslime.worlds").contains("all")) {
		    	return;
		}
		    
		Entity entity = e.getEntity();
		 
		if (entity.getType() == EntityType.ENDER_DRAGON) {
			 
			return;
		}
		if (entity.getLocation().getBlock().getLightLevel() >= 8){
			 
			return;
		}
		if (entity.getType() == EntityType.SQUID) {
			   
			return;
		}
		boolean make = false;
		make |= e.getSpawnReason() == SpawnReason.DEFAULT;
		make |= e.getSpawnReason() == SpawnReason.NATURAL;
		make |= e.getSpawnReason() == SpawnReason.CHUNK_GEN;
		    
		if (make) {
			Random random = ThreadLocalRandom.current();    
			if (random.nextInt(main.getConfig().getInt("enderslime.limit")) < main.getConfig().getInt("enderslime.spawn") + 1 && random.nextInt(100) != 0) { // If RNG passes
				entity.remove();
				for(int i = 0; i < main.getConfig().getInt("enderslime.number"); i++) {
					Slime f = (Slime) entity.getWorld().spawnEntity(entity.getLocation(), EntityType.SLIME);
					// Size is applied before the health calls, so the configured health values are
					// the last ones written.
					f.setSize(main.getConfig().getInt("enderslime.size"));
					// This suffix drives the teleport and scream handlers and is kept by rename.
					f.setCustomName(main.getConfig().getString("enderslime.displayname").replace("&", "§")+"§0§8§8");
					f.setMaxHealth(main.getConfig().getInt("enderslime.health"));
					f.setHealth(main.getConfig().getInt("enderslime.health"));
					f.setCustomNameVisible(main.getConfig().getBoolean("enderslime.displaynamevisible"));
				}  
			}
		}
	}
	
	/**
	 * Sets the name one tick later through the scheduler, so it lands after the name tag applied
	 * in the current interaction and the suffix stays on the final name.
	 */
	public void renaming(final LivingEntity entity, final String name) {
		Bukkit.getScheduler().runTaskLater(main, new Runnable() {
			public void run() {
				entity.setCustomName(name);
			}
		}, 1L);
	}
	/**
	 * When a player uses a name tag on a tagged mob, reapplies the tag's display name with that
	 * mob's suffix appended, so every handler keyed on the suffix keeps matching.
	 */
	@EventHandler
	public void rename(PlayerInteractEntityEvent e) {
		if(e.getPlayer() == null) {
			return;
		}
		if(!(e.getRightClicked() instanceof LivingEntity)){
			return;
		}
		else {
			LivingEntity renamed = (LivingEntity) e.getRightClicked();
			Player p = e.getPlayer();
			if(p.getItemInHand().getType() != Material.NAME_TAG) {
				return;
			}
			// Unnamed mobs and name tags without a display name are left to normal name-tag
			// handling.
			if(renamed.getCustomName() == null) {
				return;
			}
			if(!e.getPlayer().getItemInHand().getItemMeta().hasDisplayName()) {
				return;
			}
			// Each suffix is paired with the entity type that carries it, and the first matching
			// branch wins. The cavenic suffix is tested before the ravaged one, since both are
			// skeletons. A mob matching none keeps the plain tag name.
			if(renamed.getCustomName().contains("§0§8§8") && renamed instanceof Slime) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§0§8§8");
				return;
			}else if(renamed.getCustomName().contains("§4§0§0") && renamed instanceof Creeper) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§4§0§0");
				return;
			}else if(renamed.getCustomName().contains("§8§0§0") && renamed instanceof IronGolem) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§8§0§0");
				return;
			}else if(renamed.getCustomName().contains("§1§0§0") && renamed instanceof Silverfish) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§1§0§0");
				return;
			}else if(renamed.getCustomName().contains("§3§0§0") && renamed instanceof Skeleton) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§3§0§0");
				return;
			}else if(renamed.getCustomName().contains("§0§0§0") && renamed instanceof Skeleton) {
				renaming(renamed, p.getItemInHand().getItemMeta().getDisplayName()+"§0§0§0");
				return;
			}
		}
	}
	
	
}
