/*
 * Defines a block that owns an AdvancedWorkbenchBlockEntity, created through newBlockEntity. On
 * the server, the ticker from getTicker steps that entity every tick. On a right-click that no
 * held item handles, the server opens the entity's menu and sends the block position along, so the
 * client menu can find the same entity. The codec rebuilds the block from its Properties alone.
 */
package org.cynodor.content.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.cynodor.content.blockentity.AdvancedWorkbenchBlockEntity;
import org.cynodor.registry.ModBlockEntities;

/**
 * Opens the workbench menu on right-click and ticks its block entity on the server only.
 */
public class AdvancedWorkbenchBlock extends BaseEntityBlock {
    /**
     * simpleCodec needs only the constructor, because the block keeps no state beyond its
     * Properties.
     */
    public static final MapCodec<AdvancedWorkbenchBlock> CODEC = simpleCodec(AdvancedWorkbenchBlock::new);

    public AdvancedWorkbenchBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new AdvancedWorkbenchBlockEntity(pos, state);
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        // BaseEntityBlock renders nothing by default; the workbench uses its block model.
        return RenderShape.MODEL;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Returning null on the client means the block entity never ticks there.
        if (level.isClientSide) return null;
        // createTickerHelper gives a ticker only when the requested type is the registered
        // workbench type, so any other type gets null.
        return createTickerHelper(type, ModBlockEntities.ADVANCED_WORKBENCH.get(), AdvancedWorkbenchBlockEntity::serverTick);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hitResult) {
        // The position goes to the client with the open-menu packet, so both menus find this block entity.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof AdvancedWorkbenchBlockEntity workbench) {
            // The block entity is the menu provider, so the server menu is built around this exact
            // instance.
            serverPlayer.openMenu(workbench, pos);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server. It is returned even
        // when no workbench entity is found at pos.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
