// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A small subset of Bukkit's Entity.
 */
public interface Entity {
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	void remove();
	void setFireTicks(int ticks);
}
