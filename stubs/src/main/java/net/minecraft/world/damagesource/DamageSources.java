// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the damage sources the mod asks for.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    public DamageSource m_269093_(Explosion explosion) {
        return new DamageSource("explosion", explosion == null ? null : explosion.source);
    }

    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource("mob", attacker); }

    public DamageSource m_269425_() { return new DamageSource("magic", null); }

    public DamageSource m_269548_() { return new DamageSource("lightningBolt", null); }
}
