// Bukkit API stand-in.
package org.bukkit.entity;

public interface AnimalTamer {
	String getName();
}
