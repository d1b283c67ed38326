// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    /** Host-side getters. */
    public String getMsgId() { return msgId; }

    public Entity getEntity() { return entity; }
}
