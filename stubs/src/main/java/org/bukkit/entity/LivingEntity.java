// A stand-in of the Bukkit API: an entity with health, attributes, potion effects, armour and its killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();
	private Player killer;
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private boolean removeWhenFarAway = true;

	public LivingEntity(Server server, UUID uuid, Location location) {
		super(server, uuid, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth())
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
		this.health = health;
	}

	/** The GENERIC_MAX_HEALTH attribute. */
	public double getMaxHealth() {
		return getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		// This stub creates any attribute on first use with its default value, so it never gives
		// null; Bukkit gives null for an attribute the entity lacks.
		return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.getDefaultValue()));
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	/** Takes that much health, down to 0. */
	public void damage(double amount) {
		// This stub takes the full amount, with no EntityDamageEvent and no reduction for armour,
		// unlike Bukkit.
		health = Math.max(0, health - amount);
	}

	/** Adds the effect; one of the same type is replaced. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	@Override
	public boolean isDead() {
		return super.isDead() || health <= 0;
	}
}
