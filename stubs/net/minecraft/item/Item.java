// Stand-in for the game's Item: an id and the English name the game shows for it. Items are made
// on first use of their id.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Item {
    private static final Map<ResourceLocation, Item> ITEMS = new HashMap<>();
    private final ResourceLocation id;
    private final String name;

    private Item(ResourceLocation id) {
        this.id = id;
        StringBuilder name = new StringBuilder();
        for (String word : id.getPath().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        this.name = name.toString();
    }

    public static Item of(String id) {
        return ITEMS.computeIfAbsent(new ResourceLocation(id), Item::new);
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
