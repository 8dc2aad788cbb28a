// Stand-in for Minecraft 1.21.1's ClientPacketListener: the client end of the connection, delivering in process.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerGamePacketListenerImpl server;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    /**
     * Calls the server listener directly on this thread, where Minecraft sends the packet over the
     * connection.
     */
    public void send(ServerboundContainerButtonClickPacket packet) { server.handleContainerButtonClick(packet); }

    public void handleOpenScreen(MenuType<?> type, int containerId, Component title, FriendlyByteBuf extraData) {
        MenuScreens.create(type, minecraft, containerId, title, extraData);
    }
}
