/*
 * Checks the recipe-viewer integrations against a real workbench menu. The constructor places a
 * workbench at the origin and right-clicks it, so the player's open container is the server-side
 * AdvancedWorkbenchMenu. The JEI test loads the plugins and checks that the transfer handler
 * targets this menu type and crafting recipes. It also checks that the handler's slot ranges cover
 * the nine grid slots and all 36 player inventory slots. The EMI test checks that the workbench
 * item is a crafting workstation and that only crafting recipes are accepted.
 */
package org.cynodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;

import org.cynodor.content.menu.AdvancedWorkbenchMenu;
import org.cynodor.registry.ModBlocks;
import org.cynodor.registry.ModMenus;
import org.junit.jupiter.api.Test;

class CompatibilityTest {
    private final MinecraftServer server = TestHost.vanillaServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());
    private final AdvancedWorkbenchMenu menu;

    CompatibilityTest() {
        server.placeNewPlayer(player);
        player.placeBlock(BlockPos.ZERO, ModBlocks.ADVANCED_WORKBENCH.get().defaultBlockState());
        // Opening goes through the block's useWithoutItem, so containerMenu holds the menu built
        // for that block entity.
        player.useItemOn(BlockPos.ZERO);
        menu = (AdvancedWorkbenchMenu) player.containerMenu;
    }

    @Test
    void jeiFillsTheGridFromThe36PlayerSlots() throws ReflectiveOperationException {
        PluginLoader.TransferHandler handler = PluginLoader.load().transferHandlers.getFirst();
        assertSame(ModMenus.ADVANCED_WORKBENCH.get(), handler.menuType());
        assertSame(RecipeTypes.CRAFTING, handler.recipeType());
        // The handler's start and count are index windows into menu.slots, and the grid window
        // must equal the first nine slots.
        List<Slot> grid = menu.slots.subList(handler.recipeSlotStart(), handler.recipeSlotStart() + handler.recipeSlotCount());
        List<Slot> inventory = menu.slots.subList(handler.inventorySlotStart(), handler.inventorySlotStart() + handler.inventorySlotCount());
        assertEquals(menu.slots.subList(0, 9), grid);
        // Every inventory slot must belong to the player's inventory. Their container indexes,
        // sorted, must be exactly 0 to 35, so no slot is missing or repeated.
        assertTrue(inventory.stream().allMatch(slot -> slot.container == player.getInventory()));
        assertEquals(IntStream.range(0, 36).boxed().toList(), inventory.stream().map(Slot::getContainerSlot).sorted().toList());
    }

    @Test
    @SuppressWarnings("unchecked")
    void emiMakesTheWorkbenchACraftingStationThatFillsTheGrid() throws ReflectiveOperationException {
        EmiRegistry registry = EmiRegistry.load();
        assertTrue(registry.workstations.get(VanillaEmiRecipeCategories.CRAFTING).getFirst().getItemStack()
                .is(ModBlocks.ADVANCED_WORKBENCH_ITEM.get()));
        // The cast is unchecked because the registry maps menu types to handlers of an unspecified
        // menu type.
        var handler = (StandardRecipeHandler<AdvancedWorkbenchMenu>) registry.recipeHandlers.get(ModMenus.ADVANCED_WORKBENCH.get());
        assertEquals(menu.slots.subList(0, 9), handler.getCraftingSlots(menu));
        assertTrue(handler.supportsRecipe(() -> VanillaEmiRecipeCategories.CRAFTING));
        // A smelting category is refused, so EMI only fills the grid for crafting recipes.
        assertFalse(handler.supportsRecipe(() -> new EmiRecipeCategory(ResourceLocation.withDefaultNamespace("smelting"))));
    }
}
