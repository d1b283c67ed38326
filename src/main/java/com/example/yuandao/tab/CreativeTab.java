/*
 * Declares a deferred register of CreativeModeTab entries for the yuandao namespace and queues one
 * tab, example_tab, whose contents are a fixed list of one vanilla item plus ExampleItems and
 * ExampleBlocks entries. The tab is only created after register hands the deferred register to a
 * mod event bus, and until then EXAMPLE_TAB holds no value. The contents lambda is stored rather
 * than run, so the ExampleItems and ExampleBlocks lookups inside it happen later, when the tab's
 * contents are built.
 */
package com.example.yuandao.tab;

import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.item.ExampleItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "yuandao");

    /**
     * The builder supplier is run by Forge when the entry is registered, not here. withTabsBefore
     * names the tab that should sit before this one in tab ordering.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> Items.f_42516_.m_7968_())
            .m_257941_(Component.m_237115_("creativetab.examplemod.example_tab"))
            .m_257501_((parameters, output) -> {
                // Entries are passed to output in this order, so reordering these lines reorders
                // the tab. Each .get() needs its registry object to be registered already when
                // this lambda runs.
                output.m_246326_(Items.f_42516_);
                output.m_246326_(ExampleItems.KONGFU.get());
                output.m_246326_(ExampleItems.TIANLEI1.get());
                output.m_246326_(ExampleItems.TIANLEI2.get());
                output.m_246326_(ExampleItems.TIANLEI3.get());
                output.m_246326_(ExampleItems.TIANLEI4.get());
                output.m_246326_(ExampleItems.FENGYUN1.get());
                output.m_246326_(ExampleItems.FENGYUN2.get());
                output.m_246326_(ExampleItems.FENGYUN3.get());
                output.m_246326_(ExampleItems.FENGYUN4.get());
                output.m_246326_(ExampleItems.DINGSHENFU1.get());
                output.m_246326_(ExampleItems.DINGSHENFU2.get());
                output.m_246326_(ExampleItems.DINGSHENFU3.get());
                output.m_246326_(ExampleItems.DINGSHENFU4.get());
                output.m_246326_(ExampleItems.POSUN.get());
                output.m_246326_(ExampleItems.CHILINGFU.get());
                output.m_246326_(ExampleItems.CUILINGFU.get());
                output.m_246326_(ExampleItems.QINGLINGFU.get());
                output.m_246326_(ExampleBlocks.ZHIFUTAI_ITEM.get());
                output.m_246326_(ExampleItems.ZHAOYAOJING.get());
                output.m_246326_(ExampleBlocks.ZHAOHUNFAN_ITEM.get());
                output.m_246326_(ExampleItems.HUNCHEN.get());
                output.m_246326_(ExampleItems.HUNZHI.get());
                output.m_246326_(ExampleBlocks.CHENSHA_ORE_ITEM.get());
                output.m_246326_(ExampleBlocks.DEEPSLATE_CHENSHA_ORE_ITEM.get());
                output.m_246326_(ExampleItems.RAW_CHENSHA.get());
                output.m_246326_(ExampleItems.ZHUSHA.get());
            }).m_257652_());

    /**
     * Call this once with the mod event bus during mod construction. Without it, nothing queued on
     * CREATIVE_MODE_TABS is registered and EXAMPLE_TAB.get() has nothing to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
