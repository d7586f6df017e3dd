// A small replacement of PyroLib: an item of a menu layout: its id, builder, slots and commands.
package me.PyroLib.Inventory.MenuCustomisation;

import java.util.List;

import me.PyroLib.Itemstacks.ItemBuilder;

public class InventoryItem {
	private final String id;
	private ItemBuilder<?> builder;
	private final List<Integer> slots;
	private final List<String> commands;

	public InventoryItem(String id, ItemBuilder<?> builder, List<Integer> slots, List<String> commands) {
		this.id = id;
		this.builder = builder;
		this.slots = slots;
		this.commands = commands;
	}

	public String getId() {
		return id;
	}

	public ItemBuilder<?> getBuilder() {
		return builder;
	}

	public void setBuilder(ItemBuilder<?> builder) {
		this.builder = builder;
	}

	public List<Integer> getSlots() {
		return slots;
	}

	public List<String> getCommands() {
		return commands;
	}
}
