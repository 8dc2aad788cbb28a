// Stand-in for Minecraft 1.21.1's ServerboundContainerButtonClickPacket.
package net.minecraft.network.protocol.game;

public record ServerboundContainerButtonClickPacket(int containerId, int buttonId) {
}
