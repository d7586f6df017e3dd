/*
 * Holds one player's fishing totem: its owner, where it stands, its upgrade levels, its chosen
 * passives, and its active and cooldown end times in epoch milliseconds. It is built either from
 * saved config or when a player first unlocks it. Range and durations come from the TotemUpgrade
 * level tables, indexed by the stored upgrade levels. activate opens an active window followed
 * directly by a cooldown window, and starts a particle task that runs every tick. That task's id
 * goes into taskId so the break listener can cancel it. The static lookups search the data
 * manager's totem map, which is keyed by the owner's UUID string.
 */
package me.calrovo.totem;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.PyroLib.Misc.ServerVersion;
import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.CustomItemListener;
import me.calrovo.util.LocationRing;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Registry;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Totem {

	private OfflinePlayer owner;
	private int playerLevel = 0;
	private double locationX;
	private double locationY;
	private double locationZ;
	private String worldName;
	/**
	 * 0 means the totem has never been activated, so isActive is false and the active-time
	 * remainder is negative.
	 */
	private long activeUntil = 0;
	private long cooldownUntil = 0;
	private boolean paused;
	private int passiveSlots;
	/**
	 * Built on the first getLocation call, then reused, so the world is looked up by name only
	 * once.
	 */
	private Location cachedLocation;
	private HashMap<TotemUpgrade, Integer> upgradeLevels = new HashMap<>();
	/**
	 * Only the keys matter to the slot count; loaded passives are stored with the value 0.
	 */
	private HashMap<PassiveType, Integer> activePassives = new HashMap<>();
	/**
	 * Rewritten by the particle task on every run; TotemBreakListener reads it to cancel that
	 * task.
	 */
	public int taskId;

	/**
	 * Explicit Location.World and x/y/z keys win; otherwise it falls back to a serialized
	 * InteractLocation. An unknown passive name makes valueOf throw IllegalArgumentException.
	 */
	public Totem(FileConfiguration config, String key) {
		this.owner = Bukkit.getOfflinePlayer(UUID.fromString(config.getString(key + ".OwnerUUID")));
		if(config.contains(key + ".Location.World")) {
			this.worldName = config.getString(key + ".Location.World");
			this.locationX = config.getDouble(key + ".Location.x");
			this.locationY = config.getDouble(key + ".Location.y");
			this.locationZ = config.getDouble(key + ".Location.z");
		} else {
			Location location = config.getLocation(key + ".InteractLocation");
			this.worldName = location.getWorld().getName();
			this.locationX = location.getX();
			this.locationY = location.getY();
			this.locationZ = location.getZ();
		}
		passiveSlots = config.getInt(key + ".PassiveSlots");
		for(String ap : config.getStringList(key + ".ActivePassives")) {
			PassiveType pt = PassiveType.valueOf(ap);
			// Disabled passives are dropped, so they never take up slots.
			if(pt.isEnabled() == false) {
				continue;
			}
			activePassives.put(pt, 0);
		}
		for(TotemUpgrade up : TotemUpgrade.values()) {
			// An upgrade with no saved key reads as level 0.
			upgradeLevels.put(up, config.getInt(key + ".Upgrade." + up.toString()));
		}
	}

	public Totem(Player owner, Location location) {
		this.owner = Bukkit.getOfflinePlayer(owner.getUniqueId());
		this.worldName = location.getWorld().getName();
		this.locationX = location.getX();
		this.locationY = location.getY();
		this.locationZ = location.getZ();
		// A new totem has one passive slot and every upgrade at level 0.
		passiveSlots = 1;
		for(TotemUpgrade up : TotemUpgrade.values()) {
			upgradeLevels.put(up, 0);
		}
		// The cooldown starts at creation, so isReady stays false until the level-0 cooldown has
		// passed.
		this.cooldownUntil = System.currentTimeMillis() + 1000 * getCooldownSeconds();
	}
	
	/**
	 * Example: 3 slots used, a passive needing 2, and 5 slots in total gives 3 + 2 <= 5, so it
	 * fits.
	 */
	public boolean canAddPassive(PassiveType type) {
		if((getUsedSlots() + type.getSlotsNeeded()) <= passiveSlots) {			
			return true;
		}
		return false;
	}
	
	public int getUsedSlots() {
		int i = 0;
		for(PassiveType pt : activePassives.keySet()) {
			i += pt.getSlotsNeeded();
		}
		return i;
	}
	
	/**
	 * Table entries are minutes; an entry of 30 gives 1800 seconds. The stored level must be a
	 * valid index into getLevels().
	 */
	public int getCooldownSeconds() {
		return TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60;
	}
	
	public int getRange() {
		// Used as-is, with no unit scaling, as the radius of the particle ring.
		return TotemUpgrade.RANGE.getLevels()[getUpgradeLevel(TotemUpgrade.RANGE)];
	}
	
	public int getActiveSeconds() {
		return TotemUpgrade.ACTIVE_TIME.getLevels()[getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60;
	}
	
	public HashMap<TotemUpgrade, Integer> getUpgradeLevels() {
		return upgradeLevels;
	}
	
	public int getUpgradeLevel(TotemUpgrade up) {
		// Both constructors fill every TotemUpgrade key, so this unboxing has a value for every
		// upgrade.
		return upgradeLevels.get(up);
	}
	
	public OfflinePlayer getOwner() {
		return owner;
	}
	
	public Location getLocation() {
		if(cachedLocation != null) {
			return cachedLocation;
		} else {
			cachedLocation = new Location(Bukkit.getWorld(worldName), locationX, locationY, locationZ);
			return cachedLocation;
		}
	}

	public boolean isReady() {
		// activate puts cooldownUntil after activeUntil, so a used totem becomes ready only after
		// both windows end.
		if(System.currentTimeMillis() >= cooldownUntil && !isActive()) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getActiveRemaining() {
		// Whole seconds, truncated toward zero, and negative once the time has passed.
		return (int) ((activeUntil - System.currentTimeMillis()) / 1000);
	}
	
	public int getCooldownRemaining() {
		return (int) ((cooldownUntil - System.currentTimeMillis()) / 1000);
	}
	
	public long getCooldownUntil() {
		return cooldownUntil;
	}
	
	public void setCooldownUntil(long cooldownUntil) {
		this.cooldownUntil = cooldownUntil;
	}
	
	public boolean isCoolingDown() {
		// True only in the gap between the end of the active window and the end of the cooldown.
		if((activeUntil < System.currentTimeMillis()) && (cooldownUntil > System.currentTimeMillis())) {
			return true;
		} else {
			return false;
		}
	}

	public void activate(Player player) {
		try {
			// A snapshot of the activating player's level. It decides below who can see the
			// particles.
			playerLevel = PyroFishingPro.getInstance().getDataManager().getPlayerData(player).getLevel();
		} catch (ClassCastException e) {
			playerLevel = 0;
		}
		// Example: 10 active minutes and 30 cooldown minutes give activeUntil = now + 600000 and
		// cooldownUntil = now + 2400000.
		this.activeUntil = System.currentTimeMillis() + (1000 * getActiveSeconds());
		this.cooldownUntil = activeUntil + (1000 * getCooldownSeconds());
		// Both timestamps are set before this return, so turning particles off does not change the
		// timing.
		if(PyroFishingPro.getInstance().getSettings().isTotemParticlesDisabled()) return;
		Particle p = null;
		// Servers at least as new as v1_20_5 get the dust particle from the registry; older ones
		// get the REDSTONE enum constant.
		if(ServerVersion.isAtleast(ServerVersion.v1_20_5)) {
			p = Registry.PARTICLE_TYPE.get(NamespacedKey.minecraft("dust"));
		} else {
			p = Particle.valueOf("REDSTONE");
		}
		
		final Particle particle = p;
				
		// Two dust particles circle the totem's range while it is active
		new BukkitRunnable() {

			// 40 points on a ring of radius getRange, two blocks below the totem block.
			List<Location> particles = LocationRing.getRing(getLocation().clone().add(0, -2, 0), getRange(), 40);
			Particle.DustOptions dustOptions = new Particle.DustOptions(Color.LIME, 2.0F);
			int indexA = 0;
			// Starts the second particle about halfway round; with 40 points it starts at 19.
			int indexB = (particles.size()/2) - 1;
			int ticks = 0;
			
			public void run() {
				taskId = this.getTaskId();
				// The task runs once per tick, so it stops after 20 ticks per active second.
				if(ticks >= 20 * getActiveSeconds()) {
					this.cancel();					
					return;
				}
				// Wraps each index back to 0 once it reaches 40. This relies on the ring having
				// exactly 40 points.
				if(indexA % 40 == 0) {
					indexA = 0;
				}
				if(indexB % 40 == 0) {
					indexB = 0;
				}
				// A positive level shows the particles to everyone in the world; otherwise only
				// the owner sees them, and only while online.
				if(playerLevel > 0) {
					getLocation().getWorld().spawnParticle(particle, particles.get(indexA).getX(), particles.get(indexA).getY(), particles.get(indexA).getZ(), 1, 0, 0, 0, dustOptions);
					getLocation().getWorld().spawnParticle(particle, particles.get(indexB).getX(), particles.get(indexB).getY(), particles.get(indexB).getZ(), 1, 0, 0, 0, dustOptions);
				} else {
					if(Bukkit.getPlayer(owner.getUniqueId()) != null) {
						Bukkit.getPlayer(owner.getUniqueId()).spawnParticle(particle, particles.get(indexA).getX(), particles.get(indexA).getY(), particles.get(indexA).getZ(), 1, 0, 0, 0, dustOptions);
						Bukkit.getPlayer(owner.getUniqueId()).spawnParticle(particle, particles.get(indexB).getX(), particles.get(indexB).getY(), particles.get(indexB).getZ(), 1, 0, 0, 0, dustOptions);
					}
				}
				indexA++;
				ticks++;
				indexB++;
			}
		}.runTaskTimer(PyroFishingPro.getInstance(), 0, 1);
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public int getPassiveSlots() {
		return passiveSlots;
	}

	public void setPassiveSlots(int passiveSlots) {
		this.passiveSlots = passiveSlots;
	}
	
	public boolean isActive() {
		if(activeUntil > System.currentTimeMillis()) {
			return true;
		}
		return false;
	}
	
	public static Totem getByOwnerUuid(String owner) {
		// The key is the owner's UUID as a string; returns null when there is no entry.
		if(PyroFishingPro.getInstance().getDataManager().getTotems().containsKey(owner)) {			
			return PyroFishingPro.getInstance().getDataManager().getTotems().get(owner);
		} else {
			return null;
		}
	}
	
	public static Totem getByOwner(Player player) {
		CustomItemListener.scanJarForClasses();
		// A linear scan that returns the first totem whose owner UUID matches, or null.
		for(Totem totem : PyroFishingPro.getInstance().getDataManager().getTotems().values()) {
			if(totem.getOwner().getUniqueId().equals(player.getUniqueId())) {
				return totem;
			}
		}
		return null;
	}
	
	public static Totem getByLocation(Location location) {
		for(Totem totem : PyroFishingPro.getInstance().getDataManager().getTotems().values()) {
			// Location.equals compares world, x, y, z, yaw and pitch. Block locations have
			// whole-number coordinates, so the stored coordinates must match a block's corner
			// exactly.
			if(totem.getLocation().equals(location)) {
				return totem;
			}
		}
		return null;
	}

	public HashMap<PassiveType, Integer> getActivePassives() {
		return activePassives;
	}
	
	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	
}
