// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.LivingEntity;

/**
 * Only getLivingEntities of Bukkit's World.
 */
public interface World {
	List<LivingEntity> getLivingEntities();
}
