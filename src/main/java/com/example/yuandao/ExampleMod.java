/*
 * Registers the mod's blocks, items, creative tab, block entity types, entity types, menu types
 * and its one mob effect by attaching each deferred register to the mod event bus when the loader
 * constructs this class. On the physical client, a nested subscriber then binds the talisman menu
 * type to its screen and gives the four thrown entity types an item renderer during client setup.
 * The registry objects held in these registers, such as FREEZE_EFFECT, can be read with get() only
 * after their register has been attached and the registry has fired.
 */
package com.example.yuandao;

import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.block.entity.BlockEntityRegistry;
import com.example.yuandao.container.MenuTypeRegistry;
import com.example.yuandao.entity.EntityTypeRegistry;
import com.example.yuandao.gui.TalismanScreen;
import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.tab.CreativeTab;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 模组主类：把所有注册表挂到模组总线上。
 */
@Mod("yuandao")
public class ExampleMod {
    /**
     * Entries added here are only queued under the "yuandao" namespace; they are created once the
     * register, attached to the mod bus in the constructor, receives the registry event.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "yuandao");

    // 定身：佩戴定身符时每刻施加，客户端据此松开移动按键（见 ModEvents）
    public static final RegistryObject<MobEffect> FREEZE_EFFECT = MOB_EFFECTS.register("freeze",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81) { });

    public ExampleMod() {
        // The mod bus is taken from the loading context, so this lookup belongs in the
        // constructor, where the loader builds the mod.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ExampleBlocks.register(modEventBus);
        ExampleItems.register(modEventBus);
        CreativeTab.register(modEventBus);
        BlockEntityRegistry.BLOCK_ENTITIES.register(modEventBus);
        EntityTypeRegistry.ENTITY_TYPES.register(modEventBus);
        MenuTypeRegistry.MENUS.register(modEventBus);
        // Without this line FREEZE_EFFECT would never be created, and its get() would fail;
        // LoadTest compares it with the effects registry entry "yuandao:freeze".
        MOB_EFFECTS.register(modEventBus);
    }

    /**
     * value = Dist.CLIENT keeps this subscriber, and the screen and renderer classes it names,
     * from loading on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "yuandao", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup may run off the main thread, so the screen binding is handed to
            // enqueueWork to run later on the main thread.
            event.enqueueWork(() -> MenuScreens.m_96206_(MenuTypeRegistry.TALISMAN_CONTAINER.get(), TalismanScreen::new));
            // 四种投掷实体都按其物品绘制
            EntityRenderers.m_174036_(EntityTypeRegistry.TALISMAN_PROJECTILE.get(), ThrownItemRenderer::new);
            EntityRenderers.m_174036_(EntityTypeRegistry.FENGYUN_PROJECTILE.get(), ThrownItemRenderer::new);
            EntityRenderers.m_174036_(EntityTypeRegistry.ZHAOYAOJING_WAVE.get(), ThrownItemRenderer::new);
            EntityRenderers.m_174036_(EntityTypeRegistry.FULING_ENTITY.get(), ThrownItemRenderer::new);
        }
    }
}
