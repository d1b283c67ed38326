// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the vanilla effects the mod gives.
package net.minecraft.world.effect;

/**
 * This stub's MobEffect drops category and colour, which Minecraft keeps, so these constants
 * differ only by identity.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48);
}
