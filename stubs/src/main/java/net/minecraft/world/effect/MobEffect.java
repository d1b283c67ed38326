// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a kind of status effect.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Host-side getter. */
    public MobEffectCategory getCategory() { return category; }

    public String m_19481_() {
        String id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + (id == null ? "minecraft.unknown" : id.replace(':', '.'));
    }
}
