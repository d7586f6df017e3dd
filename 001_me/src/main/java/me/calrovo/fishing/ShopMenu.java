/*
 * Runs the fish shop: a chest menu whose free slots take the fish a player wants to sell, plus a
 * repeating timer that picks the special fish of the moment. The timer counts down the
 * special-fish minutes and rolls a new tier and fish when they run out. openShop builds the menu
 * from the shop.yml layout, works out the free slots once and hooks the close event. Closing the
 * menu calls sellInventory, which prices each stack, hands back what can't be sold, and then pays
 * through the economy or through configured console commands.
 */
package me.calrovo.fishing;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;
import java.util.logging.Level;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.Inventory.MenuCustomisation.InventoryItem;
import me.PyroLib.PersistentContainers.ItemContainers;
import me.PyroLib.String.StringFormatter;
import me.calrovo.FishRegistry;
import me.calrovo.FishingSettings;
import me.calrovo.PyroFishingPro;
import me.calrovo.augment.AugmentEffects;
import me.calrovo.command.FishEntityListener;
import me.calrovo.fish2.Fish;
import me.calrovo.fish2.FishingStats;
import me.calrovo.fish2.PlayerData;
import me.calrovo.menu.config.ShopMenuConfig;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Acts as a Bukkit listener; each instance keeps its own free-slot list and its own set of
 * suppressed player names, so openShop and sellInventory must run on the same instance.
 */
public class ShopMenu
  implements Listener
{
  /**
   * Taken once when the class loads, so the plugin instance must already exist by then.
   */
  private static PyroFishingPro plugin = PyroFishingPro.getInstance();
  /**
   * Player names whose next menu close must not trigger a sale; the close handler removes a name
   * the first time it sees it.
   */
  private List<String> suppressedPlayers = new ArrayList<String>();
  
  /**
   * Starts a timer that runs once at start and then every 1200 ticks, which is one minute at 20
   * ticks per second, so specialFishMinutes counts minutes.
   */
  public static void startSpecialFishTimer()
  {
    ThreadLocalRandom random = ThreadLocalRandom.current();
    new BukkitRunnable()
    {
      public void run()
      {
        plugin.specialFishMinutes--;
        // Only the run that brings the count to exactly zero picks a new fish and resets the count
        // to the configured ChangeTime.
        if (plugin.specialFishMinutes == 0)
        {
          plugin.specialFishMinutes = plugin.getConfig().getInt("Settings.General.SpecialFish.ChangeTime");
          // Rolls from 1 to 100, so the bands give Bronze 42%, Silver 23%, Gold 20%, Diamond 10%
          // and Platinum 5%; a roll of 70 falls to the key 85 and gives Gold.
          int number = random.nextInt(100) + 1;
          // the tier is the first key that is not below the rolled number
          TreeMap<Integer, String> tiers = new TreeMap<Integer, String>();
          tiers.put(42, "Bronze");
          tiers.put(65, "Silver");
          tiers.put(85, "Gold");
          tiers.put(95, "Diamond");
          tiers.put(100, "Platinum");
          
          String tier = tiers.ceilingEntry(number).getValue();
          
          int fishAmount = FishRegistry.countRegisteredFish(tier);
          // A tier with no registered fish falls back to a random Bronze fish, so the Bronze tier
          // must hold at least one fish.
          if (fishAmount == 0)
          {
            plugin.specialFish = plugin.getDataManager().getFishByTier().get("Bronze").get(random.nextInt(plugin.getDataManager().getFishByTier().get("Bronze").size()) + 1);
          }
          else
          {
            // Fish numbers are 1-based, so a tier of 3 fish gives a number from 1 to 3.
            int num = random.nextInt(fishAmount) + 1;
            
            plugin.specialFish = plugin.getDataManager().getFishByTier().get(tier).get(num);
          }
        }
      }
    }.runTaskTimer(plugin, 0L, 1200L);
  }
  
  /**
   * Checks creative mode and permission first, then builds one menu per call; the player is given
   * as final because the close handler sells on that player's behalf.
   */
  public void openShop(final Player player)
  {
    if ((plugin.getConfig().getBoolean("DisableFishingInCreative.enabled")) && 
      (player.getGameMode().equals(GameMode.CREATIVE)) && (!player.hasPermission(plugin.getConfig().getString("DisableFishingInCreative.override-permission"))))
    {
      player.sendMessage(StringFormatter.format(plugin.getMessage("CreativeMode")));
      return;
    }
    if ((plugin.getConfig().getBoolean("Permissions.Shop.enabled")) && 
      (!player.hasPermission(plugin.getConfig().getString("Permissions.Shop.permission-node"))))
    {
      player.sendMessage(plugin.getMessage("NoPermission"));
      return;
    }
    // Clears any suppression left from an earlier menu, so this menu's close will sell unless the
    // player is suppressed again.
    if (this.suppressedPlayers.contains(player.getName())) {
      this.suppressedPlayers.remove(player.getName());
    }
    final InventoryBuilder menu = new InventoryBuilder(plugin, plugin.getMessage("GUINames.Shop"));
    ShopMenuConfig shopMenuConfig = (ShopMenuConfig)plugin.getDataManager().getMenuConfigs().get("shop.yml");
    // Works out the free slots only on the first open: all 54 slots minus every slot used by a
    // configured item. Later layout changes on this instance are not picked up.
    if (this.freeSlots == null)
    {
      this.freeSlots = new ArrayList<>();
      for (int a = 0; a < 54; a++) {
        this.freeSlots.add(a);
      }
      for (InventoryItem inventoryItem : shopMenuConfig.getInventoryItems().values()) {
        for (int i : inventoryItem.getSlots()) {
          if (this.freeSlots.contains(i)) {
            this.freeSlots.remove(Integer.valueOf(i));
          }
        }
      }
    }
    for (InventoryItem inventoryItem : shopMenuConfig.getInventoryItems().values())
    {
      // Items with no special role get the empty handler; only the back arrow gets its own handler
      // below.
      MenuClickHandler clickHandler = InventoryBuilder.EMPTY_HANDLER;
      if ((inventoryItem.getId().equals("background-black")) || (inventoryItem.getId().equals("background-blue"))) {
        inventoryItem.getBuilder().setName(" ");
      }
      if (inventoryItem.getId().equals("information"))
      {
        inventoryItem.getBuilder().setName(plugin.getMessage("GUI.Shop.Info.Name"));
        inventoryItem.getBuilder().setLore(plugin.getMessageList("GUI.Shop.Info.Lore"));
      }
      // The special-fish lore shows "N/A" until the timer has chosen a fish.
      if ((inventoryItem.getId().equals("special-fish")) && 
        (plugin.getConfig().getBoolean("Settings.General.SpecialFish.Enabled")))
      {
        inventoryItem.getBuilder().setName(plugin.getMessage("GUI.Shop.SpecialFish.Name"));
        List<String> specialFishLore = new ArrayList<>();
        for (String lore : plugin.getMessageList("GUI.Shop.SpecialFish.Lore")) {
          specialFishLore.add(
            lore.replaceAll("%name%", plugin.specialFish == null ? "N/A" : plugin.specialFish.getName())
            .replaceAll("%tier%", plugin.specialFish == null ? "N/A" : plugin.specialFish.getTierName())
            .replaceAll("%multiplier%", 
            String.valueOf(plugin.getConfig().getDouble("Settings.General.SpecialFish.SellMultiplier")))
            .replaceAll("%minutes%", String.valueOf(plugin.specialFishMinutes)));
        }
        inventoryItem.getBuilder().setLore(specialFishLore);
      }
      if (inventoryItem.getId().equals("prices"))
      {
        inventoryItem.getBuilder().setName(plugin.getMessage("GUI.Shop.Prices.Name"));
        List<String> priceLore = new ArrayList<>();
        for (String lore : plugin.getMessageList("GUI.Shop.Prices.Lore")) {
          // Each price placeholder is filled with the configured price in the locale's number
          // format, e.g. 1500.5 becomes "1,500.5" in an English locale.
          priceLore.add(
            lore.replaceAll("%RawFishMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.RawFishMoney"))))
            .replaceAll("%BronzeMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.BronzeMoney"))))
            .replaceAll("%SilverMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.SilverMoney"))))
            .replaceAll("%GoldMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.GoldMoney"))))
            .replaceAll("%DiamondMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.DiamondMoney"))))
            .replaceAll("%PlatinumMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.PlatinumMoney"))))
            .replaceAll("%MythicalMoney%", StringFormatter.format(NumberFormat.getInstance().format(plugin.getConfig().getDouble("Settings.General.Prices.MythicalMoney")))));
        }
        inventoryItem.getBuilder().setLore(priceLore);
      }
      // With DisableBackArrows on, the arrow keeps its configured look but does nothing when
      // clicked.
      if ((inventoryItem.getId().equals("back-arrow")) && (!plugin.getConfig().getBoolean("DisableBackArrows")))
      {
        inventoryItem.getBuilder().setName(plugin.getMessage("GUI.Shop.Back.Name"));
        inventoryItem.getBuilder().setLore(plugin.getMessageList("GUI.Shop.Back.Lore"));
        clickHandler = new MenuClickHandler()
        {
          public boolean onClick(Player clicker, final int slot, ItemStack clicked, ItemStack cursor, ClickAction clickAction)
          {
            // Configured Shop menu commands replace the main menu: the menu is closed and each
            // command runs as the console.
            if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Shop"))
            {
              menu.close();
              for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Shop", clicker)) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
              }
              return false;
            }
            new MainMenu().openMainMenu(clicker);
            return false;
          }
        };
      }
      for (int i : inventoryItem.getSlots()) {
        menu.addItem(i, inventoryItem.getBuilder().build(), inventoryItem.getCommands(), clickHandler);
      }
    }
    // Placeholders are filled for the opening player only after every item is placed, so they
    // reach every built stack.
    for (ItemStack itemStack : (List<ItemStack>)menu.getItems()) {
      StringFormatter.formatPlaceholders(player, itemStack);
    }
    menu.addMenuCloseHandler(new Consumer<Player>()
    {
      @Override
      public void accept(Player viewer)
      {
        // A suppressed close skips the sale and uses up the suppression; any other close sells
        // whatever is in the menu.
        if (ShopMenu.this.suppressedPlayers.contains(viewer.getName()))
        {
          ShopMenu.this.suppressedPlayers.remove(viewer.getName());
        }
        else
        {
          ShopMenu.this.sellInventory(player, menu.getInventory());
        }
      }
    });
    menu.open(player);
  }
  
  private List<Integer> freeSlots = null;
  
  /**
   * Reads only the free slots, so it needs freeSlots to have been set by openShop on this
   * instance. Each stack is sold, skipped or queued in replaceInventory to be handed back.
   */
  public void sellInventory(Player player, Inventory inventory)
  {
    // Loops over a copy of the viewers because closing an inventory removes that viewer from the
    // live list.
    for (final HumanEntity e : new ArrayList<HumanEntity>(inventory.getViewers())) {
      e.closeInventory();
    }
    Map<String, Double> tierMoney = new HashMap<>();
    int sold = 0;
    double moneyExtra = 0.0D;
    FishingSettings fishingSettings = plugin.getSettings();
    PlayerData pData = plugin.getDataManager().getPlayerData(player);
    double earned = pData.getMoneyEarned();
    long lastTimestamp = pData.getMoneyResetTimestamp();
    HashMap<String, Integer> fishSold = new HashMap<>();
    // Once the cooldown has passed since the last reset, the earnings window starts again from
    // zero.
    if ((System.currentTimeMillis() > lastTimestamp + 1000 * fishingSettings.getMoneyResetTime()) && 
      (fishingSettings.isMoneyLimitEnabled()))
    {
      pData.setMoneyResetTimestamp(System.currentTimeMillis());
      pData.setMoneyEarned(0.0D);
      earned = 0.0D;
    }
    // At or over the limit the player is told how long is left, and the loop below hands back
    // every stack.
    if ((earned >= fishingSettings.getMoneyLimit()) && (fishingSettings.isMoneyLimitEnabled())) {
      player.sendMessage(StringFormatter.format(plugin.getMessage("MoneyCooldown.Limit").replaceAll("%time%", PyroFishingPro.formatTime((
        pData.getMoneyResetTimestamp() + 1000 * fishingSettings.getMoneyResetTime() - System.currentTimeMillis()) / 1000L))));
    }
    List<ItemStack> replaceInventory = new ArrayList<>();
    // earned grows as stacks sell, so the limit check can start handing stacks back part way
    // through the menu.
    for (int slot : this.freeSlots)
    {
      ItemStack stack = inventory.getItem(slot);
      if (stack == null) {
        continue;
      }
      int amount = stack.getAmount();
      if ((earned >= fishingSettings.getMoneyLimit()) && (fishingSettings.isMoneyLimitEnabled()))
      {
        replaceInventory.add(stack);
        continue;
      }
      // Stacks with item meta, or every stack when the FishedRawFish tag is in use, go through the
      // tag-based pricing.
      if ((stack.hasItemMeta()) || (plugin.getSettings().isRawFishNbt()))
      {
        try
        {
          String fishTier;
          int fishNum;
          Fish fish;
          // Raw fish tagged on catch pay the flat raw price per item; a price of 0 hands the stack
          // back.
          if ((plugin.getSettings().isRawFishNbt()) && (ItemContainers.hasTag(stack, new NamespacedKey(plugin, "FishedRawFish"), PersistentDataType.INTEGER)))
          {
            double rawMoney = plugin.getConfig().getDouble("Settings.General.Prices.RawFishMoney");
            if (rawMoney == 0.0D)
            {
              replaceInventory.add(stack);
              continue;
            }
            sold += amount;
            tierMoney.put("raw", tierMoney.getOrDefault("raw", 0.0D) + rawMoney * amount);
            earned += rawMoney * amount;
            stack.setAmount(0);
            continue;
          }
          // A missing Tier or FishNumber tag, or an unknown tier or number, throws and sends the
          // stack to the catch below, which hands it back.
          fishTier = PyroFishingPro.getTag(stack, "Tier", PersistentDataType.STRING).toString();
          fishNum = PyroFishingPro.getTag(stack, "FishNumber", PersistentDataType.INTEGER);
          fish = plugin.getDataManager().getFishByTier().get(fishTier).get(fishNum);
          if (!fish.isSellable())
          {
            replaceInventory.add(stack);
            continue;
          }
          if (fish.isSellCommandsEnabled()) {
            // Sell commands run once per item, so a stack of 5 runs each command 5 times.
            for (int i = 0; i < amount; i++) {
              for (String command : fish.getSellCommands()) {
                if ((!command.isEmpty()) && 
                  (command.length() != 0))
                {
                  if (command.contains("<chance:")) {
                    try
                    {
                      // Takes the digits before the first '>' as the chance: "<chance:30>say hi"
                      // gives 30, and a roll from 0 to 99 of 30 or more skips it, so 30 rolls of 100
                      // run "say hi".
                      int chance = Integer.parseInt(command.split(">")[0].replaceAll("\\D", ""));
                      if (ThreadLocalRandom.current().nextInt(100) >= chance) {
                        continue;
                      }
                      command = command.split(">")[1];
                    }
                    catch (Exception e)
                    {
                      plugin.getLogger().severe("The fish with number '" + fish.getNumber() + "' with tier '" + 
                        fish.getTier() + "' has an invalid chance modifer. The format should be '<chance:number>' and the number should be below 100.");
                      continue;
                    }
                  }
                  command = command.replaceAll("%player%", player.getName()).replaceAll(
                    "%fish%", fish.getName());
                  if (plugin.placeholderApiEnabled) {
                    command = PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(player.getUniqueId()), command);
                  }
                  // A comma splits one entry into several console commands.
                  if (command.contains(",")) {
                    for (String multiCommand : command.split(","))
                    {
                      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), multiCommand);
                    }
                  } else {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                  }
                }
              }
            }
          }
          // Sold fish are left out of replaceInventory, so they are not handed back to the player.
          sold += stack.getAmount();
          if (fishSold.containsKey(fishTier)) {
            fishSold.replace(fishTier, fishSold.get(fishTier) + stack.getAmount());
          } else {
            fishSold.put(fishTier, stack.getAmount());
          }
          // Pricing order per stack: the Weighed value, then the special-fish multiplier on the
          // Price tag, then the Price tag, then the configured price for the tier.
          if (PyroFishingPro.hasTag(stack, "Weighed", PersistentDataType.DOUBLE))
          {
            tierMoney.put(fishTier, tierMoney.getOrDefault(fishTier, 0.0D) + PyroFishingPro.getTag(stack, "Weighed", PersistentDataType.DOUBLE) * stack.getAmount());
            earned += PyroFishingPro.getTag(stack, "Weighed", PersistentDataType.DOUBLE) * stack.getAmount();
          }
          else if ((plugin.specialFish != null) && (plugin.specialFish.getTier().equalsIgnoreCase(fishTier)) && (plugin.specialFish.getNumber() == fishNum))
          {
            // With multiplier 1.5, price 10 and 4 fish this pays 60, and the 20 above the normal
            // price goes into moneyExtra.
            double specialEarning = plugin.getConfig().getDouble("Settings.General.SpecialFish.SellMultiplier") * 
              ((Double)ItemContainers.getTag(stack, new NamespacedKey(plugin, "Price"), PersistentDataType.DOUBLE)).doubleValue() * 
              stack.getAmount();
            tierMoney.put(fishTier, tierMoney.getOrDefault(fishTier, 0.0D) + specialEarning);
            earned += specialEarning;
            moneyExtra += specialEarning - ((Double)ItemContainers.getTag(stack, new NamespacedKey(plugin, "Price"), PersistentDataType.DOUBLE)).doubleValue() * stack.getAmount();
          }
          else if (PyroFishingPro.hasTag(stack, "Price", PersistentDataType.DOUBLE))
          {
            double price = PyroFishingPro.getTag(stack, "Price", PersistentDataType.DOUBLE);
            tierMoney.put(fishTier, tierMoney.getOrDefault(fishTier, 0.0D) + price * stack.getAmount());
            earned += price * stack.getAmount();
          }
          else
          {
            // The config key is built from the tier tag, e.g. tier Gold reads
            // Settings.General.Prices.GoldMoney.
            tierMoney.put(fishTier, tierMoney.getOrDefault(fishTier, 0.0D) + plugin.getConfig().getDouble("Settings.General.Prices." + fishTier + "Money") * stack.getAmount());
            earned += plugin.getConfig().getDouble("Settings.General.Prices." + fishTier + "Money") * stack.getAmount();
          }
          continue;
        }
        catch (Exception e)
        {
          replaceInventory.add(stack);
        }
      }
      else if ((stack.getType() == Material.COD) || (stack.getType() == Material.SALMON) || (stack.getType() == Material.TROPICAL_FISH) || (stack.getType() == Material.PUFFERFISH))
      {
        if (plugin.getConfig().getDouble("Settings.General.Prices.RawFishMoney") > 0.0D)
        {
          double rawMoney = plugin.getConfig().getDouble("Settings.General.Prices.RawFishMoney");
          if (rawMoney == 0.0D)
          {
            replaceInventory.add(stack);
            continue;
          }
          sold += amount;
          tierMoney.put("raw", tierMoney.getOrDefault("raw", 0.0D) + rawMoney * amount);
          earned += rawMoney * amount;
          stack.setAmount(0);
          inventory.setItem(slot, null);
        }
        else
        {
          replaceInventory.add(stack);
        }
      }
      else {
        replaceInventory.add(stack);
      }
    }

    FishEntityListener.checkIllegalPhrases();
    
    // Every held-back stack goes to the player's inventory, or is dropped at the player's feet when
    // there is no room.
    for (ItemStack is : replaceInventory)
    {
      if (InventoryUtils.hasSpace(player.getInventory(), is)) {
        player.getInventory().addItem(is);
      } else {
        player.getWorld().dropItem(player.getLocation(), is);
      }
    }
    double total = 0.0D;
    
    // The total is the sum of every tier's money, raw fish included.
    total += tierMoney.entrySet().stream().mapToDouble(entry -> entry.getValue()).sum();
    // Returns only after held-back stacks were given back, so a sale of nothing still returns the
    // player's items.
    if ((tierMoney.isEmpty()) || (sold == 0)) {
      return;
    }
    // A total above the room left under the limit is cut to that room, and the special bonus is
    // dropped so no bonus message is sent.
    if ((fishingSettings.isMoneyLimitEnabled()) && (total > fishingSettings.getMoneyLimit() - pData.getMoneyEarned()))
    {
      moneyExtra = 0.0D;
      total = fishingSettings.getMoneyLimit() - pData.getMoneyEarned();
      player.sendMessage(StringFormatter.format(plugin.getMessage("MoneyCooldown.Limit").replaceAll(
        "%time%", 
        PyroFishingPro.formatTime((pData.getMoneyResetTimestamp() + 1000 * fishingSettings.getMoneyResetTime() - System.currentTimeMillis()) / 1000L))));
    }
    // Adds the paid total to the earnings counted against the limit.
    pData.setMoneyEarned(total + pData.getMoneyEarned());
    // The part of the total that is not the special-fish bonus; only the command-selling path
    // records this in the stats.
    double soldMoney = total - moneyExtra;
    if (plugin.getSettings().isFishShopLogging())
    {
      String message = plugin.getMessage("FishShopLogging").replaceAll("%player%", player.getName()).replaceAll("%money%", total+"");
      String fishList = "";
      // Builds the log list one tier at a time, e.g. "3x Gold, 2x Bronze, ".
      for (String fish : fishSold.keySet()) {
        fishList = fishList + fishSold.get(fish) + "x " + fish + ", ";
      }
      message = message.replaceAll("%fish%", fishList);
      Bukkit.getLogger().log(Level.INFO, message);
    }
    // Command selling is used when no economy is set or when it is turned on in the config; it
    // returns before any deposit or sell message.
    if ((PyroFishingPro.economy == null) || 
      (plugin.getConfig().getBoolean("Settings.Other.UseCommandSelling.Enabled")))
    {
      pData.getStats().addStat(FishingStats.StatType.MoneyMade, soldMoney);
      // Formats with at most two decimals and none when they are zero, e.g. 12.5 gives "12.5" and
      // 3.0 gives "3".
      DecimalFormat formatter = new DecimalFormat("0.##");
      String money = formatter.format(total);
      
      for (String commandString : plugin.getConfig().getStringList("Settings.Other.UseCommandSelling.Commands"))
      {
        commandString = commandString.replaceAll("%player%", player.getName()).replaceAll("%money%", money)
          .replaceAll("%fishsold%", String.valueOf(sold));
        // Fills %rawmoney%, %bronzemoney% and the other tier placeholders with that tier's total,
        // or "0" when nothing of that tier sold.
        for (String tier : new String[] { "raw", "Bronze", "Silver", "Gold", "Diamond", "Platinum", "Mythical" }) {
          if (tierMoney.containsKey(tier)) {
            commandString = commandString.replaceAll("%" + tier.toLowerCase() + "money%", 
              formatter.format(tierMoney.entrySet().stream().filter(entry -> entry.getKey().equalsIgnoreCase(tier)).mapToDouble(entry -> entry.getValue()).sum()));
          } else {
            commandString = commandString.replaceAll("%" + tier.toLowerCase() + "money%", "0");
          }
        }
        // Before running, removes any whitespace directly in front of a "$$" pair.
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), commandString
          .replaceAll("\\s+\\$\\$", "\\$\\$"));
      }
      return;
    }
    // Pays the full total, or takes it away when negateDeposits is set.
    PyroFishingPro.economy.depositPlayer(player, plugin.negateDeposits ? -total : total);
    AugmentEffects.solarRage(player,total);
    player.sendMessage(plugin.getPrefixedMessage("SellMessage").replaceAll("%moneyearned%", NumberFormat.getInstance().format(total)).replaceAll(
      "%fishsold%", NumberFormat.getInstance().format(sold)));
    // This path records the full total in the stats, special bonus included.
    pData.getStats().addStat(FishingStats.StatType.MoneyMade, total);
    // Sends the bonus message only when the special fish paid extra and the total was not cut to
    // the limit.
    if (moneyExtra > 0.0D) {
      player.sendMessage(plugin.getPrefixedMessage("SellFish.SpecialFishMoney").replaceAll("%money%", NumberFormat.getInstance().format(moneyExtra)));
    }
  }
}
