/*
 * Automates crafting on the client by sending container clicks from a state machine that only
 * advances through repeated calls to tick(). craftRecipe checks that a workbench or the player's
 * inventory screen is open and that the recipe can be used there, then stores a CraftTask in the
 * static activeTask and runs a first tick. Each cycle clears the crafting grid, resolves which
 * inventory slots hold enough items for one craft, places them, waits for the output and
 * shift-clicks it. The cycle repeats until the requested count is reached or items run out; the
 * grid is then cleared and the result is reported as a status message. A task is dropped silently
 * once the open window or grid size no longer matches the one it started in.
 */
package com.example.autocraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.inventory.container.RecipeBookContainer;
import net.minecraft.inventory.container.Slot;
import net.minecraft.inventory.container.WorkbenchContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ICraftingRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

public final class ClientCraftExecutor
{
	/**
	 * Upper bound for a counted request; craftRecipe clamps the amount into 1..256.
	 */
	private static final int MAX_REQUESTED_CRAFTS = 256;
	/**
	 * Request size used for craft-all, so craftedCount never reaches it and the run ends only when
	 * no further batch can be resolved or the task fails.
	 */
	private static final int UNLIMITED_CRAFTS = Integer.MAX_VALUE;
	/**
	 * Caps state transitions per tick call; states that chain with break, such as an empty grid
	 * going straight to resolving and placing, can share one call.
	 */
	private static final int MAX_STEPS_PER_TICK = 6;
	/**
	 * With a value of 1, the next tick call only decrements the counter and the call after that
	 * re-checks the grid.
	 */
	private static final int GRID_SYNC_WAIT_TICKS = 1;
	/**
	 * Gives the server two tick calls to produce the output before the first miss is counted.
	 */
	private static final int OUTPUT_SYNC_WAIT_TICKS = 2;
	/**
	 * Number of one-tick waits allowed while the grid still holds items but the output slot stays
	 * empty; after that the grid is cleared and the batch is resolved again.
	 */
	private static final int OUTPUT_MISS_RETRIES = 12;
	/**
	 * Re-clear attempts allowed before the task fails with the inventory-full message.
	 */
	private static final int MAX_GRID_CLEAR_ATTEMPTS = 10;

	/**
	 * The only running task, or null. finish and fail reset it, and a new craftRecipe call
	 * replaces it without any message for the old one.
	 */
	private static CraftTask activeTask;

	private ClientCraftExecutor()
	{
	}

	/**
	 * Example: amount 0 becomes 1 craft, amount 500 becomes 256, and craftAll ignores amount
	 * entirely.
	 */
	public static void craftRecipe(ResourceLocation recipeId, int amount, boolean craftAll)
	{
		Minecraft minecraft = Minecraft.func_71410_x();
		ClientPlayerEntity player = minecraft.field_71439_g;
		PlayerController controller = minecraft.field_71442_b;
		if (minecraft.field_71441_e == null || player == null || controller == null)
		{
			return;
		}

		// Only a workbench or the player's own inventory container produces a context; any other
		// open screen stops here with a hint message.
		CraftingContext context = getCraftingContext(player.field_71070_bA);
		if (context == null)
		{
			player.func_146105_b(new TranslationTextComponent("message.autocraft.open_inventory_or_workbench"), true);
			return;
		}

		Optional<? extends IRecipe<?>> maybeRecipe = minecraft.field_71441_e.func_199532_z().func_215367_a(recipeId);
		if (!maybeRecipe.isPresent() || !(maybeRecipe.get() instanceof ICraftingRecipe))
		{
			player.func_146105_b(new TranslationTextComponent("message.autocraft.recipe_missing"), true);
			return;
		}

		ICraftingRecipe recipe = (ICraftingRecipe) maybeRecipe.get();
		ItemStack previewOutput = recipe.func_77571_b();
		// Recipes rejected by this first check, or whose preview output is empty, are refused
		// before any click is sent.
		if (recipe.func_192399_d() || previewOutput.func_190926_b())
		{
			player.func_146105_b(new TranslationTextComponent("message.autocraft.recipe_unsupported"), true);
			return;
		}

		// The check receives the grid's width and height; when it fails in the 2x2 inventory grid
		// the player is told to use a workbench, while a failure in the 3x3 workbench gets the
		// generic unsupported message.
		if (!recipe.func_194133_a(context.gridWidth, context.gridHeight))
		{
			player.func_146105_b(new TranslationTextComponent(context.playerInventoryCrafting ? "message.autocraft.needs_workbench" : "message.autocraft.recipe_unsupported"), true);
			return;
		}

		int requestedCrafts = craftAll ? UNLIMITED_CRAFTS : Math.min(Math.max(1, amount), MAX_REQUESTED_CRAFTS);
		// Window id and grid size are stored so tick can tell when the player has switched
		// screens.
		activeTask = new CraftTask(recipe, previewOutput.func_77946_l(), requestedCrafts, craftAll, context.gridWidth, context.gridHeight, context.container.field_75152_c);
		// Runs the first steps at once instead of waiting for the next external tick call.
		tick();
	}

	/**
	 * Each call runs at most MAX_STEPS_PER_TICK steps: a case that ends with break moves on to the
	 * next state in the same call, and one that returns leaves the rest for a later call.
	 */
	public static void tick()
	{
		CraftTask task = activeTask;
		if (task == null)
		{
			return;
		}

		Minecraft minecraft = Minecraft.func_71410_x();
		ClientPlayerEntity player = minecraft.field_71439_g;
		PlayerController controller = minecraft.field_71442_b;
		// A missing world, player or controller ends the task without a message.
		if (minecraft.field_71441_e == null || player == null || controller == null)
		{
			activeTask = null;
			return;
		}

		CraftingContext context = getCraftingContext(player.field_71070_bA);
		// Closing the screen or opening another window or grid size drops the task silently,
		// leaving any grid contents where they are.
		if (context == null || context.container.field_75152_c != task.containerWindowId || context.gridWidth != task.gridWidth || context.gridHeight != task.gridHeight)
		{
			activeTask = null;
			return;
		}

		RecipeBookContainer<CraftingInventory> container = context.container;
		// The activeTask == task condition ends the loop once finish or fail has cleared the task.
		for (int step = 0; step < MAX_STEPS_PER_TICK && activeTask == task; ++step)
		{
			switch (task.state)
			{
				// An empty grid either finishes the task or moves on to resolving in the same
				// call; otherwise every occupied grid slot is shift-clicked and the task waits for
				// the server to sync.
				case CLEAR_GRID:
					if (!hasCraftingGridItems(container))
					{
						task.gridClearAttempts = 0;
						if (task.finishAfterClear)
						{
							finish(player, task);
							return;
						}
						task.state = TaskState.RESOLVE_BATCH;
						break;
					}

					queueCraftingGridClear(container, controller, player);
					task.state = TaskState.WAIT_FOR_GRID_CLEAR;
					task.waitTicks = GRID_SYNC_WAIT_TICKS;
					return;

				case WAIT_FOR_GRID_CLEAR:
					if (task.waitTicks > 0)
					{
						--task.waitTicks;
						return;
					}

					// Items still in the grid after the wait: clicks are queued again. The
					// eleventh failed check ends the task, because shift-clicks that cannot move
					// items leave the grid full.
					if (hasCraftingGridItems(container))
					{
						++task.gridClearAttempts;
						if (task.gridClearAttempts > MAX_GRID_CLEAR_ATTEMPTS)
						{
							fail(player, new TranslationTextComponent("message.autocraft.inventory_full"));
							return;
						}

						queueCraftingGridClear(container, controller, player);
						task.waitTicks = GRID_SYNC_WAIT_TICKS;
						return;
					}

					task.gridClearAttempts = 0;
					if (task.finishAfterClear)
					{
						finish(player, task);
						return;
					}
					task.state = TaskState.RESOLVE_BATCH;
					break;

				case RESOLVE_BATCH:
					// Resolves exactly one craft's worth of ingredients against the current
					// inventory contents.
					Optional<ResolvedCraft> resolvedCraft = resolveRecipeBatch(player.field_71071_by, task.recipe, task.gridWidth);
					if (!resolvedCraft.isPresent())
					{
						// Running out before the first craft fails at once; otherwise the grid is
						// cleared and finish reports what was made.
						if (task.craftedCount == 0)
						{
							fail(player, new TranslationTextComponent("message.autocraft.not_enough_items", task.previewOutput.func_200301_q()));
							return;
						}

						task.finishAfterClear = true;
						task.state = TaskState.CLEAR_GRID;
						break;
					}

					task.resolvedCraft = resolvedCraft.get();
					task.outputMissRetries = 0;
					task.state = TaskState.PLACE_BATCH;
					break;

				case PLACE_BATCH:
					// A failed placement aborts the task without clearing whatever was already
					// placed in the grid.
					if (!placeBatchIngredients(container, controller, player, task.resolvedCraft))
					{
						fail(player, new TranslationTextComponent("message.autocraft.inventory_sync_failed"));
						return;
					}

					task.outputMissRetries = 0;
					task.waitTicks = OUTPUT_SYNC_WAIT_TICKS;
					task.state = TaskState.WAIT_FOR_OUTPUT;
					return;

				case WAIT_FOR_OUTPUT:
					Slot outputSlot = container.func_75139_a(container.func_201767_f());
					if (outputSlot.func_75216_d())
					{
						// A wrong result stores its message, clears the grid and finishes; finish
						// shows the message only when no partial-count message takes priority.
						if (!matchesRequestedOutput(outputSlot.func_75211_c(), task.previewOutput))
						{
							task.failureMessage = new TranslationTextComponent("message.autocraft.unexpected_result", task.previewOutput.func_200301_q());
							task.finishAfterClear = true;
							task.state = TaskState.CLEAR_GRID;
							break;
						}

						task.lastResult = outputSlot.func_75211_c().func_77946_l();
						// A single shift-click on the output counts as one craft, however many
						// items it moves.
						controller.func_187098_a(container.field_75152_c, outputSlot.field_75222_d, 0, ClickType.QUICK_MOVE, player);
						++task.craftedCount;
						task.outputMissRetries = 0;

						// Reaching the target only switches to clearing, so the grid is emptied on
						// the next call.
						if (task.craftedCount >= task.requestedCrafts)
						{
							task.finishAfterClear = true;
							task.state = TaskState.CLEAR_GRID;
							return;
						}

						// Stays in WAIT_FOR_OUTPUT with no delay, so the next call reads the
						// output again; ingredients left in the grid can yield more crafts without
						// being placed again.
						task.waitTicks = 0;
						return;
					}

					if (task.waitTicks > 0)
					{
						--task.waitTicks;
						return;
					}

					// Example: after the two-tick output wait, an empty output with a filled grid
					// gets up to 12 further one-tick waits before the grid is cleared and the
					// batch is resolved again.
					if (hasCraftingGridItems(container))
					{
						++task.outputMissRetries;
						if (task.outputMissRetries <= OUTPUT_MISS_RETRIES)
						{
							task.waitTicks = GRID_SYNC_WAIT_TICKS;
							return;
						}

						task.outputMissRetries = 0;
						task.state = TaskState.CLEAR_GRID;
						break;
					}

					// Empty output and empty grid mean the placed ingredients were used up, so the
					// next batch is resolved.
					task.outputMissRetries = 0;
					task.state = TaskState.RESOLVE_BATCH;
					break;

				// All five TaskState values have cases above; any other state drops the task.
				default:
					activeTask = null;
					return;
			}
		}
	}

	/**
	 * Chooses the closing message. With zero crafts it reports the stored failure, or
	 * not-enough-items if none was stored. A counted request that fell short reports the partial
	 * count; otherwise it reports the stored failure, then the success count. Every path clears
	 * activeTask.
	 */
	private static void finish(PlayerEntity player, CraftTask task)
	{
		if (task.craftedCount == 0)
		{
			if (task.failureMessage != null)
			{
				fail(player, task.failureMessage);
				return;
			}

			fail(player, new TranslationTextComponent("message.autocraft.not_enough_items", task.previewOutput.func_200301_q()));
			return;
		}

		// Example: a request for 10 that stopped after 4 sends the partial message with 4, 10 and
		// the last result's name, hiding any stored failure.
		if (!task.craftAll && task.craftedCount < task.requestedCrafts)
		{
			player.func_146105_b(new TranslationTextComponent("message.autocraft.crafted_partial", task.craftedCount, task.requestedCrafts, task.lastResult.func_200301_q()), true);
			activeTask = null;
			return;
		}

		if (task.failureMessage != null)
		{
			player.func_146105_b(task.failureMessage, true);
			activeTask = null;
			return;
		}

		player.func_146105_b(new TranslationTextComponent("message.autocraft.crafted_count", task.craftedCount, task.lastResult.func_200301_q()), true);
		activeTask = null;
	}

	/**
	 * Shows the message and drops the task; nothing is cleared from the grid here.
	 */
	private static void fail(PlayerEntity player, TranslationTextComponent message)
	{
		player.func_146105_b(message, true);
		activeTask = null;
	}

	/**
	 * Grid sizes are fixed per container type: 3x3 for the workbench and 2x2 for the player
	 * inventory, which also sets the flag used to pick the needs-workbench message.
	 */
	private static CraftingContext getCraftingContext(Container container)
	{
		if (container instanceof WorkbenchContainer)
		{
			return new CraftingContext((WorkbenchContainer) container, 3, 3, false);
		}

		if (container instanceof PlayerContainer)
		{
			return new CraftingContext((PlayerContainer) container, 2, 2, true);
		}

		return null;
	}

	/**
	 * Only queues shift-clicks for occupied slots backed by a CraftingInventory; whether they
	 * emptied is checked later by hasCraftingGridItems after a wait.
	 */
	private static void queueCraftingGridClear(RecipeBookContainer<CraftingInventory> container, PlayerController controller, PlayerEntity player)
	{
		for (Slot slot : container.field_75151_b)
		{
			if (slot.field_75224_c instanceof CraftingInventory && slot.func_75216_d())
			{
				controller.func_187098_a(container.field_75152_c, slot.field_75222_d, 0, ClickType.QUICK_MOVE, player);
			}
		}
	}

	private static boolean hasCraftingGridItems(RecipeBookContainer<CraftingInventory> container)
	{
		for (Slot slot : container.field_75151_b)
		{
			if (slot.field_75224_c instanceof CraftingInventory && slot.func_75216_d())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Places one batch group by group. A group with one crafting slot receives a whole stack, and
	 * a group with several slots gets a drag that splits the stack evenly. Returns true only when
	 * every group slot holds a matching item and nothing is left held.
	 */
	private static boolean placeBatchIngredients(RecipeBookContainer<CraftingInventory> container, PlayerController controller, PlayerEntity player, ResolvedCraft craft)
	{
		if (craft == null)
		{
			return false;
		}

		// Map inventory-local slot indices to container slot numbers
		Map<Integer, Integer> playerSlotMap = new LinkedHashMap<>();
		// Keyed by the crafting inventory's own index, which createPlacements produces as row *
		// gridWidth + column.
		Map<Integer, Integer> craftSlotMap = new LinkedHashMap<>();
		for (Slot slot : container.field_75151_b)
		{
			if (slot.field_75224_c == player.field_71071_by)
			{
				playerSlotMap.put(slot.getSlotIndex(), slot.field_75222_d);
			}
			else if (slot.field_75224_c instanceof CraftingInventory)
			{
				craftSlotMap.put(slot.getSlotIndex(), slot.field_75222_d);
			}
		}

		for (ResolvedGroup group : craft.groups)
		{
			List<Integer> craftContainerSlots = new ArrayList<>();
			for (Integer craftingSlotIndex : group.craftingSlots)
			{
				Integer craftContainerSlot = craftSlotMap.get(craftingSlotIndex);
				// A placement index outside this container's grid aborts placement.
				if (craftContainerSlot == null)
				{
					return false;
				}

				craftContainerSlots.add(craftContainerSlot);
			}

			for (Integer playerInventorySlot : group.playerInventorySlots)
			{
				Integer playerContainerSlot = playerSlotMap.get(playerInventorySlot);
				// Inventory slots not shown in this container are skipped.
				if (playerContainerSlot == null)
				{
					continue;
				}

				ItemStack sourceStack = player.field_71071_by.field_70462_a.get(playerInventorySlot);
				// The slot is checked again because earlier clicks in this loop may have emptied
				// or changed it.
				if (sourceStack.func_190926_b() || !group.ingredient.test(sourceStack))
				{
					continue;
				}

				// Every matching inventory slot is tried in turn, so several stacks can be added
				// to the same grid slots.
				if (craftContainerSlots.size() == 1)
				{
					if (!addFullStackToSingleSlot(container, controller, player, playerContainerSlot, craftContainerSlots.get(0)))
					{
						return false;
					}
					continue;
				}

				if (!distributeStackAcrossSlots(container, controller, player, playerContainerSlot, craftContainerSlots))
				{
					return false;
				}
			}

			// After all sources are used, every slot of the group must hold an item that matches
			// the ingredient, or the batch counts as failed.
			for (Integer craftContainerSlot : craftContainerSlots)
			{
				Slot slot = container.func_75139_a(craftContainerSlot);
				if (!slot.func_75216_d() || !group.ingredient.test(slot.func_75211_c()))
				{
					return false;
				}
			}
		}

		return player.field_71071_by.func_70445_o().func_190926_b();
	}

	/**
	 * Returns true without clicking if the target is already occupied. Otherwise it picks up the
	 * source stack, drops it on the grid slot and clicks any leftover back onto the source,
	 * succeeding only if nothing is left held.
	 */
	private static boolean addFullStackToSingleSlot(RecipeBookContainer<CraftingInventory> container, PlayerController controller, PlayerEntity player, int playerContainerSlot, int craftContainerSlot)
	{
		Slot targetSlot = container.func_75139_a(craftContainerSlot);
		if (targetSlot.func_75216_d())
		{
			return true;
		}

		controller.func_187098_a(container.field_75152_c, playerContainerSlot, 0, ClickType.PICKUP, player);
		if (player.field_71071_by.func_70445_o().func_190926_b())
		{
			// Nothing was picked up, so the source slot did not hold what the inventory snapshot
			// showed.
			return false;
		}

		controller.func_187098_a(container.field_75152_c, craftContainerSlot, 0, ClickType.PICKUP, player);
		if (!player.field_71071_by.func_70445_o().func_190926_b())
		{
			controller.func_187098_a(container.field_75152_c, playerContainerSlot, 0, ClickType.PICKUP, player);
		}

		return player.field_71071_by.func_70445_o().func_190926_b();
	}

	/**
	 * Picks up the source stack and drags it across all target slots. Anything left held is
	 * clicked back onto the source, and the method succeeds only if nothing remains held.
	 */
	private static boolean distributeStackAcrossSlots(RecipeBookContainer<CraftingInventory> container, PlayerController controller, PlayerEntity player, int playerContainerSlot, List<Integer> craftContainerSlots)
	{
		controller.func_187098_a(container.field_75152_c, playerContainerSlot, 0, ClickType.PICKUP, player);
		if (player.field_71071_by.func_70445_o().func_190926_b())
		{
			return false;
		}

		// Left-button drag: start, add each target slot, then end to split the held stack evenly
		controller.func_187098_a(container.field_75152_c, -999, Container.func_94534_d(0, 0), ClickType.QUICK_CRAFT, player);
		for (Integer craftContainerSlot : craftContainerSlots)
		{
			controller.func_187098_a(container.field_75152_c, craftContainerSlot, Container.func_94534_d(1, 0), ClickType.QUICK_CRAFT, player);
		}

		controller.func_187098_a(container.field_75152_c, -999, Container.func_94534_d(2, 0), ClickType.QUICK_CRAFT, player);
		if (!player.field_71071_by.func_70445_o().func_190926_b())
		{
			controller.func_187098_a(container.field_75152_c, playerContainerSlot, 0, ClickType.PICKUP, player);
		}

		return player.field_71071_by.func_70445_o().func_190926_b();
	}

	/**
	 * The output must be non-empty and pass both ItemStack comparisons against the preview output,
	 * the same pair sameIngredient uses for ingredient stacks.
	 */
	private static boolean matchesRequestedOutput(ItemStack actualOutput, ItemStack expectedOutput)
	{
		return !actualOutput.func_190926_b() && ItemStack.func_179545_c(actualOutput, expectedOutput) && ItemStack.func_77970_a(actualOutput, expectedOutput);
	}

	/**
	 * Groups the recipe's placements by ingredient and, for each group, collects every inventory
	 * slot whose stack matches. Resolution fails if a group's total item count is below its number
	 * of grid slots. Example: a group of 3 slots with matching stacks of 2 in slot 5 and 4 in slot
	 * 9 has 6 items and resolves to slots [5, 9].
	 */
	private static Optional<ResolvedCraft> resolveRecipeBatch(PlayerInventory inventory, ICraftingRecipe recipe, int gridWidth)
	{
		List<IngredientPlacement> placements = createPlacements(recipe, gridWidth);
		if (placements.isEmpty())
		{
			// A recipe with no non-empty ingredient cannot be resolved, which the caller treats as
			// running out.
			return Optional.empty();
		}

		List<GroupBuilder> groups = new ArrayList<>();
		for (IngredientPlacement placement : placements)
		{
			// Equal ingredients share one group, so a recipe that uses the same ingredient in four
			// places needs four matching items in total.
			GroupBuilder existingGroup = findGroup(groups, placement.ingredient);
			if (existingGroup == null)
			{
				existingGroup = new GroupBuilder(placement.ingredient);
				groups.add(existingGroup);
			}

			existingGroup.craftingSlots.add(placement.craftingSlot);
		}

		List<ResolvedGroup> resolvedGroups = new ArrayList<>();
		for (GroupBuilder group : groups)
		{
			List<Integer> matchingSlots = new ArrayList<>();
			int matchingCount = 0;
			for (int slot = 0; slot < inventory.field_70462_a.size(); ++slot)
			{
				ItemStack stack = inventory.field_70462_a.get(slot);
				if (!stack.func_190926_b() && group.ingredient.test(stack))
				{
					matchingSlots.add(slot);
					matchingCount += stack.func_190916_E();
				}
			}

			if (matchingCount < group.craftingSlots.size())
			{
				return Optional.empty();
			}

			resolvedGroups.add(new ResolvedGroup(group.ingredient, group.craftingSlots, matchingSlots));
		}

		return Optional.of(new ResolvedCraft(resolvedGroups));
	}

	/**
	 * Linear search; returns the first group whose ingredient is equal by sameIngredient, or null.
	 */
	private static GroupBuilder findGroup(List<GroupBuilder> groups, Ingredient ingredient)
	{
		for (GroupBuilder group : groups)
		{
			if (sameIngredient(group.ingredient, ingredient))
			{
				return group;
			}
		}

		return null;
	}

	/**
	 * Order-independent comparison of the two ingredients' matching stacks; the matched flags stop
	 * one right stack from pairing twice. Example: [A, B] vs [B, A] is true, but [A, A] vs [A, B]
	 * is false.
	 */
	private static boolean sameIngredient(Ingredient left, Ingredient right)
	{
		ItemStack[] leftStacks = left.func_193365_a();
		ItemStack[] rightStacks = right.func_193365_a();
		if (leftStacks.length != rightStacks.length)
		{
			return false;
		}

		boolean[] matched = new boolean[rightStacks.length];
		for (ItemStack leftStack : leftStacks)
		{
			boolean found = false;
			for (int index = 0; index < rightStacks.length; ++index)
			{
				if (matched[index])
				{
					continue;
				}

				ItemStack rightStack = rightStacks[index];
				if (ItemStack.func_179545_c(leftStack, rightStack) && ItemStack.func_77970_a(leftStack, rightStack))
				{
					matched[index] = true;
					found = true;
					break;
				}
			}

			if (!found)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Shaped recipes keep their layout, and blank ingredients are skipped without shifting later
	 * indices. Shapeless recipes fill grid slots 0, 1, 2 and so on in order.
	 */
	private static List<IngredientPlacement> createPlacements(ICraftingRecipe recipe, int gridWidth)
	{
		NonNullList<Ingredient> ingredients = recipe.func_192400_c();
		List<IngredientPlacement> placements = new ArrayList<>();
		if (recipe instanceof ShapedRecipe)
		{
			ShapedRecipe shapedRecipe = (ShapedRecipe) recipe;
			int recipeWidth = shapedRecipe.getRecipeWidth();
			for (int index = 0; index < ingredients.size(); ++index)
			{
				Ingredient ingredient = ingredients.get(index);
				if (ingredient == Ingredient.field_193370_a || ingredient.func_203189_d())
				{
					continue;
				}

				// Translate recipe-local coordinates into the crafting grid's slot index
				int x = index % recipeWidth;
				int y = index / recipeWidth;
				placements.add(new IngredientPlacement(y * gridWidth + x, ingredient));
			}

			return placements;
		}

		int craftingSlot = 0;
		for (Ingredient ingredient : ingredients)
		{
			if (ingredient == Ingredient.field_193370_a || ingredient.func_203189_d())
			{
				continue;
			}

			placements.add(new IngredientPlacement(craftingSlot, ingredient));
			++craftingSlot;
		}

		return placements;
	}

	/**
	 * CLEAR_GRID and WAIT_FOR_GRID_CLEAR can end the task when finishAfterClear is set; the other
	 * states loop through resolve, place and wait-for-output.
	 */
	private enum TaskState
	{
		CLEAR_GRID,
		WAIT_FOR_GRID_CLEAR,
		RESOLVE_BATCH,
		PLACE_BATCH,
		WAIT_FOR_OUTPUT
	}

	/**
	 * One non-empty ingredient and the crafting-inventory index it goes to.
	 */
	private static final class IngredientPlacement
	{
		private final int craftingSlot;
		private final Ingredient ingredient;

		private IngredientPlacement(int craftingSlot, Ingredient ingredient)
		{
			this.craftingSlot = craftingSlot;
			this.ingredient = ingredient;
		}
	}

	/**
	 * Mutable accumulator used only while grouping placements in resolveRecipeBatch.
	 */
	private static final class GroupBuilder
	{
		private final Ingredient ingredient;
		private final List<Integer> craftingSlots = new ArrayList<>();

		private GroupBuilder(Ingredient ingredient)
		{
			this.ingredient = ingredient;
		}
	}

	/**
	 * A group's ingredient, the grid slots it fills and the inventory slots that matched it at
	 * resolve time.
	 */
	private static final class ResolvedGroup
	{
		private final Ingredient ingredient;
		private final List<Integer> craftingSlots;
		private final List<Integer> playerInventorySlots;

		private ResolvedGroup(Ingredient ingredient, List<Integer> craftingSlots, List<Integer> playerInventorySlots)
		{
			this.ingredient = ingredient;
			this.craftingSlots = new ArrayList<>(craftingSlots);
			this.playerInventorySlots = new ArrayList<>(playerInventorySlots);
		}
	}

	private static final class ResolvedCraft
	{
		private final List<ResolvedGroup> groups;

		private ResolvedCraft(List<ResolvedGroup> groups)
		{
			this.groups = groups;
		}
	}

	/**
	 * State for one run; tick mutates it, and only through activeTask.
	 */
	private static final class CraftTask
	{
		private final ICraftingRecipe recipe;
		private final ItemStack previewOutput;
		private final int requestedCrafts;
		private final boolean craftAll;
		private final int gridWidth;
		private final int gridHeight;
		private final int containerWindowId;
		/**
		 * Each task starts by clearing the grid, so leftovers never mix with a new batch.
		 */
		private TaskState state = TaskState.CLEAR_GRID;
		private ResolvedCraft resolvedCraft;
		/**
		 * Remaining tick calls to skip before the current wait state checks again.
		 */
		private int waitTicks;
		private int gridClearAttempts;
		private int outputMissRetries;
		private int craftedCount;
		/**
		 * Set once the run should stop; the clearing states then call finish instead of resolving
		 * another batch.
		 */
		private boolean finishAfterClear;
		/**
		 * Stored so the clearing pass can finish first and the message is shown afterwards by
		 * finish.
		 */
		private TranslationTextComponent failureMessage;
		/**
		 * Starts from the preview output so the success message has an item name before any output
		 * is taken.
		 */
		private ItemStack lastResult;

		private CraftTask(ICraftingRecipe recipe, ItemStack previewOutput, int requestedCrafts, boolean craftAll, int gridWidth, int gridHeight, int containerWindowId)
		{
			this.recipe = recipe;
			this.previewOutput = previewOutput;
			this.requestedCrafts = requestedCrafts;
			this.craftAll = craftAll;
			this.gridWidth = gridWidth;
			this.gridHeight = gridHeight;
			this.containerWindowId = containerWindowId;
			this.lastResult = previewOutput.func_77946_l();
		}
	}

	/**
	 * Holds the open crafting container together with its grid size and whether it is the player's
	 * own inventory grid.
	 */
	private static final class CraftingContext
	{
		private final RecipeBookContainer<CraftingInventory> container;
		private final int gridWidth;
		private final int gridHeight;
		private final boolean playerInventoryCrafting;

		private CraftingContext(RecipeBookContainer<CraftingInventory> container, int gridWidth, int gridHeight, boolean playerInventoryCrafting)
		{
			this.container = container;
			this.gridWidth = gridWidth;
			this.gridHeight = gridHeight;
			this.playerInventoryCrafting = playerInventoryCrafting;
		}
	}
}
