/*
 * Shows a paged, searchable list of the crafting recipes that fit the current crafting grid size,
 * and hands the chosen recipe, an amount and a craft-all flag to ClientCraftExecutor. The setup
 * method loads and sorts every matching recipe into allRecipes, then refreshRecipes narrows it
 * into filteredRecipes by search text and blacklist. Five fixed RecipeButton rows show one page of
 * that list through getVisibleRecipe. The selection is kept as a recipe id rather than an index so
 * it survives re-filtering, and updateButtons re-derives row contents and button states after each
 * change. Amount, craft-all and show-blocked settings and the last crafted recipe are read from
 * and written back to AutoCraftPreferences, while drawing is layered by hand: backdrop and panel
 * art first, then the widgets, then labels and footer text on top.
 */
package com.example.autocraft;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.lwjgl.glfw.GLFW;

public class AutoCraftScreen extends Screen {
   /**
    * Rows per page; getTotalPages, getVisibleRecipe, focusOnRecipe and moveSelection all divide or
    * multiply by it, and the setup loop creates exactly this many RecipeButton rows.
    */
   private static final int RECIPES_PER_PAGE = 5;
   private static final int PANEL_WIDTH = 300;
   /**
    * Height of the main panel; the pager, the selected-recipe line and the footer are drawn below
    * it, at offsets from panelTop + PANEL_HEIGHT.
    */
   private static final int PANEL_HEIGHT = 244;
   private static final int PANEL_PADDING = 16;
   private static final int RECIPE_ROW_HEIGHT = 24;
   /**
    * Every recipe that passed loadRecipes, sorted; it gives the total count in the footer and is
    * what getLastRecipeEntry searches.
    */
   private final List<AutoCraftScreen.RecipeEntry> allRecipes = new ArrayList<>();
   /**
    * Subset of allRecipes left by the blacklist and search filters, in the same order; page
    * numbers, visible rows and the selection all index into this list.
    */
   private final List<AutoCraftScreen.RecipeEntry> filteredRecipes = new ArrayList<>();
   /**
    * Fixed rows whose visibleIndex 0..4 is an offset into the current page, not into the list.
    */
   private final List<AutoCraftScreen.RecipeButton> recipeButtons = new ArrayList<>();
   private final Screen parentScreen;
   private TextFieldWidget searchBox;
   private TextFieldWidget amountBox;
   private AutoCraftScreen.StyledButton craftAllButton;
   private AutoCraftScreen.StyledButton lastRecipeButton;
   private AutoCraftScreen.StyledButton showBlockedButton;
   private AutoCraftScreen.StyledButton craftSelectedButton;
   private AutoCraftScreen.StyledButton previousPageButton;
   private AutoCraftScreen.StyledButton nextPageButton;
   private int panelLeft;
   private int panelTop;
   private int currentPage;
   /**
    * Held by id so a refilter can keep it; it may name a recipe that is no longer in
    * filteredRecipes, in which case getSelectedRecipe reports nothing.
    */
   private ResourceLocation selectedRecipeId;
   private boolean craftAllMode;
   private boolean showBlockedRecipes;
   /**
    * Set once control is handed back to parentScreen, so later calls to the closing method only
    * save state and return.
    */
   private boolean restoringParentScreen;

   /**
    * Leaves parentScreen null, so closing this screen never returns to a crafting screen.
    */
   public AutoCraftScreen() {
      this(null);
   }

   public AutoCraftScreen(Screen parentScreen) {
      super(new TranslationTextComponent("screen.autocraft.title"));
      this.parentScreen = parentScreen;
   }

   @Override
   protected void func_231160_c_() {
      super.func_231160_c_();
      // Preferences must be loaded before the craft-all, show-blocked and amount values below are
      // read from them.
      AutoCraftPreferences.ensureLoaded();
      // Each run starts from empty lists, page 0 and no selection, so running it again rebuilds
      // the screen rather than appending duplicate rows and recipes.
      this.recipeButtons.clear();
      this.allRecipes.clear();
      this.filteredRecipes.clear();
      this.currentPage = 0;
      this.selectedRecipeId = null;
      this.craftAllMode = AutoCraftPreferences.isCraftAllMode();
      this.showBlockedRecipes = AutoCraftPreferences.isShowingBlockedRecipes();
      // Centres the 300-wide panel horizontally: with field_230708_k_ of 480, panelLeft is 240 -
      // 150 = 90.
      this.panelLeft = this.field_230708_k_ / 2 - PANEL_WIDTH / 2;
      // 42 extra pixels are counted with the panel when centring vertically so the pager and
      // footer below it stay in view; with field_230709_l_ of 360 the top is (360 - 286) / 2 = 37,
      // and on short heights the result is clamped to 8.
      this.panelTop = Math.max(8, (this.field_230709_l_ - PANEL_HEIGHT - 42) / 2);
      // Recipes are loaded before any widget exists; refreshRecipes runs only at the end, once the
      // search box it reads is in place.
      this.loadRecipes();
      int contentLeft = this.panelLeft + PANEL_PADDING;
      // Search box, amount box and craft-all button share this row, 58 pixels below the panel top.
      int searchY = this.panelTop + 58;
      this.searchBox = this.func_230480_a_(new TextFieldWidget(this.field_230712_o_, contentLeft, searchY, 154, 18, new TranslationTextComponent("screen.autocraft.search")));
      this.searchBox.func_146203_f(64);
      this.searchBox.func_146205_d(true);
      this.searchBox.func_146195_b(true);
      this.searchBox.func_146185_a(false);
      this.searchBox.func_146193_g(-529966);
      this.searchBox.func_195612_c(new TranslationTextComponent("screen.autocraft.search_hint").getString());
      // Any edit to the search text returns to the first page before refiltering, so a shorter
      // result list starts from its beginning.
      this.searchBox.func_212954_a(text -> {
         this.currentPage = 0;
         this.refreshRecipes();
      });
      // The amount box sits 88 from the right content edge, leaving room for the 48-wide craft-all
      // button at that edge with a 6-pixel gap (88 - 34 - 48 = 6).
      this.amountBox = this.func_230480_a_(new TextFieldWidget(this.field_230712_o_, this.panelLeft + PANEL_WIDTH - PANEL_PADDING - 88, searchY, 34, 18, new TranslationTextComponent("screen.autocraft.amount")));
      this.amountBox.func_146203_f(6);
      this.amountBox.func_146180_a(AutoCraftPreferences.getLastAmountText());
      // The validator accepts only empty text or digits, so the amount never holds a sign or
      // spaces; empty text is read as 1 by getAmountText.
      this.amountBox.func_200675_a(text -> text.isEmpty() || text.chars().allMatch(Character::isDigit));
      this.amountBox.func_146185_a(false);
      this.amountBox.func_146193_g(-529966);
      // Each change to the amount text is written to preferences at once through saveUiState.
      this.amountBox.func_212954_a(text -> this.saveUiState());
      this.amountBox.func_146205_d(true);
      this.craftAllButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this, this.panelLeft + PANEL_WIDTH - PANEL_PADDING - 48, searchY, 48, 18, this.getCraftAllLabel(), button -> this.toggleCraftAllMode(), AutoCraftScreen.ButtonPalette.COPPER
         )
      );
      // Second row: presets 1, 16 and 64 on the left, the last-recipe and show-blocked buttons on
      // the right.
      int quickY = this.panelTop + 84;
      // Preset buttons write their literal text into the amount box; see AmountPresetButton.
      this.func_230480_a_(new AutoCraftScreen.AmountPresetButton(this, contentLeft, quickY, 34, 18, new TranslationTextComponent("screen.autocraft.quick_1"), "1"));
      this.func_230480_a_(new AutoCraftScreen.AmountPresetButton(this, contentLeft + 38, quickY, 40, 18, new TranslationTextComponent("screen.autocraft.quick_16"), "16"));
      this.func_230480_a_(new AutoCraftScreen.AmountPresetButton(this, contentLeft + 82, quickY, 40, 18, new TranslationTextComponent("screen.autocraft.quick_64"), "64"));
      this.lastRecipeButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this, this.panelLeft + PANEL_WIDTH - PANEL_PADDING - 122, quickY, 56, 18, new TranslationTextComponent("screen.autocraft.last_button"), button -> this.jumpToLastRecipe(), AutoCraftScreen.ButtonPalette.GOLD
         )
      );
      this.showBlockedButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this, this.panelLeft + PANEL_WIDTH - PANEL_PADDING - 62, quickY, 62, 18, this.getShowBlockedLabel(), button -> this.toggleShowBlockedRecipes(), AutoCraftScreen.ButtonPalette.SAGE
         )
      );
      // Rows are 22 high on a 24-pixel pitch, leaving a 2-pixel gap; the fifth row ends at
      // panelTop + 114 + 4 * 24 + 22 = 232, inside the list section drawn from 106 to 236.
      int recipeStartY = this.panelTop + 114;

      for (int index = 0; index < RECIPES_PER_PAGE; index++) {
         // The index passed in fixes which slot on the current page this row shows for its whole
         // life.
         AutoCraftScreen.RecipeButton recipeButton = this.func_230480_a_(new AutoCraftScreen.RecipeButton(this, contentLeft, recipeStartY + index * RECIPE_ROW_HEIGHT, 268, 22, index));
         this.recipeButtons.add(recipeButton);
      }

      // The pager row sits 8 pixels below the panel, outside it.
      int pagerY = this.panelTop + PANEL_HEIGHT + 8;
      this.previousPageButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this, this.panelLeft, pagerY, 78, 18, new TranslationTextComponent("screen.autocraft.previous"), button -> this.changePage(-1), AutoCraftScreen.ButtonPalette.IRON
         )
      );
      this.nextPageButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this, this.panelLeft + PANEL_WIDTH - 78, pagerY, 78, 18, new TranslationTextComponent("screen.autocraft.next"), button -> this.changePage(1), AutoCraftScreen.ButtonPalette.IRON
         )
      );
      // Centred on field_230708_k_ / 2 rather than on the panel; the two agree because panelLeft
      // is derived from the same midpoint.
      this.craftSelectedButton = this.func_230480_a_(
         new AutoCraftScreen.StyledButton(
            this,
            this.field_230708_k_ / 2 - 56,
            pagerY,
            112,
            18,
            new TranslationTextComponent("screen.autocraft.craft_selected"),
            button -> this.craftSelectedRecipe(),
            AutoCraftScreen.ButtonPalette.GOLD
         )
      );
      // Filters, picks a first selection and sets button states; focusOnLastRecipe then moves to
      // the last crafted recipe's page if it is listed and the search box is empty.
      this.refreshRecipes();
      this.focusOnLastRecipe();
   }

   @Override
   public void func_231023_e_() {
      super.func_231023_e_();
      // Null checks cover calls made before the setup method has created the text fields.
      if (this.searchBox != null) {
         this.searchBox.func_146178_a();
      }

      if (this.amountBox != null) {
         this.amountBox.func_146178_a();
      }
   }

   @Override
   public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
      // Enter and keypad Enter craft; arrows move the selection; page up/down switch pages
      if (keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_KP_ENTER) {
         // Up, Down, Page Up and Page Down are handled before the text fields are asked, so those
         // keys never reach the search or amount box.
         if (keyCode == GLFW.GLFW_KEY_UP) {
            this.moveSelection(-1);
            return true;
         } else if (keyCode == GLFW.GLFW_KEY_DOWN) {
            this.moveSelection(1);
            return true;
         } else if (keyCode == GLFW.GLFW_KEY_PAGE_UP) {
            this.changePage(-1);
            return true;
         } else if (keyCode == GLFW.GLFW_KEY_PAGE_DOWN) {
            this.changePage(1);
            return true;
         } else if (this.searchBox != null && this.searchBox.func_231046_a_(keyCode, scanCode, modifiers)) {
            return true;
         } else {
            return this.amountBox != null && this.amountBox.func_231046_a_(keyCode, scanCode, modifiers)
               || super.func_231046_a_(keyCode, scanCode, modifiers);
         }
      } else {
         this.craftSelectedRecipe();
         return true;
      }
   }

   @Override
   public boolean func_231042_a_(char codePoint, int modifiers) {
      // Typed characters follow the same order as keys: search box, then amount box, then the
      // default handling.
      if (this.searchBox != null && this.searchBox.func_231042_a_(codePoint, modifiers)) {
         return true;
      } else {
         return this.amountBox != null && this.amountBox.func_231042_a_(codePoint, modifiers) || super.func_231042_a_(codePoint, modifiers);
      }
   }

   @Override
   public boolean func_231044_a_(double mouseX, double mouseY, int button) {
      // Rows are checked before the default click handling; a left click selects the row here and
      // then falls through to super, which presses the button and so also crafts.
      for (int index = 0; index < this.recipeButtons.size(); index++) {
         AutoCraftScreen.RecipeButton recipeButton = this.recipeButtons.get(index);
         if (recipeButton.field_230694_p_ && recipeButton.func_231047_b_(mouseX, mouseY)) {
            AutoCraftScreen.RecipeEntry entry = this.getVisibleRecipe(index);
            // An empty slot yields null, so the selection only changes when the row holds a
            // recipe.
            if (entry != null) {
               this.selectedRecipeId = entry.id;
               this.updateButtons();
            }

            // Right click toggles the recipe's blacklist state
            if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
               // Returning here keeps the right click from also reaching the default handler and
               // pressing the row.
               this.toggleBlacklist(index);
               return true;
            }
         }
      }

      return super.func_231044_a_(mouseX, mouseY, button);
   }

   @Override
   public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
      // Scrolling up (positive delta) moves the selection one row up and scrolling down one row
      // down, which may also turn the page; a zero delta is passed on.
      if (delta > 0.0) {
         this.moveSelection(-1);
         return true;
      } else if (delta < 0.0) {
         this.moveSelection(1);
         return true;
      } else {
         return super.func_231043_a_(mouseX, mouseY, delta);
      }
   }

   @Override
   public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
      // Drawn back to front: backdrop and panel art come before the widgets so the widgets paint
      // over them, and the labels come last so they sit on top.
      this.renderBackdrop(matrixStack);
      this.renderPanelShell(matrixStack);
      this.renderSectionPanels(matrixStack);
      this.renderInputFrames(matrixStack);
      super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
      this.renderDecorativeText(matrixStack);
      // An empty filter result shows a centred message in the list area instead of rows.
      if (this.filteredRecipes.isEmpty()) {
         func_238472_a_(
            matrixStack, this.field_230712_o_, new TranslationTextComponent("screen.autocraft.no_recipes"), this.field_230708_k_ / 2, this.panelTop + 165, -661808
         );
      }
   }

   public boolean func_231177_au__() {
      return false;
   }

   @Override
   public void func_231164_f_() {
      // State is saved before the early return, so every call stores the amount and both toggles.
      this.saveUiState();
      if (this.restoringParentScreen) {
         return;
      }

      // Return to the crafting screen this one was opened from, if it is still open
      if (this.field_230706_i_ != null && this.parentScreen != null && this.field_230706_i_.field_71439_g != null && this.getCurrentCraftingContainer() != null) {
         // The flag is set before switching screens, so a repeated call lands in the early return
         // above instead of switching again.
         this.restoringParentScreen = true;
         this.field_230706_i_.func_147108_a(this.parentScreen);
      } else {
         // With no parent screen or no crafting container open, the default closing behaviour
         // runs.
         super.func_231164_f_();
      }
   }

   private void renderBackdrop(MatrixStack matrixStack) {
      this.func_230446_a_(matrixStack);
      // Full-screen gradient drawn over the default background.
      this.func_238468_a_(matrixStack, 0, 0, this.field_230708_k_, this.field_230709_l_, -535687145, -268172024);
      int leftAura = this.panelLeft - 92;
      int auraTop = this.panelTop - 64;
      int auraBottom = this.panelTop + PANEL_HEIGHT + 64;
      this.func_238468_a_(matrixStack, leftAura, auraTop, this.panelLeft + 28, auraBottom, 573741710, 0);
      this.func_238468_a_(matrixStack, this.panelLeft + PANEL_WIDTH - 28, this.panelTop - 48, this.panelLeft + PANEL_WIDTH + 92, this.panelTop + PANEL_HEIGHT + 64, 616594242, 0);

      // Seven stripes spaced 56 apart starting 84 left of the panel, so they span from panelLeft -
      // 84 to panelLeft + 262.
      for (int i = 0; i < 7; i++) {
         int stripeX = this.panelLeft - 84 + i * 56;
         func_238467_a_(matrixStack, stripeX, 0, stripeX + 10, this.field_230709_l_, 301989888);
      }
   }

   private void renderPanelShell(MatrixStack matrixStack) {
      // Two offset fills behind the panel form a layered shadow, shifted 7/8 and 3/4 pixels right
      // and down.
      func_238467_a_(matrixStack, this.panelLeft + 7, this.panelTop + 8, this.panelLeft + PANEL_WIDTH + 7, this.panelTop + PANEL_HEIGHT + 8, 1375731712);
      func_238467_a_(matrixStack, this.panelLeft + 3, this.panelTop + 4, this.panelLeft + PANEL_WIDTH + 3, this.panelTop + PANEL_HEIGHT + 4, 671088640);
      this.func_238468_a_(matrixStack, this.panelLeft, this.panelTop, this.panelLeft + PANEL_WIDTH, this.panelTop + PANEL_HEIGHT, -248700132, -266857969);
      // Header band covers the top 40 pixels, with a one-pixel divider at 43 below it.
      this.func_238468_a_(matrixStack, this.panelLeft + 2, this.panelTop + 2, this.panelLeft + PANEL_WIDTH - 2, this.panelTop + 40, -477142991, -1774311655);
      func_238467_a_(matrixStack, this.panelLeft + 10, this.panelTop + 43, this.panelLeft + PANEL_WIDTH - 10, this.panelTop + 44, 1425130887);
      func_238467_a_(matrixStack, this.panelLeft + 10, this.panelTop + 46, this.panelLeft + PANEL_WIDTH - 10, this.panelTop + PANEL_HEIGHT - 10, 940838412);
      this.drawBorder(matrixStack, this.panelLeft, this.panelTop, PANEL_WIDTH, PANEL_HEIGHT, -4225200, -15068915);
      // Inner border inset by one pixel; 298 and 242 equal PANEL_WIDTH - 2 and PANEL_HEIGHT - 2.
      this.drawBorder(matrixStack, this.panelLeft + 1, this.panelTop + 1, 298, 242, 1593831901, 805306368);
      // Small accent bars, 16 wide and 2 high, near the four corners of the panel.
      func_238467_a_(matrixStack, this.panelLeft + 14, this.panelTop + 8, this.panelLeft + 30, this.panelTop + 10, 922744530);
      func_238467_a_(matrixStack, this.panelLeft + PANEL_WIDTH - 30, this.panelTop + 8, this.panelLeft + PANEL_WIDTH - 14, this.panelTop + 10, 922744530);
      func_238467_a_(matrixStack, this.panelLeft + 14, this.panelTop + PANEL_HEIGHT - 10, this.panelLeft + 30, this.panelTop + PANEL_HEIGHT - 8, 720487815);
      func_238467_a_(matrixStack, this.panelLeft + PANEL_WIDTH - 30, this.panelTop + PANEL_HEIGHT - 10, this.panelLeft + PANEL_WIDTH - 14, this.panelTop + PANEL_HEIGHT - 8, 720487815);
   }

   private void renderSectionPanels(MatrixStack matrixStack) {
      // Sections start 4 left of the content edge and are 276 wide, leaving 12 pixels to each side
      // of the panel (12 + 276 + 12 = 300).
      int sectionLeft = this.panelLeft + PANEL_PADDING - 4;
      int sectionWidth = 276;
      // Upper section holds the search and preset rows; the lower one holds the recipe rows.
      this.drawInsetPanel(matrixStack, sectionLeft, this.panelTop + 48, sectionWidth, 50, 1410928653, 2136883246);
      this.drawInsetPanel(matrixStack, sectionLeft, this.panelTop + 106, sectionWidth, 130, 1209208331, 2002402344);
   }

   private void renderInputFrames(MatrixStack matrixStack) {
      // Frames read the boxes' own position fields so they follow the boxes, are 4 pixels larger
      // on every side and 26 high around the 18-high boxes; both boxes must exist, so this needs
      // the setup method to have run.
      this.drawFrame(matrixStack, this.searchBox.field_230690_l_ - 4, this.searchBox.field_230691_m_ - 4, this.searchBox.func_230998_h_() + 8, 26, -1675552749, -4421033);
      this.drawFrame(matrixStack, this.amountBox.field_230690_l_ - 4, this.amountBox.field_230691_m_ - 4, this.amountBox.func_230998_h_() + 8, 26, -1675552749, -4421033);
   }

   private void renderDecorativeText(MatrixStack matrixStack) {
      // A new ItemStack of Items.field_221734_cc is built each frame for the header icon.
      ItemStack craftingTable = new ItemStack(Items.field_221734_cc);
      this.field_230707_j_.func_180450_b(craftingTable, this.panelLeft + PANEL_PADDING - 1, this.panelTop + 10);
      this.field_230707_j_.func_175030_a(this.field_230712_o_, craftingTable, this.panelLeft + PANEL_PADDING - 1, this.panelTop + 10);
      // Title and subtitle start at +38, to the right of the icon drawn at +15.
      this.field_230712_o_.func_238421_b_(matrixStack, this.field_230704_d_.getString(), this.panelLeft + 38, this.panelTop + 11, -530482);
      this.field_230712_o_.func_238421_b_(matrixStack, new TranslationTextComponent("screen.autocraft.subtitle").getString(), this.panelLeft + 38, this.panelTop + 23, -2246521);
      // Pills are laid out right to left from the content edge; see renderStatusPills.
      this.renderStatusPills(matrixStack, this.panelTop + 10);
      func_238475_b_(matrixStack, this.field_230712_o_, new TranslationTextComponent("screen.autocraft.search_label"), this.panelLeft + PANEL_PADDING, this.panelTop + 48, -1652062);
      func_238475_b_(matrixStack, this.field_230712_o_, new TranslationTextComponent("screen.autocraft.amount"), this.amountBox.field_230690_l_ - 1, this.panelTop + 48, -1652062);
      String recipesLabel = new TranslationTextComponent("screen.autocraft.recipes_label").getString();
      this.field_230712_o_.func_238421_b_(matrixStack, recipesLabel, this.panelLeft + PANEL_PADDING, this.panelTop + 101, -1452881);
      // The divider starts 8 pixels after the measured label text and runs to the right content
      // edge.
      int lineStart = this.panelLeft + PANEL_PADDING + this.field_230712_o_.func_78256_a(recipesLabel) + 8;
      func_238467_a_(matrixStack, lineStart, this.panelTop + 106, this.panelLeft + PANEL_WIDTH - PANEL_PADDING, this.panelTop + 107, 1306572154);
      // Shown only while the selection is in the filtered list; names longer than 20 are cut to 17
      // characters plus "...".
      Optional<AutoCraftScreen.RecipeEntry> selectedRecipe = this.getSelectedRecipe();
      if (selectedRecipe.isPresent()) {
         func_238472_a_(
            matrixStack,
            this.field_230712_o_,
            new TranslationTextComponent("screen.autocraft.selected_recipe", trimLabel(selectedRecipe.get().displayName, 20)),
            this.field_230708_k_ / 2,
            this.panelTop + PANEL_HEIGHT + 30,
            -926018
         );
      }

      int footerY = this.panelTop + PANEL_HEIGHT + 43;
      // The page number is one-based and clamped to the total: page index 2 with 3 pages reads 3
      // of 3, and an empty list reads 1 of 1.
      func_238472_a_(
         matrixStack,
         this.field_230712_o_,
         new TranslationTextComponent(
            "screen.autocraft.page", Math.min(this.currentPage + 1, Math.max(1, this.getTotalPages())), Math.max(1, this.getTotalPages())
         ),
         this.field_230708_k_ / 2,
         footerY,
         -859964
      );
      // Footer line compares the filtered count against everything loaded.
      func_238472_a_(
         matrixStack,
         this.field_230712_o_,
         new TranslationTextComponent("screen.autocraft.recipe_count", this.filteredRecipes.size(), this.allRecipes.size()),
         this.field_230708_k_ / 2,
         footerY + 12,
         -2772084
      );
      func_238472_a_(matrixStack, this.field_230712_o_, new TranslationTextComponent("screen.autocraft.hint"), this.field_230708_k_ / 2, footerY + 24, -5334657);
   }

   private void renderStatusPills(MatrixStack matrixStack, int y) {
      // Placed from the right content edge leftwards: each pill moves the cursor left by its
      // width, draws there, then leaves a 6-pixel gap, so the show-blocked pill is rightmost, then
      // craft-all, then the amount.
      int right = this.panelLeft + PANEL_WIDTH - PANEL_PADDING;
      String filterLabel = this.getShowBlockedLabel().getString();
      int filterWidth = this.getPillWidth(filterLabel);
      right -= filterWidth;
      this.drawPill(matrixStack, right, y, filterLabel, -1674754760, -1589090733, -7351378, -1641236);
      right -= 6;
      String allLabel = this.getCraftAllLabel().getString();
      int allWidth = this.getPillWidth(allLabel);
      right -= allWidth;
      this.drawPill(matrixStack, right, y, allLabel, -1587068896, -1316465104, -2120083, -531004);
      right -= 6;
      // Uses getAmountText, so an empty amount box shows "x1".
      String amountLabel = "x" + this.getAmountText();
      int amountWidth = this.getPillWidth(amountLabel);
      right -= amountWidth;
      this.drawPill(matrixStack, right, y, amountLabel, -1960230318, -1572774801, -8078119, -1379336);
   }

   /**
    * Fill, a one-pixel highlight line just inside the top edge, then a two-tone border.
    */
   private void drawInsetPanel(MatrixStack matrixStack, int x, int y, int width, int height, int background, int border) {
      func_238467_a_(matrixStack, x, y, x + width, y + height, background);
      func_238467_a_(matrixStack, x + 1, y + 1, x + width - 1, y + 2, 419430399);
      this.drawBorder(matrixStack, x, y, width, height, border, 805306368);
   }

   /**
    * Same layout as drawInsetPanel, with different highlight and bottom-border values.
    */
   private void drawFrame(MatrixStack matrixStack, int x, int y, int width, int height, int background, int border) {
      func_238467_a_(matrixStack, x, y, x + width, y + height, background);
      func_238467_a_(matrixStack, x + 1, y + 1, x + width - 1, y + 2, 486539263);
      this.drawBorder(matrixStack, x, y, width, height, border, 704643072);
   }

   private void drawBorder(MatrixStack matrixStack, int x, int y, int width, int height, int topBorder, int bottomBorder) {
      // A bottom border of 0 means "same as the top border"
      int resolvedBottomBorder = bottomBorder == 0 ? topBorder : bottomBorder;
      // Top and left edges take the top color, bottom and right edges the resolved bottom color,
      // so two-tone borders split along the top-left and bottom-right.
      func_238467_a_(matrixStack, x, y, x + width, y + 1, topBorder);
      func_238467_a_(matrixStack, x, y + height - 1, x + width, y + height, resolvedBottomBorder);
      func_238467_a_(matrixStack, x, y, x + 1, y + height, topBorder);
      func_238467_a_(matrixStack, x + width - 1, y, x + width, y + height, resolvedBottomBorder);
   }

   private int getPillWidth(String label) {
      // Text width plus 12 gives 6 pixels of padding on each side, matching the x + 6 text offset
      // in drawPill.
      return this.field_230712_o_.func_78256_a(label) + 12;
   }

   private void drawPill(MatrixStack matrixStack, int x, int y, String label, int topColor, int bottomColor, int borderColor, int textColor) {
      int width = this.getPillWidth(label);
      // Pills are a fixed 14 pixels high, with the text 3 pixels below the top.
      this.func_238468_a_(matrixStack, x, y, x + width, y + 14, topColor, bottomColor);
      this.drawBorder(matrixStack, x, y, width, 14, borderColor, 536870912);
      this.field_230712_o_.func_238421_b_(matrixStack, label, x + 6, y + 3, textColor);
   }

   private void loadRecipes() {
      // When field_230706_i_ or its field_71441_e is null nothing is loaded, the list stays empty
      // and rendering shows the no-recipes message.
      if (this.field_230706_i_ != null && this.field_230706_i_.field_71441_e != null) {
         // Grid size comes from the container getCurrentCraftingContainer returns, so a smaller
         // grid lists only recipes that fit it; with no such container 3x3 is used.
         int gridWidth = this.getCurrentGridWidth();
         int gridHeight = this.getCurrentGridHeight();
         List<ICraftingRecipe> recipes = this.field_230706_i_
            .field_71441_e
            .func_199532_z()
            .func_241447_a_(IRecipeType.field_222149_a);

         for (ICraftingRecipe recipe : recipes) {
            ItemStack output = recipe.func_77571_b();
            // A recipe is kept only when func_192399_d is false, its output stack is not empty and
            // it fits the grid size found above.
            if (!recipe.func_192399_d() && !output.func_190926_b() && recipe.func_194133_a(gridWidth, gridHeight)) {
               this.allRecipes.add(new AutoCraftScreen.RecipeEntry(recipe.func_199560_c(), output.func_77946_l()));
            }
         }

         // Sorted by display name ignoring case, with the id text as tie-breaker so recipes
         // sharing a name keep a fixed order.
         Collections.sort(this.allRecipes, Comparator.comparing(AutoCraftScreen.RecipeEntry::getSortName, String.CASE_INSENSITIVE_ORDER).thenComparing(AutoCraftScreen.RecipeEntry::getIdText, String.CASE_INSENSITIVE_ORDER));
      }
   }

   private void refreshRecipes() {
      this.filteredRecipes.clear();
      // The query is lower-cased and trimmed like the search keys, so "  Oak " matches the key
      // "oak planks minecraft:oak_planks".
      String query = normalize(this.searchBox == null ? "" : this.searchBox.func_146179_b());

      for (AutoCraftScreen.RecipeEntry entry : this.allRecipes) {
         // Blacklisted recipes are dropped unless showBlockedRecipes is set; an empty query keeps
         // everything else.
         if (this.showBlockedRecipes || !AutoCraftPreferences.isBlacklisted(entry.id)) {
            if (query.isEmpty() || entry.searchKey.contains(query)) {
               this.filteredRecipes.add(entry);
            }
         }
      }

      // Clamp the page after filtering: with 12 matches there are 3 pages, so a page index of 4
      // becomes 2; with no matches it becomes 0.
      int totalPages = this.getTotalPages();
      if (this.currentPage >= totalPages) {
         this.currentPage = Math.max(0, totalPages - 1);
      }

      // The selection is settled before updateButtons, since the craft-selected button's enabled
      // state depends on it.
      this.ensureSelection();
      this.updateButtons();
   }

   private void updateButtons() {
      for (AutoCraftScreen.RecipeButton button : this.recipeButtons) {
         AutoCraftScreen.RecipeEntry entry = this.getVisibleRecipe(button.visibleIndex);
         // Rows past the end of the list are hidden and inactive, which also keeps clicks and
         // hover off them.
         button.field_230694_p_ = entry != null;
         button.field_230693_o_ = entry != null;
         button.func_238482_a_(entry == null ? StringTextComponent.field_240750_d_ : new StringTextComponent(entry.displayName));
      }

      if (this.craftAllButton != null) {
         this.craftAllButton.func_238482_a_(this.getCraftAllLabel());
      }

      if (this.showBlockedButton != null) {
         this.showBlockedButton.func_238482_a_(this.getShowBlockedLabel());
      }

      if (this.craftSelectedButton != null) {
         // Enabled only while the selected id is in filteredRecipes.
         this.craftSelectedButton.field_230693_o_ = this.getSelectedRecipe().isPresent();
      }

      if (this.lastRecipeButton != null) {
         // Checked against allRecipes, so it stays enabled even when search or blacklist hide that
         // recipe; jumpToLastRecipe then clears the search and shows blocked recipes.
         this.lastRecipeButton.field_230693_o_ = this.getLastRecipeEntry().isPresent();
      }

      if (this.previousPageButton != null) {
         this.previousPageButton.field_230693_o_ = this.currentPage > 0;
      }

      if (this.nextPageButton != null) {
         // Enabled while a later page exists: with 3 pages, on pages 0 and 1.
         this.nextPageButton.field_230693_o_ = this.currentPage + 1 < this.getTotalPages();
      }
   }

   /**
    * Runs when a row is pressed; it selects that row's recipe and then crafts it.
    */
   private void craftRecipe(int visibleIndex) {
      AutoCraftScreen.RecipeEntry entry = this.getVisibleRecipe(visibleIndex);
      if (entry != null) {
         this.selectedRecipeId = entry.id;
         this.craftEntry(entry);
      }
   }

   /**
    * Used by Enter and by the craft-selected button; does nothing when the selection is filtered
    * out or unset.
    */
   private void craftSelectedRecipe() {
      Optional<AutoCraftScreen.RecipeEntry> selectedRecipe = this.getSelectedRecipe();
      if (selectedRecipe.isPresent()) {
         this.craftEntry(selectedRecipe.get());
      }
   }

   private void craftEntry(AutoCraftScreen.RecipeEntry entry) {
      if (entry != null) {
         // Blacklisted recipes, which can be listed while blocked recipes are shown, are refused
         // with a message; nothing is remembered or crafted then.
         if (AutoCraftPreferences.isBlacklisted(entry.id)) {
            if (this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
               this.field_230706_i_
                  .field_71439_g
                  .func_146105_b(new TranslationTextComponent("message.autocraft.recipe_blocked"), true);
            }
         } else {
            // The craft is recorded in preferences before ClientCraftExecutor is called;
            // updateButtons afterwards refreshes the last-recipe button's enabled state.
            AutoCraftPreferences.rememberCraft(entry.id, this.getAmountText(), this.craftAllMode, this.showBlockedRecipes);
            ClientCraftExecutor.craftRecipe(entry.id, this.getRequestedAmount(), this.craftAllMode);
            this.updateButtons();
         }
      }
   }

   private void toggleBlacklist(int visibleIndex) {
      AutoCraftScreen.RecipeEntry entry = this.getVisibleRecipe(visibleIndex);
      if (entry != null && this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
         // The new state is the inverse of the current one, so right-clicking the same row twice
         // restores it.
         boolean blacklisted = !AutoCraftPreferences.isBlacklisted(entry.id);
         AutoCraftPreferences.setBlacklisted(entry.id, blacklisted);
         this.field_230706_i_.field_71439_g.func_146105_b(
            new TranslationTextComponent(
               blacklisted ? "message.autocraft.recipe_blocked_added" : "message.autocraft.recipe_blocked_removed", entry.output.func_200301_q()
            ),
            true
         );
         // Refilter because the row may now be hidden; focusOnLastRecipe may then turn to the last
         // crafted recipe's page when the search box is empty.
         this.refreshRecipes();
         this.focusOnLastRecipe();
      }
   }

   private void renderRecipeTooltip(MatrixStack matrixStack, int visibleIndex, int mouseX, int mouseY) {
      AutoCraftScreen.RecipeEntry entry = this.getVisibleRecipe(visibleIndex);
      if (entry != null) {
         // The tooltip shows the output stack; an empty slot draws nothing.
         this.func_230457_a_(matrixStack, entry.output, mouseX, mouseY);
      }
   }

   private void changePage(int delta) {
      int nextPage = this.currentPage + delta;
      // Moves outside 0..total-1 are ignored, so Page Up on the first page does nothing.
      if (nextPage >= 0 && nextPage < this.getTotalPages()) {
         this.currentPage = nextPage;
         // Turning a page moves the selection to the first row of the new page.
         this.selectFirstRecipeOnCurrentPage();
         this.updateButtons();
      }
   }

   /**
    * Craft-all only changes what is passed to ClientCraftExecutor, so the list is not refiltered
    * here.
    */
   private void toggleCraftAllMode() {
      this.craftAllMode = !this.craftAllMode;
      this.saveUiState();
      this.updateButtons();
   }

   private void toggleShowBlockedRecipes() {
      this.showBlockedRecipes = !this.showBlockedRecipes;
      // The page resets because the list length changes.
      this.currentPage = 0;
      this.saveUiState();
      this.refreshRecipes();
      this.focusOnLastRecipe();
   }

   private void jumpToLastRecipe() {
      Optional<ResourceLocation> lastRecipeId = AutoCraftPreferences.getLastRecipeId();
      if (lastRecipeId.isPresent()) {
         // Clears the search so the last recipe can pass the text filter.
         if (this.searchBox != null && !this.searchBox.func_146179_b().isEmpty()) {
            this.searchBox.func_146180_a("");
         }

         // If the last recipe is blacklisted, blocked recipes are shown and that setting saved so
         // it can be listed; otherwise the setting is left as it is.
         if (AutoCraftPreferences.isBlacklisted(lastRecipeId.get()) && !this.showBlockedRecipes) {
            this.showBlockedRecipes = true;
            this.saveUiState();
         }

         // refreshRecipes is called directly so the list matches the cleared search and filter
         // before focusing.
         this.refreshRecipes();
         // focusOnRecipe leaves page and selection unchanged when the id is not in the filtered
         // list.
         this.focusOnRecipe(lastRecipeId.get());
      }
   }

   private void focusOnLastRecipe() {
      // Skipped while a search is typed, so the page stays on the current search results.
      if (this.searchBox == null || this.searchBox.func_146179_b().isEmpty()) {
         Optional<ResourceLocation> lastRecipeId = AutoCraftPreferences.getLastRecipeId();
         if (lastRecipeId.isPresent()) {
            this.focusOnRecipe(lastRecipeId.get());
         }
      }
   }

   private void focusOnRecipe(ResourceLocation recipeId) {
      for (int index = 0; index < this.filteredRecipes.size(); index++) {
         if (this.filteredRecipes.get(index).id.equals(recipeId)) {
            this.selectedRecipeId = recipeId;
            // The page is the list index divided by five: index 12 is on page 2, row 2.
            this.currentPage = index / RECIPES_PER_PAGE;
            this.updateButtons();
            return;
         }
      }
   }

   /**
    * Searches allRecipes, not filteredRecipes; empty when no last id is stored or that recipe was
    * not loaded.
    */
   private Optional<AutoCraftScreen.RecipeEntry> getLastRecipeEntry() {
      Optional<ResourceLocation> lastRecipeId = AutoCraftPreferences.getLastRecipeId();
      if (!lastRecipeId.isPresent()) {
         return Optional.empty();
      } else {
         for (AutoCraftScreen.RecipeEntry entry : this.allRecipes) {
            if (entry.id.equals(lastRecipeId.get())) {
               return Optional.of(entry);
            }
         }

         return Optional.empty();
      }
   }

   /**
    * Searches only filteredRecipes, so a selected id that the current filter hides counts as no
    * selection.
    */
   private Optional<AutoCraftScreen.RecipeEntry> getSelectedRecipe() {
      if (this.selectedRecipeId == null) {
         return Optional.empty();
      } else {
         for (AutoCraftScreen.RecipeEntry entry : this.filteredRecipes) {
            if (entry.id.equals(this.selectedRecipeId)) {
               return Optional.of(entry);
            }
         }

         return Optional.empty();
      }
   }

   /**
    * Fallback order: keep a selection that is still listed, else the last crafted recipe if
    * listed, else the first row of the current page; the last-recipe fallback does not change the
    * page.
    */
   private void ensureSelection() {
      if (this.filteredRecipes.isEmpty()) {
         this.selectedRecipeId = null;
      } else {
         if (!this.getSelectedRecipe().isPresent()) {
            Optional<ResourceLocation> lastRecipeId = AutoCraftPreferences.getLastRecipeId();
            if (lastRecipeId.isPresent()) {
               for (AutoCraftScreen.RecipeEntry entry : this.filteredRecipes) {
                  if (entry.id.equals(lastRecipeId.get())) {
                     this.selectedRecipeId = entry.id;
                     return;
                  }
               }
            }

            this.selectFirstRecipeOnCurrentPage();
         }
      }
   }

   private void selectFirstRecipeOnCurrentPage() {
      // Prefers row 0 of the current page; if the page is past the end, the first listed recipe;
      // null when the list is empty.
      AutoCraftScreen.RecipeEntry firstVisibleRecipe = this.getVisibleRecipe(0);
      if (firstVisibleRecipe != null) {
         this.selectedRecipeId = firstVisibleRecipe.id;
      } else if (!this.filteredRecipes.isEmpty()) {
         this.selectedRecipeId = this.filteredRecipes.get(0).id;
      } else {
         this.selectedRecipeId = null;
      }
   }

   private void moveSelection(int delta) {
      if (!this.filteredRecipes.isEmpty() && delta != 0) {
         // With no selection the move starts from index 0, so Down then lands on index 1.
         int selectedIndex = this.getSelectedRecipeIndex();
         if (selectedIndex < 0) {
            selectedIndex = 0;
         }

         // Clamped to the list: with 7 recipes, Down from index 6 stays at 6 and Up from 0 stays
         // at 0.
         int nextIndex = Math.max(0, Math.min(this.filteredRecipes.size() - 1, selectedIndex + delta));
         this.selectedRecipeId = this.filteredRecipes.get(nextIndex).id;
         // The page follows the selection, so moving from index 4 to 5 turns to page 1.
         this.currentPage = nextIndex / RECIPES_PER_PAGE;
         this.updateButtons();
      }
   }

   private int getSelectedRecipeIndex() {
      if (this.selectedRecipeId == null) {
         return -1;
      } else {
         for (int index = 0; index < this.filteredRecipes.size(); index++) {
            if (this.filteredRecipes.get(index).id.equals(this.selectedRecipeId)) {
               return index;
            }
         }

         return -1;
      }
   }

   /**
    * Used by the preset buttons; saves explicitly as well as through the amount box's change
    * handler.
    */
   private void setAmount(String amountText) {
      if (this.amountBox != null) {
         this.amountBox.func_146180_a(amountText);
      }

      this.saveUiState();
   }

   private ITextComponent getCraftAllLabel() {
      return new TranslationTextComponent(this.craftAllMode ? "screen.autocraft.all_on" : "screen.autocraft.all_off");
   }

   private ITextComponent getShowBlockedLabel() {
      return new TranslationTextComponent(this.showBlockedRecipes ? "screen.autocraft.blocked_shown" : "screen.autocraft.blocked_hidden");
   }

   private void saveUiState() {
      AutoCraftPreferences.saveUiState(this.getAmountText(), this.craftAllMode, this.showBlockedRecipes);
   }

   /**
    * A missing box and empty or blank text both read as "1".
    */
   private String getAmountText() {
      if (this.amountBox == null) {
         return "1";
      } else {
         String text = this.amountBox.func_146179_b().trim();
         return text.isEmpty() ? "1" : text;
      }
   }

   private int getRequestedAmount() {
      try {
         // Values below 1, such as "0" or "000", are raised to 1, and text that does not parse
         // also gives 1.
         return Math.max(1, Integer.parseInt(this.getAmountText()));
      } catch (NumberFormatException exception) {
         return 1;
      }
   }

   private int getTotalPages() {
      // Ceiling division with a floor of one page: 0 recipes give 1, 5 give 1, 6 give 2, and 12
      // give (12 + 4) / 5 = 3.
      return Math.max(1, (this.filteredRecipes.size() + RECIPES_PER_PAGE - 1) / RECIPES_PER_PAGE);
   }

   private AutoCraftScreen.RecipeEntry getVisibleRecipe(int visibleIndex) {
      // Page 2, row 3 maps to index 2 * 5 + 3 = 13; any index outside the list gives null rather
      // than an exception.
      int recipeIndex = this.currentPage * RECIPES_PER_PAGE + visibleIndex;
      return recipeIndex >= 0 && recipeIndex < this.filteredRecipes.size() ? this.filteredRecipes.get(recipeIndex) : null;
   }

   private static String trimLabel(String text, int maxLength) {
      // Longer texts keep maxLength - 3 characters plus "...", so the result is exactly maxLength
      // long: a 26-character name with limit 24 keeps 21 characters; limits below 3 keep nothing
      // before "...".
      return text.length() <= maxLength ? text : text.substring(0, Math.max(0, maxLength - 3)) + "...";
   }

   private static String normalize(String text) {
      // Locale.ROOT makes lower-casing the same whatever the default locale is.
      return text.toLowerCase(Locale.ROOT).trim();
   }

   private RecipeBookContainer<CraftingInventory> getCurrentCraftingContainer() {
      if (this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
         // Only WorkbenchContainer and PlayerContainer count; any other open container gives null,
         // which makes the grid 3x3 and stops closing from returning to parentScreen.
         if (this.field_230706_i_.field_71439_g.field_71070_bA instanceof WorkbenchContainer) {
            return (RecipeBookContainer<CraftingInventory>)this.field_230706_i_.field_71439_g.field_71070_bA;
         } else {
            return this.field_230706_i_.field_71439_g.field_71070_bA instanceof PlayerContainer
               ? (RecipeBookContainer<CraftingInventory>)this.field_230706_i_.field_71439_g.field_71070_bA
               : null;
         }
      } else {
         return null;
      }
   }

   private int getCurrentGridWidth() {
      RecipeBookContainer<CraftingInventory> container = this.getCurrentCraftingContainer();
      return container == null ? 3 : container.func_201770_g();
   }

   private int getCurrentGridHeight() {
      RecipeBookContainer<CraftingInventory> container = this.getCurrentCraftingContainer();
      return container == null ? 3 : container.func_201772_h();
   }

   private void drawScaledText(MatrixStack matrixStack, String text, float x, float y, float scale, int color) {
      matrixStack.func_227860_a_();
      matrixStack.func_227862_a_(scale, scale, 1.0F);
      // Coordinates are divided by the scale because the stack is scaled: at 0.75 an x of 100
      // becomes 133.3 in scaled space and lands back at 100 on screen; push and pop keep the scale
      // off later drawing.
      this.field_230712_o_.func_238421_b_(matrixStack, text, x / scale, y / scale, color);
      matrixStack.func_227865_b_();
   }

   /**
    * One listed recipe: its id, output stack, the display name taken from that stack, and a
    * lower-cased search key.
    */
   private static final class RecipeEntry {
      private final ResourceLocation id;
      private final ItemStack output;
      private final String displayName;
      private final String searchKey;

      private RecipeEntry(ResourceLocation id, ItemStack output) {
         this.id = id;
         this.output = output;
         this.displayName = output.func_200301_q().getString();
         // The key joins name and id with a space, e.g. "Oak Planks" and minecraft:oak_planks give
         // "oak planks minecraft:oak_planks", so a query can match either part.
         this.searchKey = AutoCraftScreen.normalize(this.displayName + " " + id.toString());
      }

      private String getSortName() {
         return this.displayName;
      }

      private String getIdText() {
         return this.id.toString();
      }
   }

   /**
    * Six ints per palette in constructor order: top, bottom, hover top, hover bottom, text and
    * border; StyledButton chooses between the plain and hover pairs by state.
    */
   private enum ButtonPalette {
      COPPER(-611166674, -1066779358, -374050235, -729921497, -797010, -10865892),
      GOLD(-777819610, -1165864673, -389511355, -727162575, -596300, -10731242),
      SAGE(-1201835938, -1623043771, -914714502, -1218151833, -1839133, -14405338),
      STEEL(-1454088848, -1942207661, -1083015014, -1453561470, -986117, -14407117),
      IRON(-1958721968, 1966159424, -1453957008, -1824108190, -921623, -15065563);

      private final int top;
      private final int bottom;
      private final int hoverTop;
      private final int hoverBottom;
      private final int text;
      private final int border;

      ButtonPalette(int top, int bottom, int hoverTop, int hoverBottom, int text, int border) {
         this.top = top;
         this.bottom = bottom;
         this.hoverTop = hoverTop;
         this.hoverBottom = hoverBottom;
         this.text = text;
         this.border = border;
      }
   }

   /**
    * Preset button that writes its value into the amount box and keeps hover colors while the box
    * holds exactly that text.
    */
   private static class AmountPresetButton extends AutoCraftScreen.StyledButton {
      private final String presetValue;

      private AmountPresetButton(AutoCraftScreen screen, int x, int y, int width, int height, ITextComponent message, String presetValue) {
         super(screen, x, y, width, height, message, button -> screen.setAmount(presetValue), AutoCraftScreen.ButtonPalette.STEEL);
         this.presetValue = presetValue;
      }

      @Override
      protected boolean isSelectedButton() {
         // Compares text, not numbers, so "016" does not light the 16 preset, while an empty box
         // reads as "1" and lights the 1 preset.
         return this.presetValue.equals(this.screen.getAmountText());
      }
   }

   /**
    * Row button bound to a slot on the current page; it looks its entry up from the screen at draw
    * time instead of holding one.
    */
   private static class RecipeButton extends Button {
      private final AutoCraftScreen screen;
      private final int visibleIndex;

      private RecipeButton(AutoCraftScreen screen, int x, int y, int width, int height, int visibleIndex) {
         // Pressing crafts the slot's recipe; the tooltip callback shows the output item for that
         // slot.
         super(x, y, width, height, StringTextComponent.field_240750_d_, button -> screen.craftRecipe(visibleIndex), (button, matrixStack, mouseX, mouseY) -> screen.renderRecipeTooltip(matrixStack, visibleIndex, mouseX, mouseY));
         this.screen = screen;
         this.visibleIndex = visibleIndex;
      }

      public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
         AutoCraftScreen.RecipeEntry entry = this.screen.getVisibleRecipe(this.visibleIndex);
         if (this.field_230694_p_ && entry != null) {
            // Hover is recomputed from the mouse and the bounds, inclusive at the top-left and
            // exclusive at the bottom-right.
            this.field_230692_n_ = mouseX >= this.field_230690_l_ && mouseY >= this.field_230691_m_ && mouseX < this.field_230690_l_ + this.field_230688_j_ && mouseY < this.field_230691_m_ + this.field_230689_k_;
            boolean blocked = AutoCraftPreferences.isBlacklisted(entry.id);
            boolean selected = entry.id.equals(this.screen.selectedRecipeId);
            boolean lastRecipe = AutoCraftPreferences.getLastRecipeId().map(id -> id.equals(entry.id)).orElse(false);
            int topColor;
            int bottomColor;
            int borderColor;
            int sideAccent;
            int nameColor;
            int idColor;
            // Style priority is blocked, then selected, then hovered, then last crafted, so a
            // blocked row never shows selection or hover colors.
            if (blocked) {
               topColor = -933615829;
               bottomColor = -1203626977;
               borderColor = -1738366;
               sideAccent = -2663580;
               nameColor = -6425;
               idColor = -2971735;
            } else if (selected) {
               topColor = -1035642808;
               bottomColor = -1355857868;
               borderColor = -7150919;
               sideAccent = -10172268;
               nameColor = -917514;
               idColor = -4594741;
            } else if (this.field_230692_n_) {
               topColor = -815118024;
               bottomColor = -1169542874;
               borderColor = -998786;
               sideAccent = -1792153;
               nameColor = -3618;
               idColor = -2442860;
            } else if (lastRecipe) {
               topColor = -1000192213;
               bottomColor = -1354485217;
               borderColor = -1524631;
               sideAccent = -2510246;
               nameColor = -4138;
               idColor = -2903164;
            } else {
               topColor = -1203096278;
               bottomColor = -1489754850;
               borderColor = -7709125;
               sideAccent = -9221841;
               nameColor = -464167;
               idColor = -4678525;
            }

            // Shadow offset by one pixel, then the gradient body, border, a 4-pixel accent on the
            // left edge, and an icon well from +7 to +27.
            func_238467_a_(matrixStack, this.field_230690_l_ + 1, this.field_230691_m_ + 1, this.field_230690_l_ + this.field_230688_j_ + 1, this.field_230691_m_ + this.field_230689_k_ + 1, 671088640);
            this.func_238468_a_(
               matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + this.field_230689_k_, topColor, bottomColor
            );
            this.screen.drawBorder(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230688_j_, this.field_230689_k_, borderColor, 637534208);
            func_238467_a_(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230690_l_ + 4, this.field_230691_m_ + this.field_230689_k_, sideAccent);
            func_238467_a_(matrixStack, this.field_230690_l_ + 7, this.field_230691_m_ + 3, this.field_230690_l_ + 27, this.field_230691_m_ + 21, 1813910287);
            this.screen.drawBorder(matrixStack, this.field_230690_l_ + 7, this.field_230691_m_ + 3, 20, 18, 1383815746, 570425344);
            this.screen.field_230707_j_.func_180450_b(entry.output, this.field_230690_l_ + 9, this.field_230691_m_ + 4);
            this.screen.field_230707_j_.func_175030_a(this.screen.field_230712_o_, entry.output, this.field_230690_l_ + 9, this.field_230691_m_ + 4);
            // The name is cut to 24 characters; the id below it is cut to 42 and drawn at 0.75
            // scale.
            this.screen.field_230712_o_.func_238421_b_(matrixStack, AutoCraftScreen.trimLabel(entry.displayName, 24), this.field_230690_l_ + 33, this.field_230691_m_ + 5, nameColor);
            this.screen.drawScaledText(matrixStack, AutoCraftScreen.trimLabel(entry.id.toString(), 42), this.field_230690_l_ + 33, this.field_230691_m_ + 15, 0.75F, idColor);
            // Badges follow the color priority without the hover case: LOCK, then GO, then LAST;
            // other rows get no badge.
            if (blocked) {
               this.drawBadge(matrixStack, this.field_230690_l_ + this.field_230688_j_ - 35, this.field_230691_m_ + 5, 28, 11, "LOCK", -9755606, -9764);
            } else if (selected) {
               this.drawBadge(matrixStack, this.field_230690_l_ + this.field_230688_j_ - 35, this.field_230691_m_ + 5, 28, 11, "GO", -14396870, -1507343);
            } else if (lastRecipe) {
               this.drawBadge(matrixStack, this.field_230690_l_ + this.field_230688_j_ - 35, this.field_230691_m_ + 5, 28, 11, "LAST", -9284065, -5956);
            }
         }
      }

      private void drawBadge(MatrixStack matrixStack, int x, int y, int width, int height, String label, int background, int foreground) {
         // The gradient's bottom value is derived by subtracting a fixed amount from the
         // background value.
         this.func_238468_a_(matrixStack, x, y, x + width, y + height, background, background - 1052688);
         this.screen.drawBorder(matrixStack, x, y, width, height, 1174405119, 603979776);
         func_238471_a_(matrixStack, this.screen.field_230712_o_, label, x + width / 2, y + 2, foreground);
      }
   }

   /**
    * Button drawn from a ButtonPalette, with its label cut to fit the width; subclasses can keep
    * the hover colors on.
    */
   private static class StyledButton extends Button {
      protected final AutoCraftScreen screen;
      private final AutoCraftScreen.ButtonPalette palette;

      private StyledButton(AutoCraftScreen screen, int x, int y, int width, int height, ITextComponent message, Button.IPressable onPress, AutoCraftScreen.ButtonPalette palette) {
         super(x, y, width, height, message, onPress);
         this.screen = screen;
         this.palette = palette;
      }

      /**
       * Overridden by AmountPresetButton to show hover colors while not hovered.
       */
      protected boolean isSelectedButton() {
         return false;
      }

      public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
         if (this.field_230694_p_) {
            this.field_230692_n_ = mouseX >= this.field_230690_l_
               && mouseY >= this.field_230691_m_
               && mouseX < this.field_230690_l_ + this.field_230688_j_
               && mouseY < this.field_230691_m_ + this.field_230689_k_;
            // Palette border and text are defaults; the inactive branch below replaces them.
            int border = this.palette.border;
            int text = this.palette.text;
            int top;
            int bottom;
            // Inactive buttons use fixed colors and ignore the palette, even when hovered.
            if (!this.field_230693_o_) {
               top = 1916946511;
               bottom = 1714501437;
               border = 1780952113;
               text = -1483043975;
            } else if (this.field_230692_n_ || this.isSelectedButton()) {
               top = this.palette.hoverTop;
               bottom = this.palette.hoverBottom;
            } else {
               top = this.palette.top;
               bottom = this.palette.bottom;
            }

            func_238467_a_(matrixStack, this.field_230690_l_ + 1, this.field_230691_m_ + 1, this.field_230690_l_ + this.field_230688_j_ + 1, this.field_230691_m_ + this.field_230689_k_ + 1, 805306368);
            this.func_238468_a_(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230690_l_ + this.field_230688_j_, this.field_230691_m_ + this.field_230689_k_, top, bottom);
            this.screen.drawBorder(matrixStack, this.field_230690_l_, this.field_230691_m_, this.field_230688_j_, this.field_230689_k_, border, 671088640);
            func_238467_a_(matrixStack, this.field_230690_l_ + 1, this.field_230691_m_ + 1, this.field_230690_l_ + this.field_230688_j_ - 1, this.field_230691_m_ + 2, 419430399);
            // The character limit is estimated from width as width / 7 + 2, at least 4: a 48-wide
            // button keeps 8 characters, a 112-wide one 18; text sits (height - 8) / 2 from the
            // top, 5 for an 18-high button.
            func_238471_a_(
               matrixStack,
               this.screen.field_230712_o_,
               AutoCraftScreen.trimLabel(this.func_230458_i_().getString(), Math.max(4, this.field_230688_j_ / 7 + 2)),
               this.field_230690_l_ + this.field_230688_j_ / 2,
               this.field_230691_m_ + (this.field_230689_k_ - 8) / 2,
               text
            );
         }
      }
   }
}
