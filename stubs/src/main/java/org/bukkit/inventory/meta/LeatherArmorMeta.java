// A stand-in of the Bukkit API: the meta of leather armour, with its dye colour.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public LeatherArmorMeta clone() {
		return (LeatherArmorMeta) super.clone();
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(color, o instanceof LeatherArmorMeta l ? l.color : null);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), color);
	}
}
