// A small replacement of PyroLib: builds a new stack of a material, or edits a given stack in place.
package me.PyroLib.Itemstacks;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemStackBuilder extends ItemBuilder<ItemStackBuilder> {
	public ItemStackBuilder(Material material) {
		super(new ItemStack(material));
	}

	public ItemStackBuilder(ItemStack item) {
		super(item);
	}
}
