/*
 * Crafting on the server side is checked two ways. Typed send commands exercise the whole packet
 * path, including each refusal message and overflow into drops. One recipe is crafted directly
 * through CraftManager in the test's own JVM to check how ingredients are matched to inventory
 * items.
 */
package com.example.autocraft;

import static com.example.autocraft.Game.has;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerTest {
    @TempDir
    Path dir;

    @Test
    void aRequestSentToTheServerCraftsFromTheSendersInventory() throws Exception {
        // 3 logs give 2 crafts (8 planks), and a request for 5 gets only 1 more (12). With 2 new
        // logs, amount 0 with the flag true crafts 2 (20), after which 1 is refused. Amount 0 with
        // the flag false is rejected. The chest takes 8 of 20 planks, leaving 12. 2176 dirt is 34
        // stacks of 64, filling the free slots, so the crafting table is dropped and planks fall
        // to 8.
        has(new Game(dir).play("give oak_log 3", "send minecraft:oak_planks 2 false", "send minecraft:oak_planks 5 false", "give oak_log 2",
            "send minecraft:oak_planks 0 true", "send minecraft:oak_planks 1 false", "send minecraft:oak_planks 0 false",
            "send minecraft:anvil 1 false", "send minecraft:repair_item 1 false", "send minecraft:chest 1 false", "inv", "give dirt 2176",
            "send minecraft:crafting_table 1 false", "inv"),
            "status: Crafted 2 x Oak Planks", "status: Crafted only 1 of 5 x Oak Planks: out of ingredients", "status: Crafted 2 x Oak Planks",
            "status: Not enough items to craft Oak Planks", "status: The amount must be at least 1", "status: Recipe not found",
            "status: This recipe cannot be auto-crafted", "status: Crafted 1 x Chest", "slot 0: 1 chest", "slot 1: 12 oak_planks",
            "dropped: 1 crafting_table", "status: Crafted 1 x Crafting Table", "slot 1: 8 oak_planks");
    }

    @Test
    void eachIngredientGetsItsOwnItemEvenWhenTheFirstChoiceIsWrong() {
        Item log = Item.of("oak_log");
        Item planks = Item.of("oak_planks");
        Item stick = Item.of("stick");
        RecipeManager recipes = new RecipeManager();
        // Each ingredient accepts two items. Taking the first match for each would give log, then
        // planks, and leave nothing for the third. Only log, stick, planks satisfies all three,
        // and the single chest must come from that.
        recipes.add(new ShapelessRecipe(new ResourceLocation("test:mix"), false, new ItemStack(Item.of("chest")),
            Ingredient.of(log, planks), Ingredient.of(planks, stick), Ingredient.of(log, planks)));
        PlayerInventory inventory = new PlayerInventory();
        ServerPlayerEntity player = new ServerPlayerEntity(new World(recipes), inventory);
        inventory.add(new ItemStack(log));
        inventory.add(new ItemStack(planks));
        inventory.add(new ItemStack(stick));
        CraftManager.craftRecipe(player, new ResourceLocation("test:mix"), 1, false);
        assertEquals("[1 chest, empty, empty]", inventory.field_70462_a.subList(0, 3).toString());
    }
}
