// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: a byte buffer with separate write and read positions.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public boolean isReadable() { return readerIndex < buffer.position(); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Three ints, 12 bytes; the game packs a position into one long.
        buffer.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(buffer.getInt(readerIndex), buffer.getInt(readerIndex + 4), buffer.getInt(readerIndex + 8));
        readerIndex += 12;
        return pos;
    }
}
