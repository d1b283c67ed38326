// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a mob; the stand-in has no AI to run, only the flag that switches it off.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }

    public boolean m_21525_() { return noAi; }
}
