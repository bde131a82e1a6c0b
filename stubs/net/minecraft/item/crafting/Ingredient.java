// Stand-in for the game's Ingredient: the items a recipe cell accepts.
package net.minecraft.item.crafting;

import java.util.function.Predicate;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient();
    private final ItemStack[] stacks;

    private Ingredient(ItemStack... stacks) {
        this.stacks = stacks;
    }

    public static Ingredient of(Item... items) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int index = 0; index < items.length; index++) {
            stacks[index] = new ItemStack(items[index]);
        }
        return new Ingredient(stacks);
    }

    public boolean func_203189_d() {
        return stacks.length == 0;
    }

    public ItemStack[] func_193365_a() {
        return stacks;
    }

    /** The empty ingredient takes an empty cell only. */
    @Override
    public boolean test(ItemStack stack) {
        // A null stack throws here, while the game's Ingredient returns false for a null stack.
        if (func_203189_d()) {
            return stack.func_190926_b();
        }
        for (ItemStack accepted : stacks) {
            if (!stack.func_190926_b() && accepted.getItem() == stack.getItem()) {
                return true;
            }
        }
        return false;
    }
}
