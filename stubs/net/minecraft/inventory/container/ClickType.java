// Stand-in for the game's kinds of container click.
package net.minecraft.inventory.container;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    QUICK_CRAFT
}
