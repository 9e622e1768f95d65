// Bukkit API stand-in.
package org.bukkit.entity;

public interface Tameable {
	boolean isTamed();
	AnimalTamer getOwner();
	void setOwner(AnimalTamer tamer);
}
