// Stand-in for the game's crafting table screen.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.util.text.StringTextComponent;

public class CraftingScreen extends ContainerScreen<WorkbenchContainer> {
    public CraftingScreen() {
        super(new StringTextComponent("Crafting"));
    }
}
