// A stand-in of the Bukkit API: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFF, 0xFF, 0xFF);
	public static final Color AQUA = fromRGB(0x00, 0xFF, 0xFF);
	public static final Color BLUE = fromRGB(0x00, 0x00, 0xFF);
	public static final Color FUCHSIA = fromRGB(0xFF, 0x00, 0xFF);
	public static final Color GREEN = fromRGB(0x00, 0x80, 0x00);
	public static final Color LIME = fromRGB(0x00, 0xFF, 0x00);
	public static final Color OLIVE = fromRGB(0x80, 0x80, 0x00);
	public static final Color ORANGE = fromRGB(0xFF, 0xA5, 0x00);
	public static final Color RED = fromRGB(0xFF, 0x00, 0x00);
	public static final Color TEAL = fromRGB(0x00, 0x80, 0x80);
	public static final Color YELLOW = fromRGB(0xFF, 0xFF, 0x00);
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		// Keeps each part's low eight bits (256 becomes 0); Bukkit throws IllegalArgumentException
		// for a part outside 0 to 255.
		return new Color((red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
	}

	public int asRGB() {
		return rgb;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color c && c.rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06x", rgb);
	}
}
