// A stand-in of the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
	GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
	WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public char getChar() {
		return code;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}

	/**
	 * Upper-case codes also match here ('A' gives AQUA), unlike Bukkit, whose getByChar looks up
	 * the character as given and gives null for 'A'.
	 */
	public static ChatColor getByChar(char c) {
		for (ChatColor color : values())
			if (color.code == Character.toLowerCase(c))
				return color;
		return null;
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++)
			if (chars[i] == alt && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		return new String(chars);
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]", "");
	}

	/** The colour and format codes in force at the end of the text. */
	public static String getLastColors(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = text.length() - 2; i >= 0; i--)
			if (text.charAt(i) == COLOR_CHAR) {
				ChatColor color = getByChar(text.charAt(i + 1));
				if (color != null) {
					result.insert(0, color);
					if (color.ordinal() <= WHITE.ordinal() || color == RESET)
						break;
				}
			}
		return result.toString();
	}
}
