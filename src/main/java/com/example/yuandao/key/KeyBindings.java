/*
 * Client-only listener on the mod event bus that builds one key mapping and hands it to Forge when
 * key mappings are registered. The same static instance that is registered here is the one whose
 * presses can be polled.
 */
package com.example.yuandao.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yuandao", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyBindings {
    // 按键分类（在控制菜单中分组显示）
    public static final String KEY_CATEGORY = "key.category.yuandao";

    // 打开符箓界面的按键，默认绑定 O 键（可在控制设置中修改）
    public static final String KEY_OPEN_TALISMAN = "key.yuandao.open_talisman_gui";

    // 按键对象
    public static KeyMapping OPEN_TALISMAN_GUI = new KeyMapping(
            KEY_OPEN_TALISMAN,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_O, // 默认按键 O
            KEY_CATEGORY
    );

    // 注册按键事件
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // The mapping exists from class load but only shows in the controls menu and receives
        // input once it is registered here.
        event.register(OPEN_TALISMAN_GUI);
    }
}
