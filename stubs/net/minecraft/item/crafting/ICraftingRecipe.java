// Stand-in for the game's crafting recipe interface.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;

public interface ICraftingRecipe extends IRecipe<CraftingInventory> {
    @Override
    default IRecipeType<?> getType() {
        return IRecipeType.field_222149_a;
    }
}
