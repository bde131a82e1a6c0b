// Stand-in for the game's plain inventory, here the crafting result's one slot.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class Inventory implements IInventory {
    protected final NonNullList<ItemStack> stacks;

    public Inventory(int size) {
        stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public ItemStack getStack(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Unlike the game's version, this neither caps the count nor marks the inventory dirty.
        stacks.set(slot, stack);
    }

    @Override
    public String toString() {
        return stacks.toString();
    }
}
