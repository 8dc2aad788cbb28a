// Stand-in for Minecraft 1.21.1's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(Minecraft minecraft, ServerPlayer serverPlayer) {
        // Shares the server player's level, whereas Minecraft's client player lives in its own
        // client-side level.
        super(serverPlayer.level());
        this.connection = new ClientPacketListener(minecraft, serverPlayer.connection);
    }
}
