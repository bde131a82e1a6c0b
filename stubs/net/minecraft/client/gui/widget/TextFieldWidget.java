// Stand-in for the game's text box: typed characters go in at the end while it is focused, and
// Backspace deletes the last one; a text the validator refuses is not taken.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

public class TextFieldWidget extends Widget {
    private final FontRenderer font;
    private String text = "";
    private int maxLength = 32;
    private boolean canLoseFocus = true;
    private boolean focused;
    private boolean bordered = true;
    private String hint;
    private Consumer<String> responder = text -> { };
    private Predicate<String> validator = text -> true;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void func_146203_f(int maxLength) {
        // Only stores the limit here. The game's version also cuts a longer current text down to
        // it and passes the result to the responder.
        this.maxLength = maxLength;
    }

    public void func_146205_d(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public void func_146185_a(boolean bordered) {
        this.bordered = bordered;
    }

    /**
     * Ignores the colour in this stub. The game's version sets the colour the text is drawn in.
     */
    public void func_146193_g(int argb) {
    }

    public void func_195612_c(String hint) {
        this.hint = hint;
    }

    public void func_212954_a(Consumer<String> responder) {
        this.responder = responder;
    }

    public void func_200675_a(Predicate<String> validator) {
        this.validator = validator;
    }

    public void func_146180_a(String text) {
        if (validator.test(text)) {
            this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
            responder.accept(this.text);
        }
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146178_a() {
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (!field_230694_p_ || !focused) {
            return false;
        }
        // Appends at the end with no character filter. The game inserts at the cursor and refuses
        // characters it does not allow.
        if (text.length() < maxLength) {
            func_146180_a(text + codePoint);
        }
        return true;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (!field_230694_p_ || !focused || keyCode != 259) {
            return false;
        }
        if (!text.isEmpty()) {
            func_146180_a(text.substring(0, text.length() - 1));
        }
        return true;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (!field_230694_p_) {
            return false;
        }
        if (canLoseFocus) {
            focused = inside(mouseX, mouseY);
        }
        return focused && inside(mouseX, mouseY) && button == 0;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        String shown = text.isEmpty() && hint != null ? hint : text;
        font.func_238421_b_(matrixStack, shown, bordered ? field_230690_l_ + 4 : field_230690_l_, bordered ? field_230691_m_ + (field_230689_k_ - 8) / 2 : field_230691_m_, -1);
    }
}
