// Stand-in for Minecraft 1.21.1's CommandSourceStack: a source, its permission level and its level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permissionLevel;
    private final ServerLevel level;

    public CommandSourceStack(CommandSource source, int permissionLevel, ServerLevel level) {
        this.source = source;
        this.permissionLevel = permissionLevel;
        this.level = level;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerLevel getLevel() { return level; }

    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        Component message = messageSupplier.get();
        source.sendSystemMessage(message);
        if (!allowLogging) return;
        for (Player player : level.players()) {
            if (player != source && player.hasPermissions(2) && player instanceof CommandSource operator) {
                // Operators get the bare message here, while Minecraft checks game rules and wraps
                // it in a gray italic line naming the sender.
                operator.sendSystemMessage(message);
            }
        }
    }

    public void sendFailure(Component message) { source.sendSystemMessage(message); }
}
