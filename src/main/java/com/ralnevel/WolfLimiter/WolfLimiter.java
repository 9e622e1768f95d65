/*
 * Bukkit plugin entry point: on enable it registers the player-interaction and wolf-damage
 * listeners, routes both the heel and here commands to one shared executor, and writes the config
 * to disk. Each helper receives this instance in its constructor during field initialization.
 */
package com.ralnevel.WolfLimiter;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WolfLimiter extends JavaPlugin
{
    public static WolfLimiter plugin;
    public static final Logger log = Logger.getLogger("Minecraft");
    
    private WolfLimiterPlayerListener wolfLimiterPlayerListener = new WolfLimiterPlayerListener(this);
    private WolfLimiterWolfListener wolfLimiterWolfListener = new WolfLimiterWolfListener(this);
    private WolfLimiterCommands wolfLimiterCommands = new WolfLimiterCommands(this);

    public void onDisable() {
    	
    	}
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(wolfLimiterPlayerListener, this);
        pm.registerEvents(wolfLimiterWolfListener, this);
        getCommand("heel").setExecutor(wolfLimiterCommands);
        getCommand("here").setExecutor(wolfLimiterCommands);
        // Copying defaults before saving writes any default values missing from the file back into
        // it.
        getConfig().options().copyDefaults(true);
        saveConfig();
        log.info( "Loaded WolfLimiter");        
    }
}
