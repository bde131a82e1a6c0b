// Stand-in: what the stand-in's shaped and shapeless crafting recipes share.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public abstract class CraftingRecipe implements ICraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    protected final NonNullList<Ingredient> ingredients = new NonNullList<>();

    protected CraftingRecipe(ResourceLocation id, ItemStack result, Ingredient... ingredients) {
        this.id = id;
        this.result = result;
        java.util.Collections.addAll(this.ingredients, ingredients);
    }

    @Override
    public ItemStack func_77572_b(CraftingInventory inventory) {
        return result.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return result;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return ingredients;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }
}
