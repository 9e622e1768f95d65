// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/**
 * Only two of Bukkit's Server methods.
 */
public interface Server {
	PluginManager getPluginManager();
	PluginCommand getPluginCommand(String name);
}
