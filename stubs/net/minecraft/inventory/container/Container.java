// Stand-in for the game's Container: the numbered slots of an open window.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;

public abstract class Container {
    public final int field_75152_c;
    public final List<Slot> field_75151_b = new ArrayList<>();

    protected Container(ContainerType<?> type, int windowId) {
        this.field_75152_c = windowId;
    }

    protected void addSlot(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
    }

    public Slot func_75139_a(int slotNumber) {
        return field_75151_b.get(slotNumber);
    }

    /** Client and server share the stacks here, so there are no changes to send. */
    public void func_75142_b() {
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    /** The button argument of a QUICK_CRAFT click: the drag stage and the mouse button. */
    public static int func_94534_d(int stage, int button) {
        return button << 2 | stage;
    }

    /** Called on every change of a crafting grid that this container owns. */
    public void gridChanged() {
    }
}
