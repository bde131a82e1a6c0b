// Stand-in for the game's Button: pressed by a left click, with a tooltip while hovered.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Button extends Widget {
    private final IPressable onPress;
    private final ITooltip onTooltip;

    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        this(x, y, width, height, message, onPress, (button, matrixStack, mouseX, mouseY) -> { });
    }

    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress, ITooltip onTooltip) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.onTooltip = onTooltip;
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        if (field_230694_p_ && field_230692_n_) {
            onTooltip.onTooltip(this, matrixStack, mouseX, mouseY);
        }
    }

    public interface IPressable {
        void onPress(Button button);
    }

    public interface ITooltip {
        void onTooltip(Button button, MatrixStack matrixStack, int mouseX, int mouseY);
    }
}
