/*
 * Registers 22 items under the yuandao namespace through one DeferredRegister: a plain item, four
 * ranks each of TianLeiFu, FengYunFu and DingShenFu, one PoSun, three SpiritPaperItem variants, a
 * ZhaoyaojingItem and four plain materials. Each entry passes a factory lambda, so item objects
 * are built only when the registry runs them. register must be given the mod event bus for any of
 * these fields to resolve. The rank strings passed here must match the literals the item classes
 * switch on.
 */
package com.example.yuandao.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ExampleItems {
    /**
     * This string becomes the namespace of every id below, for example yuandao:dingshenfu4.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "yuandao");

    /**
     * m_41487_ receives 16 for most talismans and 1 for DingShenFu and the mirror. The spirit
     * papers and materials keep the Properties defaults.
     */
    public static final RegistryObject<Item> KONGFU = ITEMS.register("kongfu",
        () -> new Item(new Item.Properties().m_41487_(16)));
    

    // ===== 天雷符（4种品级）=====
    public static final RegistryObject<Item> TIANLEI1 = ITEMS.register("tianlei1",
        () -> new TianLeiFu(new Item.Properties().m_41487_(16), "下品"));

    public static final RegistryObject<Item> TIANLEI2 = ITEMS.register("tianlei2",
        () -> new TianLeiFu(new Item.Properties().m_41487_(16), "中品"));

    public static final RegistryObject<Item> TIANLEI3 = ITEMS.register("tianlei3",
        () -> new TianLeiFu(new Item.Properties().m_41487_(16), "上品"));

    /**
     * These four literals must match exactly. A mistyped rank falls to each class's default
     * branch, for example a 0-second freeze in DingShenFu or 200-tick buffs in FengYunFu.
     */
    public static final RegistryObject<Item> TIANLEI4 = ITEMS.register("tianlei4",
        () -> new TianLeiFu(new Item.Properties().m_41487_(16), "极品"));

    // ===== 破损符（1种，破损品级）=====
    public static final RegistryObject<Item> POSUN = ITEMS.register("posun",
        () -> new PoSun(new Item.Properties().m_41487_(16), "破损"));

    // ===== 风云符（4种品级）=====
    public static final RegistryObject<Item> FENGYUN1 = ITEMS.register("fengyun1",
        () -> new FengYunFu(new Item.Properties().m_41487_(16), "下品"));

    public static final RegistryObject<Item> FENGYUN2 = ITEMS.register("fengyun2",
        () -> new FengYunFu(new Item.Properties().m_41487_(16), "中品"));

    public static final RegistryObject<Item> FENGYUN3 = ITEMS.register("fengyun3",
        () -> new FengYunFu(new Item.Properties().m_41487_(16), "上品"));

    public static final RegistryObject<Item> FENGYUN4 = ITEMS.register("fengyun4",
        () -> new FengYunFu(new Item.Properties().m_41487_(16), "极品"));

    // ===== 定身符（4种品级）=====
    public static final RegistryObject<Item> DINGSHENFU1 = ITEMS.register("dingshenfu1",
        () -> new DingShenFu(new Item.Properties().m_41487_(1), "下品"));

    /**
     * DingShenFu stacks are limited to 1 here, unlike the 16 used for the other talismans.
     */
    public static final RegistryObject<Item> DINGSHENFU2 = ITEMS.register("dingshenfu2",
        () -> new DingShenFu(new Item.Properties().m_41487_(1), "中品"));

    public static final RegistryObject<Item> DINGSHENFU3 = ITEMS.register("dingshenfu3",
        () -> new DingShenFu(new Item.Properties().m_41487_(1), "上品"));

    public static final RegistryObject<Item> DINGSHENFU4 = ITEMS.register("dingshenfu4",
        () -> new DingShenFu(new Item.Properties().m_41487_(1), "极品"));

    // ===== 灵符（3种）=====
    public static final RegistryObject<Item> CHILINGFU = ITEMS.register("chilingfu",
        () -> new SpiritPaperItem(new Item.Properties(), "red", "赤符灵"));

    public static final RegistryObject<Item> QINGLINGFU = ITEMS.register("qinglingfu",
        () -> new SpiritPaperItem(new Item.Properties(), "blue", "青符灵"));

    public static final RegistryObject<Item> CUILINGFU = ITEMS.register("cuilingfu",
        () -> new SpiritPaperItem(new Item.Properties(), "green", "翠符灵"));

    // 诏妖镜（单品阶，耐久 500）
    public static final RegistryObject<Item> ZHAOYAOJING = ITEMS.register("zhaoyaojing",
        () -> new ZhaoyaojingItem(new Item.Properties().m_41487_(1).m_41503_(500)));

    // 材料
    public static final RegistryObject<Item> HUNZHI = ITEMS.register("hunzhi",
        () -> new Item(new Item.Properties()));
    /**
     * Plain items with no behaviour of their own.
     */
    public static final RegistryObject<Item> HUNCHEN = ITEMS.register("hunchen",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_CHENSHA = ITEMS.register("raw_chensha",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ZHUSHA = ITEMS.register("zhusha",
        () -> new Item(new Item.Properties()));

    /**
     * Call this once while the mod is constructed, before registry events fire; the RegistryObject
     * fields cannot be resolved until then.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
