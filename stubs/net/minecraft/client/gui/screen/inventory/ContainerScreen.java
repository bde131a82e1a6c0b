// Stand-in for the game's container screens: a 176x166 panel in the middle of the screen. Closing
// it closes its container, and the player's own one is open again.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.ITextComponent;

public abstract class ContainerScreen<T extends Container> extends Screen {
    private int guiLeft;
    private int guiTop;

    protected ContainerScreen(ITextComponent title) {
        super(title);
    }

    @Override
    protected void func_231160_c_() {
        guiLeft = (field_230708_k_ - getXSize()) / 2;
        guiTop = (field_230709_l_ - 166) / 2;
    }

    public int getGuiLeft() {
        return guiLeft;
    }

    public int getGuiTop() {
        return guiTop;
    }

    public int getXSize() {
        return 176;
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public void func_231164_f_() {
        field_230706_i_.field_71439_g.field_71070_bA = field_230706_i_.field_71439_g.container;
        super.func_231164_f_();
    }
}
