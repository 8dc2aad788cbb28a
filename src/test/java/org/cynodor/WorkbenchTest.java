/*
 * Runs the workbench end to end, with a survival player and a connected client in the same test.
 * open() places the block at pos and right-clicks it, which gives the server menu and, through the
 * client, the screen. fill, press and tick then drive crafting by setting slots, clicking the
 * screen's first button and stepping the level. Menu slots 0 to 8 are the grid, 9 the output, 10
 * the speed upgrade and 11 the range upgrade. From 12 on come the player slots: inventory slots 9
 * to 35, then the hotbar at 39. Recorder captures what the screen draws.
 */
package org.cynodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.cynodor.config.ServerConfig;
import org.cynodor.content.blockentity.AdvancedWorkbenchBlockEntity;
import org.cynodor.content.menu.AdvancedWorkbenchMenu;
import org.cynodor.content.screen.AdvancedWorkbenchScreen;
import org.cynodor.registry.ModBlocks;
import org.cynodor.registry.ModItems;
import org.cynodor.util.RecipeTimeCalculator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A survival player standing on the workbench at the origin, connected to the client.
 */
class WorkbenchTest {
    private final MinecraftServer server = TestHost.vanillaServer();
    private final ServerLevel level = server.overworld();
    /**
     * The workbench position. walkTo puts the player at y 65, directly above it, in line with the
     * block centre.
     */
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final ServerPlayer player = new ServerPlayer(level);
    private final Minecraft client = Minecraft.getInstance();
    private final Recorder graphics = new Recorder();
    /**
     * Set by open() from the client's current screen; it stays null until a test opens the
     * workbench.
     */
    private AdvancedWorkbenchScreen screen;

    WorkbenchTest() {
        server.placeNewPlayer(player);
        // The player starts over the block. The client connects to this player, so a menu opened
        // on the server also opens its screen on the client.
        walkTo(0);
        client.connect(player);
    }

    /**
     * Tests change these config values. They are set back after each test because
     * ServerConfig.CONFIG outlives a single test.
     */
    @AfterEach
    void restoreConfig() {
        ServerConfig.CONFIG.baseTimePerRecipe.set(4);
        ServerConfig.CONFIG.rangeUpgradeLevels.set(List.of(4, 8, 16, 2000));
        ServerConfig.CONFIG.speedUpgradeLevels.set(List.of(1.5, 3.5, 12.0, 2000.0));
        ServerConfig.CONFIG.instantCraftingMaxWidth.set(2);
    }

    private void walkTo(double x) {
        // Moves along x only, so x is the horizontal distance from the block centre. Without
        // upgrades, 3 is already out of range, and so is 5.
        player.setPos(x + 0.5, 65, 0.5);
    }

    private AdvancedWorkbenchMenu open() {
        // Placement goes through the player's placement path, so the survival swap logic runs. The
        // right-click then reaches the block's useWithoutItem.
        player.placeBlock(pos, ModBlocks.ADVANCED_WORKBENCH.get().defaultBlockState());
        player.useItemOn(pos);
        // Read after the right-click, once the client has opened the screen for the server's menu.
        screen = (AdvancedWorkbenchScreen) client.screen;
        return (AdvancedWorkbenchMenu) player.containerMenu;
    }

    private AdvancedWorkbenchBlockEntity workbench() {
        return (AdvancedWorkbenchBlockEntity) level.getBlockEntity(pos);
    }

    private void fill(AdvancedWorkbenchMenu menu, Item item, int count, int... slots) {
        // Replaces each listed slot's stack outright; Items.AIR gives an empty stack, which clears
        // the slot.
        for (int slot : slots) menu.getSlot(slot).set(new ItemStack(item, count));
    }

    private Button button() {
        // Rendering brings the button's state and label up to date and fills the Recorder. The
        // mouse point 240,100 is where press() clicks, and the tooltips the tests read come from
        // this render.
        screen.render(graphics, 240, 100, 0);
        return screen.children().getFirst();
    }

    private void press() {
        // Renders first so the button's active state is current before the click at the same
        // point.
        button();
        screen.mouseClicked(240, 100, 0);
    }

    private void tick(int times) {
        // Each level tick runs the workbench's server ticker once.
        for (int i = 0; i < times; i++) level.tick();
    }

    private int blockTime() {
        // The calculated time for one iron block, the result of nine iron ingots in the grid.
        return RecipeTimeCalculator.compute(level, Items.IRON_BLOCK);
    }

    @Test
    void survivalPlacementSwapsCraftingTablesAndCraftersOnly() {
        // In survival, placing a crafting table or a crafter yields the workbench together with
        // its block entity, while planks stay as placed.
        for (Block block : List.of(Blocks.CRAFTING_TABLE, Blocks.CRAFTER)) {
            player.placeBlock(pos, block.defaultBlockState());
            assertTrue(level.getBlockState(pos).is(ModBlocks.ADVANCED_WORKBENCH.get()));
            assertTrue(workbench() != null);
        }
        player.placeBlock(pos, Blocks.OAK_PLANKS.defaultBlockState());
        assertTrue(level.getBlockState(pos).is(Blocks.OAK_PLANKS));
        // A placement event with a null entity leaves the table unchanged, and placement in
        // creative mode below also keeps the crafter.
        level.setBlock(pos, Blocks.CRAFTING_TABLE.defaultBlockState(), 3);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, Blocks.CRAFTING_TABLE.defaultBlockState(), null));
        assertTrue(level.getBlockState(pos).is(Blocks.CRAFTING_TABLE));
        player.setGameMode(GameType.CREATIVE);
        player.placeBlock(pos, Blocks.CRAFTER.defaultBlockState());
        assertTrue(level.getBlockState(pos).is(Blocks.CRAFTER));
    }

    @Test
    void rightClickSwapsAnExistingTableWithoutOpeningItForSurvivalPlayers() {
        // This table is set directly, with no placement event, so only the right-click can swap
        // it.
        level.setBlock(pos, Blocks.CRAFTING_TABLE.defaultBlockState(), 3);
        player.setGameMode(GameType.CREATIVE);
        player.useItemOn(pos);
        assertTrue(level.getBlockState(pos).is(Blocks.CRAFTING_TABLE));
        player.setGameMode(GameType.SURVIVAL);
        // In survival, the first right-click swaps the block and returns PASS without opening a
        // menu. The next click reaches the workbench, whose useWithoutItem returns CONSUME on the
        // server.
        assertEquals(InteractionResult.PASS, player.useItemOn(pos));
        assertTrue(level.getBlockState(pos).is(ModBlocks.ADVANCED_WORKBENCH.get()));
        assertNull(player.containerMenu);
        assertEquals(InteractionResult.CONSUME, player.useItemOn(pos));
    }

    @Test
    void openingGivesServerMenuAndScreenOnTheSameBlockEntity() {
        AdvancedWorkbenchMenu menu = open();
        // Server menu and client screen must hold the same block entity instance and share the
        // container id, which works because the block position travels with the open-menu packet.
        assertSame(workbench(), menu.getBlockEntity());
        assertSame(workbench(), screen.getMenu().getBlockEntity());
        assertEquals(menu.containerId, screen.getMenu().containerId);
        assertEquals("Advanced Workbench", screen.getTitle().getString());
    }

    @Test
    void craftingRunsForTheCalculatedTimeAndRepeatsWhileIngredientsLast() {
        AdvancedWorkbenchMenu menu = open();
        // Two ingots in every grid slot, enough for exactly two iron blocks.
        fill(menu, Items.IRON_INGOT, 2, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        press();
        assertTrue(workbench().isActive());
        assertEquals(blockTime(), workbench().getMaxTime());
        // One tick short of the calculated time, the output is still empty. The next tick crafts,
        // using one ingot from each slot.
        tick(blockTime() - 1);
        assertTrue(menu.getSlot(9).getItem().isEmpty());
        tick(1);
        assertEquals(1, menu.getSlot(9).getItem().getCount());
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        // Still active because the grid holds a second set. After the second craft the grid is
        // empty, so the workbench stops and progress resets to 0.
        assertTrue(workbench().isActive());
        tick(blockTime());
        assertEquals(2, menu.getSlot(9).getItem().getCount());
        assertFalse(workbench().isActive());
        assertEquals(0, workbench().getProgress());
    }

    @Test
    void nothingStartsOnAnEmptyGridOrAFullOrDifferentOutput() {
        AdvancedWorkbenchMenu menu = open();
        // The button is inactive on an empty grid, and also when the output holds sticks while a
        // log in the centre would make planks.
        assertFalse(button().active);
        fill(menu, Items.OAK_LOG, 1, 4);
        fill(menu, Items.STICK, 1, 9);
        assertFalse(button().active);
        press();
        // A log makes 4 planks. 61 + 4 = 65 exceeds the stack limit of 64, so the button stays
        // inactive, and calling clickMenuButton directly does not start a craft either. With 60,
        // 60 + 4 = 64 fits.
        fill(menu, Items.OAK_PLANKS, 61, 9);
        assertFalse(button().active);
        menu.clickMenuButton(player, 0);
        assertFalse(workbench().isActive());
        fill(menu, Items.OAK_PLANKS, 60, 9);
        assertTrue(button().active);
        press();
        assertTrue(workbench().isActive());
        // A different item placed in the output while running stops the workbench on the next tick
        // without crafting, leaving the single stick.
        fill(menu, Items.STICK, 1, 9);
        tick(1);
        assertFalse(workbench().isActive());
        assertEquals(1, menu.getSlot(9).getItem().getCount());
    }

    @Test
    void cancelResetsWhileLeavingPausesAndResumeContinues() {
        AdvancedWorkbenchMenu menu = open();
        fill(menu, Items.IRON_INGOT, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        // Pressing while running cancels, and progress returns to 0.
        press();
        tick(10);
        press();
        assertEquals(0, workbench().getProgress());
        // Starting again, then walking 5 blocks away after 10 ticks, pauses the craft with its
        // progress kept at 10. A press while out of range does not restart it.
        press();
        tick(10);
        walkTo(5);
        tick(10);
        assertFalse(workbench().isActive());
        assertEquals(10, workbench().getProgress());
        press();
        assertFalse(workbench().isActive());
        // Back in range, pressing resumes from 10, so blockTime() - 10 more ticks finish the
        // block.
        walkTo(0);
        press();
        tick(blockTime() - 10);
        assertEquals(1, menu.getSlot(9).getItem().getCount());
    }

    @Test
    void aReloadedWorkbenchKeepsItsItemsUpgradesAndProgress() {
        AdvancedWorkbenchMenu menu = open();
        fill(menu, Items.IRON_INGOT, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        menu.getSlot(10).set(new ItemStack(ModItems.SPEED_UPGRADE_1.get()));
        press();
        tick(10);
        // Round-trips the block entity through its saved tag. The grid items, the speed upgrade
        // and 10 ticks of progress must all come back.
        CompoundTag saved = workbench().saveWithoutMetadata(level.registryAccess());
        level.setBlock(pos, level.getBlockState(pos), 3);
        workbench().loadWithComponents(saved, level.registryAccess());
        assertEquals(1.5f, workbench().getSpeedMultiplier());
        // The speed upgrade gives 1.5, so the whole craft takes blockTime() / 1.5 ticks,
        // truncated. The remaining ticks finish it only if the restored progress of 10 counts.
        tick((int) (blockTime() / 1.5f) - 10);
        assertTrue(workbench().getItems().getStackInSlot(9).is(Items.IRON_BLOCK));
        assertTrue(workbench().getItems().getStackInSlot(0).isEmpty());
    }

    @Test
    void aChangedResultRestartsTheTimingAndRemaindersStayInTheGrid() {
        Item bucket = new Item(new Item.Properties());
        Item milk = new Item(new Item.Properties().craftRemainder(bucket));
        // Replaces all recipes with two: sticks from the milk item plus planks, and an iron block
        // from four ingots. The milk item leaves a bucket behind.
        server.reloadResources(List.of(TestHost.shapeless(Items.STICK, 1, milk, Items.OAK_PLANKS),
                TestHost.shapeless(Items.IRON_BLOCK, 1, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT)));
        AdvancedWorkbenchMenu menu = open();
        fill(menu, Items.IRON_INGOT, 1, 0, 1, 2, 3);
        // Lowered to 1 so that the two-slot stick recipe below is timed rather than instant.
        ServerConfig.CONFIG.instantCraftingMaxWidth.set(1);
        press();
        tick(5);
        // After 5 ticks the grid is swapped to the stick recipe. One tick later progress is 1 and
        // the maximum is the stick's time, so timing restarted.
        menu.getSlot(0).set(new ItemStack(milk));
        menu.getSlot(1).set(new ItemStack(Items.OAK_PLANKS));
        menu.getSlot(2).set(ItemStack.EMPTY);
        menu.getSlot(3).set(ItemStack.EMPTY);
        tick(1);
        assertEquals(1, workbench().getProgress());
        assertEquals(RecipeTimeCalculator.compute(level, Items.STICK), workbench().getMaxTime());
        tick(workbench().getMaxTime());
        // The milk item's remainder, a bucket, stays in its grid slot, while the planks are used
        // up.
        assertTrue(menu.getSlot(0).getItem().is(bucket));
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        assertTrue(menu.getSlot(9).getItem().is(Items.STICK));
    }

    @Test
    void smallRecipesCraftInstantlyAndUpgradesAndConfigSetSpeedAndRange() {
        AdvancedWorkbenchMenu menu = open();
        // Four planks in the lower-right 2x2 make a crafting table. It is done on the next tick
        // because the recipe is small enough to craft instantly.
        fill(menu, Items.OAK_PLANKS, 1, 4, 5, 7, 8);
        press();
        tick(1);
        assertTrue(menu.getSlot(9).getItem().is(Items.CRAFTING_TABLE));

        fill(menu, Items.IRON_INGOT, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        menu.getSlot(9).set(ItemStack.EMPTY);
        // The speed slot refuses items that are not speed upgrades.
        assertFalse(menu.getSlot(10).mayPlace(new ItemStack(Items.STICK)));
        menu.getSlot(10).set(new ItemStack(ModItems.SPEED_UPGRADE_1.get()));
        // The first configured speed level is 1.5, so the prediction is blockTime() / 1.5,
        // truncated.
        assertEquals((int) (blockTime() / 1.5f), workbench().getPredictedCraftTime());
        // Changing the list changes the factor of the installed upgrade at once, so the prediction
        // reads the config each time.
        ServerConfig.CONFIG.speedUpgradeLevels.set(List.of(4));
        assertEquals(blockTime() / 4, workbench().getPredictedCraftTime());
        // The instant upgrade's level is set to 500, and the predicted time becomes 1 tick.
        ServerConfig.CONFIG.speedUpgradeLevels.set(List.of(1.0, 1.0, 1.0, 500.0));
        menu.getSlot(10).set(new ItemStack(ModItems.SPEED_UPGRADE_INSTANT.get()));
        assertEquals(1, workbench().getPredictedCraftTime());
        // Clearing the cache is needed for the new per-recipe time to show in computed times.
        ServerConfig.CONFIG.baseTimePerRecipe.set(40);
        RecipeTimeCalculator.clearCache();
        assertTrue(blockTime() > 1000);

        // 3 blocks is beyond the base range. Range upgrade 1 is set to 4 in the config, so it
        // reaches 3 but not 5. A level list of 5 then reaches the player at 5.
        walkTo(3);
        assertFalse(workbench().isPlayerNearby());
        menu.getSlot(11).set(new ItemStack(ModItems.RANGE_UPGRADE_1.get()));
        assertTrue(workbench().isPlayerNearby());
        walkTo(5);
        assertFalse(workbench().isPlayerNearby());
        ServerConfig.CONFIG.rangeUpgradeLevels.set(List.of(5));
        assertTrue(workbench().isPlayerNearby());
    }

    @Test
    void shiftClickMovesUpgradesToTheirSlotsAndOtherItemsToTheGridAndBack() {
        AdvancedWorkbenchMenu menu = open();
        // Menu slot 39 shows inventory slot 0 and slot 12 shows inventory slot 9. The four
        // shift-clicks move the range upgrade, two speed upgrades and 64 sticks.
        player.getInventory().setItem(0, new ItemStack(ModItems.RANGE_UPGRADE_2.get()));
        player.getInventory().setItem(1, new ItemStack(ModItems.SPEED_UPGRADE_2.get()));
        player.getInventory().setItem(2, new ItemStack(ModItems.SPEED_UPGRADE_3.get()));
        player.getInventory().setItem(9, new ItemStack(Items.STICK, 64));
        for (int slot : new int[] {39, 40, 41, 12}) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getSlot(11).getItem().is(ModItems.RANGE_UPGRADE_2.get()));
        assertTrue(menu.getSlot(10).getItem().is(ModItems.SPEED_UPGRADE_2.get()));
        // The speed slot already holds one upgrade, so the second one stays in the inventory.
        assertTrue(player.getInventory().getItem(2).is(ModItems.SPEED_UPGRADE_3.get()));
        // Ordinary items go to the grid; all 64 sticks land in slot 0.
        assertEquals(64, menu.getSlot(0).getItem().getCount());

        fill(menu, Items.OAK_LOG, 1, 9);
        // Shift-clicking the grid, output and speed slots sends items back into the hotbar from
        // slot 8 downward: sticks to 8, the log to 7, the upgrade to 6.
        for (int slot : new int[] {0, 9, 10}) menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
        assertEquals(64, player.getInventory().getItem(8).getCount());
        assertTrue(player.getInventory().getItem(7).is(Items.OAK_LOG));
        assertTrue(player.getInventory().getItem(6).is(ModItems.SPEED_UPGRADE_2.get()));
        assertTrue(menu.getSlot(10).getItem().isEmpty());
    }

    @Test
    void screenShowsProgressPreviewButtonTextAndTooltip() {
        AdvancedWorkbenchMenu menu = open();
        fill(menu, Items.IRON_INGOT, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        // Before starting, the button reads Start. The tooltip gives the craft time in seconds at
        // 20 ticks each, and the output preview draws an iron block.
        assertEquals("Start", button().getMessage().getString());
        assertEquals(String.format("Craft time: %.1fs", blockTime() / 20f), graphics.tooltip);
        assertTrue(graphics.items.getFirst().is(Items.IRON_BLOCK));
        press();
        tick(blockTime() / 2);
        // Cleared so the assertion below can only see a tooltip drawn by this render.
        graphics.tooltip = null;
        assertEquals("Cancel", button().getMessage().getString());
        // The bar drawn halfway through the craft is 12 wide, and the tooltip converts the
        // remaining ticks to seconds.
        assertEquals(List.of(12), graphics.bars);
        assertEquals(String.format("Remaining: %.1fs", (blockTime() - blockTime() / 2) / 20f), graphics.tooltip);
        // Out of range, one tick pauses the craft, and the button then offers Resume.
        walkTo(5);
        tick(1);
        assertEquals("Resume", button().getMessage().getString());
        // Planks in 0, 1, 3 and 4, with the rest cleared, form a 2x2 recipe. With the instant
        // upgrade and a reset, the tooltip reads Instant instead of a time.
        fill(menu, Items.OAK_PLANKS, 1, 0, 1, 3, 4);
        fill(menu, Items.AIR, 1, 2, 5, 6, 7, 8);
        menu.getSlot(10).set(new ItemStack(ModItems.SPEED_UPGRADE_INSTANT.get()));
        workbench().stopAndReset();
        button();
        assertEquals("Instant", graphics.tooltip);
    }

    /**
     * Keeps the progress bar widths, the items drawn and the last tooltip.
     */
    private static final class Recorder extends GuiGraphics {
        final List<Integer> bars = new ArrayList<>();
        final List<ItemStack> items = new ArrayList<>();
        String tooltip;

        @Override
        public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            // Only progress bar blits are kept, each recording its drawn width; other textures are
            // ignored.
            if (texture.path().contains("progress_bar")) bars.add(width);
        }

        @Override
        public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }

        @Override
        public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { tooltip = text.getString(); }
    }
}
