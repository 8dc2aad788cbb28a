// Stand-in for Minecraft 1.21.1's TieredItem (tools and weapons), without tiers.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Properties properties) { super(properties); }
}
