// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl: the server end of a player's connection.
package net.minecraft.server.network;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public ClientPacketListener client;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void handleContainerButtonClick(ServerboundContainerButtonClickPacket packet) {
        var menu = player.containerMenu;
        if (menu != null && menu.containerId == packet.containerId() && menu.stillValid(player)) {
            // The result is ignored; the game broadcasts menu changes when it is true.
            menu.clickMenuButton(player, packet.buttonId());
        }
    }
}
