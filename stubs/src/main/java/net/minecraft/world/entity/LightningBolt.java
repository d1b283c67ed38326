// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a lightning bolt; its strike's own effects are not modelled, it only exists in the level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }
}
