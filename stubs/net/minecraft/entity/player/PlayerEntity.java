// Stand-in for the game's player: an inventory, its own 2x2 container and the open one. Status
// messages and drops print on standard output.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {
    public final PlayerInventory field_71071_by;
    public final PlayerContainer container;
    public Container field_71070_bA;

    public PlayerEntity(World world, PlayerInventory inventory) {
        super(world);
        this.field_71071_by = inventory;
        this.container = new PlayerContainer(this);
        this.field_71070_bA = container;
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        System.out.println("status: " + message.getString());
    }

    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.add(stack);
    }

    public void func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        System.out.println("dropped: " + stack);
    }
}
