/*
 * Registers the workbench's block entity type in the "cynodor" namespace through a deferred
 * register, built with the block entity constructor and bound to the workbench block. The supplier
 * calls ModBlocks.ADVANCED_WORKBENCH.get() only when the register runs, so that block must already
 * be registered by then.
 */
package org.cynodor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.cynodor.content.blockentity.AdvancedWorkbenchBlockEntity;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "cynodor");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedWorkbenchBlockEntity>> ADVANCED_WORKBENCH =
        BLOCK_ENTITIES.register("advanced_workbench",
            () -> BlockEntityType.Builder.of(AdvancedWorkbenchBlockEntity::new,
                ModBlocks.ADVANCED_WORKBENCH.get()).build(null));

    /**
     * The body is empty, but calling it forces this class to initialize, which creates the
     * register and the holder above.
     */
    public static void register() {
        // Тривіальна реєстрація - просто виклик методу
    }
}
