/*
 * Registers four entity types under the yuandao namespace through one deferred register, all in
 * the MISC category: the talisman and fengyun projectiles and the fuling spirit pass 0.5f to
 * m_20699_, the zhaoyaojing wave 1.0f. Each supplier runs only when the register fires, so calling
 * get on these objects, as the entity constructors do, needs registration to be done first. Every
 * type repeats its key as the full yuandao id in m_20712_, so renaming one means changing both
 * strings together.
 */
package com.example.yuandao.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityTypeRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "yuandao");

    /**
     * The key given to register and the string in m_20712_ must name the same id.
     */
    public static final RegistryObject<EntityType<TalismanThrownEntity>> TALISMAN_PROJECTILE =
            ENTITY_TYPES.register("talisman_projectile",
                    () -> EntityType.Builder.<TalismanThrownEntity>m_20704_(
                            TalismanThrownEntity::new, MobCategory.MISC
                    ).m_20699_(0.5f, 0.5f)
                            .m_20712_("yuandao:talisman_projectile"));

    // 风云扔出实体类型
    public static final RegistryObject<EntityType<FengYunThrownEntity>> FENGYUN_PROJECTILE =
            ENTITY_TYPES.register("fengyun_projectile",
                    () -> EntityType.Builder.<FengYunThrownEntity>m_20704_(
                            FengYunThrownEntity::new, MobCategory.MISC
                    ).m_20699_(0.5f, 0.5f)
                            .m_20712_("yuandao:fengyun_projectile"));

    // 诏妖镜冲击波实体类型
    public static final RegistryObject<EntityType<ZhaoyaojingWaveEntity>> ZHAOYAOJING_WAVE =
            ENTITY_TYPES.register("zhaoyaojing_wave",
                    () -> EntityType.Builder.<ZhaoyaojingWaveEntity>m_20704_(
                            ZhaoyaojingWaveEntity::new, MobCategory.MISC
                    ).m_20699_(1.0f, 1.0f)
                            .m_20712_("yuandao:zhaoyaojing_wave"));
    // 符灵实体类型
    public static final RegistryObject<EntityType<FulingEntity>> FULING_ENTITY =
            ENTITY_TYPES.register("fuling_entity",
                    () -> EntityType.Builder.<FulingEntity>m_20704_(
                            FulingEntity::new, MobCategory.MISC
                    ).m_20699_(0.5f, 0.5f)
                            .m_20712_("yuandao:fuling_entity"));
}
