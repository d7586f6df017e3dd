// A stand-in of the Bukkit API: the kinds of value a persistent data container holds.
package org.bukkit.persistence;

public final class PersistentDataType<T, Z> {
	public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
	public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>(Integer.class);
	public static final PersistentDataType<Double, Double> DOUBLE = new PersistentDataType<>(Double.class);
	public static final PersistentDataType<Long, Long> LONG = new PersistentDataType<>(Long.class);

	private final Class<Z> type;

	private PersistentDataType(Class<Z> type) {
		this.type = type;
	}

	public Class<Z> getComplexType() {
		return type;
	}
}
