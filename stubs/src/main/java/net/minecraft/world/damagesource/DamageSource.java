// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
    }

    /** Host-side getter. */
    public String getMsgId() { return msgId; }
}
