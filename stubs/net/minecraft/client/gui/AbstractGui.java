// Stand-in for the game's drawing helpers: fills and gradients draw nothing; texts go through the
// font, which records them.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    /**
     * Draws nothing in this stub, while the game's version fills the rectangle with the given
     * colour.
     */
    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int argb) {
    }

    protected void func_238468_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int topArgb, int bottomArgb) {
    }

    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int argb) {
        func_238471_a_(matrixStack, font, text.getString(), x, y, argb);
    }

    public static void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int argb) {
        font.func_238421_b_(matrixStack, text, x - font.func_78256_a(text) / 2, y, argb);
    }

    public static void func_238475_b_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int argb) {
        font.func_238421_b_(matrixStack, text.getString(), x, y, argb);
    }
}
