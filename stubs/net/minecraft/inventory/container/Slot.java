// Stand-in for the game's Slot: one slot of an inventory, numbered in its container.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    public int field_75222_d;
    private final int index;

    public Slot(IInventory inventory, int index) {
        this.field_75224_c = inventory;
        this.index = index;
    }

    public int getSlotIndex() {
        return index;
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public ItemStack func_75211_c() {
        return field_75224_c.getStack(index);
    }

    /**
     * Unlike the game's putStack, this does not also mark the inventory as changed.
     */
    public void set(ItemStack stack) {
        field_75224_c.func_70299_a(index, stack);
    }
}
