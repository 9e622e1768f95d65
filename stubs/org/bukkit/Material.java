// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	AIR, BONE, PAPER, RAW_FISH
}
