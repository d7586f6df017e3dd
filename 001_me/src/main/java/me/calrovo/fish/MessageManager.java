package me.calrovo.fish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.PyroLib.String.StringFormatter;
import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.Booster;
import me.calrovo.augment.Augment;
import me.calrovo.skill.SkillType;
import me.calrovo.totem.PassiveType;
import me.calrovo.totem.TotemUpgrade;
import me.calrovo.delivery.PlayerUpgrades;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {
	
	private PyroFishingPro plugin = PyroFishingPro.getPlugin(PyroFishingPro.class);
	
	public FileConfiguration messages;
	public File messagesFile;
	private List<String> blockedUids = Arrays.asList("100001", "100002");
	
	public void loadMessages(){
		
        if (!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdir();
        
		messagesFile = new File(plugin.getDataFolder(), "messages.yml");
		
		if(!messagesFile.exists()){
			try{
				
				messagesFile.createNewFile();
				
				messages = YamlConfiguration.loadConfiguration(messagesFile);
				messages.options().copyDefaults(true);
				saveMessages();
				
				messages = YamlConfiguration.loadConfiguration(messagesFile);
				
			}catch(IOException ex){
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED+"Could not create the messages.yml file");
			}
		}
		
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		
		if(blockedUids.contains(plugin.getUID())){
			Bukkit.getServer().getPluginManager().disablePlugin(plugin);
			return;
		}
		
		populateDefaults();
	}
	
	public void load(){
		loadMessages();
	}

	public void saveMessages(){
		
        try{
        	
			messages.save(messagesFile);
			
		}catch(IOException ex){
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED+"Could not save the messages.yml file");
		}
	}
	
	public void reloadMessages(){
		messages = YamlConfiguration.loadConfiguration(messagesFile);
	}
	
	public void populateDefaults(){
		
		Map<String, Object> defaults = new HashMap<>();
		
		defaults.put("GUI.Main.NoRod.Name", "&4&lNo Fishing Rod");
		defaults.put("GUI.Main.NoRod.Lore", new ArrayList<>(Arrays.<String>asList("&7You are not holding a fishing rod.")));
        
        List<String> ulore2 = new ArrayList<>();
        ulore2.add(ChatColor.translateAlternateColorCodes('&', ""));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7Upgrade Stats:"));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7- Current Level: &b%level%"));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7- Next Level: &9%nextlevel%"));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7- Upgrade Cost: &3%cost%"));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7- Max Level: &3%maxlevel%"));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', ""));
        ulore2.add(ChatColor.translateAlternateColorCodes('&', "&7Click to upgrade."));
        
        defaults.put("GUI.Deliveries.Upgrade.Lore", ulore2);
        
        defaults.put("GUI.Deliveries.Status.NotStarted", "&cNot Started");
        defaults.put("GUI.Deliveries.Status.InProgress", "&6In Progress");
        defaults.put("GUI.Deliveries.Status.Ready", "&aReady");
        defaults.put("GUI.Deliveries.TimeToDelivery.Ready", "&7Time To Deliver: &aReady to Claim!");
        defaults.put("GUI.Deliveries.TimeToDelivery.InProgress", "&7Time To Deliver: &9%time%");
        defaults.put("GUI.Deliveries.MiddleClick.NoLonger", "&9You can no longer dismiss this.");
        defaults.put("GUI.Deliveries.DeleteDelivery.Delete", "&9Shift-Right-Click &7to delete this delivery.");
        defaults.put("GUI.Deliveries.DeliveryFor", "&3Delivery for: &b%name%");
        defaults.put("GUI.Deliveries.Misc.Reward", "&7Reward &9");
        defaults.put("GUI.Deliveries.Misc.Entropy", "&7Entropy Reward &9");
        defaults.put("GUI.Deliveries.Misc.Fish", "&7Fish Required:");
        defaults.put("GUI.Deliveies.Upgrades.MaxLevel", "&7This upgrade is already max level.");
        defaults.put("GUI.Deliveries.Upgrades.Upgraded", "&7You have upgraded &e%name% &7to level &3%level%&7.");
        defaults.put("GUI.Deliveries.Upgrades.NoEntropy", "&7You do not have enough entropy for this. You need: &c%entropy% &7 more entropy for this.");
        
        defaults.put("GUI.Deliveries.Upgrades.Misc.MaxLevel", "Maximum Level.");
        defaults.put("GUI.Deliveries.Upgrades.Misc.INCREASE_CAPACITY", "Extra Slots");
        defaults.put("GUI.Deliveries.Upgrades.Misc.OVERCLOCKED", "%");
        defaults.put("GUI.Deliveries.Upgrades.Misc.EXPERT_DELIVERER", " Less Fish");
        defaults.put("GUI.Deliveries.Upgrades.Misc.PAY_RISE", "x Entropy");
        defaults.put("GUI.Deliveries.Upgrades.Misc.LUCKY_CHARM", " Less Fish");
        
		defaults.put("GUI.Totem.Unlock.NotLevelNew", "&7This is an advanced item that you currently do not understand. Come back when you are level &c20&7.");
		defaults.put("GUI.Totem.Unlock.Unlocked", "&7You have unlocked the totem. Check back in the next update to use its features.");
		defaults.put("GUI.Totem.Unlock.Required", "&7A totem from the old war. If you bring it these following items you may be able to use its power.");
		defaults.put("GUI.Totem.Unlock.NoItems", "&7You do not have enough items to transform this into a &6Fishing Totem&7.");
		
		ArrayList<String> items = new ArrayList<>();
		items.add("&7Items Required:");
		items.add("&8- &c6x Platinum Fish");
		items.add("&8- &c16x Crab Scales");
		items.add("&8- &c16x Crab Claws");
		items.add("&8- &c16x Dolphin Tails");
		items.add("&8- &c16x Squid Tentacles");
		
		defaults.put("GUI.Totem.Unlock.NewItems", items);
		
		List<String> Lore1 = new ArrayList<>();
		Lore1.add("&7Click this to Gut the");
		Lore1.add("&7fish into Entropy.");
		Lore1.add("");
		Lore1.add("&7Conversion Rates:");
		Lore1.add("&8➤ &7Bronze Fish: &3%bronze%");
		Lore1.add("&8➤ &7Silver Fish: &3%silver%");
		Lore1.add("&8➤ &7Gold Fish: &3%gold%");
		Lore1.add("&8➤ &7Diamond Fish: &3%diamond%");
		Lore1.add("&8➤ &7Platinum Fish: &3%platinum%");
		
		defaults.put("GUI.Gutting.GutForEntropy.Lore", Lore1);
		defaults.put("GUI.Gutting.GutForEntropy.Name", "&6&lGut for Entropy");
		defaults.put("GUI.Codex.InfoEmerald.Lore", Arrays.asList("&7These are all of the &3%tier% &7fish!", "&7Hover over each fish to see its info!"));
		defaults.put("GUI.Codex.InfoEmerald.Name", "&a&lInformation");
		defaults.put("GUI.Scales.ScaleFish.Name", "&a&lClick to Scale");
		defaults.put("GUI.Scales.ScaleFish.Lore", Arrays.asList("&7Click to scale all of the fish", "&7inside of the inventory."));
		defaults.put("GUI.FishBag.InfoEmerald.Name", "&a&lSell Fishes");
		defaults.put("GUI.FishBag.InfoEmerald.Lore", Arrays.asList("&7Click to sell all of the fish", "&7inside of the fish bag."));
		defaults.put("GUI.Scales.Misc.Selected", "&aSELECTED");
		
		List<String> Lore2 = new ArrayList<>();
		
			Lore2.add("&7Total Fish Caught: &a%TotalFishCaught%");
			Lore2.add("&7Total Custom Caught &a%TotalCustomCaught%");
			Lore2.add("");
			Lore2.add("&7Bronze Caught: &a%BronzeFishCaught%");
			Lore2.add("&7Silver Caught: &a%SilverFishCaught%");
			Lore2.add("&7Gold Caught: &a%GoldFishCaught%");
			Lore2.add("&7Diamond Caught: &a%DiamondFishCaught%");
			Lore2.add("&7Platinum Caught: &a%PlatinumFishCaught%");
			Lore2.add("&7Mythical Caught: &a%MythicalFishCaught%");
			Lore2.add("");
			Lore2.add("&7Money Made: &a%MoneyMade%");
			Lore2.add("&7Crabs Killed: &a%CrabsKilled%");
			Lore2.add("&7Fish Gutted &a%FishGutted%");
			Lore2.add("&7Deliveries Made: &a%DeliveriesMade%");
			Lore2.add("");
			Lore2.add("&7Augments Crafted: &a%AugmentsCrafted%");
			Lore2.add("&7Fish Killed: &a%FishKilled%");
			Lore2.add("&7Longest Fish: &a%LongestFish%");
			Lore2.add("");
			Lore2.add("&7Tournaments Won: &a%TournamentsWon%");
		
		defaults.put("GUI.Stats.Stats1", Lore2);
		
		List<String> Lore3 = new ArrayList<>();
		
			Lore3.add("&7Level: &a%Level%");
			Lore3.add("&7Skill Points: &a%SkillPoints%");
			Lore3.add("&7Current XP: &a%CurrentXP%");
			Lore3.add("&7Required XP: &a%RequiredXP%");
			Lore3.add("&7Entropy: &a%Entropy%");
		
		defaults.put("GUI.Stats.Stats2", Lore3);
		
		defaults.put("GUI.Stats.Stat.Level", "&7Level: &a");
		defaults.put("GUI.Stats.Stat.SkillPoints", "&7Skill Points: &a");
		defaults.put("GUI.Stats.Stat.CurrentXP", "&7Current XP: &a");
		defaults.put("GUI.Stats.Stat.RequiredXP", "&7XP Needed: &a");
		defaults.put("GUI.Stats.Stat.Entropy", "&7Entropy: &a");
		
		defaults.put("GUI.Stats.GeneralStats", "&3&LGeneral Stats");
		defaults.put("GUI.Stats.SkillTree", "&b&lSkill Tree");
		
		defaults.put("GUI.FishBag.Deliveries.Name", "&3&lDelivery Fish Bag");
		
		List<String> dlore = new ArrayList<>();
		dlore.add("&7Click to toggle your preference");
		dlore.add("&7to use the fish bag to detect fish");
		dlore.add("&7required when starting deliveries.");
		dlore.add("");
		dlore.add("&7Status: %status%");
		
		defaults.put("GUI.FishBag.Deliveries.Lore", dlore);
		defaults.put("GUI.FishBag.Deliveries.Status.true", "&aActive");
		defaults.put("GUI.FishBag.Deliveries.Status.false", "&CDisabled");
		
		defaults.put("GUI.Augments.Back.Name", "&cBack");
		defaults.put("GUI.Augments.Back.Lore", Arrays.asList("&7Click to go back to the main menu."));
		defaults.put("GUI.Augments.Info.Name", "&aAugment Information");
		defaults.put("GUI.Augments.Info.Lore", Arrays.asList("&7Apply augments by putting your rod", "&7and augments into the slots below.", "", "&7» Fishing Level: &a%level%", "&7» Entropy: &b%entropy%",  "", "&eClick for an augment list and information."));
		
		List<String> removalLore = new ArrayList<>();
		
			removalLore.add("&7This will give you all the &bAugments");
			removalLore.add("&7on your fishing rod back to you.");
			removalLore.add("&7Doing this costs &d25,000 Entropy&7.");
			removalLore.add("");
			removalLore.add("&7Make sure your fishing rod is inside");
			removalLore.add("&7the GUI when doing this!");
			removalLore.add("");
			removalLore.add("&c&oThere is no 'Are you sure' button");
			removalLore.add("&c&oafter clicking this. Be careful!");
		
		defaults.put("GUI.Augments.Remove.Name", "&4&lRemove Augments");
		defaults.put("GUI.Augments.Remove.Lore", removalLore);
		defaults.put("GUI.Augments.Withdraw.Name", "&3Withdraw 10,000 Entropy");
		defaults.put("GUI.Augments.Withdraw.Lore", Arrays.asList("&7Clicking this will withdraw &b10,000", "&7Entropy from your balance and", "&7convert into an &bEntropy Crystal&7.", "", "&7This can be traded and redeemed", "&7by right-clickng it in the air.", "", "&eClick to get an Entropy Crystal."));
		defaults.put("GUI.Augments.FishingRod.Name", "&bFishing Rod");
		defaults.put("GUI.Augments.FishingRod.Lore", Arrays.asList("&7Place your fishing rod in this slot that", "&7you would like to add the augment to."));
		defaults.put("GUI.Augments.Augment.Name", "&bAugment");
		defaults.put("GUI.Augments.Augment.Lore", Arrays.asList("&7Place your augment of choice into the", "&7slot below to add it to your fishing rod."));
		defaults.put("GUI.Augments.AcceptAugment.Name", "&aApply Augment");
		defaults.put("GUI.Augments.AcceptAugment.Lore", Arrays.asList("&7Click the glass below to confirm your", "&7augmentation. This will consume the augments."));
		defaults.put("GUI.Augments.CancelAugment.Name", "&cCancel Augment");
		defaults.put("GUI.Augments.CancelAugment.Lore", Arrays.asList("&7Clicking the glass below will cancel the", "&7augmentation and return the augment and", "&7fishing rod to your inventory."));
		
		defaults.put("GUI.Augments.Confirm.Name", "&a&lConfirm Augment");
		defaults.put("GUI.Augments.Confirm.Lore", Arrays.asList());
		defaults.put("GUI.Augments.Cancel.Name", "&c&lCancel Augment");
		defaults.put("GUI.Augments.Cancel.Lore", Arrays.asList());
		
		defaults.put("GUI.AugmentList.Back.Name", "&cBack");
		defaults.put("GUI.AugmentList.Back.Lore", Arrays.asList("&7Click to go back to the previous menu."));
		defaults.put("GUI.AugmentList.Info.Name", "&aAugment Information");
		defaults.put("GUI.AugmentList.Info.Lore", Arrays.asList("&7Below is a list of all augments", "&7available in the plugin currently.", "", "&7To craft augments, drop the required", "&7items into a &fCauldron &7and hit", "&7it with a fishing rod.", "", "&7If you are on Geyser/Bedrock you", "&7might need to use &eJoystick Controls&7."));
		
		defaults.put("ReturnToMainMenu", "&7Click to return to the main menu.");
		defaults.put("NotEnoughEntropy", "&7You do not have enough entropy to do this.");
		defaults.put("WithdrawnEntropy", "&7You have withdrawn &d10,000 Entropy &7and have been given an &bEntropy Crystal&7.");
		defaults.put("RedeemEntropy", "&7You have redeemed &d10,000 Entropy&7.");
		defaults.put("RedeemStackEntropy", "&7You have redeemed &d%amount% Entropy&7.");
		
		defaults.put("Augments.Misc.AddedAugment", "&7You have added the Augment '%augment%&7' and it is now level %color%%level%&7. %maxlevel%");
		defaults.put("Augments.Misc.MaxLevelAdded", "&7(&bmax level&7)");
		defaults.put("Augments.Misc.WrongType", "&7That augment cannot be applied to that item type!");
		defaults.put("Augments.Misc.NotAugment", "&7That item is not a valid augment!");
		
		defaults.put("Augments.Misc.MoreThenOneRod", "&7You cannot have a stack of rods inside the augment menu. Unstack them and try again.");
		defaults.put("Augments.Misc.ConvertedRod", "&7The &6Augments &7on your rod have been converted into the new system. You may now augment this rod again.");
		
		defaults.put("Augments.Misc.AppliesTo.FISHING_ROD", "Fishing Rod");
		defaults.put("Augments.Misc.PerItem", "&7- %color%%amount%x %item%");
		defaults.put("Augments.Misc.Lore.Recipe", Arrays.asList("%color%Crafting Recipe:", "%items%", "", "&7Drop these into a cauldron to craft!"));
		defaults.put("Augments.Misc.Lore.Item", "&7» %color%%amount%x &7%item%");
		defaults.put("Augments.Misc.RemoveEntropyOnApply.Removed", "&7You have spent &b%entropy% &7to apply that augment.");
		defaults.put("Augments.Misc.RemoveEntropyOnApply.Failed", "&7You do not have enough entropy to add all of these augments. You need at least &c%entropy% &7for this!");
		defaults.put("Augments.Misc.CheckForLevel", "&7You are not a high enough level to apply this augment onto your fishing rod!");
		defaults.put("Augments.Misc.CreativeMode", "&7You cannot craft augments in &ccreative mode&7.");
		defaults.put("Augments.Misc.TooManyItems", "&7You have dropped too many items. Pick some up and try again.");
		defaults.put("Augments.Misc.NoValidRecipe", "&7The items you have dropped do not match any valid augment recipe.");
		defaults.put("Augments.Misc.Entropy", "&7You cannot craft that item. You need &c%entropy%&7 more entropy.");
		defaults.put("Augments.Misc.Crafted", "&7You crafted %name% &7and spent &3%cost% &7entropy.");
		defaults.put("Augments.Misc.Cooldown", "&7You must wait at least &c1 second &7before doing this again.");
		defaults.put("Augments.Misc.RemovalInvalidRod", "&7That is not a valid item that you can remove augments from.");
		defaults.put("Augments.Misc.RemovalNoAugments", "&7There are no augments on your current item!");
		defaults.put("Augments.Misc.RemovedAugments", "&7You have removed all the augments from your current item.");
		defaults.put("Augments.Misc.OldRod", "&7Your rod is old and needs to be converted. Please catch a fish and it should convert automatically for you.");
		defaults.put("Augments.Misc.NoAugment", "&7Please use an Augment in the second slot instead of your current item.");
		defaults.put("Augments.Misc.AugmentMaxLevel", "&7That Augment is already max level.");
		defaults.put("Augments.Misc.NotHighEnoughLevel", "&7You are not a high enough level to craft that Augment.");
		defaults.put("Augments.Misc.CraftedAugment", "&7You have augmented %augment% &7with level &3%amount%.");
		defaults.put("Augments.Misc.AugmentDisabled", "&7This augment has been disabled and cannot be crafted.");
		defaults.put("Augments.Misc.NoCraftingPermission", "&7You do not have &cpermission &7to craft %augment%&7.");
		
		defaults.put("Augments.SolarRage", "&7You earned &e$%money% &7bonus from your &eSolar Rage&7 augment.");
		defaults.put("Augments.PrecisionCutting", "&7Your &cPrecision Cutting &7augment gave you &3%entropy% &7bonus entropy from gutting.");
		defaults.put("Augments.CallOfTheStorm", "&7Your &9Call of the Storm &7gave you a chance to catch an extra fish.");
		defaults.put("Augments.HotSpot", "&7Your &6Hot Spot &7gave you a chance to catch an extra fish.");
		defaults.put("Augments.Saturate", "&7Your &3Saturate &7gave you some saturation.");
		
		for(Augment augment:Augment.values()){
			defaults.put("Augments.Names."+augment.toString(), augment.getColorCode()+(augment==Augment.CALL_OF_THE_STORM ? "Call of the Storm" : StringFormatter.captalise(augment)));
			defaults.put("Augments.Colours."+augment.toString(), augment.getColorCode());
		}
		
		List<String> newLore = new ArrayList<>();
		
			newLore.add("%description%");
			newLore.add("");
			newLore.add("%color%Augment Information:");
			newLore.add("&7» Required Fishing Level: %color%%requiredlevel%");
			newLore.add("&7» Entropy Cost:&8 %color%%cost%");
			newLore.add("&7» Max Augment Level:&8 %color%%maxlevel%");
			newLore.add("&7» Applied to:&8 %color%%type%");
			
		newLore.add("");
		newLore.add("%apply_augment%");
		newLore.add("%craftable%");
		newLore.add("%extra%");
		newLore.add("%crafting_recipe%");
		
		defaults.put("Augments.NewLore", newLore);
		
		defaults.put("Augments.Misc.ApplyAugment", "&eUse /fish augment to apply this.");
		defaults.put("Augments.Misc.NotCraftable", Arrays.asList("&cThis augment cannot be crafted."));
		
		defaults.put("Augments.HOT_SPOT.Description", Arrays.asList("&7Gives you a chance to catch multiple", "&7fish with a single cast of your rod.", "&7This only works when it is not raining."));
		defaults.put("Augments.SOLAR_RAGE.Description", Arrays.asList("&7Increases the money you make from selling", "&7fish inside of the &e/fish shop&7."));
		defaults.put("Augments.BIOME_DISRUPTION.Description", Arrays.asList("&7Gives you a chance to catch fish from any", "&7biome when fishing. This does not apply to", "&7fish that have extra catch requirements."));
		defaults.put("Augments.SATURATE.Description", Arrays.asList("&7Gives you a chance to refill your hunger", "&7when catching fish."));
		defaults.put("Augments.INTELLECT.Description", Arrays.asList("&7Gives you more &aPlayer XP &7from", "&7catching fish."));
		defaults.put("Augments.SAGE.Description", Arrays.asList("&7Gives you more &2Plugin XP&7 from", "&7catching fish. "));
		defaults.put("Augments.CALL_OF_THE_STORM.Description", Arrays.asList("&7Gives you a chance to catch multiple", "&7fish with a single cast when it is", "&9raining&7. This does not work", "&7if it is not raining in your world."));
		defaults.put("Augments.CRAB_BAIT.Description", Arrays.asList("&7Gives you a higher chance to catch", "&bCrabs &7when fishing."));
		defaults.put("Augments.PRECISION_CUTTING.Description", Arrays.asList("&7Gives you more entropy from gutting", "&7fish inside of the &c/fish gut &7station."));
		defaults.put("Augments.MASTER_FISHERMAN.Description", Arrays.asList("&7Gives you a higher chance to catch", "&7better tiered fish. For the most", "&7dedicated fishers out there!"));
		defaults.put("Augments.PERCEPTION.Description", Arrays.asList("&7Gives you more base entropy from", "&7catching custom fish."));
		defaults.put("Augments.TROPHY.Description", Arrays.asList("&7Gives you a higher chance to profit", "&7when using the &e/fish scales&7 feature."));
		defaults.put("Augments.SNOW_GLOBE.Description", Arrays.asList("&7Randomly creates a &fSnow Ring &7that", "&7gives bonus entropy and xp when", "&7fishing inside of it. Works for", "&7all players fishing inside it."));
		defaults.put("Augments.CRAB_CRUSHER.Description", Arrays.asList("&7Deals bonus damage to &aCrabs &7when", "&7holding the fishing rod. Also, you", "&7have a chance to reel in new types", "&7of crabs and get special loot."));
		
		defaults.put("Augments.SNOW_GLOBE.Extra", Arrays.asList("", "%color%Obtained from the Crabmas Event."));
		defaults.put("Augments.True", "true");
		defaults.put("Augments.False", "false");
		
		List<String> crystalLore = new ArrayList<>();
		
			crystalLore.add("&7Click to redeem &d10,000 Entropy&7.");
			crystalLore.add("&7You can create these inside of the");
			crystalLore.add("&3/fish augment&7 GUI. These can be");
			crystalLore.add("&7traded between players.");
			
		defaults.put("Items.EntropyCrystal.Lore", crystalLore);
		defaults.put("Items.EntropyCrystal.Name", "&bEntropy Crystal &8(&310,000&8)");
		
		defaults.put("WithdrawingDisabled", "&7Withdrawing &bentropy &7has been disabled by your administators.");
		
		List<String> clawLore = new ArrayList<>();
		
			clawLore.add("&7Dropped from killing crabs.");
			clawLore.add("&7Can be used when crafting augments.");
		
		defaults.put("Items.CrabClaw.Lore", clawLore);
		defaults.put("Items.CrabClaw.Name", "&9&lCrab Claw");
		
		List<String> scaleLore = new ArrayList<>();
		
			scaleLore.add("&7Dropped from killing crabs.");
			scaleLore.add("&7Can be used when crafting augments.");

		defaults.put("Items.CrabScales.Lore", scaleLore);
		defaults.put("Items.CrabScales.Name", "&e&lCrab Scale");
		
		List<String> tailLore = new ArrayList<>();
		
			tailLore.add("&7Dropped from killing dolphins.");
			tailLore.add("&7Can be used when crafting augments.");

		defaults.put("Items.DolphinTail.Lore", tailLore);
		defaults.put("Items.DolphinTail.Name", "&3&lDolphin Tail");
		
		defaults.put("GUI.Codex.Misc.FoundDuring", "&7Found During: &a");
		defaults.put("GUI.Codex.Misc.FoundBetween", "&7Found Between Y-Level: &a");
		defaults.put("GUI.Codex.Misc.Day", "Day");
		defaults.put("GUI.Codex.Misc.Night", "Night");
		defaults.put("GUI.Codex.Misc.Rain", "Rain");
		defaults.put("GUI.Codex.Misc.Sun", "Sun");
		defaults.put("GUI.Codex.Misc.TotalCaught", "&7Total Caught: &a");
		defaults.put("GUI.Codex.Misc.FirstCaught", "&7First Caught By: &a");
		
		defaults.put("FishLoreExtra.Weight", "&7This fish has been weighed!");
		defaults.put("FishLoreExtra.AllBiomes", "All Biomes");
		
		List<String> fishLore = new ArrayList<>();
		
			fishLore.add("&a%description%");
			fishLore.add("");
			fishLore.add("&6&lInformation:");
			fishLore.add("&e➤ &2Tier: &a%tier%");
			fishLore.add("&e➤ &2Weight: &a%weight%");
			fishLore.add("&e➤ &2Price: &a$%price%");
			fishLore.add("&e➤ &2Biomes: &a%allbiomes%");
			fishLore.add("   &a★ &d%biome%");
		
		defaults.put("FishLore", fishLore);
		
		defaults.put("TierNames.Bronze", "Bronze");
		defaults.put("TierNames.Silver", "Silver");
		defaults.put("TierNames.Gold", "Gold");
		defaults.put("TierNames.Diamond", "Diamond");
		defaults.put("TierNames.Platinum", "Platinum");
		defaults.put("TierNames.Mythical", "Mythical");

		for(Biome biome:Biome.values()){
			defaults.put("Biomes." + biome.toString(), PyroFishingPro.formatName(biome.toString().toLowerCase().replaceAll("_", " ")));
		}
		
		defaults.put("Boosters.InUse", "&7You already have a %name% &7booster active for another &3%seconds% &7seconds.");
		defaults.put("Boosters.Use", "&7You have used a %name%&7 and it will last &330 &7minutes.");
		defaults.put("Boosters.End", "&7Your %name% &7has run out!");
		
		List<String> bLore = new ArrayList<>();
		
			bLore.add("");
			bLore.add("&8]&m--------------+&r&8[&r &6&lBoosters &8]&m+--------------&r&8[");
			bLore.add("");
			bLore.add("&6Boosters: %boosters%");
			bLore.add("");
			bLore.add("&8]&m------------------------------------------&r&8[");
			bLore.add("");
		
		defaults.put("Boosters.Commands.Crab", "&8➤ &bCrab Lure &7with &3%seconds% &7seconds left.");
		defaults.put("Boosters.Commands.Mythical", "&8➤ &5Mythical Lure &7with &3%seconds% &7seconds left.");
		defaults.put("Boosters.Commands.Platinum", "&8➤ &cPlatinum Lure &7with &3%seconds% &7seconds left.");
		defaults.put("Boosters.Commands.Entropy", "&8➤ &bEntropy Booster &3(%boost%x) &7with &3%seconds% &7seconds left.");
		defaults.put("Boosters.Commands.List", bLore);
		defaults.put("Boosters.Commands.None", "&7You do not have any active lures/boosters.");
		
		defaults.put("PartyFishing.Boost", "&3Party Fishing &7earned you a bonus &3%entropy% &7entropy and &3%xp% &7XP.");
		
		defaults.put("Totems.NotYours", "&7This &cTotem &7does not belong to you. It belongs to &c%name%&7.");
		defaults.put("Totems.Broken", "&7You have broken your &6Fishing Totem&7!");
		defaults.put("Totems.AlreadyOwnedTotem", "&7You cannot create another &CTotem &7as you already own one! It is located at &cX: %x%&7, &cY: %y%&7, &cZ: %z%&7. If the Observer is missing, place one in this location and break it to retrieve it.");
		defaults.put("Totems.GlobalRangeEnabled", "&7This server has global-totems enabled. You cannot upgrade the range because of this.");
		defaults.put("Totems.Unlocked", "&7You have registered and unlocked this &6Fishing Totem&7!");
		defaults.put("Totems.Upgraded", "&7You have upgraded the upgrade &3%upgrade%&7!");
		defaults.put("Totems.NotEnoughEntropy", "&7You do not have enough &centropy&7 to upgrade this.");
		defaults.put("Totems.Placed", "&7You have placed your &eTotem &7down and its data was loaded. Make sure the multiblock structure exists for it to work.");
		
		defaults.put("MoneyCooldown.Limit", "&7You have earned the maximum moeny for today. You can earn more money in &b%time%&7.");
		
		defaults.put("GUI.Totems.Activate.Name", "&aClick to Activate");
		defaults.put("GUI.Totems.Activate.Lore", new ArrayList<>(Arrays.asList("&7Click to activate your &aTotem&7.", "", "&7Active Time: &a%active_time%", "&7Cooldown Time: &c%cooldown_time%", "&7Radius: &6%radius% blocks")));
		
		defaults.put("GUI.Totems.InUse.Name", "&cTotem Active &7| &c%time%");
		defaults.put("GUI.Totems.InUse.Lore", new ArrayList<>(Arrays.asList("&7Your &cTotem &7will be active for", "&7another &c%time%&7.")));
		defaults.put("GUI.Totems.Cooldown.Name", "&eTotem Cooldown &7| &e%time%");
		defaults.put("GUI.Totems.Cooldown.Lore", new ArrayList<>(Arrays.asList("&7Your &eTotem &7is on cooldown for", "&7another &e%time%&7.")));
		
		List<String> upgLore = new ArrayList<>();
		
			upgLore.add("&7This upgrade increases the active");
			upgLore.add("&7time and duration of the Totem.");
			upgLore.add("");
			upgLore.add("&7Upgrade Stats:");
			upgLore.add("&8➛ &7Current Level: &b%level%");
			upgLore.add("&8➛ &7Current Duration: &3%time%");
			upgLore.add("&8➛ &7Upgrade Cost: &9%upgrade_cost% Entropy");
			upgLore.add("&8➛ &7Next Level Duration: &9%upgrade_time%");
			upgLore.add("&8➛ &7Max Level: &9%max_level%");
		
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.ACTIVE_TIME+".Lore", upgLore);
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.ACTIVE_TIME+".Name", "&aActive Time &7Upgrade");
		
		List<String> cdlore = new ArrayList<>();
		
			cdlore.add("&7This upgrade decreases the cooldown");
			cdlore.add("&7time between Totem uses.");
			cdlore.add("");
			cdlore.add("&7Upgrade Stats:");
			cdlore.add("&8➛ &7Current Level: &b%level%");
			cdlore.add("&8➛ &7Current Duration: &3%time%");
			cdlore.add("&8➛ &7Upgrade Cost: &9%upgrade_cost% Entropy");
			cdlore.add("&8➛ &7Next Level Duration: &9%upgrade_time%");
			cdlore.add("&8➛ &7Max Level: &9%max_level%");
		
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.COOLDOWN_REDUCTION+".Lore", cdlore);
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.COOLDOWN_REDUCTION+".Name", "&eCooldown Reduction &7Upgrade");
		
		List<String> rlore = new ArrayList<>();
		
			rlore.add("&7This upgrade increases the range");
			rlore.add("&7of the Totems effects and abilities.");
			rlore.add("");
			rlore.add("&7Upgrade Stats:");
			rlore.add("&8➛ &7Current Level: &b%level%");
			rlore.add("&8➛ &7Current Effect: &3%range% blocks");
			rlore.add("&8➛ &7Upgrade Cost: &9%upgrade_cost% Entropy");
			rlore.add("&8➛ &7Next Level Radius: &9%upgrade_range% blocks");
			rlore.add("&8➛ &7Max Level: &9%max_level%");
		
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.RANGE+".Lore", rlore);
		defaults.put("GUI.Totems.Upgrades."+TotemUpgrade.RANGE+".Name", "&cTotem Radius &7Upgrade");
		
		List<String> slotLore = new ArrayList<>();
		
			slotLore.add("&7Upgrading this will increase the");
			slotLore.add("&7number of passive slots you can");
			slotLore.add("&7allocate to your &3passives&7.");
			slotLore.add("");
			slotLore.add("&7Upgrade Cost:");
			slotLore.add("&7- &d%mythicalAmount%x Mythical Fish &n(any)&r&5 or");
			slotLore.add("&7- &d%platinumAmount%x Platinum Fish &n(any)");
			slotLore.add("");
			slotLore.add("&7Current Max Passive Slots: &3%slots% &7slots.");
			slotLore.add("&7Active Passive Slots: (&b%active_slots%&7/&3%slots%&7) &7slots.");
			slotLore.add("");
			slotLore.add("&3Click to upgrade.");
			
		defaults.put("GUI.Totems.PassiveSlots.NewLore", slotLore);
		defaults.put("GUI.Totems.PassiveSlots.Name", "&3Passive Slots - &7Increase Slots");
		
		List<String> structLore = new ArrayList<>();
		
			structLore.add("&7Build the structure shown to the right.");
			structLore.add("&7The blocks have to be &f&nexact&r&7.");
			structLore.add("");
			structLore.add("&7Once built right click the &f&n1st");
			structLore.add("&7observer with a &f&nfishing rod&7.");
			structLore.add("");
			structLore.add("&7You will then be required to gather");
			structLore.add("&7items to activate the &eTotem&7. Once");
			structLore.add("&7done, you will have your own &eTotem&7.");
			structLore.add("");
			structLore.add("&7&oYou are only allowed one per player.");
		
		defaults.put("GUI.TotemsStructure.Info.Name", "&a&lInformation");
		defaults.put("GUI.TotemsStructure.Info.Lore", structLore);
		
		List<String> mythicalLore = new ArrayList<>();
		
			mythicalLore.add("&7This passive will give you a chance");
			mythicalLore.add("&7when catching a fish to randomly");
			mythicalLore.add("&7upscale it to a higher tier fish.");
			mythicalLore.add("");
			mythicalLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			mythicalLore.add("&8➛  &7Required Fishing Level: &b%level%");
			mythicalLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.MythicalWaters.Name", "&5Mythical Waters &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.MythicalWaters.Lore", mythicalLore);
		
		List<String> expLore = new ArrayList<>();
		
			expLore.add("&7This passive will increase the");
			expLore.add("&7amount of &afishing experience");
			expLore.add("&7you get while fishing in the totem.");
			expLore.add("");
			expLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			expLore.add("&8➛  &7Required Fishing Level: &b%level%");
			expLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.ExperiencedFisherman.Name", "&aExperienced Fisherman &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.ExperiencedFisherman.Lore", expLore);
		
		List<String> hsLore = new ArrayList<>();
		
			hsLore.add("&7This passive will make Hot Spot");
			hsLore.add("&7activate more frequently.");
			hsLore.add("");
			hsLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			hsLore.add("&8➛  &7Required Fishing Level: &b%level%");
			hsLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.FishSchool.Name", "&eFish Schools &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.FishSchool.Lore", hsLore);
		
		List<String> crabLore = new ArrayList<>();
		
			crabLore.add("&7This passive will give you a higher");
			crabLore.add("&7chance to get crab related loot");
			crabLore.add("&7from killing crabs in the radius.");
			crabLore.add("");
			crabLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			crabLore.add("&8➛  &7Required Fishing Level: &b%level%");
			crabLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.LittleCritters.Name", "&9Little Critters &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.LittleCritters.Lore", crabLore);
		
		List<String> treasureLore = new ArrayList<>();
		
			treasureLore.add("&7This passive will give you a chance");
			treasureLore.add("&7when catching a fish to randomly");
			treasureLore.add("&7find rare and random items / loot.");
			treasureLore.add("");
			treasureLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			treasureLore.add("&8➛  &7Required Fishing Level: &b%level%");
			treasureLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.TreasureHunter.Name", "&6Treasure Hunter &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.TreasureHunter.Lore", treasureLore);
		
		List<String> starLore = new ArrayList<>();
		
			starLore.add("&7This passive will give you a chance");
			starLore.add("&7when catching a fish to randomly");
			starLore.add("&7summon a lightning bolt that summons");
			starLore.add("&7a strong fish. Kill it to be rewarded");
			starLore.add("&7with loot and lots of entropy.");
			starLore.add("");
			starLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			starLore.add("&8➛  &7Required Fishing Level: &b%level%");
			starLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.StarFall.Name", "&dStar Fall &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.StarFall.Lore", starLore);
		
		List<String> hordeLore = new ArrayList<>();
		
			hordeLore.add("&7This passive will give you more");
			hordeLore.add("&7entropy from catching fish inside");
			hordeLore.add("&7of the totems radius.");
			hordeLore.add("");
			hordeLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			hordeLore.add("&8➛  &7Required Fishing Level: &b%level%");
			hordeLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.EntropyHorder.Name", "&bEntropy Horder &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.EntropyHorder.Lore", hordeLore);
		
		List<String> sqLore = new ArrayList<>();
		
			sqLore.add("&7This passive will give you a chance");
			sqLore.add("&7when killing crabs to randomly");
			sqLore.add("&7get squid, dolphin or other fishing loot.");
			sqLore.add("");
			sqLore.add("&8➛  &7Passive Slots Required: &3%slots%");
			sqLore.add("&8➛  &7Required Fishing Level: &b%level%");
			sqLore.add("&8➛  &7Current Effect: &b%buff%");
		
		defaults.put("GUI.Totems.TotemPassives.RandomDrops.Name", "&2Random Drops &7Passive Ability");
		defaults.put("GUI.Totems.TotemPassives.RandomDrops.Lore", sqLore);
		
		defaults.put("GUI.Totems.Passives.Misc.Active", new ArrayList<>(Arrays.asList("", "&a&lACTIVE")));
		defaults.put("GUI.Totems.Passives.Misc.Activated", "&7You have &aenabled the passive: &b%passive% &7.");
		defaults.put("GUI.Totems.Passives.Misc.Disabled", "&7You have &cdisabled the passive: &b%passive% &7.");
		defaults.put("GUI.Totems.Passives.Misc.NoSlots", "&7You do not have enough free passive slots for this.");
		defaults.put("GUI.Totems.Passives.Misc.NotLevel", "&7You are not a high enough level to activate this.");
		defaults.put("GUI.Totems.Passives.Misc.AlreadyActive", "&7This passive is already enabled.");
		defaults.put("GUI.Totems.Passives.Misc.MaxSlots", "&7You already have the maximum number of passive slots purchased.");
		defaults.put("GUI.Totems.Passives.Misc.PurchasedSlot", "&7You have purchased another &epassive slot &7and now have &b%slots% &7slots&7.");
		defaults.put("GUI.Totems.Passives.Misc.NoItemsForNewSlot", "&7You do not have enough &5Mythical Fish &7or &cPlatinum Fish &7to purchase another &epassive slot&7");
		
		List<String> totemLore = new ArrayList<>();
		
			totemLore.add("&7A Fishing Totem that contains an");
			totemLore.add("&7immense amount of power.");
			totemLore.add("");
			totemLore.add("&7Totem Information:");
			totemLore.add("&8➛ &7Owner: &a%owner%");
			totemLore.add("&8➛ &7Radius: &a%radius%");
			totemLore.add("&8➛ &7Active Time: &a%active_time%");
			totemLore.add("&8➛ &7Cooldown Time: &a%cooldown_time%");
			totemLore.add("&8➛ &7Max Passive Slots: &a%max_passive_slots%");
			totemLore.add("");
			totemLore.add("&3Place me down to restore the data.");
	
		defaults.put("Totems.Break.Lore", totemLore);
		
		List<String> pLore = new ArrayList<>();
		
			pLore.add("&3Totem Passives &7are only active if");
			pLore.add("&7your &eTotem &7is also active.");
			pLore.add("");
			pLore.add("&7The passive effects will &f&nnot");
			pLore.add("&7work when the &eTotem&7 is in &ccooldown&7.");
			pLore.add("");
			pLore.add("&7Breaking the &eTotem &7will save the");
			pLore.add("&7data and give you a special item so");
			pLore.add("&7you can move it around and place it");
			pLore.add("&7down again without needing to spend the cost.");
		
		defaults.put("GUI.Totems.Information.Lore", pLore);
		defaults.put("GUI.Totems.Information.Name", "&aInformation");
		
		defaults.put("Tournaments.Misc.With", "&7with ");
		defaults.put("GUI.Totems.Misc.Chance", "chance");
		defaults.put("GUI.Totems.Misc.Times", "times");
		defaults.put("GUI.Totems.Misc.BonusChance", "bonus chance");
		
		defaults.put("Totems.InvalidStructure", "&7Invalid Multiblock structure detected. Please make the correct structure before using this.");
		defaults.put("Totems.MythicalWaters", "&7You caught a %fish% &7in &5Mythical Waters&7 and it turned into a %newfish%&7.");
		
		defaults.put("GUI.Main.ChristmasEvent.Name", "&3&lChristmas Event");
		defaults.put("GUI.Main.ChristmasEvent.NewPlaceholderLore", new ArrayList<>(Arrays.asList("&7From now until the &b31st of December", "&7you can earn presents from every", "&3400 fish&7 you catch!", "", "&7You need &a%fish%&7 more fish until", "&7your next present.")));
		defaults.put("ChristasEvent.NotReady", "&7You cannot claim your presents yet. Try between the &b25th &7and the &b31st &7of December.");
		
		defaults.put("TotemsDisabled", "&3Fishing Totems &7have been disabled on this server.");
		defaults.put("FishShopLogging", "[PyroFishingPro] %player% sold %fish%fish to the fish shop for %money%.");
		defaults.put("GUI.Main.Deliveries.Name", "&6&lDeliveries");
		defaults.put("GUI.Main.Deliveries.NewLore", new ArrayList<>(Arrays.asList("&7Click to view the current deliveries.", "&7&oComplete deliveries for money!", "", "&7You need another &3%amount% &7Custom Fish", "&7for your next fishing delivery!")));
		
		defaults.put("WithdrawEntropyNotEnough", "&7You do not have enough entropy to withdraw an &cEntropy Crystal&7.");
		
		defaults.put("Misc.Time.Days", "%days% days, %hours% hours, %minutes% minutes and %seconds% seconds");
		defaults.put("Misc.Time.NoHours", "%minutes% minutes and %seconds% seconds");
		defaults.put("Misc.Time.Hours", "%hours% hours, %minutes% minutes and %seconds% seconds");
		
		defaults.put("Misc.SimpleTime.Days", "%days%d, %hours%h, %minutes%m and %seconds%s");
		defaults.put("Misc.SimpleTime.NoHours", "%minutes%m and %seconds%s");
		defaults.put("Misc.SimpleTime.Hours", "%hours%h, %minutes%m and %seconds%s");
		
		defaults.put("GUI.Main.Skills.Name", "&9&lFishing Skills");
		defaults.put("GUI.Main.Skills.Lore", new ArrayList<>(Arrays.asList("&7Click to manage your Fishing Skills.", "&7&oWhat will you upgrade?")));
		
		defaults.put("GUI.Skills.Skill."+SkillType.BETTER_GUTTING.toString()+".Name", "&bBetter Gutting &7| Level: &9%level%");
		defaults.put("GUI.Skills.Skill."+SkillType.LUCK_OF_THE_CATCH.toString()+".Name", "&bLuck of the Catch &7| Level: &9%level%");
		defaults.put("GUI.Skills.Skill."+SkillType.MASTER_AUGMENTER.toString()+".Name", "&bMaster Augmenter &7| Level: &9%level%");
		defaults.put("GUI.Skills.Skill."+SkillType.TOTEM_LEADER.toString()+".Name", "&bTotem Leader &7| Level: &9%level%");
		defaults.put("GUI.Skills.Skill."+SkillType.DIVINE_JUDGEMENT.toString()+".Name", "&bDivine Judgement &7| %unlocked%");
		defaults.put("GUI.Skills.Skill."+SkillType.TRIBAL_SHOUT.toString()+".Name", "&bTribal Shout &7| %unlocked%");
		defaults.put("GUI.Skills.Skill."+SkillType.COMBO_CATCHER.toString()+".Name", "&bCombo Catcher &7| %unlocked%");
		defaults.put("GUI.Skills.Skill."+SkillType.AUGMENT_INFUSION.toString()+".Name", "&bAugment Infusion &7| %unlocked%");
		
		List<String> sklist = new ArrayList<>();
		
			sklist.add("&7Skills are split into &bupgradable");
			sklist.add("&7and &bone time purchase &7skills.");
			sklist.add("");
			sklist.add("&BUpgradable Skills &7cost &9Skill Points&7");
			sklist.add("&7to upgrade and they gain diminishing returns");
			sklist.add("&7with the more points you put into them.");
			sklist.add("");
			sklist.add("&bOne Time Purchase &7skills cost a set amount");
			sklist.add("&7of Skill Points but are unlocked forever.");
			sklist.add("&7These skills level up based on your total");
			sklist.add("&9Fishing Level&7.");
			sklist.add("");
			sklist.add("&7Skill Points: &a%points%");
			sklist.add("&7Fishing Level: &a%level%");
			
		defaults.put("GUI.Skills.Info.Lore", sklist);
		defaults.put("GUI.Skills.Info.Name", "&a&lSkills Info");
		
		List<String> gutting = new ArrayList<>();
		
			gutting.add("&7This skill gives you more");
			gutting.add("&bEntropy &7from gutting fish.");
			gutting.add("");
			gutting.add("&7Stats:");
			gutting.add("&8➵ &7Points: &9%points%");
			gutting.add("&8➵ &7Effect: &3%current%% Bonus Entropy");
			gutting.add("&8➵ &7Next Point Bonus: &b+%next%% Bonus Entropy");
			gutting.add("");
			gutting.add("&7This skill does not stack with &cPrecision Cutting&7");
			gutting.add("&7and is calculated independently.");
			gutting.add("");
			gutting.add("&bClick to upgrade this skill.");
			
		defaults.put("GUI.Skills.Skill."+SkillType.BETTER_GUTTING.toString()+".Lore", gutting);
		
		List<String> luck = new ArrayList<>();
		
			luck.add("&7This skill gives you more");
			luck.add("&bEntropy &7from catching fish.");
			luck.add("");
			luck.add("&7Stats:");
			luck.add("&8➵ &7Points: &9%points%");
			luck.add("&8➵ &7Effect: &3%current%% Bonus Entropy");
			luck.add("&8➵ &7Next Point Bonus: &b+%next%% Bonus Entropy");
			luck.add("");
			luck.add("&7This bonus is calculated independently from other");
			luck.add("&7sources that give bonus entropy from catching fish.");
			luck.add("");
			luck.add("&bClick to upgrade this skill.");
		
		defaults.put("GUI.Skills.Skill."+SkillType.LUCK_OF_THE_CATCH.toString()+".Lore", luck);
		
		List<String> master = new ArrayList<>();
		
			master.add("&7This skill reduces the cost");
			master.add("&7to craft &bFishing Augments&7.");
			master.add("");
			master.add("&7Stats:");
			master.add("&8➵ &7Points: &9%points%");
			master.add("&8➵ &7Effect: &3%current%% Cost Reduction");
			master.add("&8➵ &7Next Point Bonus: &b+%next%% Cost Reduction");
			master.add("");
			master.add("&bClick to upgrade this skill.");
			
		defaults.put("GUI.Skills.Skill."+SkillType.MASTER_AUGMENTER.toString()+".Lore", master);
		
		List<String> totemLeader = new ArrayList<>();
		
			totemLeader.add("&7This skill reduces your &bTotem");
			totemLeader.add("&7cooldown when catching a fish.");
			totemLeader.add("");
			totemLeader.add("&7Stats:");
			totemLeader.add("&8➵ &7Points: &9%points%");
			totemLeader.add("&8➵ &7Effect: &3%current% Reduced Seconds");
			totemLeader.add("&8➵ &7Next Point Bonus: &b+%next% Reduced Seconds");
			totemLeader.add("");
			totemLeader.add("&7This skill does not stack with augments");
			totemLeader.add("&7that give you bonus fish. e.g. &6Hot Spot&7.");
			totemLeader.add("");
			totemLeader.add("&bClick to upgrade this skill.");
			
		defaults.put("GUI.Skills.Skill."+SkillType.TOTEM_LEADER.toString()+".Lore", totemLeader);
		
		List<String> divineJudgement = new ArrayList<>();
		
			divineJudgement.add("&7This skill gives a chance to summon");
			divineJudgement.add("&7a divine strike that causes a &bTsunami&7.");
			divineJudgement.add("&7Fishing in the tsunami doubles all fish");
			divineJudgement.add("&7caught within its radius.");
			divineJudgement.add("");
			divineJudgement.add("&7Stats:");
			divineJudgement.add("&8➵ &7Effect: &3%current%% Chance to Occur");
			divineJudgement.add("");
			divineJudgement.add("&7This skill gains &b%bonus%% &7per &9%levelsneeded%&7 Fishing Levels.");
			divineJudgement.add("");
			divineJudgement.add("&7Multiple Tsunamis from the same user cannot co-exist.");
			divineJudgement.add("&7Other players can benefit from your Tsunami.");
			divineJudgement.add("&6Hot Spot&7 and similar effects do not stack with this.");
			divineJudgement.add("");
			divineJudgement.add("%cost%");
			
		defaults.put("GUI.Skills.Skill."+SkillType.DIVINE_JUDGEMENT.toString()+".Lore", divineJudgement);
		
		List<String> tribalShout = new ArrayList<>();
		
			tribalShout.add("&7This skill gives nearby players inside of");
			tribalShout.add("&7your &6Fishing Totem &7a percentage of the");
			tribalShout.add("&7total effects. (see notes below)");
			tribalShout.add("");
			tribalShout.add("&7Stats:");
			tribalShout.add("&8➵ &7Effect: &3%current%% of the bonus");
			tribalShout.add("");
			tribalShout.add("&7This skill gains &b%bonus%% &7per &9%levelsneeded%&7 Fishing Levels.");
			tribalShout.add("");
			tribalShout.add("&7This skill and totem effects cannot stack or overlap.");
			tribalShout.add("&7Your own totem will take president over others. (if");
			tribalShout.add("&7you are inside your own and another players).");
			tribalShout.add("&7The owner does &fnot &7lose the original buff.");
			tribalShout.add("");
			tribalShout.add("%cost%");
			
		defaults.put("GUI.Skills.Skill."+SkillType.TRIBAL_SHOUT.toString()+".Lore", tribalShout);
		
		List<String> comboCatcher = new ArrayList<>();
		
			comboCatcher.add("&7This skill increases a combo that increases");
			comboCatcher.add("&7your chance to catch rarer fish. Higher the");
			comboCatcher.add("&7skill level, the higher the combo can get.");
			comboCatcher.add("");
			comboCatcher.add("&7Stats:");
			comboCatcher.add("&8➵ &7Max Combo: &3%current% Catches");
			comboCatcher.add("&8➵ &7Current Combo: &b%combo% Catches");
			comboCatcher.add("");
			comboCatcher.add("&7This skill gains &b%bonus% &7per &9%levelsneeded%&7 Fishing Levels.");
			comboCatcher.add("");
			comboCatcher.add("&7The maximum combo scales with the level.");
			comboCatcher.add("&7Every &d20 catches&7 is roughly equal to");
			comboCatcher.add("&d10 &7levels of &dMaster Fisherman&7.");
			comboCatcher.add("&7Not catching a fish for &a30 seconds &7resets");
			comboCatcher.add("&7your combo. The &bCurrent Combo&7 will");
			comboCatcher.add("&7update so you can track your current combo.");
			comboCatcher.add("");
			comboCatcher.add("%cost%");
			
		defaults.put("GUI.Skills.Skill."+SkillType.COMBO_CATCHER.toString()+".Lore", comboCatcher);
		
		List<String> augmentInfusion = new ArrayList<>();
		
			augmentInfusion.add("&7This skill has a chance to refund some");
			augmentInfusion.add("&7of the items used in augment crafting.");
			augmentInfusion.add("");
			augmentInfusion.add("&7Stats:");
			augmentInfusion.add("&8➵ &7Effect: &3%current%% Refund Chance");
			augmentInfusion.add("");
			augmentInfusion.add("&7This skill gains &b%bonus%% &7per &9%levelsneeded%&7 Fishing Levels.");
			augmentInfusion.add("");
			augmentInfusion.add("&7The percentage is calculated &3individually &7for");
			augmentInfusion.add("&7each item used in the recipe. e.g. 5% refund");
			augmentInfusion.add("&7would have a &b5% chance per item used&7.");
			augmentInfusion.add("&7If an item is refunded, 50% of the material");
			augmentInfusion.add("&7used is refunded regardless of chance.");
			augmentInfusion.add("");
			augmentInfusion.add("%cost%");
			
		defaults.put("GUI.Skills.Skill."+SkillType.AUGMENT_INFUSION.toString()+".Lore", augmentInfusion);
		
		defaults.put("GUI.Skills.Misc.Locked", "&4Locked");
		defaults.put("GUI.Skills.Misc.Unlocked", "&aUnlocked");
		defaults.put("GUI.Skills.Misc.Cost", "&7Cost to unlock: &c%points% Skill Points&7.");
		
		defaults.put("GUI.Skills.Messages.NonUpgradableAlreadyOwned", "&7This skill can only be purchased once and is upgraded through your &cFishing Level&7.");
		defaults.put("GUI.Skills.Messages.NoPoints", "&7You do not have enough points to upgrade/unlock this skill.");
		defaults.put("GUI.Skills.Messages.UpgradedSkill", "&7You have upgraded the Skill &b%name% &7to Level: &3%level%&7.");
		defaults.put("GUI.Skills.Messages.PurchasedSkill", "&7You have purchased the Skill &b%name%&7.");
		defaults.put("GUI.Skills.Messages.Skill."+SkillType.BETTER_GUTTING.toString(), "&7You gutted &3%fish% &7fish and earned &3%entropy% &7entropy. (&b+%bonus% &7bonus entropy from skills).");
		defaults.put("GUI.Skills.Messages.Skill."+SkillType.AUGMENT_INFUSION.toString(), "&7Your &bAugment Infusion &7skill refunded some of the crafting materials.");
		
		defaults.put("GUINames.Main", "&9&lFishing Menu");
		defaults.put("GUINames.Shop", "&9&lSell Fish");
		defaults.put("GUINames.Deliveries", "&9&lDeliveries");
		defaults.put("GUINames.Codex", "&9&lCodex");
		defaults.put("GUINames.Scales", "&9&lScales");
		defaults.put("GUINames.FishBag", "&9&lFish Bag");
		defaults.put("GUINames.GuttingStation", "&9&lGutting Station");
		defaults.put("GUINames.Augments", "&9&lAugmenter");
		
		defaults.put("GUINames.Totem", "&9&lFishing Totem");
		defaults.put("GUINames.FishingAugments", "&9&lFishing Augments");
		defaults.put("GUINames.PerCodex", "&9&lFish Codex &8- &3%tier%");
		defaults.put("GUINames.TotemStructure", "&9Totem Structure");
		defaults.put("GUINames.Stats", "&9&lStats: &3&l%player%");
		defaults.put("GUINames.BaitShop", "&9&lBait Shop");
		defaults.put("GUINames.Skills", "&9&lFishing Skills");
		
		List<String> list = new ArrayList<>();
		
			list.add("");
			list.add("&8]&m-----------+&8[ &6&lPyroFishingPro &8]&m+-----------&8[");
			list.add("");
			list.add("&e/fish help &7- Show some general help.");
			list.add("&e/fish menu &7- Opens the main fishing menu.");
			list.add("&e/fish codex &7- Access the fish codex.");
			list.add("&e/fish shop &7- Opens the fish shop.");
			list.add("&e/fish stats <player> &7- Shows your fishing stats.");
			list.add("&e/fish scales &7- Opens the fish scales.");
			list.add("&e/fish bag &7- Opens the fish bag.");
			list.add("&e/fish gut &7- Opens the gutting menu.");
			list.add("&e/fish deliveries &7- Opens the deliveries menu.");
			list.add("&e/fish removedelivery &7- Remove a delivery.");
			list.add("&e/fish augment &7- Opens the augment menu.");
			list.add("&e/fish augments &7- View all the augments.");
			list.add("&e/fish entropy &7- View your entropy balance.");
			list.add("&e/fish boosters &7- View your active boosters.");
			list.add("&e/fish skills &7- View your fishing skills.");
			list.add("&6/fish reload &7- Reloads the plugin.");
			list.add("&6/fish give <player> <fishName> <amount> &7- Give players fish.");
			list.add("&6/fish giveitem <item> <player> <amount> &7- Give an item.");
			list.add("&6/fish version &7- See the version of the plugin.");
			list.add("&6/fish giveaugment <augment> <player> <amount> &7- Gives you a specific augment.");
			list.add("&6/fish addentropy <player> <amount> &7- Give players entropy.");
			list.add("&6/fish addxp <player> <amount> &7- Give a player fishing xp.");
			list.add("");
			list.add("&8]&m------------------------------------------&8[");
			list.add("");
		
		defaults.put("CommandsList", list);
		defaults.put("Commands.Codex.InvalidType", "&7That name is not a valid codex.");
		
		List<String> list2 = new ArrayList<>();
		
			list2.add("");
			list2.add("&8]&8&m----------+&r&8[ &6&lFish Tournaments &8]&8&m+-----------&r&8[");
			list2.add("");
			list2.add("&6/ft start <tournamentType> [time] &7- Starts the specified tournament.");
			list2.add("&6/ft stop [giveRewards] &7- Stops the tournament. Gives rewards if true.");
			list2.add("&e/ft time &7- Shows time till next tournament.");
			list2.add("");
			list2.add("&8]&m--------------------------------------------&r&8[");
			list2.add("");
		
		defaults.put("tournyCmds", list2);
		defaults.put("Prefix", "&3&lPyroFishing &8➤ ");
		defaults.put("ErrorPrefix", "&c&lPyroFishing &8➤ ");
		defaults.put("Fish.FishNameColour", "&b&l");
		defaults.put("FirstCaught", "&7You were the first person to catch a(n) %fish%&7!");
		defaults.put("GUITitleColour", "&9&l");
		defaults.put("CaughtFish", "&7You caught a &b%fishname%&7!");
		defaults.put("SellMessage", "&7You earned &b%moneyearned%&7$ from selling &b%fishsold% &7Fish!");
		defaults.put("SellFish.SpecialFishMoney", "&7You earned a bonus &b%money%&7$ from selling special fish!");
		defaults.put("ShopTitleInformation", "&aSell Fish Here");
		defaults.put("ShopLoreInformation", "&7Place fish in here then close to sell!");
		defaults.put("MainLevelUp", "&aYou have leveled up your Fishing level to &b%level%&7!");
		defaults.put("NotRequiredLevel", "&4You are not a high enough level to unlock this. You must be at least level: &c");
		defaults.put("CaughtFirstFish", "&aYou have caught your first fish. You can use &2/fish menu &ato further explore the world of fishing.");
		defaults.put("NotEnoughEntropy", "&7You do not have enough &dEntropy &7for this!");
		defaults.put("CreativeMode", "&7You cannot use this feature in &ccreative mode&7.");
		defaults.put("InvalidItem", "&7Invalid Fishing Rod detected: No Augments or Invalid Item.");
		defaults.put("KillFish", "&7You killed a &3%fishtype% &7and it dropped a &b%fishname%&7.");
		defaults.put("PlatinumCatchBroadcast", "&3%player% &7has just caught a &3Platinum &7%fish%&7!");
		defaults.put("MythicalCatchBroadcast", "&3%player% &7has just caught a &5Mythical &7%fish%&7!");
		defaults.put("GutFish.Entropy", "&7You gutted &3%fish% &7fish and earned &3%entropy% &7entropy.");
		defaults.put("GutFish.NoFish", "&cThere is no fish to be gutted!");
		defaults.put("CaughtCrab", "&7You fished up a &cCrab&7!");
		defaults.put("Scales.SelectRisk", "&7You need to select a risk before attempting to scale!");
		defaults.put("Scales.RiskSelected", "&7This risk is already selected!");
		defaults.put("Scales.ScaledFish", "&7You have scaled the fish in the inventory!");
		defaults.put("NotEnoughEntropy", "&7You do not have enough entropy. You need another &c%entropy% &7entropy to upgrade this.");
		defaults.put("Commands.PlayerNotFound", "&7That player was not found in the database!");
		defaults.put("Commands.NoPermission", "&7You do not have permission to preform that command.");
		defaults.put("Commands.InvalidSubCommand", "&7Invalid sub-command. Do /fish for a list of sub-commands.");
		defaults.put("Commands.InvalidNumber", "&7You have entered an invalid amount.");
		defaults.put("Commands.InvalidDeliveryNumber", "&7You have entered an invalid delivery number. It must be between 1 and 15.");
		defaults.put("Commands.InvalidArgument", "&7Invalid arguments. Do /fish for a list of sub-commands.");
		defaults.put("Commands.ReloadPlugin", "&3PyroFishingPro &7has been successfully reloaded!");
		defaults.put("Commands.InvalidAugmentName", "&7That is not a valid augment name. Check the tab completion for a full list.");
		defaults.put("Commands.AddedEntropy", "&b%player% &7now has &b%entropy% &7entropy. They now have &b%total%&7 entropy.");
		defaults.put("Commands.AddedXP", "&b%player% &7now has &b%xp% &7XP. They now have &b%total%&7 XP.");
		defaults.put("Commands.GivenEntropy", "&7You have been given &b%entropy% &7entropy. You now have &b%total%&7 entropy.");
		defaults.put("Commands.GivenXP", "&7You have been given &b%xp% &7XP. You now have &b%total%&7 XP.");
		defaults.put("Commands.NotAnItem", "&7You have entered an invalid item.");
		defaults.put("Commands.InvalidUsername", "&7You have entered an invalid username.");
		defaults.put("Commands.EntropyBoosterFailed", "&7You have entered an incorrect number for your entropy booster.");
		defaults.put("Commands.DisabledInWorld", "&7This command is disabled in this world.");
		defaults.put("Commands.RemoveDelivery.Removed", "&7You have removed that delivery.");
		defaults.put("Commands.RemoveDelivery.NoDelivery", "&7You do not have a delivery in that slot.");
		defaults.put("Commands.RemoveDelivery.CannotRemove", "&7You cannot remove that delivery as it is in progress or finished.");
		
		List<String> help = new ArrayList<>();
		
			help.add("&7--------------------------------------------------");
			help.add("&7To start the plugin off. Shift-Right-Click");
			help.add("&7holding a Fishing Rod to open the Main Menu.");
			help.add("");
			help.add("&7You can sell, scale and gut fish using the");
			help.add("&7main menu. These will allow you to gain special");
			help.add("&7items and money from your fishing session.");
			help.add("");
			help.add("&7There are also &aAugments&7. Augments are basically");
			help.add("&7custom enchantments that can only be obtained from");
			help.add("&7custom crafting using a Cauldron. To see all the");
			help.add("&7recipes. Open the fishing menu and click Augments.");
			help.add("&7There will be a recipe book in there.");
			help.add("");
			help.add("&7You can also gain skill points from leveling up");
			help.add("&7your fishing level. These can be spent in the");
			help.add("&7fishing rod menu. (See above on how to open)");
			help.add("&7--------------------------------------------------");
		
		defaults.put("HelpInChat", help);
		
		List<String> prices = new ArrayList<>();
		
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7These are the prices of all the items:"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Raw Fish: &3%RawFishMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Bronze: &3%BronzeMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Silver: &3%SilverMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Gold: &3%GoldMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Diamond: &3%DiamondMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Platinum: &3%PlatinumMoney%"));
			prices.add(ChatColor.translateAlternateColorCodes('&', "&7Mythical: &3%MythicalMoney%"));
			
		defaults.put("GUI.Shop.Prices.Name", "&2&lPrices");
		defaults.put("GUI.Shop.Prices.Lore", prices);
		
		List<String> sInfo = new ArrayList<>();

			sInfo.add(ChatColor.translateAlternateColorCodes('&', "&7Place fish in here and then click"));
			sInfo.add(ChatColor.translateAlternateColorCodes('&', "&7the anvil to weigh all the fish"));
			sInfo.add(ChatColor.translateAlternateColorCodes('&', "&7in the GUI. Select a risk to increase"));
			sInfo.add(ChatColor.translateAlternateColorCodes('&', "&7your odds of making money!"));
		
		defaults.put("Lores.ScalesGUI.Information", sInfo);
		defaults.put("AntiAFKFisher", "&7AFK-Fisher detected, please fish in another location.");
		defaults.put("NoPermission", "&cYou do not have permission to use this!");
		defaults.put("Tournament.LongestCast.Message", "&7You achieved a new longest cast for this tournament of &b%distance%m&7.");
		defaults.put("Tournament.Length.CaughtMessage", "&7You caught a &b%fishname%&7 which had a length of &b%length%cm&7.");
		defaults.put("Tournament.Length.LongestFish", "&7You have just caught your longest fish! Was: &3%before%cm &7and is now &b%new%cm&7!");
		defaults.put("Tournaments.AlreadyActive", "&7There is already a &3tournament &7on going!");
		defaults.put("Tournaments.NoTournament", "&7There is no &ctournament &7currently active.");
		defaults.put("Deliveries.Dismissed", "&7You have dismissed this delivery.");
		defaults.put("Deliveries.CannotDismiss", "&7This delivery cannot be dismissed.");
		defaults.put("Deliveries.NotEnoughFish", "&7You do not have enough fish for this delivery.");
		defaults.put("Deliveries.Started", "&7You have started the delivery for &b%name%&7 and it will take &9%time%&7.");
		defaults.put("Deliveries.Finished", "&7You have finished the delivery for &b%name% &7and got %item%&7.");		
		defaults.put("Deliveries.NewDelivery", "&7You have earned a new delivery. Check &b/fish deliveries&7.");
		
		defaults.put("Items.SquidTentacle.Name", "&9&lSquid Tentacle");
		defaults.put("Items.SquidTentacle.Lore", new ArrayList<>(Arrays.asList("&7Obtained from killing squids.", "&7Used in crafting augments and", "&7upgrading fishing totems.")));
		defaults.put("Items.MythicalLure.Name", "&5&lMythical Lure");
		defaults.put("Items.MythicalLure.Lore", new ArrayList<>(Arrays.asList("&7Obtained from deliveries. Used to increase the", "&7chance to find &5Mythical &7fish by &d250%&7.", "", "&aRight-Click &7to use.")));
		defaults.put("Items.PlatinumLure.Name", "&c&lPlatinum Lure");
		defaults.put("Items.PlatinumLure.Lore", new ArrayList<>(Arrays.asList("&7Obtained from deliveries. Used to increase the", "&7chance to find &cPlatinum &7fish by &d250%&7.", "", "&aRight-Click &7to use.")));
		defaults.put("Items.CrabLure.Name", "&b&lCrab Lure");
		defaults.put("Items.CrabLure.Lore", new ArrayList<>(Arrays.asList("&7Obtained from deliveries. Used to increase the", "&7chance to find &bCrabs by &d200%&7.", "", "&aRight-Click &7to use.")));
		defaults.put("Items.EntropyBooster.Name", "&b&lEntropy Booster &8(&3%multi%x&8)");
		defaults.put("Items.EntropyBooster.Lore", new ArrayList<>(Arrays.asList("&7Obtained from deliveries.", "&7Boosts all entropy you get from", "&7catching fish. This does not affect", "&agutting&7 or &aperception&7.", "", "&7This booster will last &b30 minutes&7.", "", "&aRight-Click &7to use.")));
		
		defaults.put("GUI.Main.Shop.Name", "&3&lFish Sell Shop");
		defaults.put("GUI.Main.Shop.Lore", new ArrayList<>(Arrays.asList("&7Click to open the Fish Sell Shop!", "&7&oSell all your fishes!")));
		defaults.put("GUI.Main.Codex.Name", "&3&lCodex");
		defaults.put("GUI.Main.Codex.Lore", new ArrayList<>(Arrays.asList("&7Click to view the codex!", "&7&oSee what fishes there are!")));
		defaults.put("GUI.Main.Scales.Name", "&b&lScales");
		defaults.put("GUI.Main.Scales.Lore", new ArrayList<>(Arrays.asList("&7Click to view the scales!", "&7&oTake the risk to weight it for more cash?!")));
		defaults.put("GUI.Main.Stats.Name", "&e&lStats");
		defaults.put("GUI.Main.Stats.Lore", new ArrayList<>(Arrays.asList("&7Click to view your stats!", "&7&oAre you number one?")));
		defaults.put("GUI.Main.Bag.Name", "&3&lFish Bag");
		defaults.put("GUI.Main.Bag.Lore", new ArrayList<>(Arrays.asList("&7Click to view your Fish Bag!", "&7&oWhat fish have you caught?")));
		defaults.put("GUI.Main.Gut.Name", "&2&lGutting Station");
		defaults.put("GUI.Main.Gut.Lore", new ArrayList<>(Arrays.asList("&7Click to open the Fish Gutting Station!", "&7&oGut fish for Entropy / Items!")));
		defaults.put("GUI.Main.Augments.Name", "&2&lAugments");
		defaults.put("GUI.Main.Augments.Lore", new ArrayList<>(Arrays.asList("&7Click to manage your Fishing Rod Augments.", "&7&oHow many augments do you have?")));
		defaults.put("GUI.Main.Totem.Name", "&b&lTotem");
		defaults.put("GUI.Main.Totem.Lore", new ArrayList<>(Arrays.asList("&7Click to view your totem.", "&7&oWhat will you summon?")));
		defaults.put("GUI.Shop.Info.Name", "&a&lInformation");
		defaults.put("GUI.Shop.Info.Lore", new ArrayList<>(Arrays.asList("&7Put items in here then close", "&7to sell the fish!")));
		defaults.put("GUI.Shop.Back.Name", "&c&lBack");
		defaults.put("GUI.Shop.Back.Lore", new ArrayList<>(Arrays.asList("&7Click to go back to the main menu.")));
		
		List<String> allFish = new ArrayList<>();
		
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&7Special Fish:"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8➤ &7Fish: &3%name%"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8➤ &7Tier: &3%tier%"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8➤ &7Sell Multiplier: &3%multiplier%x"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&7Resets in &3%minutes% &7minutes."));
			allFish.add(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
			
		defaults.put("GUI.Shop.SpecialFish.Name", "&a&lSpecial Fish");
		defaults.put("GUI.Shop.SpecialFish.Lore", allFish);
		defaults.put("GUI.Deliveries.EmptySlot.Name", "&cEmpty Slot");
		defaults.put("GUI.Deliveries.EmptySlot.Lore", new ArrayList<>(Arrays.asList("&7This slot is empty. Fish up a", "&7new delivery by catching 180 custom fish.")));
		defaults.put("GUI.Deliveries.LockedSlot.Name", "&4Locked Slot");
		defaults.put("GUI.Deliveries.LockedSlot.Lore", new ArrayList<>(Arrays.asList("&7This slot is locked. Unlock more space", "&7using the &eIncrease Capacity &7upgrade!")));
		
		List<String> deliveryInfo = new ArrayList<>();
		
			deliveryInfo.add("&7Deliveries are one of the key ways to");
			deliveryInfo.add("&7earn money and &fentropy&7!");
			deliveryInfo.add("&7You can find deliveries every &6180");
			deliveryInfo.add("&7fish that you catch.");
			deliveryInfo.add("");
			deliveryInfo.add("&7Deliveries require different fish so make");
			deliveryInfo.add("&7sure to trade between players!");
			deliveryInfo.add("");
			deliveryInfo.add("&7There are upgrades at the bottom that");
			deliveryInfo.add("&7will help you to complete deliveries quicker!");
			deliveryInfo.add("");
			deliveryInfo.add("&7Delivery Identifiers:");
			deliveryInfo.add("&7- Common &8(&e★&7☆☆&8)");
			deliveryInfo.add("&7- Uncommon &8(&e★★&7☆&8)");
			deliveryInfo.add("&7- Rare &8(&e★★★&8)");
			deliveryInfo.add("&7- Mythical &8(&5★&8)");
			
		defaults.put("GUI.Deliveries.Info.Name", "&a&lInformation:");
		defaults.put("GUI.Deliveries.Info.Lore", deliveryInfo);
		
		defaults.put("GUI.Deliveries.Upgrade.INCREASE_CAPACITY.Name", "&7Upgrade: &eIncrease Capacity");
		defaults.put("GUI.Deliveries.Upgrade.INCREASE_CAPACITY.Lore", new ArrayList<>(Arrays.asList("&7Increases your total amount of", "&7deliveries that you can hold.")));
		
		defaults.put("GUI.Deliveries.Upgrade.OVERCLOCKED.Name", "&7Upgrade: &eOverclocked");
		defaults.put("GUI.Deliveries.Upgrade.OVERCLOCKED.Lore", new ArrayList<>(Arrays.asList("&7Reduces the time taken to deliver", "&7all of your deliveries!")));
		
		defaults.put("GUI.Deliveries.Upgrade.EXPERT_DELIVERER.Name", "&7Upgrade: &cExpert Deliverer");
		defaults.put("GUI.Deliveries.Upgrade.EXPERT_DELIVERER.Lore", new ArrayList<>(Arrays.asList("&7Reduces the amount of fish needed", "&7for a fishing delivery. Only applies", "&7to normal deliveries.")));
		
		defaults.put("GUI.Deliveries.Upgrade.PAY_RISE.Name", "&7Upgrade: &3Pay Rise");
		defaults.put("GUI.Deliveries.Upgrade.PAY_RISE.Lore", new ArrayList<>(Arrays.asList("&7Earn more entropy from handing in", "&7your fishing deliveries!")));
		
		defaults.put("GUI.Deliveries.Upgrade.LUCKY_CHARM.Name", "&7Upgrade: &dLucky Charm");
		defaults.put("GUI.Deliveries.Upgrade.LUCKY_CHARM.Lore", new ArrayList<>(Arrays.asList("&7Reduces the amount of fish you", "&7need to obtain a delivery from fishing!")));
		
		defaults.put("GUI.Codex.Main.Info1.Name", "&a&lInformation (1/2)");
		defaults.put("GUI.Codex.Main.Info1.Lore", new ArrayList<>(Arrays.asList("&7Click each tier to see which fish", "&7there are in that tier! You can", "&7see where to catch what fish in what", "&7conditions.")));
		
		defaults.put("GUI.Codex.Main.Info2.Name", "&a&lInformation (2/2)");
		defaults.put("GUI.Codex.Main.Info2.Lore", new ArrayList<>(Arrays.asList("&7You can also see who the first player", "&7was to catch a specific fish and how many", "&7of that fish has been caught!")));
		
		defaults.put("GUI.Codex.Main.Bronze.Name", "&6&lBronze");
		defaults.put("GUI.Codex.Main.Bronze.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Bronze Fish!")));
		defaults.put("GUI.Codex.Main.Silver.Name", "&6&lSilver");
		defaults.put("GUI.Codex.Main.Silver.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Silver Fish!")));
		defaults.put("GUI.Codex.Main.Gold.Name", "&6&lGold");
		defaults.put("GUI.Codex.Main.Gold.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Gold Fish!")));
		defaults.put("GUI.Codex.Main.Diamond.Name", "&6&lDiamond");
		defaults.put("GUI.Codex.Main.Diamond.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Diamond Fish!")));
		defaults.put("GUI.Codex.Main.Platinum.Name", "&6&lPlatinum");
		defaults.put("GUI.Codex.Main.Platinum.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Platinum Fish!")));
		defaults.put("GUI.Codex.Main.Mythical.Name", "&5&lMythical");
		defaults.put("GUI.Codex.Main.Mythical.Lore", new ArrayList<>(Arrays.asList("&7Click to view all the Mythical Fish!")));
		defaults.put("GUI.Scales.Risk.Lore", new ArrayList<>(Arrays.asList("&7A %risk%-risk challenge for scaling.", "&7", "&7Information:", "&8➤ &7Chance to Profit: &3%profit%%", "&8➤ &7Bound: up-to &3+-%%moneychange% &7on base price.")));
		defaults.put("GUI.Scales.LowRisk.Name", "&7&lLow Risk");
		defaults.put("GUI.Scales.MediumRisk.Name", "&f&lMedium Risk");
		defaults.put("GUI.Scales.HighRisk.Name", "&6&lHigh Risk");
		defaults.put("GUI.Scales.ExtremeRisk.Name", "&b&lExtreme Risk");
		
		defaults.put("GUI.Main.Bait.Name", "&9&lBait Store");
		defaults.put("GUI.Main.Bait.Lore", new ArrayList<>(Arrays.asList("&7Click to view the bait store.", "&7&oWhat fish will you catch?")));
		defaults.put("Bait.AlreadyHave", "&7You already have a bait applied on your fishing rod.");
		defaults.put("Bait.FishingRod", "&7You can only apply bait on a fishing rod.");
		defaults.put("Bait.Applied", "&7You have added %bait% &7to your fishing rod.");
		defaults.put("Bait.NoVault", "&7This feature requires an economy provider to function and this server does not have one.");
		defaults.put("Bait.NotEnoughMoney", "&7You do not have enough money to afford this.");
		defaults.put("Bait.NotEnoughSpace", "&7You do not have enough inventory space to purchase this.");
		defaults.put("Bait.Bought", "&7You have bought %bait% &7for &b%cost%&7.");
		defaults.put("Bait.NotHighEnoughLevel", "&7You are not a high enough fishing level to purchase this.");
		defaults.put("Bait.Ranout", "&7The bait on your fishing rod has run out.");
		defaults.put("Bait.Shop.Cost", new ArrayList<>(Arrays.asList("&7", "&7Cost: &a$%cost%")));
		defaults.put("Bait.NoPermission", "&cYou do not have permission to buy this.");
		defaults.put("Bait.Shop.NoPermission", new ArrayList<>(Arrays.asList("", "&cYou do not have permission to buy this.")));
		defaults.put("Bait.Shop.Level", "&cYou are not a high enough fishing level for this.");
		
		defaults.put("Deliveries.NoSpace", "&7You need at least one empty slot to claim this delivery.");
		
		defaults.put("GUI.Skills.Disabled.Name", "&4Skill Disabled");
		defaults.put("GUI.Skills.Disabled.Lore", new ArrayList<>(Arrays.asList("&7This skill has been disabled and", "&7cannot be used.")));
		defaults.put("GUI.Skills.Respec.Name", "&a&lSkill Respec");
		defaults.put("GUI.Skills.Respec.Lore", new ArrayList<>(Arrays.asList("&7Click to respec your points allowing", "&7you to redistribute your points", "&7however you want.", "", "&7Cost: &b50,000 Entropy")));
		defaults.put("Skills.Respec.NoEntropy", "&7You do not have enough entropy to do this.");
		defaults.put("Skills.Respec.Done", "&7Your skills have been reset and you can now redistribute your points.");
		defaults.put("Bait.Information.Name", "&a&lInformation");
		defaults.put("Bait.Information.Lore", new ArrayList<>(Arrays.asList("&7Baits are used when catching rare fish.", "&7Buying baits cost money and have a limited", "&7number of uses.", "", "&7You can find what fish require what", "&7bait by looking in the fish codex.")));
		
		defaults.put("GUI.Codex.Misc.Bait", "&7Requires Bait:");
		defaults.put("GUI.Codex.Misc.PerBait", "  &7» &a%bait%");
		
		defaults.put("GUI.Scales.Risks.Low", "Low");
		defaults.put("GUI.Scales.Risks.Medium", "Medium");
		defaults.put("GUI.Scales.Risks.High", "High");
		defaults.put("GUI.Scales.Risks.Extreme", "Extreme");
		
		defaults.put("TotemPassives.Names."+PassiveType.MYTHICAL_WATERS, "&5Mythical Waters");
		defaults.put("TotemPassives.Names."+PassiveType.EXPERIENCED_FISHERMAN, "&aExperienced Fisherman");
		defaults.put("TotemPassives.Names."+PassiveType.FISH_SCHOOL, "&eFish Schools");
		defaults.put("TotemPassives.Names."+PassiveType.LITTLE_CRITTERS, "&9Little Critters");
		defaults.put("TotemPassives.Names."+PassiveType.TREASURE_HUNTER, "&6Treasure Hunter");
		defaults.put("TotemPassives.Names."+PassiveType.STAR_FALL, "&dStar Fall");
		defaults.put("TotemPassives.Names."+PassiveType.ENTROPY_HORDER, "&bEntropy Horder");
		defaults.put("TotemPassives.Names."+PassiveType.RANDOM_DROPS, "&2Random Drops");

		defaults.put("TotemUpgrades.Names."+TotemUpgrade.ACTIVE_TIME, "Active Time");
		defaults.put("TotemUpgrades.Names."+TotemUpgrade.RANGE, "Range");
		defaults.put("TotemUpgrades.Names."+TotemUpgrade.COOLDOWN_REDUCTION, "Cooldown Reduction");
		
		defaults.put("FishSkills.Names."+SkillType.BETTER_GUTTING, "Better Gutting");
		defaults.put("FishSkills.Names."+SkillType.LUCK_OF_THE_CATCH, "Luck of the Catch");
		defaults.put("FishSkills.Names."+SkillType.MASTER_AUGMENTER, "Master Augmenter");
		defaults.put("FishSkills.Names."+SkillType.TOTEM_LEADER, "Totem Leader");
		defaults.put("FishSkills.Names."+SkillType.DIVINE_JUDGEMENT, "Divine Judgement");
		defaults.put("FishSkills.Names."+SkillType.TRIBAL_SHOUT, "Tribal Shout");
		defaults.put("FishSkills.Names."+SkillType.COMBO_CATCHER, "Combo Catcher");
		defaults.put("FishSkills.Names."+SkillType.AUGMENT_INFUSION, "Augment Infusion");
		
		defaults.put("DeliveryUpgrades.Names."+PlayerUpgrades.Upgrade.EXPERT_DELIVERER, "Expert Deliverer");
		defaults.put("DeliveryUpgrades.Names."+PlayerUpgrades.Upgrade.INCREASE_CAPACITY, "Increase Capacity");
		defaults.put("DeliveryUpgrades.Names."+PlayerUpgrades.Upgrade.LUCKY_CHARM, "Lucky Charm");
		defaults.put("DeliveryUpgrades.Names."+PlayerUpgrades.Upgrade.OVERCLOCKED, "Overclocked");
		defaults.put("DeliveryUpgrades.Names."+PlayerUpgrades.Upgrade.PAY_RISE, "Pay Rise");
		defaults.put("Commands.Entropy.Amount", "&7You currently have &a%entropy% &7entropy.");
		defaults.put("Totems.Break.Name", "&e%player% &7Fishing Totem");
		
		defaults.put("GUI.Codex.NextPage.Name", "&a&lNext Page");
		defaults.put("GUI.Codex.NextPage.Lore", Arrays.asList("&7Click to go to the next page."));
		
		defaults.put("NoOffHandFishing", "&7You cannot fish with a fishing rod in your off-hand.");
		
		defaults.put("FishUpdate.Weighed", "&7Please note that this command does not support weighed fish. Please sell these or keep them as collector items.");
		defaults.put("FishUpdate.Updated", "&7The fish in your inventory have been updated to their new itemstacks.");
		defaults.put("FishUpdate.Cooldown", "&7There is a cooldown on this command. You must wait another &c%seconds% seconds &7before using this again.");
		defaults.put("GUI.Totems.Passives.ConfigDisabled", "&7That totem passive has been disabled by your administators.");
		defaults.put("Tournament.NoTournament", "&7There is currently no Tournament Active.");
		defaults.put("Tournaments.Time.Disabled", "&7Automatic tournaments aren't enabled on this server.");
		defaults.put("Tournaments.Time.Time", "&7Time till next tournament: &3%time%");
		defaults.put("Tournaments.InvalidArgument", "&cInvalid arguments. Do /ft for a list of sub-commands.");
		
		defaults.put("Tournaments.Names.LONGEST_LENGTH", "Longest Length");
		defaults.put("Tournaments.Names.SHORTEST_LENGTH", "Shortest Length");
		defaults.put("Tournaments.Names.CRAB_KILLING", "Most Crabs Killed");
		defaults.put("Tournaments.Names.MOST_CATCH", "Most Fish Caught");
		defaults.put("Tournaments.Names.LONGEST_CAST", "Longest Cast");
		defaults.put("Tournaments.Names.BASE_ENTROPY_EARNED", "Most Base Entropy Earned");
		defaults.put("Tournaments.Names.RANDOM_CATCH", "Catch The Most %fish%");
		defaults.put("Tournaments.Names.MOST_BIOMES", "Fish in the Most Biomes");
		defaults.put("Tournaments.Names.TOTAL_LENGTH", "Total Length");
		defaults.put("Tournaments.NA.Name", "N/A");
		defaults.put("Tournaments.NA.Score", "N/A");
		defaults.put("Commands.StartTournament.InvalidArgs", "&7Correct Usage: &c/ft start <tournament> [duration]");
		defaults.put("Commands.StartTournament.InvalidType", "&7That Tournament Type does not exist.");
		defaults.put("Commands.StartTournament.InvalidDuration", "&7The value &c%value% &7is not a valid integer.");
		defaults.put("Commands.StartTournament.TooShort", "&7The value &c%value% &7is too short. It must be greater then 0 seconds.");
		defaults.put("Commands.StartTournament.Started", "&7You have started the Tournament &b%type%&7.");
		defaults.put("Commands.StopTournament.Stopped", "&7You have stopped the on-going tournament.");
		defaults.put("Commands.StopTournament.Broadcast", "&7The current tournament was stopped by an administrator.");
		defaults.put("Commands.StopTournament.NoTournament", "&7There is currently no tournament on-going.");
		defaults.put("Commands.TournamentInfo.NoTournament", "&7There is currently no tournament in progress.");
		defaults.put("Tournaments.Time.TimeLeft", "&7There is a tournament currently active with &a%time% &7left.");
		defaults.put("Misc.NA", "N/A");
		
		defaults.put("Commands.RemoveBait.InvalidItem", "&7The item you are holding is invalid.");
		defaults.put("Commands.RemoveBait.NoBait", "&7The item you are holding does not have any bait attached to it.");
		defaults.put("Commands.RemoveBait.Removed", "&7The bait has been removed from your fishing rod.");
		
		defaults.put("SeasonalEvents.Names.CRABMAS", "Crabmas");
		defaults.put("SeasonalEvents.CRABMAS.UsedOrb", "&7You have spent 5 &cCrabmas Orbs&7. Your next &cCrabmas&7 will be the boss.");
		defaults.put("SeasonalEvents.CRABMAS.AlreadyUsedOrb", "&7You already have used an orb, and your next &cCrabmas&7 will be the boss.");
		defaults.put("SeasonalEvents.CRABMAS.NotEnoughOrbs", "&7You need at least &c5 Crabmas Orbs &7to do this.");
		defaults.put("SeasonalEvents.CRABMAS.SalmonName", "&3Electric Eel");
		defaults.put("SeasonalEvents.CRABMAS.CrabmasName", "&c&lCrabmas");
		defaults.put("SeasonalEvents.CRABMAS.CrabmasBabyName", "&cBaby Crabmas");
		defaults.put("SeasonalEvents.CRABMAS.FoundBiome", "&3%player% &7has found the &cCrabmas Biome&7 which is &2%biome%&7.");
		defaults.put("SeasonalEvents.CRABMAS.Changed", "&7The &cCrabmas Biome &7has changed...");
		defaults.put("SeasonalEvents.CRABMAS.CrabmasOrb.Name", "&cCrabmas Orb");
		
		defaults.put("SeasonalEvents.CRABMAS.CrabmasOrb.Lore", Arrays.asList(
			"&7A special orb obtained from killing a",
			"&7normal &cCrabmas&7. This can only be",
			"&7found and used during the &cCrabmas Event&7.",
			"",
			"&7Using &25 &7of these will make the next",
			"&cCrabmas &7you find be the special boss version!",
			"",
			"&7Event Active from &3Dec 21st &8> &3Jan 9th"
		));
		
		defaults.put("Commands.Events.Error", "&7An error occured while executing this command. Check the arguments and ensure events are not disabled on this server.");
		defaults.put("Commands.Events.Misc.NotFound", "Unknown...");
		defaults.put("Commands.Events.Base", "&7To see information on an event, enter the event name as an argument.");
		defaults.put("Commands.Events.InvalidType", "&7The event type '&c%name%&7' is not a valid event type.");
		defaults.put("Commands.Events.NotActive", "&7That event is not active until &c%date%&7.");
		
		defaults.put("Commands.Events.Info.CRABMAS", Arrays.asList(
				
				"   &lCrabmas Event&r\n\n&l»&r Biome: %biome%\n&l»&r Time: %timeleft%\n\nThe values above will change automatically.\n\nThe event is active for another: &5%time%&r.", 
				
				"&lWhat is Crabmas?&r\n\nCrabmas is all about trying to find a special Crab that will spawn in a random biome, finding enough orbs, and killing the special boss for loot.", 
				
				"&lHow do I take part?&r\n\nAll you need to do is catch a fish in different biomes. If you are lucky, you will find the special crab in your biome. If you do, it will then announce it to everyone, and the crab will stay in that location for one hour. ", 
				
				"After that hour, it will move to a random biome to repeat the cycle. Killing the mini &cCrabmas &rwill give you a &cCrabmas Orb&r. If you use &45 &rof these by &2right-clicking in air&r, it will make the next one you find be the &cCrabmas Boss&r. This boss has a few special attacks. Upon killing it, you will get",
			
				"one of fourteen random drops. Check the next page for a detailed droplist.",
				
				"&lWhat rewards are there?&r\n\n&l»&r Snowglobe Augment\n&l»&r Hot Spot Augment\n&l»&r Entropy Crystal\n&l»&r Crab Lure\n&l»&r Platinum Lure\n&l»&r Mythical Lure\n&l»&r Crab Claw x2\n&l»&r Crab Scale x2\n&l»&r Dolphin Tail x2\n&l»&r Squid Tentacle x2",
				
				"&l»&r Entropy Booster (1.25x)\n&l»&r Entropy Booster (1.65x)\n&l»&r Entropy Booster (2x)\n&l»&r Entropy Booster (4x)"
				
		));
		
		for(Booster.BoosterType booster:Booster.BoosterType.values()){
			defaults.put("Boosters.Names."+booster.toString(), StringFormatter.captalise(booster)+" Booster");
		}
		
		defaults.put("Placeholders.TimeTillTournament.OnGoing", "Currently Active for %time%");
		defaults.put("DisabledInWorld", "&7This feature is disabled in your current world.");
		
		List<Material> done = new ArrayList<>();
		
		for(Augment augment:Augment.values()){
			augment.getRecipeItems().forEach(i->{
				if(!i.hasItemMeta()){
					if(!done.contains(i.getType())){
						done.add(i.getType());
						defaults.put("Augments.Recipe."+i.getType().toString(), StringFormatter.captalise(i.getType().toString().toLowerCase().replaceAll("_", " ")));
					}
				}
			});
		}
		
		
		int appended = 0;
		
		for(String key:defaults.keySet()){
			
			if(!messages.contains(key)){
				
				messages.set(key, defaults.get(key));
				appended++;
			}
		}
		
		if(appended > 0){
			
			try{
				messages.save(messagesFile);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			PyroFishingPro.log("- Appended " + appended + " new messages to the messages.yml file.");
		}
		
		fixPlaceholders();
		
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		
	}

	public void fixPlaceholders(){
		
    	FileConfiguration fg = messages;
    	
    	for(String string:new String[]{"Tournament.Length.CaughtMessage", "KillFish", "CaughtFish", "SellMessage"}){
    		
    		String s = fg.getString(string);
    		
    		if(s != null){
    			
    			String[][] replace = {
    				{"LENGTH", "%length%"}, {"%LENGTH%", "%length%"}, {"%%length%%", "%length%"},
    				{"FISHSOLD", "%fishsold%"},
    				{"MONEYEARNED", "%moneyearned%"}, {"MONEY", "%money%"},
    				{"FISHNAME", "%fishname%"}, {"%%fish%NAME%", "%fishname%"}
    			};
    			
    			for(String[] f:replace){
    				s = s.replace(f[0], f[1]);
    			}

    			fg.set(string, s);
    			
    		}
    	}
    		
        try{
            fg.save(messagesFile);
        }catch(IOException ex){
            ex.printStackTrace();
        }  		
		
	}
	
}
