package org.cynodor.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.cynodor.content.menu.AdvancedWorkbenchMenu;

public final class ModMenus {
    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "cynodor");

    /**
     * The client builds its menu through the FriendlyByteBuf constructor, which reads the block
     * position the server wrote when it opened the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedWorkbenchMenu>> ADVANCED_WORKBENCH =
        MENUS.register("advanced_workbench", () -> IMenuTypeExtension.create(AdvancedWorkbenchMenu::new));

    public static void register() {
        // Calling this only forces class loading, which runs the static registrations above.
    }
}
