// Stand-in for the game's client: the player, world, open screen and game directory. Showing a
// screen sets it up as the game does and posts Forge's InitGuiEvent.Post.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public final PlayerController field_71442_b = new PlayerController();
    public Screen field_71462_r;
    public final File field_71412_D;
    public final FontRenderer fontRenderer = new FontRenderer();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final int width;
    public final int height;
    public boolean shiftDown;
    public MinecraftServer server;

    public Minecraft(File gameDir, int width, int height) {
        this.field_71412_D = gameDir;
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Unlike the game, which closes the screen being replaced and swaps a null for a menu when no
     * world is loaded, this stub only stores the new screen.
     */
    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public boolean func_147113_T() {
        return field_71462_r != null && field_71462_r.func_231177_au__();
    }
}
