/*
 * Defines the mod's single creative tab: a literal title, the workbench as its icon, and the
 * workbench block followed by four speed upgrades and four range upgrades as its contents. Both
 * the icon and the contents are lambdas, so the tab reads the block and item holders only when it
 * is drawn or filled.
 */
package org.cynodor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    /**
     * Holds the tab registration under the "cynodor" namespace.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cynodor");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.literal("Time Crafting Table"))
            .icon(() -> new ItemStack(ModBlocks.ADVANCED_WORKBENCH.get()))
            .displayItems((parameters, output) -> {
                // Добавляем блок станка
                output.accept(ModBlocks.ADVANCED_WORKBENCH.get());
                
                // Добавляем все улучшения
                output.accept(ModItems.SPEED_UPGRADE_1.get());
                // The ModItems holders stay null until ModItems.register() has run, so this list
                // must not be built before that call.
                output.accept(ModItems.SPEED_UPGRADE_2.get());
                output.accept(ModItems.SPEED_UPGRADE_3.get());
                output.accept(ModItems.SPEED_UPGRADE_INSTANT.get());
                
                // Range upgrades follow the speed upgrades, tiers 1 to 3, then the infinite tier.
                output.accept(ModItems.RANGE_UPGRADE_1.get());
                output.accept(ModItems.RANGE_UPGRADE_2.get());
                output.accept(ModItems.RANGE_UPGRADE_3.get());
                output.accept(ModItems.RANGE_UPGRADE_INFINITE.get());
            }).build());

    /**
     * The empty body only forces static initialization of TABS and MAIN_TAB.
     */
    public static void register() {
        // Тривіальна реєстрація - просто виклик методу
    }
}
