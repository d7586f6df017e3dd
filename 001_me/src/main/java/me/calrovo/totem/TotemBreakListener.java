/*
 * Handles a player breaking a totem block. It finds the totem at that exact block, stops the
 * vanilla break, and lets only the owner or a holder of fish.totems.break.others continue. It then
 * clears the block, stops the particle task, removes the totem from the in-memory map and from
 * storage, and saves. Finally it gives the player an item whose persistent tags carry the owner,
 * slot count, upgrade levels and absolute cooldown end.
 */
package me.calrovo.totem;

import java.util.ArrayList;
import java.util.List;

import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class TotemBreakListener implements Listener {
	
	private PyroFishingPro plugin = PyroFishingPro.getInstance();

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Block block = e.getBlock();
		// A cheap type check before scanning every totem.
		if(block.getType() != TotemListener.totemBlock) {
			return;
		}
		Totem totem = Totem.getByLocation(block.getLocation());
		if(totem == null) {
			return;
		}
		if(totem.getLocation() == null) {
			return;
		}
		if(totem.getLocation().equals(block.getLocation()) == false) {
			return;
		}
		// Cancelled before the owner check, so a refused player leaves the block intact; the
		// allowed path sets it to air itself.
		e.setCancelled(true);
		if(!totem.getOwner().getUniqueId().equals(p.getUniqueId()) && !p.hasPermission("fish.totems.break.others")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.NotYours").replaceAll("%name%", totem.getOwner().getName())));
			return;
		}
		block.setType(Material.AIR);
		if(totem.isActive()) {
			// The task is cancelled only while the totem is active; otherwise its tick limit has
			// already stopped it.
			Bukkit.getScheduler().cancelTask(totem.taskId);
		}
		// The map key is the owner's UUID string, so this matches how tryUnlockTotem stores it.
		plugin.getDataManager().getTotems().remove(totem.getOwner().getUniqueId().toString());
		PyroFishingPro.getInstance().totemStorage.removeTotem(totem);
		PyroFishingPro.getInstance().totemStorage.save();
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Totems.Broken")));
		e.setDropItems(false);
		ItemStackBuilder b = new ItemStackBuilder(createTotemItem(p, totem));
		// Stores the absolute cooldownUntil in milliseconds, not a remaining duration.
		b.addContainer(new NamespacedKey(plugin, "TotemCD"), PersistentDataType.LONG, totem.getCooldownUntil());
		ItemStack item = b.build();
		// The item goes into the inventory if it fits, otherwise it drops 0.2 blocks above the
		// player's feet.
		if(InventoryUtils.hasSpace(p.getInventory(), item)) {
			p.getInventory().addItem(item);
		} else {
			e.getPlayer().getWorld().dropItem(p.getLocation().clone().add(0, .2, 0), item);
		}
	}
	
	/**
	 * Fills in the lore placeholders and the item tags. The name uses the breaking player's name,
	 * while %owner% uses the totem owner's name.
	 */
	public ItemStack createTotemItem(Player p, Totem totem) {
		List<String> lore = new ArrayList<>();
		for(String line : plugin.getMessageList("Totems.Break.Lore")) {
			lore.add(line.replaceAll("%owner%", totem.getOwner().getName())
					.replaceAll("%max_passive_slots%", totem.getPassiveSlots() + "")
					.replaceAll("%radius%", (5 * (totem.getUpgradeLevel(TotemUpgrade.RANGE) + 1)) + "")
					.replaceAll("%active_time%", PyroFishingPro.formatTime(TotemUpgrade.ACTIVE_TIME.getLevels()[totem.getUpgradeLevel(TotemUpgrade.ACTIVE_TIME)] * 60) + "")
					.replaceAll("%cooldown_time%", PyroFishingPro.formatTime(TotemUpgrade.COOLDOWN_REDUCTION.getLevels()[totem.getUpgradeLevel(TotemUpgrade.COOLDOWN_REDUCTION)] * 60) + "")
					);
		}
		ItemStack item = plugin.createItem("OBSERVER", 1, plugin.getMessage("Totems.Break.Name").replaceAll("%player%", p.getName()), lore, true);
		PyroFishingPro.setTag(item, "MaxPassiveSlots", totem.getPassiveSlots(), PersistentDataType.INTEGER);
		// The tags hold raw upgrade levels, not the range or times derived from them.
		PyroFishingPro.setTag(item, "Range", totem.getUpgradeLevels().get(TotemUpgrade.RANGE), PersistentDataType.INTEGER);
		PyroFishingPro.setTag(item, "ActiveTime", totem.getUpgradeLevels().get(TotemUpgrade.ACTIVE_TIME), PersistentDataType.INTEGER);
		PyroFishingPro.setTag(item, "CooldownReduction", totem.getUpgradeLevels().get(TotemUpgrade.COOLDOWN_REDUCTION), PersistentDataType.INTEGER);
		PyroFishingPro.setTag(item, "OwnerUUID", totem.getOwner().getUniqueId().toString(), PersistentDataType.STRING);
		return item;
	}
	
}
