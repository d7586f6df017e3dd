// A stand-in of the Bukkit API: the registries of keyed things, looked up by key.
package org.bukkit;

import java.util.Locale;
import java.util.function.Function;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;

public final class Registry<T> {
	public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Enchantment::getByKey);
	public static final Registry<EntityType> ENTITY_TYPE = new Registry<>(k -> byName(EntityType.values(), k));
	public static final Registry<Particle> PARTICLE_TYPE = new Registry<>(k -> byName(Particle.values(), k));

	private final Function<NamespacedKey, T> lookup;

	private Registry(Function<NamespacedKey, T> lookup) {
		this.lookup = lookup;
	}

	/** The constant whose lower-case name is the key's (in the "minecraft" namespace), else null. */
	private static <E extends Enum<E>> E byName(E[] values, NamespacedKey key) {
		for (E e : values)
			if (key.equals(NamespacedKey.minecraft(e.name().toLowerCase(Locale.ROOT))))
				return e;
		return null;
	}

	/** The thing of that key, else null. */
	public T get(NamespacedKey key) {
		return lookup.apply(key);
	}
}
