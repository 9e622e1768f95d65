// Bukkit API stand-in.
package org.bukkit.entity;

public interface Ocelot extends LivingEntity, Tameable {
	void setSitting(boolean sitting);
	void setCatType(Type type);

	/**
	 * Bukkit's Type also has RED_CAT and SIAMESE_CAT.
	 */
	enum Type {
		WILD_OCELOT, BLACK_CAT
	}
}
