// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Adds only getItemInHand to its parents.
 */
public interface Player extends LivingEntity, AnimalTamer, CommandSender {
	ItemStack getItemInHand();
}
