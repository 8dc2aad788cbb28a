/*
 * Starts a server with vanilla data, which loads the mod, then looks up each registered object by
 * id and builds the creative tab. TAB_ORDER also serves as the list of ids. Index 0 is the
 * workbench, 1 to 4 are the speed upgrades and 5 to 8 are the range upgrades, so the sublists pick
 * out each group.
 */
package org.cynodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.cynodor.config.ServerConfig;
import org.cynodor.content.block.AdvancedWorkbenchBlock;
import org.cynodor.content.items.RangeUpgradeItem;
import org.cynodor.content.items.SpeedUpgradeItem;
import org.cynodor.registry.ModCreativeTabs;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    private static final List<String> TAB_ORDER = List.of("advanced_workbench", "speed_upgrade_1", "speed_upgrade_2",
            "speed_upgrade_3", "speed_upgrade_instant", "range_upgrade_1", "range_upgrade_2", "range_upgrade_3", "range_upgrade_infinite");

    @Test
    void loadingRegistersEverythingAndLoadsTheServerConfig() {
        TestHost.vanillaServer();
        assertInstanceOf(AdvancedWorkbenchBlock.class, BuiltInRegistries.BLOCK.get(TestHost.id("advanced_workbench")));
        // subList(1, 5) holds indexes 1 to 4, the four speed upgrades; subList(5, 9) below holds
        // the four range upgrades.
        for (String name : TAB_ORDER.subList(1, 5)) {
            assertInstanceOf(SpeedUpgradeItem.class, BuiltInRegistries.ITEM.get(TestHost.id(name)));
        }
        for (String name : TAB_ORDER.subList(5, 9)) {
            assertInstanceOf(RangeUpgradeItem.class, BuiltInRegistries.ITEM.get(TestHost.id(name)));
        }
        assertNotNull(BuiltInRegistries.ITEM.get(TestHost.id("advanced_workbench")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(TestHost.id("advanced_workbench")));
        assertNotNull(BuiltInRegistries.MENU.get(TestHost.id("advanced_workbench")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(TestHost.id("main")));
        // The server config must be loaded with a base crafting time of 100.
        assertEquals(100, ServerConfig.CONFIG.baseCraftingTime.get());
    }

    @Test
    void creativeTabShowsTheWorkbenchThenSpeedThenRangeUpgrades() {
        TestHost.vanillaServer();
        CreativeModeTab tab = ModCreativeTabs.MAIN_TAB.get();
        // Display items are read only after buildContents has filled them.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals("Time Crafting Table", tab.getDisplayName().getString());
        // Item paths are compared in display order, so both the set of entries and their order
        // must match.
        assertEquals(TAB_ORDER, tab.getDisplayItems().stream().map(ItemStack::getItem)
                .map(item -> BuiltInRegistries.ITEM.getKey(item).path()).toList());
    }
}
