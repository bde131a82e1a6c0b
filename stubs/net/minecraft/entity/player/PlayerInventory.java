// Stand-in for the game's player inventory: the 36 main slots and the stack held on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory extends Inventory {
    public final NonNullList<ItemStack> field_70462_a = stacks;
    private ItemStack held = ItemStack.EMPTY;

    public PlayerInventory() {
        super(36);
    }

    public ItemStack func_70445_o() {
        return held;
    }

    public void setHeld(ItemStack stack) {
        held = stack.func_190926_b() ? ItemStack.EMPTY : stack;
    }

    /** Client and server share this inventory here, so there is nothing to sync. */
    public void func_70296_d() {
    }

    /** Merges into stacks of the same item, then fills empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        for (boolean merging : new boolean[] {true, false}) {
            for (int slot = 0; slot < stacks.size() && !stack.func_190926_b(); slot++) {
                ItemStack present = stacks.get(slot);
                if (present.func_190926_b() != merging && (!merging || ItemStack.func_179545_c(present, stack))) {
                    int moved = Math.min(stack.func_190916_E(), ItemStack.MAX_COUNT - present.func_190916_E());
                    if (merging) {
                        present.func_190920_e(present.func_190916_E() + moved);
                    } else {
                        stacks.set(slot, new ItemStack(stack.getItem(), moved));
                    }
                    stack.func_190918_g(moved);
                }
            }
        }
        return stack.func_190926_b();
    }

    /** How many more of the stack's item the main slots take. */
    public int room(ItemStack stack) {
        int room = 0;
        for (ItemStack present : stacks) {
            room += present.func_190926_b() ? ItemStack.MAX_COUNT
                : ItemStack.func_179545_c(present, stack) ? ItemStack.MAX_COUNT - present.func_190916_E() : 0;
        }
        return room;
    }
}
