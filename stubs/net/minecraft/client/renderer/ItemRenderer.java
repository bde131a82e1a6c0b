// Stand-in for the game's item renderer: icons draw nothing; a count above 1 is drawn as text.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
        if (stack.func_190916_E() > 1) {
            String count = String.valueOf(stack.func_190916_E());
            font.func_238421_b_(new MatrixStack(), count, x + 17 - font.func_78256_a(count), y + 9, -1);
        }
    }
}
