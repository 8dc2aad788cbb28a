/*
 * Sets up the mod when the loader constructs it. The constructor first calls each registry class's
 * register(), which for ModMenus only forces class loading so its static holders are added to
 * their deferred register. It then attaches every deferred register to the mod event bus and
 * registers the server config spec. The register() calls therefore come before the bus
 * registrations, so every entry is already present when the registers are handed over.
 */
package org.cynodor;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.cynodor.config.ServerConfig;
import org.cynodor.registry.ModBlockEntities;
import org.cynodor.registry.ModBlocks;
import org.cynodor.registry.ModCreativeTabs;
import org.cynodor.registry.ModItems;
import org.cynodor.registry.ModMenus;

@Mod("cynodor")
public class Main {
    /**
     * Block and item registers for the cynodor namespace; they take effect only once the
     * constructor attaches them to the mod bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cynodor");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cynodor");

    public Main(IEventBus modEventBus, ModContainer modContainer) {
        // ModItems assigns its holders here, not in a static initializer, so it is called exactly once.
        ModItems.register();
        // Like the ModItems call, these run each class's static registrations before the registers
        // below are attached.
        ModBlocks.register();
        ModBlockEntities.register();
        ModMenus.register();
        ModCreativeTabs.register();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        // The config is registered as SERVER type, which NeoForge loads per world and syncs to
        // clients.
        modContainer.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
    }
}
