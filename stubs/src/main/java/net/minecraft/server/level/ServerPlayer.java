// Stand-in for Minecraft 1.21.1's ServerPlayer, with what the game does for a player's clicks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    /**
     * Messages are kept in this list rather than sent to a client.
     */
    @Override
    public void sendSystemMessage(Component message) { messages.add(message); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, getPermissionLevel(), level());
    }

    public void placeBlock(BlockPos pos, BlockState state) {
        level().setBlock(pos, state, 3);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level(), pos, state, this));
    }

    public InteractionResult useItemOn(BlockPos pos) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos)).isCanceled()) {
            return InteractionResult.PASS;
        }
        return level().getBlockState(pos).useWithoutItem(level(), this, new BlockHitResult(pos));
    }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        // The previous menu is replaced without being closed; the game closes an open menu first.
        containerMenu = menu;
        if (connection.client != null) {
            connection.client.handleOpenScreen(menu.getType(), containerCounter, provider.getDisplayName(), new FriendlyByteBuf().writeBlockPos(pos));
        }
        return OptionalInt.of(containerCounter);
    }
}
