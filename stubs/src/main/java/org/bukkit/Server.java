// Stand-in for a Bukkit 1.8 server, not Bukkit's own code: the host's part alone. It loads one plug-in through its
// plugin.yml, keeps three worlds with their entities, blocks and ground items, runs events, commands and the
// scheduler, and is driven by the console verbs of README.md. The console is its CommandSender.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	public final List<World> worlds = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	/** The light level of every block. */
	public int light = 15;
	/** The player who joined last: the one who types the "/" lines and whose inventory the verbs use. */
	public Player player;
	int nextId = 1;
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<>();
	private JavaPlugin plugin;

	/** A server whose plugins/ folder lies in that folder. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
		for (String name : Arrays.asList("world", "world_nether", "world_the_end")) {
			worlds.add(new World(name));
		}
	}

	/** Loads the plug-in jar named first, then runs the console lines of standard input until stop or their end. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line.trim());
		}
		server.stop();
	}

	/** Reads plugin.yml, registers its commands, creates the main class with plugins/NAME/ as its folder and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command(name.toString()));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Runs one console verb, then lets time pass until every queued task has run. */
	public void console(String line) {
		String[] words = line.split(" +");
		try {
			switch (words[0]) {
			case "join": join(words[1]); break;
			case "spawn": spawn(EntityType.valueOf(words[1]), words.length > 2 ? SpawnReason.valueOf(words[2]) : SpawnReason.NATURAL,
					words.length > 3 ? getWorld(words[3]) : null); break;
			case "spawner": spawner(EntityType.valueOf(words[1]), words[2]); break;
			case "damage": damage(entity(words[1]), DamageCause.valueOf(words[2]), Double.parseDouble(words[3]),
					words.length > 4 ? entity(words[4]) : null); break;
			case "shoot": shoot((LivingEntity) entity(words[1])); break;
			case "explode": explode(entity(words[1])); break;
			case "combust": combust(entity(words[1])); break;
			case "changeblock": changeBlock(entity(words[1])); break;
			case "interact": interact(entity(words[1])); break;
			case "give": give(Material.valueOf(words[1]), words.length > 2 ? line.split(" +", 3)[2] : null); break;
			case "pickup": pickup(); break;
			case "hold": player.getInventory().held = Integer.parseInt(words[1]); break;
			case "eat": eat(); break;
			case "setblock": here().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
					.setType(Material.valueOf(words[4])); break;
			case "place": place(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Material.valueOf(words[4])); break;
			case "light": light = Integer.parseInt(words[1]); break;
			case "list": list(); break;
			case "inv": inv(); break;
			default:
				if (line.startsWith("/")) {
					dispatchCommand(player, line.substring(1));
				} else if (!line.isEmpty()) {
					dispatchCommand(this, line);
				}
			}
		} catch (RuntimeException e) {
			System.out.println("cannot do that: " + e);
		}
		runTasks();
	}

	public void runTasks() {
		scheduler.runTasks();
	}

	public Player join(String name) {
		player = (Player) here().create(new Location(worlds.get(0), 0, 64, 0), EntityType.PLAYER);
		player.name = name;
		call(new PlayerJoinEvent(player), name + " joined the game");
		return player;
	}

	/** A creature spawns, for that reason, in that world or else where the player stands. */
	public Entity spawn(EntityType type, SpawnReason reason, World world) {
		Location at = world != null ? new Location(world, 0, 64, 0) : spot();
		return at.getWorld().spawn(at.getWorld().create(at, type), reason);
	}

	/** A spawner whose mobs carry that name spawns one. */
	public Entity spawner(EntityType type, String name) {
		Entity entity = here().create(spot(), type);
		entity.setCustomName(name);
		if (!call(new SpawnerSpawnEvent(entity), "a spawner spawns " + entity)) {
			entity.remove();
			return entity;
		}
		return here().spawn(entity, SpawnReason.SPAWNER);
	}

	/** The entity takes damage, from the damager when one is named; it dies at 0 health. */
	public void damage(Entity target, DamageCause cause, double amount, Entity damager) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(target, cause, amount) : new EntityDamageByEntityEvent(damager, target, cause, amount);
		if (!call(event, target + " is hurt by " + cause + (damager != null ? " from " + damager : ""))) {
			return;
		}
		LivingEntity living = (LivingEntity) target;
		living.setHealth(Math.max(0, living.getHealth() - event.getDamage()));
		System.out.println(living + " took " + event.getDamage());
		if (living.getHealth() == 0) {
			List<ItemStack> drops = new ArrayList<>();
			if (living.getType().drop != null) {
				drops.add(new ItemStack(living.getType().drop, 1));
			}
			call(new EntityDeathEvent(living, drops), living + " dies");
			for (ItemStack drop : drops) {
				living.getWorld().dropItem(living.getLocation(), drop);
			}
			living.remove();
		}
	}

	public void shoot(LivingEntity shooter) {
		Entity arrow = shooter.launchProjectile(Arrow.class);
		if (!call(new EntityShootBowEvent(shooter, arrow), shooter + " shoots " + arrow)) {
			arrow.remove();
		}
	}

	/** The entity explodes as a creeper does: power 3, then it is gone. */
	public void explode(Entity entity) {
		if (call(new EntityExplodeEvent(entity), entity + " explodes")) {
			entity.getWorld().createExplosion(entity.getLocation(), 3, false);
			entity.remove();
		}
	}

	public void combust(Entity entity) {
		if (call(new EntityCombustEvent(entity), entity + " catches fire")) {
			entity.setFireTicks(160);
		}
	}

	/** The entity hides in the block where it stands. */
	public void changeBlock(Entity entity) {
		Block block = entity.getLocation().getBlock();
		if (call(new EntityChangeBlockEvent(entity, block), entity + " changes its block")) {
			block.setType(Material.MONSTER_EGGS);
		}
	}

	/** The player right-clicks the entity; a named name tag in hand names it and is used up. */
	public void interact(Entity entity) {
		ItemStack hand = player.getItemInHand();
		if (call(new PlayerInteractEntityEvent(player, entity), player.getName() + " right-clicks " + entity + " holding " + hand)
				&& hand.getType() == Material.NAME_TAG && hand.getItemMeta().hasDisplayName()) {
			entity.setCustomName(hand.getItemMeta().getDisplayName());
			useOne(hand);
		}
	}

	public void give(Material type, String displayName) {
		ItemStack item = new ItemStack(type, 1);
		if (displayName != null) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(displayName);
			item.setItemMeta(meta);
		}
		player.getInventory().addItem(item);
		System.out.println(player.getName() + " gets " + item);
	}

	/** The items on the ground of the player's world go into the inventory. */
	public void pickup() {
		for (ItemStack item : here().ground) {
			player.getInventory().addItem(item);
			System.out.println(player.getName() + " picks up " + item);
		}
		here().ground.clear();
	}

	/** The player eats the held item; raw fish gives 2 food points of its own, up to 20. */
	public void eat() {
		ItemStack item = player.getItemInHand();
		if (call(new PlayerItemConsumeEvent(player, item), player.getName() + " eats " + item)) {
			player.setFoodLevel(Math.min(20, player.getFoodLevel() + (item.getType() == Material.RAW_FISH ? 2 : 0)));
			useOne(item);
			System.out.println(player.getName() + " has food level " + player.getFoodLevel());
		}
	}

	/** The player places a block; a cancelled place puts the old one back. */
	public void place(int x, int y, int z, Material type) {
		Block block = here().getBlockAt(x, y, z);
		Material before = block.getType();
		block.setType(type);
		if (!call(new BlockPlaceEvent(block), player.getName() + " places " + type)) {
			block.setType(before);
		}
	}

	public void list() {
		for (Entity entity : entities) {
			System.out.println(entity + (entity instanceof LivingEntity ? " in hand " + ((LivingEntity) entity).getEquipment().getItemInHand() : "")
					+ " at " + entity.getLocation());
		}
		for (World world : worlds) {
			for (Map.Entry<String, Material> block : world.blocks.entrySet()) {
				System.out.println("block " + world.getName() + " " + block.getKey() + " " + block.getValue());
			}
		}
	}

	public void inv() {
		PlayerInventory inventory = player.getInventory();
		for (int slot = 0; slot < inventory.slots.length; slot++) {
			if (inventory.slots[slot] != null) {
				System.out.println((slot == inventory.held ? "*" : " ") + slot + ": " + inventory.slots[slot]);
			}
		}
	}

	/** Runs the command: the plug-in's executor, else the server's own (printed as run). */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		System.out.println(sender.getName() + " runs /" + commandLine);
		if (command != null && !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + command.getName());
		}
		return true;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public CommandSender getConsoleSender() {
		return this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to console] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	/** The entity of that id. */
	public Entity entity(String id) {
		for (Entity entity : entities) {
			if (entity.id == Integer.parseInt(id)) {
				return entity;
			}
		}
		throw new IllegalArgumentException("no entity #" + id);
	}

	private boolean call(Event event, String what) {
		System.out.println(what);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println("cancelled: " + what);
		}
		return !event.isCancelled();
	}

	/** One of the held item is used up; the slot empties with the last. */
	private void useOne(ItemStack held) {
		held.setAmount(held.getAmount() - 1);
		if (held.getAmount() <= 0) {
			player.getInventory().slots[player.getInventory().held] = null;
		}
	}

	private World here() {
		return player != null ? player.getWorld() : worlds.get(0);
	}

	private Location spot() {
		return player != null ? player.getLocation() : new Location(worlds.get(0), 0, 64, 0);
	}
}
