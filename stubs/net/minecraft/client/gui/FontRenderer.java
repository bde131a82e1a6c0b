// Stand-in for the game's font: every character is 6 pixels wide, and drawing records the text
// with its position on the screen, so that a screen's text can be printed.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int argb) {
        drawn.add("text \"" + text + "\" at " + Math.round(x * matrixStack.scaleX()) + "," + Math.round(y * matrixStack.scaleY()));
        return Math.round(x) + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return 6 * text.length();
    }
}
