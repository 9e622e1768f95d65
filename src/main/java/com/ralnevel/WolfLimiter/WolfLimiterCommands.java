/*
 * Handles the heel and here player commands, which teleport every tamed wolf or ocelot the caller
 * owns in the caller's current world to a point two blocks above them and make each one stand.
 * Both branches check a permission, scan all living entities of the world, match owners by name
 * ignoring case, and report how many animals moved.
 */
package com.ralnevel.WolfLimiter;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;

public class WolfLimiterCommands implements CommandExecutor {
	
	/**
	 * Static, so it is shared by all instances and holds whichever plugin was passed last.
	 */
	public static WolfLimiter plugin;
	public WolfLimiterCommands(WolfLimiter instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player player = null;
		if (!(cs instanceof Player)) {
			// Returning false from a command executor makes Bukkit show the command's usage text;
			// console and other non-player senders end up here.
			return false;
		} else {
			player = (Player) cs;
			
			if (cmd.getName().equalsIgnoreCase("heel")) {
				if (!player.hasPermission("wolflimiter.heel")) {
					player.sendMessage(ChatColor.RED + "You do not have permission: wolflimiter.heel");
					return true;
				}
				player.sendMessage(ChatColor.RED + "You call out to your wolves...");
			      List<LivingEntity> worldEntities=player.getWorld().getLivingEntities();
				  int numResponded=0;
			      for (LivingEntity entity : worldEntities)
			      {
			          if(entity instanceof Wolf)
			          {
			             Wolf thisWolf = (Wolf) entity;
			             if(thisWolf.isTamed() && thisWolf.getOwner().getName().equalsIgnoreCase(player.getName()))
			             {
			            	 // Bring the wolf to two blocks above the player and make it stand
			            	 numResponded++;
			            	 Location here = player.getLocation();
			            	 // The height is taken from the block Y, so a player standing at y
			            	 // 64.7 sends pets to y 66.0 while X, Z and facing stay exact.
			            	 here.setY(2+here.getBlockY());
			            	 thisWolf.teleport(here);
			            	 thisWolf.setSitting(false);
			             }
			          }
			      }
			      player.sendMessage(ChatColor.RED+""+numResponded+" heeded your call.");
				return true;
			} else if (cmd.getName().equalsIgnoreCase("here")) {
				// The here command is gated by the same wolflimiter.heel node as heel.
				if (!player.hasPermission("wolflimiter.heel")) {
					player.sendMessage(ChatColor.RED + "You do not have permission: wolflimiter.heel");
					return true;
				}
				player.sendMessage(ChatColor.RED + "You call for your cats...");
			      List<LivingEntity> worldEntities=player.getWorld().getLivingEntities();
				  int numResponded=0;
			      for (LivingEntity entity : worldEntities)
			      {
			          if(entity instanceof Ocelot)
			          {
			             Ocelot thisOcelot = (Ocelot) entity;
			             if(thisOcelot.isTamed() && thisOcelot.getOwner().getName().equalsIgnoreCase(player.getName()))
			             {
			            	 numResponded++;
			            	 Location here = player.getLocation();
			            	 here.setY(2+here.getBlockY());
			            	 thisOcelot.teleport(here);
			            	 thisOcelot.setSitting(false);
			             }
			          }
			      }
			      player.sendMessage(ChatColor.RED+""+numResponded+" responded to your call.");
				return true;
			}
		}
		// Reached only for player commands named neither heel nor here.
		return false;
	}
	

	




	
}
