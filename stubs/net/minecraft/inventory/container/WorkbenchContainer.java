// Stand-in for the game's crafting table container, with its 3x3 grid.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;

public class WorkbenchContainer extends RecipeBookContainer<CraftingInventory> {
    public WorkbenchContainer(int windowId, PlayerEntity player) {
        super(windowId, player, 3);
    }
}
