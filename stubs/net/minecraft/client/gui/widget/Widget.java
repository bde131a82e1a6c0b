// Stand-in for the game's Widget: a box on the screen with a label, drawn and clicked while visible
// (and, for clicks, active).
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    public int field_230690_l_;
    public int field_230691_m_;
    public int field_230688_j_;
    public int field_230689_k_;
    public boolean field_230692_n_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    private ITextComponent message;

    protected Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    protected boolean inside(double mouseX, double mouseY) {
        return mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (field_230694_p_) {
            field_230692_n_ = inside(mouseX, mouseY);
            func_230431_b_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /** The body: the label in the middle. */
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Draws only the label, always in white. The game's version draws the button texture first
        // and greys the label while the widget is inactive.
        func_238472_a_(matrixStack, Minecraft.func_71410_x().fontRenderer, message, field_230690_l_ + field_230688_j_ / 2, field_230691_m_ + (field_230689_k_ - 8) / 2, -1);
    }

    public boolean func_231047_b_(double mouseX, double mouseY) {
        return field_230693_o_ && field_230694_p_ && inside(mouseX, mouseY);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button == 0 && func_231047_b_(mouseX, mouseY)) {
            // No click sound plays here, unlike the game's version.
            onClick();
            return true;
        }
        return false;
    }

    protected void onClick() {
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean func_231042_a_(char codePoint, int modifiers) {
        return false;
    }

    public void func_238482_a_(ITextComponent message) {
        this.message = message;
    }

    public ITextComponent func_230458_i_() {
        return message;
    }

    public int func_230998_h_() {
        return field_230688_j_;
    }
}
