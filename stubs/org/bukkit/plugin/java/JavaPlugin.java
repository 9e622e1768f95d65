// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		// Config loads once here, not lazily on the first getConfig call as in Bukkit.
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public Server getServer() { return server; }
	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
	public void onEnable() {}
	public void onDisable() {}

	public FileConfiguration getConfig() { return config; }

	public void saveConfig() { config.save(); }
}
