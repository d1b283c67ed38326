// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a kind of status effect.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public String m_19481_() {
        String id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + (id == null ? "minecraft.unknown" : id.replace(':', '.'));
    }
}
