/*
 * Builds the skills inventory for a player and handles clicks in it, recognised by the configured
 * title: players buy or level skills with skill points, or pay entropy to reset them all. openMenu
 * fills each SkillType slot from its configured lore, substituting the player's levels and values.
 * The click handler calls openMenu again after each change so the screen shows the new state.
 * Disabled skills appear as gray panes, which the handler ignores.
 */
package me.calrovo.skill;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.fish2.PlayerData;
import me.calrovo.fishing.MainMenu;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SkillMenu implements Listener{
	private PyroFishingPro plugin;
	
	public SkillMenu() {
		this.plugin = PyroFishingPro.getInstance();
	}
	
	public void openMenu(Player player) {
		// Creative players are turned away only when the setting is on and they lack the override
		// permission.
		if (plugin.getConfig().getBoolean("DisableFishingInCreative.enabled") && player.getGameMode().equals(GameMode.CREATIVE) && !player.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix")+"&7You cannot use this feature in &ccreative mode&7."));
			return;
		}
		// PERMISSION CHECK
		if (plugin.getConfig().getBoolean("Permissions.Skills.enabled") && !player.hasPermission(plugin.getConfig().getString("Permissions.Skills.permission-node"))) {
			player.sendMessage(plugin.getMessage("NoPermission"));
			return;
		}
		// 45 slots make five rows; this title is also what onInventoryClick compares against to
		// recognise the menu, so both must come from the same message key.
		Inventory inventory = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Skills")));
		
		PlayerData data = plugin.getDataManager().getPlayerData(player);
		
		// Respec button
		inventory.setItem(40, new ItemStackBuilder(Material.ENCHANTED_BOOK).setName(plugin.getMessage("GUI.Skills.Respec.Name")).setLore(plugin.getMessageList("GUI.Skills.Respec.Lore")).build());

		for(SkillType skill : SkillType.values()) {
			// A skill not in the enabled set, or Tribal Shout while it is switched off, shows a
			// blank gray pane that the click handler skips, so it cannot be bought.
			if (plugin.getSettings().getEnabledSkills().contains(skill)==false || (skill==SkillType.TRIBAL_SHOUT && plugin.getSettings().isTribalShoutDisabled())) {
				inventory.setItem(skill.getSlot(),new ItemStackBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").build());
				continue;
			}
			
			
			ArrayList<String> modifiedLore = new ArrayList<>();
			for(String temp : plugin.getMessageList("GUI.Skills.Skill."+skill.toString()+".Lore")) {
				// Upgradable skills show their skill level, the value at that level and the value
				// one level up, each truncated to two decimals; for Better Gutting at level 1,
				// %current% is 1.0 and %next% is 1.97, since level 2 adds (1000-2*13)/1000 =
				// 0.974.
				if (skill.isUpgradable()) {
					temp = temp.replaceAll("%points%", data.getSkills().get(skill)+"")
							.replaceAll("%current%", BigDecimal.valueOf(skill.getUpgradeValue(data.getSkills().get(skill))).setScale(2,RoundingMode.DOWN).doubleValue()+"")
							.replaceAll("%next%", BigDecimal.valueOf(skill.getUpgradeValue(data.getSkills().get(skill)+1)).setScale(2,RoundingMode.DOWN).doubleValue()+"");
				}else {
					// Combo Catcher shows the live combo count, or 0 when the player has no
					// tracker.
					if (skill==SkillType.COMBO_CATCHER) {
						temp = temp.replaceAll("%combo%", (plugin.getDataManager().getComboTrackers().containsKey(player.getName()) ? plugin.getDataManager().getComboTrackers().get(player.getName()).getComboCount() : 0)+"");
					}
					// One-time skills show their value at the player's fishing level rather than
					// at a skill level.
					temp = temp.replaceAll("%current%", BigDecimal.valueOf(skill.getLevelValue(data.getLevel())).setScale(2,RoundingMode.DOWN).doubleValue()+"")
							.replaceAll("%bonus%", BigDecimal.valueOf(skill.getBonus()).setScale(2,RoundingMode.DOWN).doubleValue()+"")
							.replaceAll("%levelsneeded%", skill.getLevelsNeeded()+"");
					
					// Once a one-time skill is owned, any lore line holding the cost placeholder
					// is dropped; otherwise the placeholder becomes the cost message with the
					// point cost filled in.
					if (data.getSkills().get(skill)>0 && temp.contains("%cost%")) {
						continue;
					}else {
						temp = temp.replaceAll("%cost%", plugin.getMessage("GUI.Skills.Misc.Cost").replaceAll("%points%", skill.getPointCost()+""));
						modifiedLore.add(temp);
					}
					// This branch has already added its line, so it skips the add below, which
					// serves only upgradable skills.
					continue;
				}
				modifiedLore.add(temp);
			}
			
			// The name shows the skill level and an unlocked or locked label, depending on whether
			// that level is above 0.
			inventory.setItem(skill.getSlot(), plugin.createItem(skill.getIcon().toString(), 1, plugin.getMessage("GUI.Skills.Skill."+skill.toString()+".Name").replaceAll("%level%", data.getSkills().get(skill)+"").replaceAll("%unlocked%", (data.getSkills().get(skill)>0 ? plugin.getMessage("GUI.Skills.Misc.Unlocked") : plugin.getMessage("GUI.Skills.Misc.Locked"))), modifiedLore,false));
		}
		
		ArrayList<String> modifiedLore = new ArrayList<>();
		for(String temp : plugin.getMessageList("GUI.Skills.Info.Lore")) {
			// The info lore reports unspent skill points and the player's level.
			modifiedLore.add(temp.replaceAll("%points%", data.getSkillPoints()+"").replaceAll("%level%", data.getLevel()+""));
		}
		
		inventory.setItem(4, plugin.createItem("KNOWLEDGE_BOOK", 1, plugin.getMessage("GUI.Skills.Info.Name"), modifiedLore,false));
		
		// Decorative panes frame the menu: blue edge columns, black borders, a gray row at 20 to
		// 24 and structure voids at 15 and 33; slot 36 is set here and then replaced by the back
		// control.
		ItemStack blackPane = plugin.createItem("BLACK_STAINED_GLASS_PANE", 1, "  ", null,false);
		ItemStack bluePane = plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, "  ", null,false);
		ItemStack grayPane = plugin.createItem("GRAY_STAINED_GLASS_PANE", 1, "  ", null,false);
		ItemStack voidFiller = plugin.createItem("STRUCTURE_VOID", 1, "  ", null,false);
		inventory.setItem(0,bluePane);
		inventory.setItem(9,bluePane);
		inventory.setItem(18,bluePane);
		inventory.setItem(27,bluePane);
		inventory.setItem(36,bluePane);
		inventory.setItem(1,blackPane);
		inventory.setItem(2,blackPane);
		inventory.setItem(3,blackPane);
		inventory.setItem(5,blackPane);
		inventory.setItem(6,blackPane);
		inventory.setItem(7,blackPane);
		inventory.setItem(10,blackPane);
		inventory.setItem(19,blackPane);
		inventory.setItem(28,blackPane);
		inventory.setItem(37,blackPane);
		inventory.setItem(16,blackPane);
		inventory.setItem(25,blackPane);
		inventory.setItem(34,blackPane);
		inventory.setItem(43,blackPane);
		inventory.setItem(38,blackPane);
		inventory.setItem(39,blackPane);
		inventory.setItem(41,blackPane);
		inventory.setItem(42,blackPane);
		inventory.setItem(8,bluePane);
		inventory.setItem(17,bluePane);
		inventory.setItem(26,bluePane);
		inventory.setItem(35,bluePane);
		inventory.setItem(44,bluePane);
		inventory.setItem(20,grayPane);
		inventory.setItem(21,grayPane);
		inventory.setItem(22,grayPane);
		inventory.setItem(23,grayPane);
		inventory.setItem(24,grayPane);
		inventory.setItem(15,voidFiller);
		inventory.setItem(33,voidFiller);
		
		// BACK BUTTON
		if (plugin.getConfig().getBoolean("DisableBackArrows")) {
			inventory.setItem(36, plugin.createItem("BLUE_STAINED_GLASS_PANE", 1, " ", null,false));
		}else {
			inventory.setItem(36,plugin.createItem("ARROW", 1, plugin.getMessage("GUI.Shop.Back.Name"), plugin.getMessageList("GUI.Shop.Back.Lore"),false));
		}
		
		player.openInventory(inventory);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("GUINames.Skills")))) {
			return;
		}
		
		Player player = (Player) e.getWhoClicked();
		// Cancelling before any other check stops items moving anywhere in this view, including
		// the player's own inventory.
		e.setCancelled(true);
		
		if (e.getCurrentItem()==null || !e.getCurrentItem().hasItemMeta()) {
			return;
		}
		// Clicks in the lower, player-inventory half do nothing beyond the cancel above.
		if (e.getClickedInventory().getType()==InventoryType.PLAYER) {
			return;
		}
		
		// Back to Main Menu
		if (e.getSlot()==36 && e.getCurrentItem().getType()==Material.ARROW) {
			// When back-arrow commands are configured, they run as the console instead of opening
			// the main menu.
			if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Skills")) {
				player.closeInventory();
				
				for(String text : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Skills",player)) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), text);
				}
			}else {
				new MainMenu().openMainMenu(player);
			}
			return;
		}
		
		// Disable the gray panes
		if (e.getCurrentItem().getType()==Material.BARRIER || e.getCurrentItem().getType()==Material.GRAY_STAINED_GLASS_PANE) {
			return;
		}
		
		// Respec button pressed
		if (e.getSlot()==40 && e.getCurrentItem().getType()==Material.ENCHANTED_BOOK) {
			PlayerData data = plugin.getDataManager().getPlayerData(player);
			
			// A respec costs a fixed 50000 entropy; with less, nothing changes.
			int respecCost = 50000;
			if (data.getEntropy()<respecCost) {
				player.sendMessage(plugin.getMessage("Skills.Respec.NoEntropy"));
				return;
			}
			
			// Take entropy
			data.setEntropy(data.getEntropy()-respecCost);
			
			// Add skill points back
			data.setSkillPoints(data.getLevel());
			
			// Clear skills
			for(SkillType skill : SkillType.values()) {
				// replace only changes skills already present in the map, setting each of them to
				// 0.
				data.getSkills().replace(skill, 0);
			}
			
			player.sendMessage(plugin.getMessage("Skills.Respec.Done"));
			
			// Reopening rebuilds the inventory so the cleared skills and the new balances show.
			openMenu(player);
			return;
		}
		
		// Loop through all possible slots
		for(SkillType skill : SkillType.values()) {
			// SkillType slots are all distinct, so at most one skill matches the clicked slot.
			if (e.getSlot()!=skill.getSlot()) {
				continue;
			}
			
			PlayerData data = plugin.getDataManager().getPlayerData(player);
			
			// Check if they already have the skill
			if (!skill.isUpgradable() && data.getSkills().get(skill)>0) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getMessage("GUI.Skills.Messages.NonUpgradableAlreadyOwned")));
				return;
			}
			
			// Player has no points left, or player doesn't have enough points to buy it
			if (data.getSkillPoints()==0 || ((skill.isUpgradable()==false) && data.getSkillPoints()<skill.getPointCost())) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getMessage("GUI.Skills.Messages.NoPoints")));
				return;
			}
			
			// Take skill point
			if (skill.isUpgradable()) {
				data.setSkillPoints(data.getSkillPoints()-1);
			}else {
				data.setSkillPoints(data.getSkillPoints()-skill.getPointCost());
			}
			
			// Add skill point
			data.getSkills().replace(skill, data.getSkills().get(skill)+1);
			
			if (skill.isUpgradable()) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getMessage("GUI.Skills.Messages.UpgradedSkill").replaceAll("%level%", data.getSkills().get(skill)+"").replaceAll("%name%", plugin.getSettings().getSkillName(skill))));
			}else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getMessage("GUI.Skills.Messages.PurchasedSkill").replaceAll("%name%", plugin.getSettings().getSkillName(skill))));
			}
			
			// Reopens the menu so the updated points and values show.
			openMenu(player);
		}
	}
	
}
