/*
 * Makes tamed wolves immune to lava, contact, fall and fire damage, each switched by its own
 * config flag read on every damage event.
 */
package com.ralnevel.WolfLimiter;

import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class WolfLimiterWolfListener implements Listener {
	
	/**
	 * Static and assigned by the constructor; the config lookups below go through it.
	 */
	public static WolfLimiter plugin;
	public WolfLimiterWolfListener(WolfLimiter instance) {
		plugin = instance;
	}
	
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
      if (event.getEntity() instanceof Wolf) {
          Wolf thisWolf = (Wolf) event.getEntity();
          DamageCause causedBy = event.getCause();
          // Tamed wolves ignore damage types enabled under Immunities in the config
          if (thisWolf.isTamed()) {
              if (causedBy == DamageCause.LAVA && plugin.getConfig().getBoolean("Immunities.Lava")) {
                  event.setCancelled(true);
              }
              else if (causedBy == DamageCause.CONTACT && plugin.getConfig().getBoolean("Immunities.Cactus")) {
                  event.setCancelled(true);
              }
              
              else if (causedBy == DamageCause.FALL && plugin.getConfig().getBoolean("Immunities.Fall")) {
                  event.setCancelled(true);
              }
              else if ((causedBy == DamageCause.FIRE || causedBy == DamageCause.FIRE_TICK) && plugin.getConfig().getBoolean("Immunities.Fire")) {
            	  event.setCancelled(true);
            	  // Cancelling stops only this tick's damage; clearing fire ticks puts out the
            	  // flames so burning does not keep firing events.
            	  thisWolf.setFireTicks(0);
              }
          }
      }
    }
}
