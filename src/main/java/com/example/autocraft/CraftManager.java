/*
 * Performs crafts on the server straight from a player's inventory, repeating one recipe up to a
 * requested count. craftRecipe validates the recipe and amount, then loops. Each pass,
 * resolveRecipe turns the recipe into grid placements via createPlacements, picks one inventory
 * unit per placement with the backtracking assignSlots, and fills a temporary 3x3
 * CraftingInventory. The loop checks the match, removes the picked units with consumeIngredients,
 * and hands out the result and leftovers through giveItem. The inventory is resolved again on
 * every pass because each craft changes it, and the loop stops at the first pass that cannot be
 * filled.
 */
package com.example.autocraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

public final class CraftManager {
    /**
     * Cap on crafts per request, 9 * 256 = 2304; craft-all mode also uses it as its target.
     */
    private static final int MAX_REQUESTED_CRAFTS = 9 * 256;

    private CraftManager() {}

    public static void craftRecipe(ServerPlayerEntity player, ResourceLocation recipeId, int amount, boolean craftAll) {
        Optional<? extends IRecipe<?>> optionalRecipe = player.field_70170_p.func_199532_z().func_215367_a(recipeId);
        if (!optionalRecipe.isPresent() || !(optionalRecipe.get() instanceof ICraftingRecipe)) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.recipe_missing"), true);
            return;
        }

        ICraftingRecipe recipe = (ICraftingRecipe) optionalRecipe.get();
        ItemStack previewOutput = recipe.func_77571_b();
        if (recipe.func_192399_d() || previewOutput.func_190926_b() || !recipe.func_194133_a(3, 3)) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.recipe_unsupported"), true);
            return;
        }

        // Craft-all ignores the amount, so a zero or negative amount is refused only when a fixed
        // count was asked for.
        if (!craftAll && amount <= 0) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.invalid_amount"), true);
            return;
        }

        // Example: amount 5000 gives 2304 and amount 3 gives 3. Craft-all always gives 2304, so
        // the loop runs until materials run out.
        int remaining = craftAll ? MAX_REQUESTED_CRAFTS : Math.min(amount, MAX_REQUESTED_CRAFTS);
        int craftsDone = 0;
        ItemStack lastResult = previewOutput.func_77946_l();

        while (craftsDone < remaining) {
            Optional<ResolvedCraft> resolvedCraft = resolveRecipe(player.field_71071_by, recipe);
            if (!resolvedCraft.isPresent()) {
                break;
            }

            ResolvedCraft craft = resolvedCraft.get();
            // The filled grid is checked against the recipe as a whole, because the slot search
            // only tested each ingredient on its own; a failed check ends the loop rather than
            // trying another arrangement.
            if (!recipe.func_77569_a(craft.inventory, player.field_70170_p)) {
                break;
            }

            // The result is copied before any inputs are consumed, and leftovers are read from the
            // same temporary grid afterwards, so neither depends on the player's stacks after they
            // shrink.
            ItemStack result = recipe.func_77572_b(craft.inventory).func_77946_l();
            if (result.func_190926_b()) {
                break;
            }

            consumeIngredients(player.field_71071_by, craft.slotUsageCounts);
            giveItem(player, result.func_77946_l());

            NonNullList<ItemStack> remainingItems = recipe.func_179532_b(craft.inventory);
            for (ItemStack remainingItem : remainingItems) {
                if (!remainingItem.func_190926_b()) {
                    giveItem(player, remainingItem.func_77946_l());
                }
            }

            craftsDone++;
            lastResult = result;
        }

        // Zero crafts means the very first pass failed, so the player is told which output lacked
        // materials and nothing is marked changed.
        if (craftsDone == 0) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.not_enough_items", previewOutput.func_200301_q()), true);
            return;
        }

        // Inventory and container are marked changed once after the whole loop, not once per
        // craft.
        player.field_71071_by.func_70296_d();
        player.field_71070_bA.func_75142_b();

        // With a fixed amount, a shortfall is reported as partial, e.g. 3 of 5; craft-all reports
        // only the count, since its 2304 target is not a real request.
        if (craftAll || craftsDone >= remaining) {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.crafted_count", craftsDone, lastResult.func_200301_q()), true);
        } else {
            player.func_146105_b(new TranslationTextComponent("message.autocraft.crafted_partial", craftsDone, remaining, lastResult.func_200301_q()), true);
        }
    }

    private static Optional<ResolvedCraft> resolveRecipe(PlayerInventory inventory, ICraftingRecipe recipe) {
        List<IngredientPlacement> placements = createPlacements(recipe);
        if (placements.isEmpty()) {
            return Optional.empty();
        }

        // Working copy of each slot's count, so the search can reserve units without touching real
        // stacks; a slot holding 1 item can serve only one placement.
        int[] remainingCounts = new int[inventory.field_70462_a.size()];
        for (int slot = 0; slot < inventory.field_70462_a.size(); slot++) {
            remainingCounts[slot] = inventory.field_70462_a.get(slot).func_190916_E();
        }

        List<IngredientAssignment> assignments = new ArrayList<>();
        for (int placementIndex = 0; placementIndex < placements.size(); placementIndex++) {
            IngredientPlacement placement = placements.get(placementIndex);
            List<Integer> matchingSlots = new ArrayList<>();
            for (int slot = 0; slot < inventory.field_70462_a.size(); slot++) {
                ItemStack stack = inventory.field_70462_a.get(slot);
                if (!stack.func_190926_b() && placement.ingredient.test(stack)) {
                    matchingSlots.add(slot);
                }
            }
            if (matchingSlots.isEmpty()) {
                return Optional.empty();
            }
            assignments.add(new IngredientAssignment(placementIndex, matchingSlots));
        }

        // Placements with the fewest candidate slots are tried first, so the narrowest choices are
        // fixed before broader ingredients take their units.
        assignments.sort((left, right) -> Integer.compare(left.matchingSlots.size(), right.matchingSlots.size()));
        int[] chosenSlots = new int[placements.size()];
        Arrays.fill(chosenSlots, -1);
        if (!assignSlots(0, assignments, remainingCounts, chosenSlots)) {
            return Optional.empty();
        }

        // Each placement gets a copy from its chosen slot at its own grid slot. Placements drawn
        // from one slot add up in slotUsageCounts, e.g. 4 placements from one stack leave a count
        // of 4 there.
        CraftingInventory craftingInventory = new CraftingInventory(new DummyContainer(), 3, 3);
        int[] slotUsageCounts = new int[inventory.field_70462_a.size()];
        for (int placementIndex = 0; placementIndex < placements.size(); placementIndex++) {
            IngredientPlacement placement = placements.get(placementIndex);
            int inventorySlot = chosenSlots[placementIndex];
            ItemStack ingredientStack = inventory.field_70462_a.get(inventorySlot).func_77946_l();
            ingredientStack.func_190920_e(1);
            craftingInventory.func_70299_a(placement.craftingSlot, ingredientStack);
            slotUsageCounts[inventorySlot]++;
        }

        return Optional.of(new ResolvedCraft(craftingInventory, slotUsageCounts));
    }

    private static List<IngredientPlacement> createPlacements(ICraftingRecipe recipe) {
        NonNullList<Ingredient> ingredients = recipe.func_192400_c();
        List<IngredientPlacement> placements = new ArrayList<>();

        // Shaped ingredients are listed row by row for the recipe's own width and are moved into
        // the 3-wide grid by position; for width 2, index 3 is x 1, y 1, grid slot 4.
        if (recipe instanceof ShapedRecipe) {
            ShapedRecipe shapedRecipe = (ShapedRecipe) recipe;
            int recipeWidth = shapedRecipe.getRecipeWidth();
            for (int index = 0; index < ingredients.size(); index++) {
                Ingredient ingredient = ingredients.get(index);
                if (ingredient == Ingredient.field_193370_a || ingredient.func_203189_d()) {
                    continue;
                }
                int x = index % recipeWidth;
                int y = index / recipeWidth;
                placements.add(new IngredientPlacement(y * 3 + x, ingredient));
            }
            return placements;
        }

        // Shapeless ingredients are packed into consecutive slots from 0, skipping empty entries,
        // since their position does not matter.
        int craftingSlot = 0;
        for (Ingredient ingredient : ingredients) {
            if (ingredient == Ingredient.field_193370_a || ingredient.func_203189_d()) {
                continue;
            }
            placements.add(new IngredientPlacement(craftingSlot, ingredient));
            craftingSlot++;
        }
        return placements;
    }

    // Backtracking search that gives every ingredient its own unit from some inventory slot.
    private static boolean assignSlots(int depth, List<IngredientAssignment> assignments, int[] remainingCounts, int[] chosenSlots) {
        if (depth >= assignments.size()) {
            return true;
        }

        IngredientAssignment assignment = assignments.get(depth);
        for (int slot : assignment.matchingSlots) {
            if (remainingCounts[slot] <= 0) {
                continue;
            }
            remainingCounts[slot]--;
            chosenSlots[assignment.placementIndex] = slot;
            if (assignSlots(depth + 1, assignments, remainingCounts, chosenSlots)) {
                return true;
            }
            // This choice is undone before the next candidate is tried, so counts and chosen slots
            // stay consistent after a failed branch.
            remainingCounts[slot]++;
            chosenSlots[assignment.placementIndex] = -1;
        }

        return false;
    }

    private static void consumeIngredients(PlayerInventory inventory, int[] slotUsageCounts) {
        for (int slot = 0; slot < slotUsageCounts.length; slot++) {
            int usedAmount = slotUsageCounts[slot];
            if (usedAmount > 0) {
                inventory.field_70462_a.get(slot).func_190918_g(usedAmount);
            }
        }
    }

    private static void giveItem(ServerPlayerEntity player, ItemStack stack) {
        // Whatever does not fit into the inventory is dropped instead.
        if (!player.func_191521_c(stack)) {
            player.func_146097_a(stack, false, false);
        }
    }

    private static final class IngredientPlacement {
        private final int craftingSlot;
        private final Ingredient ingredient;

        private IngredientPlacement(int craftingSlot, Ingredient ingredient) {
            this.craftingSlot = craftingSlot;
            this.ingredient = ingredient;
        }
    }

    private static final class IngredientAssignment {
        private final int placementIndex;
        private final List<Integer> matchingSlots;

        private IngredientAssignment(int placementIndex, List<Integer> matchingSlots) {
            this.placementIndex = placementIndex;
            this.matchingSlots = matchingSlots;
        }
    }

    private static final class ResolvedCraft {
        private final CraftingInventory inventory;
        private final int[] slotUsageCounts;

        private ResolvedCraft(CraftingInventory inventory, int[] slotUsageCounts) {
            this.inventory = inventory;
            this.slotUsageCounts = slotUsageCounts;
        }
    }

    private static final class DummyContainer extends Container {
        private DummyContainer() {
            // A container with no type and id -1 that only serves as the owner the temporary
            // crafting grid requires.
            super(null, -1);
        }

        @Override
        public boolean func_75145_c(PlayerEntity playerIn) {
            return false;
        }
    }
}
