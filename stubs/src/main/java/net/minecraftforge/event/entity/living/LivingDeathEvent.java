// Stand-in for Forge 47 (stubs/, not the real loader): a living entity has died.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
    }
}
