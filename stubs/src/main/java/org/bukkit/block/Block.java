// A stand-in of the Bukkit API: one block position of a world; its type is kept by the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Biome getBiome() {
		return world.getBiome(x, z);
	}

	/** 15 where no block stands anywhere above, else 0 (light does not spread sideways here). */
	public byte getLightFromSky() {
		return (byte) (world.hasBlockAbove(x, y, z) ? 0 : 15);
	}
}
