// A small replacement of PyroLib: builds a firework star of a colour; the colour has no look in the stand-in and is only kept.
package me.PyroLib.Itemstacks;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class FireworkStarBuilder extends ItemBuilder<FireworkStarBuilder> {
	private Color colour;

	public FireworkStarBuilder() {
		super(new ItemStack(Material.FIREWORK_STAR));
	}

	public FireworkStarBuilder setColour(Color colour) {
		this.colour = colour;
		return this;
	}
}
