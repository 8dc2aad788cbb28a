/*
 * Registers the workbench block with properties copied from the vanilla crafting table, plus a
 * plain block item under the same id, through the BLOCKS and ITEMS registers shared from Main.
 */
package org.cynodor.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

import org.cynodor.Main;
import org.cynodor.content.block.AdvancedWorkbenchBlock;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredBlock<AdvancedWorkbenchBlock> ADVANCED_WORKBENCH = 
        Main.BLOCKS.register("advanced_workbench",
        () -> new AdvancedWorkbenchBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.CRAFTING_TABLE)));

    /**
     * The item is given the DeferredBlock holder rather than the block, so it is linked at
     * registration time and not while this class loads.
     */
    public static final DeferredItem<BlockItem> ADVANCED_WORKBENCH_ITEM =
        Main.ITEMS.registerSimpleBlockItem("advanced_workbench", ADVANCED_WORKBENCH);

    /**
     * The empty body only triggers this class's static initializers, which queue both
     * registrations.
     */
    public static void register() {
        // Тривіальна реєстрація - просто виклик методу
    }
}
