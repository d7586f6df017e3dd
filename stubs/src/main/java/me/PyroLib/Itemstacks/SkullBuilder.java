// A small replacement of PyroLib: builds a player head; the skin (a texture or a player's) has no look in the stand-in and is only kept.
package me.PyroLib.Itemstacks;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;

public class SkullBuilder extends ItemBuilder<SkullBuilder> {
	private Object skin;

	public SkullBuilder() {
		super(new ItemStack(Material.PLAYER_HEAD));
	}

	public SkullBuilder(ItemStack item) {
		super(item);
	}

	public SkullBuilder setSkullTexture(String texture) {
		skin = texture;
		return this;
	}

	public SkullBuilder setSkullTexture(OfflinePlayer player) {
		skin = player;
		return this;
	}
}
