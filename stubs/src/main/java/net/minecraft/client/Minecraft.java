// Stand-in for Minecraft 1.21.1's client: its player, its connection to the server and the open screen; nothing is drawn.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public LocalPlayer player;
    public AbstractContainerScreen<?> screen;

    private Minecraft() { ModLoader.postEvent(new RegisterMenuScreensEvent()); }

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /**
     * Joins the server as the given player, as the integrated server of a single-player game does.
     */
    public void connect(ServerPlayer serverPlayer) {
        player = new LocalPlayer(this, serverPlayer);
        serverPlayer.connection.client = player.connection;
    }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
