// A stand-in of the Bukkit API: a world, with blocks, biomes, a storm flag and the mobs spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {
	private record Pos(int x, int y, int z) {
	}

	private final String name;
	private final Map<Pos, Material> blocks = new HashMap<>();
	private final Map<Pos, Biome> biomes = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasStorm() {
		return storm;
	}

	/** Starts or ends a storm; a change fires WeatherChangeEvent first. */
	public void setStorm(boolean hasStorm) {
		if (hasStorm == storm)
			return;
		Bukkit.getServer().getPluginManager().callEvent(new WeatherChangeEvent(this, hasStorm));
		storm = hasStorm;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/** The type at a position; air where nothing was placed. */
	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(new Pos(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		if (type == Material.AIR)
			blocks.remove(new Pos(x, y, z));
		else
			blocks.put(new Pos(x, y, z), type);
	}

	/** Whether a block stands anywhere above the position. */
	public boolean hasBlockAbove(int x, int y, int z) {
		for (Pos p : blocks.keySet())
			if (p.x == x && p.z == z && p.y > y)
				return true;
		return false;
	}

	/** The biome of a column; plains where none was set. */
	public Biome getBiome(int x, int z) {
		return biomes.getOrDefault(new Pos(x, 0, z), Biome.PLAINS);
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(new Pos(x, 0, z), biome);
	}

	/** Makes a mob of that type at the location and fires EntitySpawnEvent. */
	public Entity spawnEntity(Location loc, EntityType type) {
		Server server = Bukkit.getServer();
		Entity entity = switch (type) {
		case SKELETON -> new Skeleton(server, loc);
		case ZOMBIE -> new Zombie(server, loc);
		default -> throw new IllegalArgumentException("The stand-in cannot spawn " + type);
		};
		entities.add(entity);
		server.getPluginManager().callEvent(new EntitySpawnEvent(entity));
		return entity;
	}

	/** The spawned entities that are not removed. */
	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<>();
		for (Entity e : entities)
			if (e.isValid())
				list.add(e);
		return list;
	}
}
