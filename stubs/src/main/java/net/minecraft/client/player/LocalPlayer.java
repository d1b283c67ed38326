// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the client's player. One process plays server and client, so the client's player is the server's own player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends ServerPlayer {
    public LocalPlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
