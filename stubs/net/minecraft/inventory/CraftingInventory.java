// Stand-in for the game's crafting grid: tells its container of every change.
package net.minecraft.inventory;

import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;

public class CraftingInventory extends Inventory {
    private final Container container;
    private final int width;
    private final int height;

    public CraftingInventory(Container container, int width, int height) {
        super(width * height);
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        super.func_70299_a(slot, stack);
        container.gridChanged();
    }
}
