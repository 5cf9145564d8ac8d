package fr.sollanor.wildmobs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts the stand-in server on a temporary folder with WildMobs enabled through its plugin.yml, and a player Steve.
 * Tests drive it through the methods that the console verbs call, and read what it printed.
 */
public abstract class RunningServer {
	protected static final String RAT = "§1§0§0", RAVAGED = "§0§0§0", CAVENIC = "§3§0§0", GOLEM = "§8§0§0", CREEPER = "§4§0§0",
			SLIME = "§0§8§8";
	protected static final String KATANA = "1 IRON_SWORD \"§fIron Katana\" lore [§0§5] flags [HIDE_ATTRIBUTES] nbt{AttributeModifiers=[{Amount=8.0, "
			+ "AttributeName=generic.attackDamage, Name=generic.attackDamage, Operation=0, UUIDLeast=59764, UUIDMost=31483}]}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected Player player;
	protected ConfigurationSection config;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		player = server.join("Steve");
		config = new ConfigurationSection(new Yaml().load(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8)));
	}

	@After
	public void restore() {
		System.setOut(console);
		System.clearProperty("bukkit.version");
	}

	protected File configFile() {
		return new File(folder.getRoot(), "plugins/WildMobs/config.yml");
	}

	/** Edits one key of config.yml, as an admin would, and reloads it with /wildmobs reload. */
	@SuppressWarnings("unchecked")
	protected void set(String path, Object value) throws IOException {
		Map<String, Object> root = new Yaml().load(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
		Files.write(configFile().toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
		config = new ConfigurationSection(root);
		server.console("/wildmobs reload");
	}

	/** What the server printed so far. */
	protected String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The living entities whose name ends with that suffix. */
	protected List<LivingEntity> named(String suffix) {
		List<LivingEntity> found = new ArrayList<>();
		for (Entity entity : server.entities) {
			if (entity.getCustomName() != null && entity.getCustomName().endsWith(suffix)) {
				found.add((LivingEntity) entity);
			}
		}
		return found;
	}

	/** The display name of that mob in config.yml, & turned into §, followed by the suffix. */
	protected String name(String mob, String suffix) {
		return config.getString(mob + ".displayname").replace("&", "§") + suffix;
	}
}
