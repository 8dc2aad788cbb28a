/*
 * Binds the advanced workbench menu type to its screen on the client only, so a client told to
 * open that menu builds an AdvancedWorkbenchScreen from the menu, player inventory and title.
 */
package org.cynodor.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.cynodor.content.screen.AdvancedWorkbenchScreen;
import org.cynodor.registry.ModMenus;

@EventBusSubscriber(modid = "cynodor", value = Dist.CLIENT)
public class ModScreens {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
            ModMenus.ADVANCED_WORKBENCH.get(),
            (menu, inventory, title) -> new AdvancedWorkbenchScreen(menu, inventory, title)
        );
    }
}
