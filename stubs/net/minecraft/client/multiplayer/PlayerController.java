// Stand-in for the game's PlayerController: carries out a click in the open crafting container at
// once, as single-player with instant sync does.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public class PlayerController {
    private final List<Slot> dragged = new ArrayList<>();

    public ItemStack func_187098_a(int windowId, int slotNumber, int button, ClickType type, PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        // Only a crafting container with the matching window id is handled here. The game's
        // version passes any click to the open container's own click handling and sends it to the
        // server.
        if (player.field_71070_bA.field_75152_c != windowId || !(player.field_71070_bA instanceof RecipeBookContainer)) {
            return ItemStack.EMPTY;
        }
        RecipeBookContainer<?> container = (RecipeBookContainer<?>) player.field_71070_bA;
        Slot slot = slotNumber >= 0 ? container.func_75139_a(slotNumber) : null;
        if (type == ClickType.QUICK_CRAFT) {
            drag(slot, button & 3, inventory);
        } else if (slotNumber == container.func_201767_f()) {
            if (type == ClickType.QUICK_MOVE) {
                container.takeResult();
            }
        } else if (type == ClickType.QUICK_MOVE && slot != null && slot.field_75224_c == container.grid) {
            inventory.add(slot.func_75211_c());
        } else if (type == ClickType.PICKUP && slot != null) {
            pickup(slot, inventory);
        }
        container.gridChanged();
        return inventory.func_70445_o();
    }

    private static void pickup(Slot slot, PlayerInventory inventory) {
        ItemStack held = inventory.func_70445_o();
        ItemStack present = slot.func_75211_c();
        // The mouse button is ignored and different items are never swapped, unlike the game's
        // pickup click.
        if (held.func_190926_b()) {
            inventory.setHeld(present);
            slot.set(ItemStack.EMPTY);
        } else if (present.func_190926_b()) {
            slot.set(held);
            inventory.setHeld(ItemStack.EMPTY);
        } else if (ItemStack.func_179545_c(present, held)) {
            moveInto(present, held, held.func_190916_E());
            inventory.setHeld(held);
        }
    }

    /** Stage 0 starts a drag, 1 adds a slot, 2 splits the held stack evenly over the slots added. */
    private void drag(Slot slot, int stage, PlayerInventory inventory) {
        ItemStack held = inventory.func_70445_o();
        if (stage == 0) {
            dragged.clear();
        } else if (stage == 1 && slot != null && (!slot.func_75216_d() || ItemStack.func_179545_c(slot.func_75211_c(), held))) {
            dragged.add(slot);
        } else if (stage == 2 && !dragged.isEmpty()) {
            int each = held.func_190916_E() / dragged.size();
            for (Slot target : dragged) {
                if (!target.func_75216_d()) {
                    target.set(new ItemStack(held.getItem(), 0));
                }
                moveInto(target.func_75211_c(), held, each);
            }
            inventory.setHeld(held);
            dragged.clear();
        }
    }

    private static void moveInto(ItemStack target, ItemStack source, int amount) {
        int moved = Math.min(amount, ItemStack.MAX_COUNT - target.func_190916_E());
        target.func_190920_e(target.func_190916_E() + moved);
        source.func_190918_g(moved);
    }
}
