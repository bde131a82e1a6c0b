// Stand-in for the game's crafting containers: slot 0 the result, then the square grid, then the
// player's 36 main slots. The result follows the grid after every change.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeType;

public abstract class RecipeBookContainer<C extends IInventory> extends Container {
    public final CraftingInventory grid;
    private final Inventory result = new Inventory(1);
    private final PlayerEntity player;

    protected RecipeBookContainer(int windowId, PlayerEntity player, int size) {
        super(null, windowId);
        this.grid = new CraftingInventory(this, size, size);
        this.player = player;
        addSlot(new Slot(result, 0));
        for (int index = 0; index < size * size; index++) {
            addSlot(new Slot(grid, index));
        }
        // No armour or off-hand slots follow the grid here. In the game's player container, the
        // main slots start at 9.
        for (int index = 0; index < 36; index++) {
            addSlot(new Slot(player.field_71071_by, index));
        }
    }

    public int func_201767_f() {
        return 0;
    }

    public int func_201770_g() {
        return grid.getWidth();
    }

    public int func_201772_h() {
        return grid.getHeight();
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }

    @Override
    public void gridChanged() {
        ItemStack made = ItemStack.EMPTY;
        for (ICraftingRecipe recipe : player.field_70170_p.func_199532_z().func_241447_a_(IRecipeType.field_222149_a)) {
            if (recipe.func_77569_a(grid, player.field_70170_p)) {
                made = recipe.func_77572_b(grid);
                break;
            }
        }
        result.func_70299_a(0, made);
    }

    /** One result into the player's inventory, if it fits there, for one item of each filled grid slot. */
    public void takeResult() {
        ItemStack made = result.getStack(0);
        if (made.func_190926_b() || player.field_71071_by.room(made) < made.func_190916_E()) {
            return;
        }
        player.field_71071_by.add(made.func_77946_l());
        for (int slot = 0; slot < grid.size(); slot++) {
            grid.getStack(slot).func_190918_g(1);
        }
        gridChanged();
    }
}
