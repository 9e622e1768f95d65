/*
 * Enforces per-player caps on tamed wolves and ocelots and handles right-clicks on them.
 * Right-clicking another player's tamed animal only shows its owner. Right-clicking one's own
 * first removes any animals over the cap, then releases the clicked one if the player holds paper.
 * Right-clicking an untamed one with its taming food is cancelled when the cap is already reached.
 * Caps come from numbered permission nodes, and counts come from a scan of the player's current
 * world.
 */
package com.ralnevel.WolfLimiter;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class WolfLimiterPlayerListener implements Listener
{
	public static WolfLimiter plugin;
	public WolfLimiterPlayerListener(WolfLimiter instance) {
		plugin = instance;
	}
	
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
  		if (event.getRightClicked() instanceof Ocelot) {
  			Ocelot thisOcelot = (Ocelot) event.getRightClicked();
  			Player player = event.getPlayer();
  			if (thisOcelot.isTamed()) {
  				String ownedBy = thisOcelot.getOwner().getName();
  				if(!ownedBy.equalsIgnoreCase(player.getName())) {
                  	player.sendMessage(ChatColor.BLUE + "This ocelot belongs to " + ownedBy);
              		return;
              		}
              	// The count is not used here; the call runs so that animals beyond the cap are
              	// removed.
              	int maxCats = getMaxOcelots(player);
              	getCatCount(player, maxCats);
              	// Right-clicking with paper releases the ocelot
              	if(player.getItemInHand().getType() == Material.PAPER) {
              		thisOcelot.setSitting(false);
              		// Clearing the owner and reverting the skin makes the cat wild again.
              		thisOcelot.setOwner(null);
      				thisOcelot.setCatType(Ocelot.Type.WILD_OCELOT);
      				player.sendMessage(ChatColor.BLUE + "You release an ocelot into the wild.");
      				return;
              	}
  			} else if (player.getItemInHand().getType() == Material.RAW_FISH) {
  				int  maxCats = getMaxOcelots(player);
  				int catCount = getCatCount(player, maxCats);
  				// With a cap of 3 and 3 owned cats the fish click is cancelled, so no taming
  				// attempt happens; a player with no maxocelots node has a cap of 0 and is always
  				// refused.
  				if(catCount >= maxCats) {
  					player.sendMessage(ChatColor.RED + "You already own " + catCount + " (of max " + maxCats + ")" + " ocelots.");
  					event.setCancelled(true);
  				}
  			}
  		}
      	// An entity cannot be both an Ocelot and a Wolf, so at most one of the two blocks runs per
      	// click.
      	if (event.getRightClicked() instanceof Wolf) {
      		Wolf thisWolf = (Wolf) event.getRightClicked();
      		Player player = event.getPlayer();
      		if (thisWolf.isTamed()) {
      			String ownedBy = thisWolf.getOwner().getName();
                if(!ownedBy.equalsIgnoreCase(player.getName())) {
                	player.sendMessage(ChatColor.BLUE + "This wolf belongs to " + ownedBy);
            		return;
            		}
            	int maxWolves = getMaxWolves(player);
            	getWolfCount(player, maxWolves);
            	// Right-clicking with paper releases the wolf
            	if(player.getItemInHand().getType() == Material.PAPER) {
            		thisWolf.setSitting(false);
            		thisWolf.setOwner(null);
    				player.sendMessage(ChatColor.BLUE + "You release a wolf into the wild.");
    				return;
            	}
      		} else if (player.getItemInHand().getType() == Material.BONE) {
      				int  maxWolves = getMaxWolves(player);
      				int wolfCount = getWolfCount(player, maxWolves);
      				if(wolfCount >= maxWolves) {
      					player.sendMessage(ChatColor.RED + "You already own " + wolfCount + " (of max " + maxWolves + ")" + " wolves.");
      					event.setCancelled(true);
      				}
      			}
      		}
    }
    
    private static int getMaxWolves(Player player) {
    	// Searches from 100 downward so the highest granted node wins: holding maxwolves.2 and
    	// maxwolves.5 yields 5; values above 100 are never seen and no node yields 0.
    	for (int i=100;i>0;i--) {
    		if(player.hasPermission("wolflimiter.maxwolves.".concat(Integer.toString(i))))
    			return i;
    	}
    	return 0;
    }
    private static int getMaxOcelots(Player player) {
    	for (int i=100;i>0;i--) {
    		if(player.hasPermission("wolflimiter.maxocelots.".concat(Integer.toString(i))))
    			return i;
    	}
    	return 0;
    }
    // Counts the player's tamed wolves in the world, removing any beyond the limit
    private static int getWolfCount(Player player, int maxWolves) {
  	  // The over-cap check runs after each wolf, but the counter can only pass the cap right after
  	  // counting an owned one, so only owned wolves are removed; with a cap of 2 and owned wolves
  	  // A, B, C in scan order, C is removed and 2 is returned, so the result never exceeds the
  	  // cap.
  	  List<LivingEntity> worldEntities=player.getWorld().getLivingEntities();
  	  int wolves=0;
      for (LivingEntity entity : worldEntities) {
          if(entity instanceof Wolf)
          {
        	  Wolf wolf = (Wolf) entity;
	        	  if(wolf.isTamed() && wolf.getOwner().getName().equalsIgnoreCase(player.getName()))
	        	  {
	        		  wolves++;
	        	  }
        		  
            if(wolves>maxWolves) {
        	  wolf.remove();
        	  wolves--;
          	}
          }
      }
      return wolves;
    }
    
    // Counts the player's tamed ocelots in the world, removing any beyond the limit
    private static int getCatCount(Player player, int maxCats) {
    	  List<LivingEntity> worldEntities=player.getWorld().getLivingEntities();
    	  int cats=0;
        for (LivingEntity entity : worldEntities) {
            if(entity instanceof Ocelot)
            {
          	  Ocelot cat = (Ocelot) entity;
  	        	  if(cat.isTamed() && cat.getOwner().getName().equalsIgnoreCase(player.getName()))
  	        	  {
  	        		  cats++;
  	        	  }
          		  
              if(cats>maxCats) {
          	  cat.remove();
          	  cats--;
            	}
            }
        }
        return cats;
      }

}
