// Stand-in for Forge's client registry: keeps the key bindings, as the controls screen lists them.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static final List<KeyBinding> BINDINGS = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding binding) {
        BINDINGS.add(binding);
    }
}
