// Stand-in for Minecraft 1.21.1's ArmorItem, without armor materials.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties properties) { super(properties); }
}
