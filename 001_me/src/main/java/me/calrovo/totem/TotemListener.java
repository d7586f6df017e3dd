/*
 * Lets a player use or create a totem by right-clicking an observer with a fishing rod. An
 * observer with no totem whose surrounding structure is valid leads to an unlock attempt. A known
 * totem instead gets a structure check, a 200 ms click debounce and an owner check before its menu
 * opens. Pistons and block explosions that would affect a totem's observer are cancelled. The
 * structure is built around the totem observer: an anvil two below, green glazed terracotta below,
 * orange glazed terracotta above, an observer two above, a daylight detector three above, and
 * opposite stair pairs at the totem level and two above.
 */
package me.calrovo.totem;

import me.calrovo.PyroFishingPro;
import me.calrovo.command.InventoryItemUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class TotemListener implements Listener {

	private PyroFishingPro plugin = PyroFishingPro.getInstance();
	
	/**
	 * Shared with TotemBreakListener as the block type that marks a totem.
	 */
	protected static Material totemBlock = Material.OBSERVER;
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Each guard returns silently, so only a right-click with a fishing rod on the totem block
		// gets further.
		if(plugin.getSettings().isTotemsDisabled())
			return;
		Player player = e.getPlayer();
		Block block = e.getClickedBlock();
		if (block == null) {
			return;
		}
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if (e.getItem() == null) {
			return;
		}
		if (e.getItem().getType() != Material.FISHING_ROD) {
			return;
		}
		if (block.getType() != totemBlock) {
			return;
		}
		Totem totem = Totem.getByLocation(block.getLocation());
		if (totem == null) {
			// A plain observer that is not in a valid structure is ignored without a message.
			if(isValidStructure(block.getLocation())) {
				tryUnlockTotem(player, block.getLocation());
			}
			return;
		}
		// Checked on every use, so an existing totem with a broken structure cannot open its menu.
		if(!isValidStructure(totem.getLocation())) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.InvalidStructure")));
			return;
		}
		// Ignore repeated clicks within 200 ms
		if (!plugin.interactCooldowns.containsKey(player.getName())) {
			// The first click from a player records the time and goes through; the map is keyed by
			// player name and lives on the plugin.
			plugin.interactCooldowns.put(player.getName(), System.currentTimeMillis());
		} else {
			if ((plugin.interactCooldowns.get(player.getName()) + 200) > System.currentTimeMillis()) {
				return;
			} else {
				plugin.interactCooldowns.replace(player.getName(), System.currentTimeMillis());
			}
		}
		// Stops the rod from casting and the block from reacting, but only after the debounce and
		// structure checks.
		e.setCancelled(true);
		e.setUseItemInHand(Event.Result.DENY);
		e.setUseInteractedBlock(Event.Result.DENY);
		// Unlike breaking, there is no permission here that lets a non-owner in.
		if(!totem.getOwner().getUniqueId().equals(player.getUniqueId())) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.NotYours").replaceAll("%name%", totem.getOwner().getName())));
			return;
		}
		totem = Totem.getByLocation(block.getLocation());
		new TotemMenu().openMenu(player, totem);
	}
	
	/**
	 * Every offset is taken from l, the totem observer's position.
	 */
	public boolean isValidStructure(Location l) {
		if(l.clone().add(0, -1, 0).getBlock().getType() != Material.GREEN_GLAZED_TERRACOTTA) {
			return false;
		}
		if(l.clone().add(0, -2, 0).getBlock().getType() != Material.ANVIL) {
			return false;
		}
		if(l.clone().add(0, 1, 0).getBlock().getType() != Material.ORANGE_GLAZED_TERRACOTTA) {
			return false;
		}
		if(l.clone().add(0, 2, 0).getBlock().getType() != Material.OBSERVER) {
			return false;
		}
		if(l.clone().add(0, 3, 0).getBlock().getType() != Material.DAYLIGHT_DETECTOR) {
			return false;
		}
		// Stairs are checked at the totem level and again level with the upper observer.
		if(hasBlockPairAround(l.clone(), "STAIRS") == false) {
			return false;
		}
		if(hasBlockPairAround(l.clone().add(0, 2, 0), "STAIRS") == false) {
			return false;
		}
		
		return true;
	}
	
	public boolean hasBlockPairAround(Location l, String type) {
		// Matches any material whose name contains type, such as OAK_STAIRS. Both east-west
		// neighbours or both north-south neighbours must match; one on each axis does not count.
		if(l.clone().add(1, 0, 0).getBlock().getType().toString().contains(type)) {
			if(l.clone().add(-1, 0, 0).getBlock().getType().toString().contains(type)) {
				return true;
			}
		}
		if(l.clone().add(0, 0, 1).getBlock().getType().toString().contains(type)) {
			if(l.clone().add(0, 0, -1).getBlock().getType().toString().contains(type)) {
				return true;
			}
		}
		return false;
	}
	
	@EventHandler
	public void onPistonExtend(BlockPistonExtendEvent e) {
		// Skips events already cancelled elsewhere.
		if(e.isCancelled()) {
			return;
		}
		for(Block b : e.getBlocks()) {
			if(b.getType() != Material.OBSERVER) {
				continue;
			}
			for(Totem to : plugin.getDataManager().getTotems().values()) {
				// One pushed totem observer cancels the whole push.
				if(b.getLocation().equals(to.getLocation())) {
					e.setCancelled(true);
					return;
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockExplode(BlockExplodeEvent e) {
		if(e.isCancelled()) {
			return;
		}
		for(Block b : e.blockList()) {
			if(b.getType() != Material.OBSERVER) {
				continue;
			}
			for(Totem to : plugin.getDataManager().getTotems().values()) {
				// Cancels the whole explosion, not just the totem block's part of it.
				if(b.getLocation().equals(to.getLocation())) {
					e.setCancelled(true);
					return;
				}
			}
		}
	}

	public void tryUnlockTotem(Player player, Location location) {
		// One totem per player; the message reports where the existing one stands.
		for (Totem totem : plugin.getDataManager().getTotems().values()) {
			if (totem.getOwner().getUniqueId().equals(player.getUniqueId())) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.AlreadyOwnedTotem")
						.replaceAll("%x%", totem.getLocation().getX() + "")
						.replaceAll("%y%", totem.getLocation().getY() + "")
						.replaceAll("%z%", totem.getLocation().getZ() + "")));
				return;
			}
		}
		// Level 20 is required unless the settings ignore level requirements.
		if (plugin.getDataManager().getPlayerData(player).getLevel() < 20 && !plugin.getSettings().ignoresLevelRequirements()) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totem.Unlock.NotLevelNew")));
			return;
		}

		
		// Every cost is checked before anything is taken, so a player missing one item loses
		// nothing.
		boolean requirements = true;
		
		if(!InventoryItemUtil.hasTierItems(player.getInventory(), 6, "Platinum")) {
			requirements = false;
		}
		
		if(!InventoryItemUtil.hasKeyedItems(player.getInventory(), 16, "DolphinTail")) {
			requirements = false;
		}
		
		if(!InventoryItemUtil.hasKeyedItems(player.getInventory(), 16, "CrabScales")) {
			requirements = false;
		}
		
		if(!InventoryItemUtil.hasKeyedItems(player.getInventory(), 16, "CrabClaw")) {
			requirements = false;
		}
		
		if(!InventoryItemUtil.hasKeyedItems(player.getInventory(), 16, "SquidTentacle")) {
			requirements = false;
		}
		
		if(!requirements) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUI.Totem.Unlock.NoItems")));
			for(String msg : plugin.getMessageList("GUI.Totem.Unlock.NewItems")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
			return;
		}
		
		// Reached only once every requirement passed, so each removal should find enough items.
		InventoryItemUtil.removeTierItems(player.getInventory(), 6, "Platinum");
		InventoryItemUtil.removeKeyedItems(player.getInventory(), 16, "DolphinTail");
		InventoryItemUtil.removeKeyedItems(player.getInventory(), 16, "CrabScales");
		InventoryItemUtil.removeKeyedItems(player.getInventory(), 16, "CrabClaw");
		InventoryItemUtil.removeKeyedItems(player.getInventory(), 16, "SquidTentacle");
		
		// The new Totem starts its cooldown at once and is stored under the UUID string key that
		// lookups and breaking use.
		Totem totem = new Totem(player, location);
		plugin.getDataManager().getTotems().put(player.getUniqueId().toString(), totem);
		PyroFishingPro.getInstance().totemStorage.save();
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.Unlocked")));
	}
}
