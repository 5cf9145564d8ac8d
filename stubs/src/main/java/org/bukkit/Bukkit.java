// Stand-in for the Bukkit 1.8 API, with only what WildMobs and the stand-in server use; not Bukkit's own code.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** A 1.8 server unless the system property bukkit.version names another. */
	public static String getVersion() {
		return System.getProperty("bukkit.version", "git-Bukkit-1.8.8 (MC: 1.8.8)");
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
