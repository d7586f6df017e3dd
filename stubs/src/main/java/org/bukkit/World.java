// A stand-in of the Bukkit API: a world, with blocks, biomes, a storm flag and the mobs spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Cod;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Dolphin;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PufferFish;
import org.bukkit.entity.Salmon;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Squid;
import org.bukkit.entity.TropicalFish;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private record Pos(int x, int y, int z) {
	}

	private final String name;
	private final Map<Pos, Material> blocks = new HashMap<>();
	private final Map<Pos, Biome> biomes = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm;
	private long time = 1000;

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

	/** The time of day in ticks, 0 to 23999: day below 12000. */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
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

	/** Makes a mob of that type at the location, as a plug-in does (CUSTOM). */
	public Entity spawnEntity(Location loc, EntityType type) {
		return spawnEntity(loc, type, SpawnReason.CUSTOM);
	}

	/** Makes an entity of that type at the location; for a mob, CreatureSpawnEvent is fired with the reason. */
	public Entity spawnEntity(Location loc, EntityType type, SpawnReason reason) {
		Server server = Bukkit.getServer();
		Entity entity = switch (type) {
		case SKELETON -> new Skeleton(server, loc);
		case ZOMBIE -> new Zombie(server, loc);
		case CREEPER -> new Creeper(server, loc);
		case SILVERFISH -> new Silverfish(server, loc);
		case DOLPHIN -> new Dolphin(server, loc);
		case SQUID -> new Squid(server, loc);
		case COD -> new Cod(server, loc);
		case SALMON -> new Salmon(server, loc);
		case PUFFERFISH -> new PufferFish(server, loc);
		case TROPICAL_FISH -> new TropicalFish(server, loc);
		case FIREWORK -> new Firework(server, loc);
		default -> throw new IllegalArgumentException("The stand-in cannot spawn " + type);
		};
		entities.add(entity);
		if (!(entity instanceof LivingEntity living))
			return entity;
		CreatureSpawnEvent event = new CreatureSpawnEvent(living, reason);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			entity.remove();
		return entity;
	}

	/** Drops a copy of the stack as an item lying at the location. */
	public Item dropItem(Location loc, ItemStack item) {
		Item dropped = new Item(Bukkit.getServer(), loc.clone(), item.clone());
		entities.add(dropped);
		return dropped;
	}

	public Item dropItemNaturally(Location loc, ItemStack item) {
		return dropItem(loc, item);
	}

	/** The entities and online players of this world within the distances along each axis. */
	public List<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
		List<Entity> all = getEntities();
		for (Entity p : Bukkit.getServer().getOnlinePlayers())
			if (p.getWorld() == this)
				all.add(p);
		List<Entity> near = new ArrayList<>();
		for (Entity e : all) {
			Location l = e.getLocation();
			if (Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z)
				near.add(e);
		}
		return near;
	}

	/** The y of the highest block of the column that is not air, 0 when there is none. */
	public int getHighestBlockYAt(Location loc) {
		int top = 0;
		for (Pos p : blocks.keySet())
			if (p.x == loc.getBlockX() && p.z == loc.getBlockZ() && p.y > top)
				top = p.y;
		return top;
	}

	public Block getHighestBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), getHighestBlockYAt(loc), loc.getBlockZ());
	}

	/** Lightning that only shows: the stand-in has nothing to show. */
	public void strikeLightningEffect(Location loc) {
	}

	/** The stand-in shows no effects. */
	public void playEffect(Location loc, Effect effect, int data) {
	}

	/** The stand-in shows no particles. */
	public <T> void spawnParticle(Particle particle, Location loc, int count, T data) {
	}

	public void spawnParticle(Particle particle, Location loc, int count, double dx, double dy, double dz, double extra) {
	}

	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double dx, double dy, double dz, T data) {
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
