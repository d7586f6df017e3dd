// A small replacement of PyroLib: the base of a plug-in's menu layouts.
package me.PyroLib.Inventory.MenuCustomisation;

public abstract class CustomisableInventory {
}
