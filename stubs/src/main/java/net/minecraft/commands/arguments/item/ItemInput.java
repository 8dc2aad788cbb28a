// Stand-in for Minecraft 1.21.1's ItemInput, without components.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;

public record ItemInput(Item item) {
    public Item getItem() { return item; }
}
