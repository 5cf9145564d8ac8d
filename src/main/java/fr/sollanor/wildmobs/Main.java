/*
 * Plugin entry point: on enable it writes the default config if none exists, then registers four
 * listeners and the wildmobs command executor, each given this plugin for config access.
 */
package fr.sollanor.wildmobs;

import fr.sollanor.wildmobs.commands.Commands;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {

		saveDefaultConfig();

		System.out.println("[WildMobs] loaded");

		getServer().getPluginManager().registerEvents(new Mobs(this), this);
		getServer().getPluginManager().registerEvents(new Food(this), this);
		getServer().getPluginManager().registerEvents(new Spawners(this), this);
		getServer().getPluginManager().registerEvents(new Drops(this), this);

		getCommand("wildmobs").setExecutor(new Commands(this));

	}

	@Override
	public void onDisable() {

		System.out.println("[WildMobs] unloaded");

	}

}
