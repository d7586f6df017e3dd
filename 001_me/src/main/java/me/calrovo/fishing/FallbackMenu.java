package me.calrovo.fishing;

// Where a back arrow leads when nothing else is configured: the main menu (open = openMainMenu).
public class FallbackMenu extends MainMenu {
}
