// Stand-in for the game's RecipeManager: the world's recipes by id and by type.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();

    public void add(IRecipe<?> recipe) {
        recipes.put(recipe.func_199560_c(), recipe);
    }

    public Optional<? extends IRecipe<?>> func_215367_a(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }

    @SuppressWarnings("unchecked")
    public <C extends IInventory, T extends IRecipe<C>> List<T> func_241447_a_(IRecipeType<T> type) {
        List<T> result = new ArrayList<>();
        for (IRecipe<?> recipe : recipes.values()) {
            if (recipe.getType() == type) {
                result.add((T) recipe);
            }
        }
        return result;
    }
}
