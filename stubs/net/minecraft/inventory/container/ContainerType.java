// Stand-in for the game's container types; the stand-in's containers need none.
package net.minecraft.inventory.container;

public class ContainerType<T extends Container> {
}
