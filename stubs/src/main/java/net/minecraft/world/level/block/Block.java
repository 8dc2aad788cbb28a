// Stand-in for Minecraft 1.21.1's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultBlockState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    /**
     * Unlike Minecraft, which also turns each '/' in the path into '.', this stub swaps only the
     * ':'.
     */
    public String getDescriptionId() {
        return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.');
    }

    // The stand-in world holds no item entities, so a dropped stack goes nowhere.
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {}

    @Override
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
