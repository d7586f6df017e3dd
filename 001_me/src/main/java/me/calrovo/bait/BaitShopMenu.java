/*
 * Builds the bait shop GUI for one player and attaches a purchase handler to each bait marked as a
 * shop item. Opening is refused when no economy is hooked or when the configured permission gate
 * fails. The layout uses filler panes on the border, an information book at slot 4 and a back
 * control at slot 45. Each bait goes to its configured slot or to the first empty interior slot.
 * Each bait's display copy gets extra lore for its cost and for any unmet permission or level
 * requirement, and its click handler checks the same requirements again before charging the player
 * and giving them the bait item.
 */
package me.calrovo.bait;

import me.PyroLib.Inventory.Builder.ClickAction;
import me.PyroLib.Inventory.Builder.InventoryBuilder;
import me.PyroLib.Inventory.Builder.MenuClickHandler;
import me.PyroLib.Inventory.InventoryUtils;
import me.PyroLib.Itemstacks.ItemStackBuilder;
import me.calrovo.PyroFishingPro;
import me.calrovo.fishing.MainMenu;
import me.calrovo.items.MenuIcons;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BaitShopMenu
{
    // Global Data.
    private PyroFishingPro plugin = PyroFishingPro.getInstance();

    public void open(Player p_)
    {
        // Check if vault is installed.
        if (PyroFishingPro.economy == null)
        {
            // A null economy means no Vault economy is available, so the shop cannot charge and
            // does not open.
            p_.sendMessage(this.plugin.getMessage("Bait.NoVault"));
            return;
        }

        // Check permissions.
        if (this.plugin.getConfig().getBoolean("Permissions.Bait.enabled"))
            if (!p_.hasPermission(this.plugin.getConfig().getString("Permissions.Bait.permission-node")))
            {
                // This gate applies only when Permissions.Bait.enabled is true; otherwise anyone
                // may open the shop.
                p_.sendMessage(this.plugin.getMessage("NoPermission"));
                return;
            }

        // Create a new inventory.
        InventoryBuilder inv = new InventoryBuilder(plugin, this.plugin.getMessage("GUINames.BaitShop"));

        // Add black fillers.
        inv.addBackground(new ItemStackBuilder(Material.BLACK_STAINED_GLASS_PANE).setName("  ").build(), 1,2,3,5,6,7,10,16,19,28,37,46,25,34,43,47,48,49,50,51,52);

        // Add blue fillers
        inv.addBackground(new ItemStackBuilder(Material.BLUE_STAINED_GLASS_PANE).setName("  ").build(), 0,9,18,27,36,8,17,26,35,44,53);

        // Prevent clicking in inv.
        inv.setPlayerInventoryClickable(false);

        // Add information item.
        inv.addItem(4, new ItemStackBuilder(Material.KNOWLEDGE_BOOK)
                .setName(this.plugin.getMessage("Bait.Information.Name"))
                .setLore(plugin.getMessageList("Bait.Information.Lore"))
                .build(), InventoryBuilder.EMPTY_HANDLER);

        // Load shop items onto the menu.
        for (Bait currentBait : this.plugin.getDataManager().getBaits().values())
        {
            // Make sure bait is a shop item, if not then skip.
            if (!currentBait.isShopItem())
                continue;

            // Works on a clone so the display-only lore lines below are not added to the item
            // returned by getItem, which is also what buyers receive.
            ItemStackBuilder baitItem = new ItemStackBuilder(currentBait.getItem().clone());

            // Modify lore and add bait to menu.
            if (this.plugin.getMessageList("Bait.Shop.Cost").size() != 0)
                for (String currentLore : this.plugin.getMessageList("Bait.Shop.Cost"))
                    baitItem.addLoreLine(currentLore.replaceAll("%cost%", currentBait.getCost() + ""));

            // The no-permission lore is added only when the bait requires a permission and the
            // viewer lacks it; with no permission configured, the second test is false.
            if (!p_.hasPermission(currentBait.getPermission()) && currentBait.hasPermission())
                for (String currentLore : this.plugin.getMessageList("Bait.Shop.NoPermission"))
                    baitItem.addLoreLine(currentLore);

            // Add lore about fishing level only if player has not unlocked required level for the bait item.
            if (this.plugin.getDataManager().getPlayerData(p_).getLevel() < currentBait.getMinimumFishingLevel())
                baitItem.addLoreLine(this.plugin.getMessage("Bait.Shop.Level"));

            // Add bait item to menu.
            inv.addItem(currentBait.getSlot() == -1 ? findFreeSlot(inv) : currentBait.getSlot(), baitItem.build(), new MenuClickHandler() {
                // The checks run in order (permission, inventory space, fishing level, balance),
                // and the first one that fails sends its message and stops. For example, a cost of
                // 100 with a balance of 80 passes the first three checks, then sends
                // NotEnoughMoney and withdraws nothing.
                @Override
                public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction clickAction)
                {
                    // Check for permission.
                    if (!player.hasPermission(currentBait.getPermission()) && currentBait.hasPermission())
                    {
                        // Same rule as the lore shown on the icon.
                        player.sendMessage(plugin.getMessage("Bait.NoPermission"));
                        return false;
                    }

                    // Check that player has enough space for item.
                    if (!InventoryUtils.hasSpace(player.getInventory(), currentBait.getItem()))
                    {
                        // Space is checked against the unmodified bait item, which is the item
                        // given on purchase.
                        player.sendMessage(plugin.getMessage("Bait.NotEnoughSpace"));
                        return false;
                    }

                    // Check that player has proper fishing level.
                    if (plugin.getDataManager().getPlayerData(player).getLevel() < currentBait.getMinimumFishingLevel())
                    {
                        // The level is read fresh from player data at click time, not taken from
                        // when the menu was built.
                        player.sendMessage(plugin.getMessage("Bait.NotHighEnoughLevel"));
                        return false;
                    }

                    // Process payment
                    if (PyroFishingPro.economy.has(player, currentBait.getCost()))
                    {
                        // Remove funds.
                        PyroFishingPro.economy.withdrawPlayer(player, currentBait.getCost());

                        // Give player item.
                        player.getInventory().addItem(currentBait.getItem());

                        // Send player message.
                        player.sendMessage(plugin.getMessage("Bait.Bought").replaceAll("%bait%", currentBait.getItem().getItemMeta().getDisplayName()).
                                replaceAll("%cost%", currentBait.getCost() + ""));
                    }
                    else
                    {
                        // Player does not have enough funds.
                        player.sendMessage(plugin.getMessage("Bait.NotEnoughMoney"));
                    }

                    // Every path returns false, whether or not the purchase went through.
                    return false;
                }
            });
        }

        // Add back button
        if (plugin.getConfig().getBoolean("DisableBackArrows"))
            inv.addBackground(new ItemStackBuilder(Material.BLUE_STAINED_GLASS_PANE).build(), 45);
        else
            inv.addItem(45, new ItemStackBuilder(MenuIcons.getBackArrow()).build(), new MenuClickHandler() {
                @Override
                public boolean onClick(Player player, int i, ItemStack itemStack, ItemStack cursor, ClickAction clickAction)
                {
                    // Configured console commands for "Bait" run first, and then the main menu
                    // opens.
                    if (PyroFishingPro.getInstance().getSettings().hasBackArrow("Bait"))
                        for (String command : PyroFishingPro.getInstance().getSettings().getBackArrowCommands("Bait", player))
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                    new MainMenu().openMainMenu(player);
                    return false;
                }
            });

        // Open menu.
        inv.open(p_);
    }

    // Locates the first slot that does not have an item in the inventory.
    public int findFreeSlot(InventoryBuilder inv_)
    {
        // The candidates form the 5-by-4 interior block, row by row (11–15, 20–24, 29–33, 38–42),
        // none of which is a filler slot. Baits without a slot therefore fill it in the order the
        // baits map yields them.
        for (int current : new int[] {11,12,13,14,15,20,21,22,23,24,29,30,31,32,33,38,39,40,41,42})
            if (inv_.getItemInSlot(current) == null)
                return current;
        // When all 20 interior slots are taken, slot 11 is returned again.
        return 11;
    }
}
