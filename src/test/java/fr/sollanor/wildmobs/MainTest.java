/*
 * Checks that enabling WildMobs writes config.yml, logs the load and binds /wildmobs to Commands,
 * and that stopping the server logs the unload.
 */
package fr.sollanor.wildmobs;

import static org.junit.Assert.assertTrue;

import fr.sollanor.wildmobs.commands.Commands;

import org.junit.Test;

public class MainTest extends RunningServer {

	@Test
	public void enableWritesConfigAndRegistersTheCommandAndDisableUnloads() {
		assertTrue(configFile().exists());
		assertTrue(output().contains("[WildMobs] loaded"));
		assertTrue(server.getCommand("wildmobs").getExecutor() instanceof Commands);
		server.stop();
		assertTrue(output().contains("[WildMobs] unloaded"));
	}
}
