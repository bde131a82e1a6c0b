// Stand-in for the game's key binding: a description, a key (-1 unbound) and a category.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final String category;
    private int key;

    public KeyBinding(String description, int key, String category) {
        this.description = description;
        this.key = key;
        this.category = category;
    }

    public boolean func_197976_a(int key, int scanCode) {
        return this.key != -1 && key == this.key;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    /** Rebinds it, as the controls screen does. */
    public void setKey(int key) {
        this.key = key;
    }
}
