// Stand-in for the game's inventory screen, over the player's own container.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.util.text.StringTextComponent;

public class InventoryScreen extends ContainerScreen<PlayerContainer> {
    public InventoryScreen() {
        super(new StringTextComponent("Crafting"));
    }
}
