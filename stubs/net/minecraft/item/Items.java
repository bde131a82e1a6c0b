// Stand-in for the game's item list: the one item the mod names.
package net.minecraft.item;

public class Items {
    public static final Item field_221734_cc = Item.of("crafting_table");
}
