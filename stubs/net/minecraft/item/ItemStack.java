// Stand-in for the game's ItemStack: an item and a count, 64 at most in one stack. The stand-in's
// stacks carry no extra data.
package net.minecraft.item;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ItemStack {
    public static final int MAX_COUNT = 64;
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public ItemStack func_77946_l() {
        return func_190926_b() ? EMPTY : new ItemStack(item, count);
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void func_190918_g(int amount) {
        func_190920_e(count - amount);
    }

    public ITextComponent func_200301_q() {
        return new StringTextComponent(item == null ? "Air" : item.getName());
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    /**
     * Always true in this stub, whose stacks carry no tags; the game compares the two stacks' NBT
     * tags.
     */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        return true;
    }

    @Override
    public String toString() {
        return func_190926_b() ? "empty" : count + " " + item.getId().getPath();
    }
}
