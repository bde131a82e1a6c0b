// Stand-in for the game's Screen: its widgets take the input in order and are drawn in order.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen extends AbstractGui {
    public final List<Widget> widgets = new ArrayList<>();
    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    protected FontRenderer field_230712_o_;
    public int field_230708_k_;
    public int field_230709_l_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** What the game does when it shows the screen. */
    public void init(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230707_j_ = minecraft.itemRenderer;
        field_230712_o_ = minecraft.fontRenderer;
        field_230708_k_ = width;
        field_230709_l_ = height;
        widgets.clear();
        func_231160_c_();
        // Only the Post event is posted here. The game's init first posts InitGuiEvent.Pre, and it
        // skips the clearing and func_231160_c_ when that event is cancelled.
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this));
    }

    protected void func_231160_c_() {
    }

    public <T extends Widget> T func_230480_a_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void func_231023_e_() {
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen here. The game's version first asks whether the screen
        // closes on Escape.
        if (keyCode == 256) {
            func_231164_f_();
            return true;
        }
        return false;
    }

    public boolean func_231042_a_(char codePoint, int modifiers) {
        return false;
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget widget : widgets) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : widgets) {
            widget.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    public boolean func_231177_au__() {
        return true;
    }

    public void func_231164_f_() {
        field_230706_i_.func_147108_a(null);
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    /** The item's name beside the mouse. */
    protected void func_230457_a_(MatrixStack matrixStack, ItemStack stack, int mouseX, int mouseY) {
        field_230712_o_.func_238421_b_(matrixStack, stack.func_200301_q().getString(), mouseX + 12, mouseY - 12, -1);
    }

    public static boolean func_231173_s_() {
        return Minecraft.func_71410_x().shiftDown;
    }
}
