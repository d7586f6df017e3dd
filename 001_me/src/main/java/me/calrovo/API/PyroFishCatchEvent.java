/*
 * Carries the details of one fish catch to Bukkit event listeners: the catching player, a tier
 * string, a fish number, a hotspot flag and the resulting item stack. Values are fixed at
 * construction and only read back through getters.
 */
package me.calrovo.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PyroFishCatchEvent extends Event {
    private String tier;
    private int fishNumber;
    private boolean hotspot;
    private Player player;
    private ItemStack itemStack;

    /**
     * Bukkit looks this up statically through getHandlerList, so one list serves every instance of
     * the event.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    public PyroFishCatchEvent(Player player, String tier, int fishNumber, boolean hotspot, ItemStack itemStack) {
        this.tier = tier;
        this.fishNumber = fishNumber;
        this.hotspot = hotspot;
        this.player = player;
        this.itemStack = itemStack;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public String getTier() {
        return tier;
    }

    public int getFishNumber() {
        return fishNumber;
    }

    public boolean isHotspot() {
        return hotspot;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
