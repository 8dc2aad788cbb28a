// Stand-in for Minecraft 1.21.1's ServerLevel: ticks its block entities and closes menus that are no longer valid.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public RecipeManager getRecipeManager() { return server.getRecipeManager(); }

    public void tick() {
        for (Player player : players()) {
            if (player.containerMenu != null && !player.containerMenu.stillValid(player)) player.containerMenu = null;
        }
        tickBlockEntities();
    }
}
