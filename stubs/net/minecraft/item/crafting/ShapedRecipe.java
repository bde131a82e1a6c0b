// Stand-in for the game's shaped recipe: a pattern of ingredients, row by row, that matches
// anywhere in the grid when every other cell is empty.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ShapedRecipe extends CraftingRecipe {
    private final int width;
    private final int height;

    public ShapedRecipe(ResourceLocation id, int width, int height, ItemStack result, Ingredient... ingredients) {
        super(id, result, ingredients);
        this.width = width;
        this.height = height;
    }

    public int getRecipeWidth() {
        return width;
    }

    @Override
    public boolean func_194133_a(int gridWidth, int gridHeight) {
        return width <= gridWidth && height <= gridHeight;
    }

    @Override
    public boolean func_77569_a(CraftingInventory grid, World world) {
        for (int left = 0; left + width <= grid.getWidth(); left++) {
            for (int top = 0; top + height <= grid.getHeight(); top++) {
                // Only the pattern as given is tried; the game's shaped recipe also tries it
                // mirrored left to right.
                if (matchesAt(grid, left, top)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingInventory grid, int left, int top) {
        for (int x = 0; x < grid.getWidth(); x++) {
            for (int y = 0; y < grid.getHeight(); y++) {
                boolean inside = x >= left && x < left + width && y >= top && y < top + height;
                Ingredient cell = inside ? ingredients.get((y - top) * width + x - left) : Ingredient.field_193370_a;
                if (!cell.test(grid.getStack(y * grid.getWidth() + x))) {
                    return false;
                }
            }
        }
        return true;
    }
}
