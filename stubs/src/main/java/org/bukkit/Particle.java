// A stand-in of the Bukkit API: particles, by the names before 1.20.5 (REDSTONE, DRIP_WATER) and after (DUST, DRIPPING_WATER).
package org.bukkit;

public enum Particle {
	REDSTONE, DRIP_WATER, DUST, DRIPPING_WATER;

	/** The colour and size of a dust particle. */
	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}
	}
}
