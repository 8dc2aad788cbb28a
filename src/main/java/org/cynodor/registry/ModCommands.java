/*
 * Listens for the command registration event and passes its dispatcher and build context to
 * Commands.register, which defines the actual commands.
 */
package org.cynodor.registry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.cynodor.command.Commands;

@EventBusSubscriber(modid = "cynodor")
public class ModCommands {
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        Commands.register(event.getDispatcher(), event.getBuildContext());
    }
}
