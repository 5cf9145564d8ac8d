/*
 * Handles the wildmobs command for players: each subcommand either reloads the plugin config,
 * prints help text, gives an attribute-boosted iron sword, or spawns a configured number of
 * custom-named mobs at the player's location. Every mob and message setting is read from the
 * plugin's configuration through the Main instance on each call, so changes apply as soon as the
 * config is reloaded. Subcommands are matched by a chain of else-if branches on a single argument.
 * Only an unmatched argument returns false, which makes Bukkit show the command's usage text.
 */
package fr.sollanor.wildmobs.commands;

import de.tr7zw.itemnbtapi.NBTItem;
import de.tr7zw.itemnbtapi.NBTList;
import de.tr7zw.itemnbtapi.NBTListCompound;
import de.tr7zw.itemnbtapi.NBTType;

import fr.sollanor.wildmobs.Main;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {
	
	/**
	 * Plugin instance passed in at construction; it is the only source of configuration values
	 * read by this executor.
	 */
	private Main main;

	public Commands(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		// Console and command-block senders get no reply and no usage text, because returning true
		// suppresses the usage message.
		if(!(sender instanceof Player)) {
			return true;
		}
		
		Player p = (Player) sender;
		
		//WildMobs commands
		if(cmd.getName().equalsIgnoreCase("wildmobs")) {
			
			//Reload
			if((args.length == 1) && (args[0].equalsIgnoreCase("reload")) || (args.length == 1) && args[0].equalsIgnoreCase("rl")) {
				// The message comes from the config as it was before the reload, and any & in it
				// is turned into the § colour prefix.
				p.sendMessage(main.getConfig().getString("reloadmessage").replace("&", "§"));
				// Writes the bundled default config only if no config file exists yet, so
				// reloadConfig then always has a file to read.
				main.saveDefaultConfig();
				main.reloadConfig();
			}
			//Rats
			else if((args.length == 1) && (args[0].equalsIgnoreCase("rats"))) {
				if(main.getConfig().getBoolean("rat.enable")) {
					// The loop runs rat.number times, so a zero or negative value spawns nothing
					// but still returns true.
					for(int i = 0; i<main.getConfig().getInt("rat.number"); i++) {
						Silverfish  f = (Silverfish) p.getWorld().spawnEntity(p.getLocation(), EntityType.SILVERFISH);
						// A fixed colour-code suffix is added after the configured name. Each mob
						// type in this method gets its own suffix, and the codes produce no
						// visible text.
						f.setCustomName(main.getConfig().getString("rat.displayname").replace("&", "§") + "§1§0§0");
						// Max health is set before current health because Bukkit rejects a health
						// value above the current maximum.
						f.setMaxHealth(main.getConfig().getInt("rat.health"));
						f.setHealth(main.getConfig().getInt("rat.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("rat.displaynamevisible"));
					}
					return true;
				} else if(!main.getConfig().getBoolean("rat.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
			}
			//RavagedSkeleton
			else if((args.length == 1) && (args[0].equalsIgnoreCase("ravagedskeleton") | args[0].equalsIgnoreCase("rs"))) {
				if(main.getConfig().getBoolean("ravagedskeleton.enable")) {
					
					// A fresh sword is built on every pass, so each skeleton holds its own item
					// stack.
					for(int i = 0; i<main.getConfig().getInt("ravagedskeleton.number"); i++) {
						ItemStack ik = new ItemStack(Material.IRON_SWORD, 1);
						ItemMeta ikm = ik.getItemMeta();
						ikm.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
						ikm.setDisplayName(main.getConfig().getString("ironkatana.name").replace("&", "§"));
						ikm.setLore(Arrays.asList("§0§5"));
						ik.setItemMeta(ikm);
						
						NBTItem nbtik = new NBTItem(ik);
						// Gets the item's AttributeModifiers compound list, and a new compound is
						// appended for the damage modifier. With ironkatana.damage set to 7,
						// Amount becomes 7.0.
						NBTList attribute = nbtik.getList("AttributeModifiers", NBTType.NBTTagCompound);
						NBTListCompound mod1 = attribute.addCompound();
						mod1.setDouble("Amount", main.getConfig().getInt("ironkatana.damage"));
						mod1.setString("AttributeName", "generic.attackDamage");
						mod1.setString("Name", "generic.attackDamage");
						// Operation 0 adds Amount directly to the attack damage attribute.
						mod1.setInteger("Operation", 0);
						mod1.setInteger("UUIDLeast", 59764);
						mod1.setInteger("UUIDMost", 31483);
						
						// NBTItem works on its own stack, so the stack is taken back from it.
						// Without this the skeleton would hold the sword without the modifier.
						ik = nbtik.getItem();
						
						Skeleton f = (Skeleton) p.getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
						f.setCustomName(main.getConfig().getString("ravagedskeleton.displayname").replace("&", "§") + "§0§0§0");
						f.setMaxHealth(main.getConfig().getInt("ravagedskeleton.health"));
						f.setHealth(main.getConfig().getInt("ravagedskeleton.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("ravagedskeleton.displaynamevisible"));
						// The sword goes into the skeleton's main hand. Its NBT was finished
						// before this line, so the skeleton gets the modified stack.
						f.getEquipment().setItemInHand(ik);
					}
					return true;
					
				} else if(!main.getConfig().getBoolean("ravagedskeleton.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
			}
			//IronKatana
			else if((args.length == 1) && (args[0].equalsIgnoreCase("ironkatana") | args[0].equalsIgnoreCase("ik"))) {
				// Builds the same sword as the ravaged skeleton branch: HIDE_ATTRIBUTES keeps the
				// modifier out of the tooltip, and the lore line holds only colour codes.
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
				
				// This branch has no enable check. addItem places the sword in the first free or
				// stackable slot.
				p.getInventory().addItem(ik);
			}
			//Commands help
			else if(args.length == 0 || args.length == 1 & args[0].equalsIgnoreCase("help")) {
				// Each help line is a separate config string with & turned into the § colour
				// prefix.
				p.sendMessage(main.getConfig().getString("help.cavenicskeleton").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.obsidiangolem").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.rat").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.ravagedskeleton").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.nethercreeper").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.ironkatana").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.enderslime").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.config").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.help").replace("&", "§"));
				p.sendMessage(main.getConfig().getString("help.spawners").replace("&", "§"));
			}
			//CavenicSkeleton
			else if((args.length == 1) && (args[0].equalsIgnoreCase("cavenicskeleton") | args[0].equalsIgnoreCase("cs"))) {
				if(main.getConfig().getBoolean("cavenicskeleton.enable")) {
					for(int i = 0; i<main.getConfig().getInt("cavenicskeleton.number"); i++) {
						Skeleton f = (Skeleton) p.getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
						f.setCustomName(main.getConfig().getString("cavenicskeleton.displayname").replace("&", "§") + "§3§0§0");
						f.setMaxHealth(main.getConfig().getInt("cavenicskeleton.health"));
						f.setHealth(main.getConfig().getInt("cavenicskeleton.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("cavenicskeleton.displaynamevisible"));
					}
					return true;
				} else if(!main.getConfig().getBoolean("cavenicskeleton.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
			}
			//ObsidianGolem
			else if((args.length == 1) && (args[0].equalsIgnoreCase("obsidiangolem") | args[0].equals("og"))) {
				if(main.getConfig().getBoolean("obsidiangolem.enable")) {
					for(int i = 0; i<main.getConfig().getInt("obsidiangolem.number"); i++) {
						// Spawns iron golems whose health comes from obsidiangolem.health,
						// following the same order as the other spawn branches.
						IronGolem f = (IronGolem) p.getWorld().spawnEntity(p.getLocation(), EntityType.IRON_GOLEM);
						f.setCustomName(main.getConfig().getString("obsidiangolem.displayname").replace("&", "§") + "§8§0§0");
						f.setMaxHealth(main.getConfig().getInt("obsidiangolem.health"));
						f.setHealth(main.getConfig().getInt("obsidiangolem.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("obsidiangolem.displaynamevisible"));
					}
					return true;
				} else if(!main.getConfig().getBoolean("obsidiangolem.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
			}
			//NetherCreeper
			else if((args.length == 1) && (args[0].equalsIgnoreCase("nethercreeper") | args[0].equals("nc"))) {
				if(main.getConfig().getBoolean("nethercreeper.enable")) {
					for(int i = 0; i<main.getConfig().getInt("nethercreeper.number"); i++) {
						Creeper f = (Creeper) p.getWorld().spawnEntity(p.getLocation(), EntityType.CREEPER);
						f.setCustomName(main.getConfig().getString("nethercreeper.displayname").replace("&", "§") + "§4§0§0");
						f.setMaxHealth(main.getConfig().getInt("nethercreeper.health"));
						f.setHealth(main.getConfig().getInt("nethercreeper.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("nethercreeper.displaynamevisible"));
						// Clears any fire on the freshly spawned creeper by setting its remaining
						// burn time to zero.
						f.setFireTicks(0);
					}
					return true;
				} else if(!main.getConfig().getBoolean("nethercreeper.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
			}
			//Spawner Commands help
			else if((args.length == 1)& args[0].equalsIgnoreCase("spawners")) {
				p.sendMessage("§b§lTo create a mob spawner, just select the type of the monster and give it the requested name.(The rest can be configured on the site)Examples (and name):");
				p.sendMessage("§6§lRats:§r http://minecraft.tools/fr/command-15557-rats");
				p.sendMessage("§6§lNetherCreeper:§r http://minecraft.tools/fr/command-15561-nethercreeper");
				p.sendMessage("§6§lRavagedSkeleton (Skeleton)");
				p.sendMessage("§6§lObsidianGolem (IronGolem)");
				p.sendMessage("§6§lCavenicSkeleton (Skeleton)");
				p.sendMessage("§6§lEnderSlime (Slime)");
			}
			//EnderSlime
			else if((args.length == 1) && (args[0].equalsIgnoreCase("enderslime") | args[0].equals("es"))) {
				if(main.getConfig().getBoolean("enderslime.enable")) {
					for(int i = 0; i<main.getConfig().getInt("enderslime.number"); i++) {
						Slime f = (Slime) p.getWorld().spawnEntity(p.getLocation(), EntityType.SLIME);
						// Size is set before health because in Minecraft a slime's size sets its
						// maximum health; applying size afterwards would replace the configured
						// value.
						f.setSize(main.getConfig().getInt("enderslime.size"));
						f.setCustomName(main.getConfig().getString("enderslime.displayname").replace("&", "§") + "§0§8§8");
						f.setMaxHealth(main.getConfig().getInt("enderslime.health"));
						f.setHealth(main.getConfig().getInt("enderslime.health"));
						f.setCustomNameVisible(main.getConfig().getBoolean("enderslime.displaynamevisible"));
					}
					return true;
				} else if(!main.getConfig().getBoolean("enderslime.enable")) {
					p.sendMessage(main.getConfig().getString("disablemessage").replace("&", "§"));
				}
				
			}
			else {
				// Reached for one unknown argument or for two or more arguments. Returning false
				// makes Bukkit send the usage message defined for the command.
				return false;
			}
			
		}
		
		// Reached after the reload, help, sword and disabled-mob branches, and for any other
		// command name routed to this executor.
		return true;
	}
		
	/**
	 * Returns a one-item stack of the given material with its display name replaced by customName
	 * exactly as passed, with no & colour conversion.
	 */
	public ItemStack getItem(Material material, String customName) {
		ItemStack it = new ItemStack(material, 1);
		ItemMeta itm = it.getItemMeta();
		itm.setDisplayName(customName);
		it.setItemMeta(itm);
		return it;
	}
}
