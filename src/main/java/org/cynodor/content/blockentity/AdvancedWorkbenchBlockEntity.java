/*
 * Block entity for the advanced workbench. It holds a 12-slot inventory: a 3x3 grid in slots 0 to
 * 8, output in 9, speed upgrade in 10 and range upgrade in 11. It also runs a timed crafting job
 * on the server. startCrafting arms the job only when a player is within the range box and the
 * recipe result fits the output. serverTick then advances progress and restarts the timer whenever
 * the result changes. finishCrafting consumes grid items, places remainders and fills the output.
 * Upgrade levels are re-read on every inventory change and on load.
 */
package org.cynodor.content.blockentity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.cynodor.config.ServerConfig;
import org.cynodor.content.menu.AdvancedWorkbenchMenu;
import org.cynodor.registry.ModBlockEntities;
import org.cynodor.registry.ModItems;
import org.cynodor.util.RecipeTimeCalculator;

public class AdvancedWorkbenchBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Any slot change marks the block entity for saving and re-reads the upgrade slots, so the
     * levels always follow whatever sits in slots 10 and 11.
     */
    private final ItemStackHandler items = new ItemStackHandler(12) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            updateUpgrades();
        }
    };

    /**
     * progress counts ticks toward maxTime; active decides whether serverTick advances it.
     */
    private int progress;
    private int maxTime;
    private boolean active;
    /**
     * The result the current maxTime was computed for; serverTick compares against it to notice a
     * recipe change.
     */
    private ItemStack cachedResult = ItemStack.EMPTY;

    /**
     * 0 means no upgrade; levels 1 to 4 index the configured lists.
     */
    private int rangeUpgradeLevel = 0;
    private int speedUpgradeLevel = 0;

    public AdvancedWorkbenchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ADVANCED_WORKBENCH.get(), pos, state);
    }

    /**
     * Both levels are reset first, so an emptied slot or an unrecognised item drops back to 0;
     * matching compares exact items.
     */
    private void updateUpgrades() {
        this.rangeUpgradeLevel = 0;
        this.speedUpgradeLevel = 0;
        ItemStack speedUpgrade = items.getStackInSlot(10);
        ItemStack rangeUpgrade = items.getStackInSlot(11);

        if (!rangeUpgrade.isEmpty()) {
            if (rangeUpgrade.is(ModItems.RANGE_UPGRADE_1.get())) rangeUpgradeLevel = 1;
            else if (rangeUpgrade.is(ModItems.RANGE_UPGRADE_2.get())) rangeUpgradeLevel = 2;
            else if (rangeUpgrade.is(ModItems.RANGE_UPGRADE_3.get())) rangeUpgradeLevel = 3;
            else if (rangeUpgrade.is(ModItems.RANGE_UPGRADE_INFINITE.get())) rangeUpgradeLevel = 4;
        }

        if (!speedUpgrade.isEmpty()) {
            if (speedUpgrade.is(ModItems.SPEED_UPGRADE_1.get())) speedUpgradeLevel = 1;
            else if (speedUpgrade.is(ModItems.SPEED_UPGRADE_2.get())) speedUpgradeLevel = 2;
            else if (speedUpgrade.is(ModItems.SPEED_UPGRADE_3.get())) speedUpgradeLevel = 3;
            else if (speedUpgrade.is(ModItems.SPEED_UPGRADE_INSTANT.get())) speedUpgradeLevel = 4;
        }
    }

    public int getEffectiveRange() {
        if (rangeUpgradeLevel == 0) return 1; // 기본 범위는 1블록
        List<? extends Integer> ranges = ServerConfig.CONFIG.rangeUpgradeLevels.get();
        // Level n reads list entry n-1. For example, level 2 with the default list [4, 8, 16,
        // 2000] gives 8 blocks; a list shorter than the level gives 1.
        return (rangeUpgradeLevel <= ranges.size()) ? ranges.get(rangeUpgradeLevel - 1) : 1;
    }

    public float getSpeedMultiplier() {
        if (speedUpgradeLevel == 0) return 1.0f;
        List<? extends Number> speeds = ServerConfig.CONFIG.speedUpgradeLevels.get();
        // A missing entry falls back to 1.0, which means no speed-up.
        return (speedUpgradeLevel <= speeds.size()) ? speeds.get(speedUpgradeLevel - 1).floatValue() : 1.0f;
    }

    private void cacheCurrentResult(ItemStack stack) { this.cachedResult = stack; }
    private ItemStack getCurrentResultCached() { return cachedResult; }

    public ItemStackHandler getItems() { return items; }
    public int getProgress() { return progress; }
    public int getMaxTime() { return maxTime; }
    public boolean isActive() { return active; }

    public boolean isPlayerNearby() {
        if (level == null || level.isClientSide) return false;
        double r = getEffectiveRange();
        // The box is the block's own cube grown by r in every direction, so range 1 covers a 3x3x3
        // cube of blocks around the workbench.
        return !level.getEntitiesOfClass(Player.class, new AABB(worldPosition).inflate(r)).isEmpty();
    }

    public void startCrafting() {
        if (level == null || level.isClientSide) return;
        if (!isPlayerNearby() || !canCraftFullRecipe()) return;

        // A paused job with progress between 0 and maxTime resumes where it stopped instead of
        // restarting its timer.
        if (progress > 0 && progress < maxTime) {
            active = true;
            setChanged();
            return;
        }

        Optional<ItemStack> resultOpt = currentRecipeResult();
        if (resultOpt.isEmpty()) return;

        // A fresh job starts from 0, with maxTime computed for the present result.
        progress = 0;
        recalculateMaxTime(resultOpt.get());
        active = true;
        setChanged();
    }

    public void stopAndReset() {
        active = false;
        progress = 0;
        maxTime = 0;
        setChanged();
    }

    /**
     * The checks run in this order: leaving range pauses the job but keeps its progress, while a
     * missing recipe or a full output resets everything.
     */
    public static void serverTick(Level level, BlockPos ignoredPos, BlockState ignoredState, AdvancedWorkbenchBlockEntity be) {
        if (level.isClientSide) return;
        if (!be.active) return;

        if (!be.isPlayerNearby()) {
            be.active = false;
            be.setChanged();
            return;
        }

        if (!be.active && be.progress > 0) {
            be.active = true;
            be.setChanged();
        }

        Optional<ItemStack> nextResult = be.currentRecipeResult();
        if (nextResult.isEmpty() || !be.canCraftFullRecipe()) {
            be.stopAndReset();
            return;
        }

        ItemStack result = nextResult.get();
        // A maxTime of 0, as after stopAndReset, or a result different from the cached one
        // restarts the timer, so swapping grid items mid-craft cannot inherit earlier progress.
        if (be.maxTime <= 0 || !ItemStack.isSameItemSameComponents(result, be.getCurrentResultCached())) {
            be.progress = 0;
            be.recalculateMaxTime(result);
        }

        // Plays a soft click every 20 ticks, which is once per second of crafting, skipping the
        // start at progress 0.
        if (be.progress > 0 && be.progress % 20 == 0) {
            level.playSound(null, be.getBlockPos(), SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.BLOCKS, 0.2f, 1.5f);
        }

        // Progress grows before the check, so a maxTime of 1 finishes on the first tick that
        // reaches this point.
        be.progress++;
        be.setChanged();

        if (be.progress >= be.maxTime) {
            be.finishCrafting();
        }
    }

    private void recalculateMaxTime(ItemStack result) {
        // The calculator gives the starting value; instant crafting can replace it with 1, and the
        // speed multiplier then divides whichever value remains.
        int baseTime = RecipeTimeCalculator.compute(level, result.getItem());
        if (ServerConfig.CONFIG.instantCraftingEnabled.get()) {
            try {
                CraftingInput input = createCraftingInput();
                // Width and height are those of the trimmed input; for example, planks in two
                // stacked cells give 1x2, which fits the 2x2 default.
                if (input.width() <= ServerConfig.CONFIG.instantCraftingMaxWidth.get() &&
                        input.height() <= ServerConfig.CONFIG.instantCraftingMaxHeight.get()) {
                    baseTime = 1;
                }
            } catch (IllegalArgumentException e) { /* Invalid dimensions */
            }
        }
        // Integer truncation, floored at 1: a base of 100 at multiplier 3.5 gives 28 ticks, and a
        // base of 1 at 1.5 gives 1.
        this.maxTime = Math.max(1, (int) (baseTime / getSpeedMultiplier()));
        // A copy is cached so later changes to the result stack cannot alter the comparison in
        // serverTick.
        cacheCurrentResult(result.copy());
        setChanged();
    }

    public boolean canCraftFullRecipe() {
        Optional<ItemStack> resultOpt = currentRecipeResult();
        if (resultOpt.isEmpty()) return false;

        ItemStack result = resultOpt.get();
        ItemStack outputSlot = items.getStackInSlot(9);

        if (outputSlot.isEmpty()) return true;

        boolean itemsMatch = ItemStack.isSameItemSameComponents(outputSlot, result);
        // Counts are summed against the output stack's own limit; for example, 60 in the slot plus
        // a 4-item result gives 64, which is still allowed.
        boolean hasSpace = outputSlot.getCount() + result.getCount() <= outputSlot.getMaxStackSize();

        return itemsMatch && hasSpace;
    }

    private void finishCrafting() {
        Optional<ItemStack> resultOpt = currentRecipeResult();
        if (resultOpt.isEmpty() || level == null) {
            stopAndReset();
            return;
        }
        ItemStack result = resultOpt.get();

        CraftingInput.Positioned positioned = createPositionedCraftingInput();
        CraftingInput input = positioned.input();
        // Remainders are taken before the grid is shrunk, because the recipe must still match the
        // full input.
        NonNullList<ItemStack> remainingItems = level.getRecipeManager().getRemainingItemsFor(RecipeType.CRAFTING, input, level);

        // One item leaves each grid slot, shrinking the live stacks in place.
        for (int i = 0; i < 9; i++) {
            items.getStackInSlot(i).shrink(1);
        }

        // Remaining items are indexed over the trimmed input; map them back to grid slots
        for (int row = 0; row < input.height(); row++) {
            for (int col = 0; col < input.width(); col++) {
                int index = row * input.width() + col;
                // Trimmed coordinates shift by the trim offsets: with left 1 and top 0, trimmed
                // cell (row 0, col 0) becomes slot 1 of the row-major 3x3 grid.
                int slot = (row + positioned.top()) * 3 + col + positioned.left();
                // A remainder is placed into a slot that the shrink left empty, else dropped at the block.
                if (index < remainingItems.size() && !remainingItems.get(index).isEmpty()) {
                    if (items.getStackInSlot(slot).isEmpty()) items.setStackInSlot(slot, remainingItems.get(index));
                    else Block.popResource(level, worldPosition, remainingItems.get(index));
                }
            }
        }

        ItemStack out = items.getStackInSlot(9);
        // The copy keeps the returned result separate from the stack stored in the slot.
        if (out.isEmpty()) items.setStackInSlot(9, result.copy());
        else out.grow(result.getCount());

        this.progress = 0;

        // If the grid still holds another full set, the timer is recomputed and the job continues
        // without a new startCrafting call.
        if (canCraftFullRecipe()) {
            currentRecipeResult().ifPresent(this::recalculateMaxTime);
        } else {
            stopAndReset();
        }

        level.playSound(null, worldPosition, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.6f, 1.0f);
        setChanged();
    }

    /**
     * The list holds the live slot stacks, not copies; ofPositioned trims empty rows and columns
     * and records the left and top offsets of what remains.
     */
    private CraftingInput.Positioned createPositionedCraftingInput() {
        NonNullList<ItemStack> stacks = NonNullList.withSize(9, ItemStack.EMPTY);
        for (int i = 0; i < 9; i++) {
            stacks.set(i, items.getStackInSlot(i));
        }
        return CraftingInput.ofPositioned(3, 3, stacks);
    }

    private CraftingInput createCraftingInput() {
        return createPositionedCraftingInput().input();
    }

    public Optional<ItemStack> currentRecipeResult() {
        if (level == null) return Optional.empty();
        CraftingInput input = createCraftingInput();
        // The result comes from assembling a matching crafting recipe for the trimmed grid, and is
        // empty when nothing matches.
        return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(recipeHolder -> recipeHolder.value().assemble(input, level.registryAccess()));
    }

    /**
     * For display: returns the full result when the output slot is empty. When the output stacks
     * with it, the result is capped to the remaining room, so 62 in a 64-stack shows a 4-item
     * result as 2. Otherwise it returns empty.
     */
    public Optional<ItemStack> getVirtualResult() {
        Optional<ItemStack> resultOpt = currentRecipeResult();
        if (resultOpt.isEmpty()) return Optional.empty();

        ItemStack result = resultOpt.get().copy();
        ItemStack outputSlot = items.getStackInSlot(9);

        if (outputSlot.isEmpty()) return Optional.of(result);

        if (ItemStack.isSameItemSameComponents(outputSlot, result)) {
            int remainingSpace = outputSlot.getMaxStackSize() - outputSlot.getCount();
            if (remainingSpace > 0) {
                result.setCount(Math.min(result.getCount(), remainingSpace));
                return Optional.of(result);
            }
        }

        return Optional.empty();
    }

    /**
     * Mirrors recalculateMaxTime without touching any state, so a caller can preview the time; it
     * returns 0 when there is no level or no recipe.
     */
    public int getPredictedCraftTime() {
        if (level == null) {
            return 0;
        }
        return currentRecipeResult().map(result -> {
            int baseTime = RecipeTimeCalculator.compute(level, result.getItem());
            if (ServerConfig.CONFIG.instantCraftingEnabled.get()) {
                try {
                    CraftingInput input = createCraftingInput();
                    if (input.width() <= ServerConfig.CONFIG.instantCraftingMaxWidth.get() &&
                            input.height() <= ServerConfig.CONFIG.instantCraftingMaxHeight.get()) {
                        baseTime = 1;
                    }
                } catch (IllegalArgumentException e) { /* Invalid dimensions */
                }
            }
            return Math.max(1, (int) (baseTime / getSpeedMultiplier()));
        }).orElse(0);
    }

    public int getSpeedUpgradeLevel() {
        return speedUpgradeLevel;
    }

    /**
     * These setters skip setChanged, so values applied here are not flagged for saving by
     * themselves.
     */
    public void setProgress(int progress) { this.progress = progress; }
    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }
    public void setActive(boolean active) { this.active = active; }

    /**
     * The cached result is kept too, so a loaded craft resumes at its progress instead of
     * restarting on its first tick.
     */
    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", items.serializeNBT(registries));
        tag.putInt("progress", progress);
        tag.putInt("maxTime", maxTime);
        tag.putBoolean("active", active);
        // saveOptional lets an empty cachedResult be written, and parseOptional reads it back as
        // empty.
        tag.put("result", cachedResult.saveOptional(registries));
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        items.deserializeNBT(registries, tag.getCompound("inventory"));
        progress = tag.getInt("progress");
        maxTime = tag.getInt("maxTime");
        active = tag.getBoolean("active");
        cachedResult = ItemStack.parseOptional(registries, tag.getCompound("result"));
        // Loading fires no onContentsChanged, so the upgrade levels are read here.
        updateUpgrades();
    }

    @Override
    public @NotNull Component getDisplayName() { return Component.translatable("block.cynodor.advanced_workbench"); }

    @Override
    public AbstractContainerMenu createMenu(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        // The menu receives the block position rather than this object.
        return new AdvancedWorkbenchMenu(id, playerInventory, this.getBlockPos());
    }
}
