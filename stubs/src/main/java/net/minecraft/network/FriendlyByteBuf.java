// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the extra data a menu opening may carry; nothing is sent.
package net.minecraft.network;

public class FriendlyByteBuf {
}
