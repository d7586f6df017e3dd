// A small replacement of PyroLib: how a menu slot was clicked.
package me.PyroLib.Inventory.Builder;

public record ClickAction(boolean rightClicked, boolean shiftClicked) {
}
