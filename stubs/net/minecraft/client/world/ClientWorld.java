// Stand-in for the game's client world.
package net.minecraft.client.world;

import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public ClientWorld(RecipeManager recipes) {
        super(recipes);
    }
}
