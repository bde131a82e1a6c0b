// The example: it plays the host's part, as the game and Forge would, so that each job of the mod
// can be run from typed commands. It loads the mod through the mod's own annotations and resources,
// sets up a small world on the stand-in in stubs/, then reads one command a line until the input ends.
package host;

import com.example.autocraft.CraftRequestPacket;
import com.example.autocraft.NetworkHandler;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.CraftingScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * Owns the client built in the constructor and turns each typed line into one host action: a key,
 * a click, a scroll, ticks, a printout of the screen or inventory, a key rebinding, or a packet
 * sent to the server.
 */
public final class AutoCraftExample {
    private final Minecraft minecraft;
    private final ClientPlayerEntity player;
    /**
     * Counter for workbench window ids: each "open workbench" pre-increments it, so the first
     * table gets id 1.
     */
    private int windowId;

    /**
     * Reads commands until standard input ends, so a caller that closes the stream ends the run
     * normally. args[0] names the game directory, "run" by default.
     */
    public static void main(String[] args) throws Exception {
        // The host's log shows INFO lines.
        System.setProperty("log4j2.level", "INFO");
        AutoCraftExample example = new AutoCraftExample(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // A RuntimeException from one command is printed as an "error:" line and the next line
            // is still read. Examples are a missing word, a bad number, or a click with no screen
            // open.
            try {
                example.run(line.trim());
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    /**
     * Order matters here. The Minecraft constructor stores itself as the static instance, so
     * Minecraft.func_71410_x() already returns it while loadMod runs. The world and both players
     * are attached only after the mod is loaded.
     */
    private AutoCraftExample(File gameDir) throws Exception {
        minecraft = new Minecraft(gameDir, 640, 360);
        loadMod();
        RecipeManager recipes = new RecipeManager();
        String planks = "oak_planks";
        String stick = "stick";
        // Shaped cells run row by row, with the width given first. The stick and torch are 1 wide
        // and 2 tall, the crafting table is 2x2, and the chest and ladder are 3x3. So five recipes
        // fit the inventory's 2x2 grid and all seven fit the table's 3x3. An empty string leaves a
        // cell empty, as in the chest's centre.
        recipes.add(shapeless("oak_planks", 4, "oak_log"));
        recipes.add(shaped("stick", 4, 1, planks, planks));
        recipes.add(shaped("crafting_table", 1, 2, planks, planks, planks, planks));
        recipes.add(shaped("torch", 4, 1, "coal", stick));
        recipes.add(shapeless("oak_button", 1, planks));
        recipes.add(shaped("chest", 1, 3, planks, planks, planks, planks, "", planks, planks, planks, planks));
        recipes.add(shaped("ladder", 3, 3, stick, "", stick, stick, stick, stick, stick, "", stick));
        // The repair recipe is the only one built with true and an empty result. The tests expect
        // it never to be listed and to be refused as not auto-craftable.
        recipes.add(new ShapelessRecipe(new ResourceLocation("repair_item"), true, ItemStack.EMPTY,
            ingredients("wooden_pickaxe", "wooden_pickaxe")));
        PlayerInventory inventory = new PlayerInventory();
        // The world comes before the player, which takes it in its constructor.
        minecraft.field_71441_e = new ClientWorld(recipes);
        player = new ClientPlayerEntity(minecraft.field_71441_e, inventory);
        minecraft.field_71439_g = player;
        // The integrated server's player shares the inventory, standing in for the sync.
        minecraft.server = new MinecraftServer(new ServerPlayerEntity(new World(recipes), inventory));
    }

    /** As Forge does: the mod id from mods.toml, the mod's classes found by their annotations. */
    private static void loadMod() throws Exception {
        // Paths.get on the resource's URI needs META-INF/mods.toml to lie in a directory on the
        // classpath, not inside a jar.
        URI toml = AutoCraftExample.class.getResource("/META-INF/mods.toml").toURI();
        String modId;
        try (Scanner lines = new Scanner(Paths.get(toml).toFile(), "UTF-8")) {
            // Horizon 0 lets the scan search the whole file. Group 1 is the text between the
            // quotes of the first modId="..." found. modId stays null when there is none, and then
            // no @Mod class or subscriber below matches.
            modId = lines.findWithinHorizon("modId=\"([^\"]+)\"", 0) == null ? null : lines.match().group(1);
        }
        // Two levels up from META-INF/mods.toml is the classpath root whose classes are walked.
        Path root = Paths.get(toml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                // The path relative to the root becomes the binary name, e.g.
                // com/example/autocraft/AutoCraftMod.class gives
                // com.example.autocraft.AutoCraftMod.class, and the substring drops the 6
                // characters of ".class". Loading with initialize false defers static initialisers
                // until a class is used.
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, AutoCraftExample.class.getClassLoader()));
            }
        }
        // The mod's classes are constructed first, through a public no-argument constructor,
        // before any subscriber is registered or the setup event is posted.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        EventBus modBus = new EventBus();
        // Only subscribers for this mod id that list the client side are registered. Each goes on
        // the bus its annotation names: the MOD bus made here, otherwise Forge's global bus, where
        // run posts its key and tick events.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Posted only after all registration, so the bindings and channels printed below are
        // whatever the mod registered by the end of setup.
        modBus.post(new FMLClientSetupEvent());
        // Loads the mod's language so text() can translate its keys.
        TranslationTextComponent.loadLanguage(modId);
        for (KeyBinding binding : ClientRegistry.BINDINGS) {
            // Prints, for example, binding "Open AutoCraft" key 82 in "AutoCraft", as StartTest
            // expects.
            System.out.println("binding \"" + text(binding.getDescription()) + "\" key " + binding.getKey() + " in \"" + text(binding.getCategory()) + "\"");
        }
        NetworkRegistry.CHANNELS.forEach((name, channel) -> System.out.println("channel " + name + " version " + channel.version.get()));
    }

    private void run(String line) {
        String[] words = line.split("\\s+");
        // Taken before the command runs. type, click and scroll use it without a null check, so
        // with no screen open they end as an error line.
        Screen screen = minecraft.field_71462_r;
        switch (words[0]) {
            case "give":
                // The stack is passed to func_146097_a only when func_191521_c returns false.
                ItemStack stack = new ItemStack(Item.of(words[1]), Integer.parseInt(words[2]));
                if (!player.func_191521_c(stack)) {
                    player.func_146097_a(stack, false, false);
                }
                break;
            case "open":
                // Any word but "workbench" opens the player's own container with the inventory
                // screen. The container is set before the screen is shown.
                boolean table = words[1].equals("workbench");
                player.field_71070_bA = table ? new WorkbenchContainer(++windowId, player) : player.container;
                minecraft.func_147108_a(table ? new CraftingScreen() : new InventoryScreen());
                break;
            case "key":
                int key = Integer.parseInt(words[1]);
                // Shift counts as held for this one key only. The screen gets the key with
                // modifier 1 (GLFW's shift bit), then Forge's bus sees a press and a release, and
                // the flag is cleared. An example is "key 82 shift".
                minecraft.shiftDown = words.length > 2 && words[2].equals("shift");
                if (screen != null) {
                    screen.func_231046_a_(key, 0, minecraft.shiftDown ? 1 : 0);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_PRESS));
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_RELEASE));
                minecraft.shiftDown = false;
                break;
            case "type":
                // substring(4) drops the word "type", so "type 1a6" sends the characters 1, a and
                // 6 one at a time.
                for (char typed : line.substring(4).trim().toCharArray()) {
                    screen.func_231042_a_(typed, 0);
                }
                break;
            case "click":
                // Button 1 for a trailing "right", 0 otherwise.
                screen.func_231044_a_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 && words[3].equals("right") ? 1 : 0);
                break;
            case "scroll":
                screen.func_231043_a_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                break;
            case "tick":
                // Each of n ticks (1 when no count is given) posts START, ticks the screen and
                // posts END. The screen is reread each time because a tick may close or replace
                // it.
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    if (minecraft.field_71462_r != null) {
                        minecraft.field_71462_r.func_231023_e_();
                    }
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
                break;
            case "show":
                // A mouse position is passed only when both coordinates are given, otherwise
                // -1,-1.
                show(screen, words.length > 2 ? Integer.parseInt(words[1]) : -1, words.length > 2 ? Integer.parseInt(words[2]) : -1);
                break;
            case "inv":
                // Lists only the main slots that func_190926_b does not report. The grid line
                // needs an open RecipeBookContainer, or the cast fails as an error line.
                for (int slot = 0; slot < player.field_71071_by.field_70462_a.size(); slot++) {
                    if (!player.field_71071_by.field_70462_a.get(slot).func_190926_b()) {
                        System.out.println("slot " + slot + ": " + player.field_71071_by.field_70462_a.get(slot));
                    }
                }
                System.out.println("held: " + player.field_71071_by.func_70445_o());
                System.out.println("grid: " + ((RecipeBookContainer<?>) player.field_71070_bA).grid);
                break;
            case "bind":
                // Matches the description key exactly, e.g. key.autocraft.quick_last. An unknown
                // key makes get() throw, and that is printed as an error.
                ClientRegistry.BINDINGS.stream().filter(binding -> binding.getDescription().equals(words[1])).findFirst().get()
                    .setKey(Integer.parseInt(words[2]));
                break;
            case "send":
                // The words are id, amount and a flag read by Boolean.parseBoolean, so anything
                // but "true" (in any case) gives false.
                NetworkHandler.CHANNEL.sendToServer(new CraftRequestPacket(new ResourceLocation(words[1]), Integer.parseInt(words[2]), Boolean.parseBoolean(words[3])));
                break;
            default:
                System.out.println("unknown command: " + words[0]);
        }
    }

    private void show(Screen screen, int mouseX, int mouseY) {
        if (screen == null) {
            System.out.println("screen none");
            return;
        }
        // Cleared first so only the text drawn by this one render is printed, ahead of the widget
        // lines.
        minecraft.fontRenderer.drawn.clear();
        screen.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0);
        System.out.println("screen " + screen.getClass().getSimpleName());
        minecraft.fontRenderer.drawn.forEach(System.out::println);
        // Each line gives the widget's text, position and size. It then adds "hidden" when
        // field_230694_p_ is false, or else "inactive" when field_230693_o_ is false. An example
        // is widget "Previous" at 170,289 78x18 inactive.
        for (Widget widget : screen.widgets) {
            System.out.println("widget \"" + widget.func_230458_i_().getString() + "\" at " + widget.field_230690_l_ + "," + widget.field_230691_m_ + " "
                + widget.field_230688_j_ + "x" + widget.field_230689_k_ + (!widget.field_230694_p_ ? " hidden" : !widget.field_230693_o_ ? " inactive" : ""));
        }
    }

    private static String text(String key) {
        return new TranslationTextComponent(key).getString();
    }

    private static Ingredient[] ingredients(String... items) {
        Ingredient[] ingredients = new Ingredient[items.length];
        for (int index = 0; index < items.length; index++) {
            // An empty name gives Ingredient.field_193370_a, any other name a one-item ingredient.
            ingredients[index] = items[index].isEmpty() ? Ingredient.field_193370_a : Ingredient.of(Item.of(items[index]));
        }
        return ingredients;
    }

    /**
     * The id comes from the item name, so shapeless("oak_planks", 4, "oak_log") is recipe
     * oak_planks, making 4 planks from one log.
     */
    private static ShapelessRecipe shapeless(String item, int count, String... items) {
        return new ShapelessRecipe(new ResourceLocation(item), false, new ItemStack(Item.of(item), count), ingredients(items));
    }

    /**
     * Height is cells.length / width, e.g. 9 cells at width 3 give the 3x3 ladder. The cell count
     * must be a multiple of width, or the height is rounded down while every cell still becomes an
     * ingredient.
     */
    private static ShapedRecipe shaped(String item, int count, int width, String... cells) {
        return new ShapedRecipe(new ResourceLocation(item), width, cells.length / width, new ItemStack(Item.of(item), count), ingredients(cells));
    }
}
