// Stand-in for Minecraft 1.21.1's MinecraftServer: one level, its recipes, the commands and the console.
package net.minecraft.server;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class MinecraftServer implements CommandSource {
    private final RecipeManager recipeManager = new RecipeManager();
    /**
     * Only one level exists here; the game keeps one level per dimension.
     */
    private final ServerLevel overworld = new ServerLevel(this);
    private Commands commands;

    public MinecraftServer(Collection<RecipeHolder<?>> recipes) {
        recipeManager.replaceRecipes(recipes);
        commands = new Commands(new CommandBuildContext() {});
    }

    public RecipeManager getRecipeManager() { return recipeManager; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, 4, overworld); }

    @Override
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }

    public void placeNewPlayer(ServerPlayer player) {
        overworld.players().add(player);
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent());
    }

    public void reloadResources(Collection<RecipeHolder<?>> recipes) {
        recipeManager.replaceRecipes(recipes);
        // Commands are rebuilt and the sync event posted at once, whereas the game reloads its
        // data asynchronously.
        commands = new Commands(new CommandBuildContext() {});
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent());
    }
}
