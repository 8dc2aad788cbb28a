// Stand-in for Minecraft 1.21.1's MenuType, built through NeoForge's IMenuTypeExtension.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
    private final IContainerFactory<T> constructor;

    public MenuType(IContainerFactory<T> constructor) { this.constructor = constructor; }

    @Override
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return constructor.create(containerId, inventory, extraData);
    }
}
