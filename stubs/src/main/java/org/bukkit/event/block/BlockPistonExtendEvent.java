// A stand-in of the Bukkit API: fired when a piston pushes blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's event extends BlockPistonEvent, with a direction and a sticky flag; this stub has
 * neither.
 */
public class BlockPistonExtendEvent extends BlockEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final List<Block> blocks;
	private boolean cancelled;

	public BlockPistonExtendEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = blocks;
	}

	/** The blocks it moves. */
	public List<Block> getBlocks() {
		return blocks;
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
