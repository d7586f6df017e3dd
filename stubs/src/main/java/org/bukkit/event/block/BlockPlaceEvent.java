// A stand-in of the Bukkit API: fired when a player places a block; cancelled or not allowed to build, the block is not placed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this stub has no replaced block state, no block placed against and no hand.
 */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final ItemStack itemInHand;
	private boolean canBuild;
	private boolean cancelled;

	public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player player, boolean canBuild) {
		super(placedBlock);
		this.itemInHand = itemInHand;
		this.player = player;
		this.canBuild = canBuild;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockPlaced() {
		return getBlock();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public boolean canBuild() {
		return canBuild;
	}

	public void setBuild(boolean canBuild) {
		this.canBuild = canBuild;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
