// A stand-in of the Bukkit API: attributes of living entities, by their names before 1.21.3, with their default values.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH(20), GENERIC_KNOCKBACK_RESISTANCE(0);

	private final double defaultValue;

	Attribute(double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return defaultValue;
	}
}
