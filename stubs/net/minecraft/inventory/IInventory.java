// Stand-in for the game's inventory interface: numbered slots of stacks.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int size();

    ItemStack getStack(int slot);

    void func_70299_a(int slot, ItemStack stack);
}
