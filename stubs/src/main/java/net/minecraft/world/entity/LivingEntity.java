// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an entity with health, effects, hands and item use; it dies at 0 health.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private InteractionHand usingHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float m_21223_() { return health; }

    public float m_21233_() { return 20.0f; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public void m_5634_(float amount) {
        if (m_6084_()) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6087_() { return !isRemoved(); }

    /** Damage comes off the health as it is; at 0 the host posts LivingDeathEvent and the entity is removed. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        m_21153_(health - amount);
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            m_146870_();
        }
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    /** Host-side getter. */
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /** A stronger or, at the same amplifier, longer instance replaces the one in force. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old == null || instance.getAmplifier() > old.getAmplifier()
                || instance.getAmplifier() == old.getAmplifier() && instance.getDuration() > old.getDuration()) {
            effects.put(instance.getEffect(), instance);
            return true;
        }
        return false;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }

    /** Host-side: puts a stack in a hand. */
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && usingHand == null) {
            usingHand = hand;
            useItemRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    /** Host-side: lets go of the item held in use. */
    public void releaseUsingItem() {
        if (usingHand != null) {
            ItemStack stack = m_21120_(usingHand);
            usingHand = null;
            stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
        }
    }

    public void m_21190_(InteractionHand hand) { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        if (usingHand != null) {
            useItemRemaining--;
        }
    }
}
