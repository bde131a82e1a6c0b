/*
 * Keeps the client's crafting UI choices (last recipe, amount text, craft-all and show-blocked
 * flags) and a recipe blacklist in static state, backed by a properties file under the game's
 * config folder. Every public method is synchronized on the class and first calls ensureLoaded, so
 * the file is read lazily, at most once. Each setter then rewrites the whole file through save.
 * Stored values pass through the same parsers on load, so malformed entries fall back to defaults
 * rather than failing.
 */
package com.example.autocraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public final class AutoCraftPreferences {
    private static final String FILE_NAME = "autocraft.properties";
    private static final String KEY_LAST_RECIPE = "lastRecipe";
    private static final String KEY_LAST_AMOUNT = "lastAmount";
    private static final String KEY_CRAFT_ALL = "craftAll";
    private static final String KEY_SHOW_BLOCKED = "showBlocked";
    private static final String KEY_BLACKLIST = "blacklist";

    private static boolean loaded;
    private static ResourceLocation lastRecipeId;
    private static String lastAmountText = "1";
    private static boolean craftAllMode;
    private static boolean showBlockedRecipes;
    /**
     * Holds recipe IDs as strings in insertion order, so the saved list keeps the order in which
     * entries were added.
     */
    private static final Set<String> blacklistedRecipeIds = new LinkedHashSet<>();

    private AutoCraftPreferences() {
    }

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        // The flag is set before any reading, so a missing or unreadable file is not retried on
        // later calls and the defaults stay in effect.
        loaded = true;
        Path path = getConfigPath();
        if (path == null || !Files.exists(path)) {
            return;
        }

        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(path)) {
            props.load(in);
        } catch (IOException ignored) {
            return;
        }

        applyLastRecipe(props.getProperty(KEY_LAST_RECIPE));
        applyLastAmount(props.getProperty(KEY_LAST_AMOUNT));
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
        // text reads as false.
        craftAllMode = Boolean.parseBoolean(props.getProperty(KEY_CRAFT_ALL, "false"));
        showBlockedRecipes = Boolean.parseBoolean(props.getProperty(KEY_SHOW_BLOCKED, "false"));
        loadBlacklist(props.getProperty(KEY_BLACKLIST, ""));
    }

    public static synchronized Optional<ResourceLocation> getLastRecipeId() {
        ensureLoaded();
        return Optional.ofNullable(lastRecipeId);
    }

    public static synchronized String getLastAmountText() {
        ensureLoaded();
        return lastAmountText;
    }

    public static synchronized boolean isCraftAllMode() {
        ensureLoaded();
        return craftAllMode;
    }

    public static synchronized boolean isShowingBlockedRecipes() {
        ensureLoaded();
        return showBlockedRecipes;
    }

    public static synchronized boolean isBlacklisted(ResourceLocation recipeId) {
        ensureLoaded();
        return recipeId != null && blacklistedRecipeIds.contains(recipeId.toString());
    }

    /**
     * Unlike saveUiState, this also replaces the last recipe; a null recipeId clears it, and save
     * then leaves the key out of the file.
     */
    public static synchronized void rememberCraft(ResourceLocation recipeId, String amountText, boolean craftAll, boolean showBlocked) {
        ensureLoaded();
        lastRecipeId = recipeId;
        lastAmountText = sanitizeAmount(amountText);
        craftAllMode = craftAll;
        showBlockedRecipes = showBlocked;
        save();
    }

    /**
     * Leaves lastRecipeId untouched, so UI tweaks without crafting keep the previously remembered
     * recipe.
     */
    public static synchronized void saveUiState(String amountText, boolean craftAll, boolean showBlocked) {
        ensureLoaded();
        lastAmountText = sanitizeAmount(amountText);
        craftAllMode = craftAll;
        showBlockedRecipes = showBlocked;
        save();
    }

    public static synchronized void setBlacklisted(ResourceLocation recipeId, boolean blacklisted) {
        ensureLoaded();
        if (recipeId == null) {
            return;
        }

        if (blacklisted) {
            blacklistedRecipeIds.add(recipeId.toString());
        } else {
            blacklistedRecipeIds.remove(recipeId.toString());
        }
        save();
    }

    /**
     * Only callers holding the class lock reach this, and it writes the full current state,
     * replacing the previous file contents.
     */
    private static void save() {
        Path path = getConfigPath();
        if (path == null) {
            return;
        }

        try {
            Files.createDirectories(path.getParent());
        } catch (IOException ignored) {
            return;
        }

        Properties props = new Properties();
        // Leaving the key out makes the next load see null and restore no recipe.
        if (lastRecipeId != null) {
            props.setProperty(KEY_LAST_RECIPE, lastRecipeId.toString());
        }
        props.setProperty(KEY_LAST_AMOUNT, sanitizeAmount(lastAmountText));
        props.setProperty(KEY_CRAFT_ALL, Boolean.toString(craftAllMode));
        props.setProperty(KEY_SHOW_BLOCKED, Boolean.toString(showBlockedRecipes));
        // The ";" separator matches the split in loadBlacklist; an empty set is written as an
        // empty string, which loads back as an empty set.
        props.setProperty(KEY_BLACKLIST, String.join(";", blacklistedRecipeIds));

        try (OutputStream out = Files.newOutputStream(path)) {
            props.store(out, "AutoCraft preferences");
        } catch (IOException ignored) {
        }
    }

    private static void loadBlacklist(String serializedBlacklist) {
        // Cleared first so loading replaces the set instead of merging into it.
        blacklistedRecipeIds.clear();
        if (serializedBlacklist == null || serializedBlacklist.trim().isEmpty()) {
            return;
        }

        // Blank pieces are skipped, so "a:b;;c:d " yields the two IDs "a:b" and "c:d".
        for (String entry : serializedBlacklist.split(";")) {
            String trimmed = entry.trim();
            if (!trimmed.isEmpty()) {
                blacklistedRecipeIds.add(trimmed);
            }
        }
    }

    private static void applyLastRecipe(String serializedRecipeId) {
        if (serializedRecipeId == null || serializedRecipeId.trim().isEmpty()) {
            lastRecipeId = null;
            return;
        }

        try {
            // Text that ResourceLocation rejects with IllegalArgumentException is treated like a
            // missing value.
            lastRecipeId = new ResourceLocation(serializedRecipeId.trim());
        } catch (IllegalArgumentException ignored) {
            lastRecipeId = null;
        }
    }

    private static void applyLastAmount(String serializedAmount) {
        lastAmountText = sanitizeAmount(serializedAmount);
    }

    private static String sanitizeAmount(String amountText) {
        if (amountText == null) {
            return "1";
        }

        String trimmed = amountText.trim();
        // Accepts only digit characters after trimming: " 12 " becomes "12", while "-3", "1.5" or
        // "" become "1".
        if (trimmed.isEmpty() || !trimmed.chars().allMatch(Character::isDigit)) {
            return "1";
        }

        return trimmed;
    }

    private static Path getConfigPath() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Without the game instance or its game directory there is no path, so both load and save
        // do nothing.
        if (minecraft == null || minecraft.field_71412_D == null) {
            return null;
        }
        // Resolves to config/autocraft.properties inside the game directory.
        return minecraft.field_71412_D.toPath().resolve("config").resolve(FILE_NAME);
    }
}
