package me.calrovo.tournament;

import org.bukkit.ChatColor;

// Centres a line in the chat window.
public class TournamentText {

	private static final int CHAT_WIDTH = 154;
	private static final int SPACE_WIDTH = 4;

	public static String center(String text) {
		String plain = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', text));
		int width = 0;
		for (char c : plain.toCharArray()) {
			width += width(c);
		}
		int padding = (CHAT_WIDTH - width / 2) / SPACE_WIDTH;
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < padding; i++) {
			line.append(' ');
		}
		return line.append(text).toString();
	}

	// Pixel width of a character in the default chat font, plus the gap after it.
	private static int width(char c) {
		switch (c) {
		case 'i': case '!': case ',': case '.': case ':': case ';': case '|': case '\'':
			return 2;
		case 'l': case '`':
			return 3;
		case 'I': case 't': case ' ': case '[': case ']':
			return 4;
		case 'f': case 'k': case '<': case '>': case '(': case ')': case '{': case '}': case '*': case '"':
			return 5;
		case '@': case '~':
			return 7;
		default:
			return 6;
		}
	}
}
