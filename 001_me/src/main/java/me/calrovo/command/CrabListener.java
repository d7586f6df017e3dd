/*
 * Spawns hostile "crab" mobs during fishing and hands out custom drops when players kill crabs,
 * dolphins or squid. spawnCrab rolls a chance from config, boosters and bait. It then either runs
 * configured console commands or spawns a tracked mob that is thrown toward the player. The mob is
 * recorded in plugin.crabs and tagged with its owner's name. Both event handlers read the same
 * shared plugin.crabs collection to recognise crabs, and a scheduled task removes each crab from
 * the world and from that collection.
 */
package me.calrovo.command;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.PersistentContainers.EntityContainers;
import me.PyroLib.Scheduling.FastTask;
import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fish2.FishingStats.StatType;
import me.calrovo.fishing.Booster;
import me.calrovo.fishing.CustomItemListener;
import me.calrovo.augment.AugmentEffects;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.Totem;
import me.calrovo.tournament.TournamentManager;
import me.calrovo.tournament.tasks.CrabKillingTournament;
import me.calrovo.util.AugmentUtils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Dolphin;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Squid;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CrabListener implements Listener {
	
	/**
	 * The plugin instance is taken once, when the listener is constructed.
	 */
	private PyroFishingPro plugin = PyroFishingPro.getInstance();
	
	public void spawnCrab(Player player, Location hook, FishHook fishhook) {
		if (!plugin.getConfig().getBoolean("Settings.General.CustomMobs.Crabs.Enabled")) {
			return;
		}
		
		// An active CRAB booster adds twice the base catch chance. For example, a CatchChance of
		// 10 adds 20, and without the booster it adds 0.
		int extraBonus = plugin.getDataManager().getPlayerData(player).hasBooster(Booster.BoosterType.CRAB) ? plugin.getConfig().getInt("Settings.General.CustomMobs.Crabs.CatchChance") * 2 : 0;
		
		// The base chance is scaled by the player's crab bait multiplier before the booster bonus
		// is added, then floored to a whole percent. For example, 10 × 1.5 + 20 = 35.
		int chance = (int) Math.floor(plugin.getConfig().getInt("Settings.General.CustomMobs.Crabs.CatchChance") * AugmentEffects.getCrabBaitBonus(player) + extraBonus);
			
		// nextInt(100) gives 0 to 99, so a chance of 35 spawns on 35 of the 100 values. A chance
		// of 0 or less never spawns, and 100 or more always does.
		int number = ThreadLocalRandom.current().nextInt(100);
		if(number >= chance) {
			return;
		}
		
		// When catch commands are configured, they replace the mob spawn entirely: each one runs
		// as the console and the method returns before any mob exists.
		if (plugin.getSettings().getCrabCatchCommands().size() > 0) {
			for (String command : plugin.getSettings().getCrabCatchCommands()) {
				// Fills in the player name and the bobber's block coordinates. PlaceholderAPI
				// placeholders are resolved afterwards, only when that plugin is available.
				String fixed = command.replaceAll("%player%", player.getName()).replaceAll("%bobber_x%", "" + hook.getBlockX()).replaceAll("%bobber_y%", "" + hook.getBlockY()).replaceAll("%bobber_z%", "" + hook.getBlockZ());
				if (plugin.placeholderApiEnabled) {
					fixed = PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(player.getUniqueId()), fixed);
				}
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), fixed);
			}
			return;
		}
		
		// Unless crabs are set to spawn away from the player's feet, the spawn point becomes the
		// player's own location instead of the bobber.
		if(!plugin.getSettings().isCrabsNotAtFeet()) {
			hook = player.getLocation();
		}
		
		LivingEntity spawned;
		
		if (plugin.chargedCreeperCrabs) {
			Creeper creeper = (Creeper) player.getWorld().spawnEntity(hook, EntityType.CREEPER);
			creeper.setPowered(true);
			creeper.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(1);
			spawned = creeper;
		} else {
			spawned = (Silverfish) player.getWorld().spawnEntity(hook, EntityType.SILVERFISH);
		}
		
		// Charged creeper crabs get five times the configured health. For example, Health 10 gives
		// a creeper 50 and a silverfish 10.
		int multiplier = 1;
		
		if (plugin.chargedCreeperCrabs) {
			multiplier = 5;
		}
		
		spawned.setCustomName(StringFormatter.format(plugin.getSettings().getCrabName()));
		spawned.setCustomNameVisible(true);
		spawned.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(plugin.getConfig().getDouble("Settings.General.CustomMobs.Crabs.Health") * multiplier);
		// The current health is set only after the maximum is raised; otherwise it would be capped
		// by the entity type's default maximum.
		spawned.setHealth(spawned.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
		spawned.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 1000, 1));
		spawned.setRemoveWhenFarAway(true);
		
		// Adding the mob to plugin.crabs is what lets onEntityChangeBlock and onEntityDeath treat
		// it as a crab.
		plugin.crabs.add(spawned);
				
		// The owner's name is stored on the entity, so tournament progress can be credited only to
		// the player who caught it.
		EntityContainers.addTag(spawned, new NamespacedKey(plugin, "CrabOwner"), player.getName(), PersistentDataType.STRING);
		
		player.sendMessage(plugin.getMessage("CaughtCrab"));
		
		try {
			double distance = player.getLocation().distance(fishhook.getLocation());
			// Pulls the crab toward the player with a speed proportional to the player-to-bobber
			// distance: 0.12 per block while flying, 0.15 otherwise. For example, 10 blocks on
			// foot gives a speed of 1.5.
			spawned.setVelocity(player.getLocation().toVector().subtract(spawned.getLocation().toVector()).normalize().multiply(distance * (player.isFlying() ? 0.12 : 0.15)));
		} catch (IllegalArgumentException exception) {
			// no usable direction towards the player, leave the crab where it spawned
		}
				
		// The cleanup task removes both the entity and its tracking entry. This keeps plugin.crabs
		// from holding mobs that no longer exist.
		FastTask.run(45 * 20, plugin, () -> {
			spawned.remove();
			plugin.crabs.remove(spawned);
		});
	}
	
	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent event) {
		// Cancels block changes by tracked crabs only, for example a silverfish burrowing into
		// stone. Other mobs are left untouched.
		if(plugin.crabs.contains(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if (event.getEntity().getKiller() instanceof Player) {
			// Drops are handled only for kills by a player outside the configured disabled worlds.
			if(plugin.getConfig().getStringList("Settings.General.DisabledWorlds").contains(event.getEntity().getWorld().getName())) {
				return;
			}
			
			// When spawner drops are disabled, tagged spawner mobs give nothing. Silverfish are
			// exempt, so crabs still drop.
			if (plugin.getSettings().isSpawnerDropsDisabled() && EntityContainers.hasTag(event.getEntity(), new NamespacedKey(plugin, "spawnerMob"), PersistentDataType.INTEGER)) {
				if (!(event.getEntity() instanceof Silverfish))
					return;
			}
			
			Random rand = new Random();
			
			Player p = event.getEntity().getKiller();
			PlayerData data = plugin.getDataManager().getPlayerData(event.getEntity().getKiller());
			
			int looting = 0;
			
			// Looting adds 3 per level and counts at most level 5. For example, Looting III lowers
			// the roll by 9, and Looting X by 15.
			if(p.getInventory().getItemInMainHand() != null) {
				if(p.getInventory().getItemInMainHand().containsEnchantment(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("looting")))) {
					int level = p.getInventory().getItemInMainHand().getEnchantmentLevel(Registry.ENCHANTMENT.get(NamespacedKey.minecraft("looting")));
					if(level > 5) {
						level = 5;
					}
					looting = level * 3;
				}
			}
			
			Totem totem = Totem.getByOwner(p);
			
			int bonus = 0;
			
			if (totem != null && AugmentUtils.canUseTotemPassives(p)) {
				if (totem.getActivePassives().containsKey(PassiveType.LITTLE_CRITTERS)) {
					bonus = (int) PassiveType.LITTLE_CRITTERS.getValue();
				}
			}

			// The roll runs from 1 to 100 and is lowered by looting and any LITTLE_CRITTERS totem
			// bonus. For example, a raw 20 with Looting III gives 21 - 9 = 12.
			int number = rand.nextInt(100) - looting - bonus + 1;
			
			if (event.getEntity() instanceof Silverfish || event.getEntity() instanceof Creeper) {
				// Only mobs spawned by spawnCrab count. Ordinary silverfish and creepers give no
				// crab stats or drops.
				if(plugin.crabs.contains(event.getEntity())) {
					data.getStats().addStat(StatType.CrabsKilled, 1);

					if(TournamentManager.getInstance().isRunning() && TournamentManager.getInstance().getCurrent().getKey().equalsIgnoreCase("CRAB_KILLING")) {
						if(EntityContainers.hasTag(event.getEntity(), new NamespacedKey(plugin, "CrabOwner"), PersistentDataType.STRING)) {
							String owner = (String) EntityContainers.getTag(event.getEntity(), new NamespacedKey(plugin, "CrabOwner"), PersistentDataType.STRING);
							
							// A crab-killing tournament is credited only when the killer's name
							// matches the stored CrabOwner tag, ignoring case.
							if (owner.equalsIgnoreCase(p.getName())) {
								CrabKillingTournament tournament = (CrabKillingTournament) TournamentManager.getInstance().getCurrent();
								
								tournament.addProgress(p);
							}
						}
					}
					
					// A drop happens when the configured percent is at least the roll. For
					// example, a chance of 10 drops on a roll of 7 but not on 12. The extra "> 0"
					// test stops a chance of 0 from dropping when the bonuses push the roll to 0
					// or below.
					if(plugin.getConfig().getInt("Augments.CustomItems.DropChances.CrabClaw") >= number && 
							plugin.getConfig().getInt("Augments.CustomItems.DropChances.CrabClaw") > 0) {
						giveOrDropItem(p, event.getEntity().getLocation(), new CustomItemListener().createCrabClaw(1));
					}
					
					if(plugin.getConfig().getInt("Augments.CustomItems.DropChances.CrabScales") >= number && 
							plugin.getConfig().getInt("Augments.CustomItems.DropChances.CrabScales") > 0) {
						giveOrDropItem(p, event.getEntity().getLocation(), new CustomItemListener().createCrabScales(1));
					}
										
					if (AugmentUtils.canUseTotemPassives(p)) {					
						if (totem.getActivePassives().containsKey(PassiveType.RANDOM_DROPS)) {
							// RANDOM_DROPS makes a separate 1 to 100 roll that ignores looting,
							// and compares it against the passive's value.
							int roll = rand.nextInt(100) + 1;
							
							if (((int) PassiveType.RANDOM_DROPS.getValue()) >= roll) {
								giveOrDropItem(p, event.getEntity().getLocation(), randomLoot());
							}
						}
					}
				}
			} else if (event.getEntity() instanceof Dolphin) {
				if(plugin.getConfig().getInt("Augments.CustomItems.DropChances.DolphinTail") >= number && 
						plugin.getConfig().getInt("Augments.CustomItems.DropChances.DolphinTail") > 0) {
					giveOrDropItem(p, event.getEntity().getLocation(), new CustomItemListener().createDolphinTail(1));
				}
			} else if (event.getEntity() instanceof Squid) {
				if(plugin.getConfig().getInt("Augments.CustomItems.DropChances.SquidTentacle") >= number && 
						plugin.getConfig().getInt("Augments.CustomItems.DropChances.SquidTentacle") > 0) {
					giveOrDropItem(p, event.getEntity().getLocation(), new CustomItemListener().createSquidTentacle(1));
				}
			}
		}
	}
	
	// One of the fishing loot items, at random (Random Drops, Treasure Hunter).
	public ItemStack randomLoot() {
		ItemStack[] items = {
			new CustomItemListener().createCrabClaw(1),
			new CustomItemListener().createCrabScales(1),
			new CustomItemListener().createDolphinTail(1),
			new CustomItemListener().createSquidTentacle(1),
			new ItemStack(Material.NAUTILUS_SHELL),
			new ItemStack(Material.DIAMOND)
		};
		// Each of the six items is equally likely. Every item is freshly created on each call with
		// an amount of one.
		return items[new Random().nextInt(items.length)];
	}
	
	public void giveOrDropItem(Player player, Location location, ItemStack item) {
		// The item goes into the inventory only when there is room and force-inventory is on. In
		// every other case it is dropped at the given location, which here is where the mob died.
		if(InventoryUtils.hasSpace(player.getInventory(), item) && plugin.getSettings().isForceInventory()) {
			player.getInventory().addItem(item);
		} else {
			location.getWorld().dropItem(location, item);
		}
	}

}
