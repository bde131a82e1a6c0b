// Stand-in for the game's player inventory container, with its 2x2 crafting grid.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;

public class PlayerContainer extends RecipeBookContainer<CraftingInventory> {
    public PlayerContainer(PlayerEntity player) {
        super(0, player, 2);
    }
}
