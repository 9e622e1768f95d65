// Bukkit API stand-in.
package org.bukkit;

/**
 * toString prints bare x y z, unlike Bukkit.
 */
public class Location {
	private double x, y, z;
	public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void setY(double y) { this.y = y; }
	public int getBlockY() { return (int) Math.floor(y); }
	public Location clone() { return new Location(x, y, z); }
	public String toString() { return x + " " + y + " " + z; }
}
