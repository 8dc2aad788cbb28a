/*
 * Server-side listeners that turn a vanilla crafting table or crafter into the advanced workbench,
 * either when a survival-mode player places one or when such a player right-clicks one that
 * already exists. Both handlers do nothing for creative players and for any entity that is not a
 * server player. The right-click handler also cancels the event, so the block's normal use does
 * not run on the click that performed the swap.
 */
package org.cynodor.content.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.cynodor.registry.ModBlocks;

@EventBusSubscriber(modid = "cynodor")
public class WorkbenchReplaceHandler {

    // 1. Обработка через BlockEvent (замена верстака + проверка режима)
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Если игрок в Креативе — ничего не делаем (позволяем поставить обычный верстак)
        if (event.getEntity() instanceof ServerPlayer player) {
            // Creative players keep the vanilla block, so they can still place and use ordinary
            // tables.
            if (player.isCreative()) return;
        } else {
            // Any entity that is not a ServerPlayer ends up here, including a client-side player,
            // so the replacement happens only on the server.
            return;
        }

        BlockState placed = event.getPlacedBlock();

        // The pattern match narrows the event's level accessor to a Level, which is needed to call
        // setBlock with flags.
        if ((placed.is(Blocks.CRAFTING_TABLE) || placed.is(Blocks.CRAFTER)) &&
                event.getLevel() instanceof Level level) {

            BlockPos pos = event.getPos();
            // Flag 3 combines the neighbour-update and client-sync flags, so nearby blocks react
            // and clients see the new block at once.
            level.setBlock(pos, ModBlocks.ADVANCED_WORKBENCH.get().defaultBlockState(), 3);
        }
    }

    // 2. Обработка ПКМ (замена верстака + проверка режима)
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        // Only the server swaps the block; the client copy learns of it through the block update.
        if (event.getLevel().isClientSide()) return;

        // Если игрок в Креативе — ничего не делаем (позволяем открыть обычный верстак)
        if (event.getEntity() instanceof ServerPlayer player) {
            if (player.isCreative()) return;
        } else {
            return;
        }

        BlockState state = event.getLevel().getBlockState(event.getPos());

        if (state.is(Blocks.CRAFTING_TABLE) || state.is(Blocks.CRAFTER)) {
            Level level = event.getLevel();
            BlockPos pos = event.getPos();
            level.setBlock(pos, ModBlocks.ADVANCED_WORKBENCH.get().defaultBlockState(), 3);
            // Cancelling stops the vanilla table's own interaction from running on this click
            // after the block has already been replaced.
            event.setCanceled(true);
        }
    }
}
