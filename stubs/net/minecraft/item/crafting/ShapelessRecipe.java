// Stand-in for the game's shapeless recipe: each ingredient takes one filled cell, in any order. A
// special one stands for the game's special recipes, which the recipe book never lists.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ShapelessRecipe extends CraftingRecipe {
    private final boolean special;

    public ShapelessRecipe(ResourceLocation id, boolean special, ItemStack result, Ingredient... ingredients) {
        super(id, result, ingredients);
        this.special = special;
    }

    @Override
    public boolean func_192399_d() {
        // Set by the constructor flag here; in the game a shapeless recipe is never dynamic, only
        // the special recipe classes are.
        return special;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return ingredients.size() <= width * height;
    }

    @Override
    public boolean func_77569_a(CraftingInventory grid, World world) {
        List<ItemStack> filled = new ArrayList<>();
        for (int slot = 0; slot < grid.size(); slot++) {
            if (!grid.getStack(slot).func_190926_b()) {
                filled.add(grid.getStack(slot));
            }
        }
        return filled.size() == ingredients.size() && assign(0, filled);
    }

    private boolean assign(int index, List<ItemStack> left) {
        if (index == ingredients.size()) {
            return true;
        }
        for (int at = 0; at < left.size(); at++) {
            if (ingredients.get(index).test(left.get(at))) {
                List<ItemStack> rest = new ArrayList<>(left);
                rest.remove(at);
                if (assign(index + 1, rest)) {
                    return true;
                }
            }
        }
        return false;
    }
}
