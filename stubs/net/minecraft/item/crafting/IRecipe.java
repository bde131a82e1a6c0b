// Stand-in for the game's recipe interface.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public interface IRecipe<C extends IInventory> {
    boolean func_77569_a(C inventory, World world);

    ItemStack func_77572_b(C inventory);

    ItemStack func_77571_b();

    boolean func_194133_a(int width, int height);

    NonNullList<Ingredient> func_192400_c();

    ResourceLocation func_199560_c();

    IRecipeType<?> getType();

    default boolean func_192399_d() {
        return false;
    }

    /** No item here leaves anything behind in the grid. */
    default NonNullList<ItemStack> func_179532_b(C inventory) {
        // The game instead keeps each slot's container item, such as an empty bucket.
        return NonNullList.withSize(inventory.size(), ItemStack.EMPTY);
    }
}
