/*
 * Handles Forge events for the mod's undead drops and for the DingShenFu talisman. On the server,
 * listed undead may drop HUNZHI when they die, with a chance and count that depend on their type.
 * Each player tick advances DingShenFu.ACTIVE_COUNTERS at most once per game time. A player
 * wearing a DingShenFu in armor index 3 gets rank-based effects plus FREEZE_EFFECT, and
 * ClientEvents reads that effect to hold six movement keys released. Crafting, pickup and a scan
 * every 100 player ticks all pass stacks to addBindingCurse, so top-rank talismans gain the curse
 * by whichever path reaches them first.
 */
package com.example.yuandao.event;

import com.example.yuandao.ExampleMod;
import com.example.yuandao.gui.AiConfigScreen;
import com.example.yuandao.item.DingShenFu;
import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.key.KeyBindings;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 模组事件处理类 - 使用 Forge 事件总线
 * 
 * 这个类负责处理游戏中的各种事件，如：
 * - 不死生物死亡掉落
 * - 客户端 Tick 事件（冻结效果时释放移动按键）
 * - 定身符的绑定诅咒与佩戴效果
 */
@Mod.EventBusSubscriber(modid = "yuandao")
public class ModEvents {
    
    /**
     * One shared generator serves both the drop roll and the Wither Skeleton count roll.
     */
    private static final Random RANDOM = new Random();
    
    // 记录上一帧是否处于冻结状态
    private static boolean wasFrozen = false;
    
    // 定身符计时器上次推进时的游戏时间
    private static long lastCounterTime = -1;
    
    /**
     * 不死生物死亡掉落事件
     * 按生物类型的概率掉落"魂之"
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // The entity's level is checked before any roll, so nothing is drawn from RANDOM on the
        // side this handler skips.
        LivingEntity entity = event.getEntity();
        
        // 只在服务端处理
        if (entity.m_9236_().f_46443_) {
            // Returning here means no roll is made and nothing drops when the level's f_46443_
            // flag is set; onPlayerTick gates its counter update on the same flag.
            return;
        }
        
        // 检查是否是不死生物
        if (isUndead(entity)) {
            // 根据生物类型设置掉落概率
            int chance = getDropChance(entity);
            
            // nextInt(100) yields 0 to 99, so a chance of 25 drops on the 25 values 0 to 24, and a
            // chance of 20 drops on 0 to 19.
            if (RANDOM.nextInt(100) < chance) {
                // 根据生物类型设置掉落数量
                int count = getDropCount(entity);
                // Only Wither Skeletons can give a stack of 2; every other listed type gives
                // exactly 1.
                entity.m_19983_(new ItemStack(ExampleItems.HUNZHI.get(), count));
            }
        }
    }
    
    /**
     * 判断是否是不死生物
     */
    private static boolean isUndead(LivingEntity entity) {
        // Eight types are listed, and any other entity gets no roll, so getDropChance and
        // getDropCount only ever see these eight.
        return entity instanceof Zombie ||
               entity instanceof Skeleton ||
               entity instanceof Husk ||
               entity instanceof Stray ||
               entity instanceof Drowned ||
               entity instanceof ZombifiedPiglin ||
               entity instanceof WitherSkeleton ||
               entity instanceof Phantom;
    }
    
    /**
     * 获取不死生物掉落概率（百分比）
     */
    private static int getDropChance(LivingEntity entity) {
        // Checks run top to bottom and the first match wins. Zombie and Skeleton match none of
        // them and fall through to the default of 20.
        if (entity instanceof WitherSkeleton) {
            return 50;  // 凋灵骷髅：50%概率
        }
        if (entity instanceof ZombifiedPiglin) {
            return 30;  // 僵尸猪灵：30%概率
        }
        if (entity instanceof Phantom) {
            return 30;  // 幻翼：30%概率
        }
        if (entity instanceof Husk || entity instanceof Stray || entity instanceof Drowned) {
            return 25;  // 尸壳、流浪者、溺尸：25%概率
        }
        return 20;  // 其他不死生物：20%概率
    }
    
    /**
     * 获取不死生物掉落数量
     */
    private static int getDropCount(LivingEntity entity) {
        if (entity instanceof WitherSkeleton) {
            // nextInt(2) yields 0 or 1, so the count is 1 or 2, each about half the time.
            return 1 + RANDOM.nextInt(2);  // 凋灵骷髅：1-2个
        }
        return 1;
    }
    
    /**
     * Client-only subscriber: a dedicated server never registers it, so it never loads the client
     * classes that it uses.
     */
    @Mod.EventBusSubscriber(modid = "yuandao", value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * 客户端 Tick 事件处理
         * 角色被冻结时释放移动相关按键
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the START phase does any work, so each client tick handles keys once even
            // though the event also fires at END.
            if (event.phase == TickEvent.Phase.START) {
                Minecraft mc = Minecraft.m_91087_();
            
                // 确保玩家存在
                if (mc.f_91074_ == null) {
                    // With no player, both the key handling and the freeze handling are skipped
                    // for this tick.
                    return;
                }
            
                // O 键：打开 AI 配置界面
                while (KeyBindings.OPEN_TALISMAN_GUI.m_90859_()) {
                    // The loop runs until the call returns false, so several presses queued in one
                    // tick each open a new AiConfigScreen in turn.
                    mc.m_91152_(new AiConfigScreen());
                }

                // 检查玩家是否有冻结效果
                boolean isFrozen = mc.f_91074_.m_21023_(ExampleMod.FREEZE_EFFECT.get());
            
                // onPlayerTick grants FREEZE_EFFECT for 20 ticks and renews it on every tick while
                // the talisman is worn. The keys therefore stay forced up while it is worn and for
                // up to about 20 ticks after it is removed.
                if (isFrozen) {
                    // 强制设置移动、跳跃和疾跑键为释放状态
                    // 这样可以阻止玩家通过键盘输入来移动
                    mc.f_91066_.f_92085_.m_7249_(false);
                    mc.f_91066_.f_92087_.m_7249_(false);
                    mc.f_91066_.f_92086_.m_7249_(false);
                    mc.f_91066_.f_92088_.m_7249_(false);
                    mc.f_91066_.f_92089_.m_7249_(false);
                    mc.f_91066_.f_92091_.m_7249_(false);
                
                    wasFrozen = true;
                } else if (wasFrozen) {
                    wasFrozen = false;
                }
            }
        }
    }
    
    /**
     * 生物 Tick 事件（当前无处理逻辑）
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
    }
    
    /**
     * 为定身符添加绑定诅咒的辅助方法
     */
    private static void addBindingCurse(ItemStack stack) {
        // Stacks that do not hold a DingShenFu, empty ones included, are left unchanged.
        if (stack.m_41720_() instanceof DingShenFu dingShenFu) {
            // 只有极品定身符添加绑定诅咒
            if (dingShenFu.getRank().equals("极品")) {
                // This check keeps the method repeatable. The same stack reaches it from crafting,
                // from pickup and from every 100-tick scan, and without the check each pass would
                // add another curse entry.
                boolean hasBindingCurse = EnchantmentHelper.m_44831_(stack)
                    .containsKey(Enchantments.f_44975_);
                
                if (!hasBindingCurse) {
                    // The curse at level 1, stored as a short, is added to the stack's
                    // "Enchantments" list, so any enchantments already there are kept.
                    CompoundTag tag = stack.m_41784_();
                    // Other enchantments stored in this list are kept, and the curse is appended
                    // after them.
                    ListTag enchantments = tag.m_128437_("Enchantments", 10);
                    
                    CompoundTag enchantmentTag = new CompoundTag();
                    enchantmentTag.m_128359_("id", "minecraft:binding_curse");
                    enchantmentTag.m_128376_("lvl", (short)1);
                    
                    enchantments.add(enchantmentTag);
                    // Writing the list back under the same key stores the added entry whatever
                    // list the lookup returned.
                    tag.m_128365_("Enchantments", enchantments);
                    
                    System.out.println("[定身符] 已添加绑定诅咒: " + stack);
                }
            }
        }
    }
    
    /**
     * 物品合成事件 - 添加绑定诅咒
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The crafted result is cursed as soon as it is made, before the next 100-tick scan would
        // reach it.
        addBindingCurse(event.getCrafting());
    }
    
    /**
     * 物品拾取事件 - 添加绑定诅咒
     */
    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        // Picked-up talismans are cursed at once instead of waiting for the next scan.
        addBindingCurse(event.getStack());
    }
    
    /**
     * 玩家 Tick 事件 - 定身符效果与定时检查背包物品
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase does any work, so effects and scans happen once per player tick.
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;

            // ACTIVE_COUNTERS is static, so it is advanced on the server thread only, and once per
            // game tick: the first player's tick of that game time does it for all.
            if (!player.m_9236_().f_46443_ && player.m_9236_().m_46467_() != lastCounterTime) {
                // For example, with two players ticking at game time 500, the first sets
                // lastCounterTime to 500 and advances every counter, and the second finds 500
                // already recorded and skips. The initial -1 makes sure the first tick always
                // advances.
                lastCounterTime = player.m_9236_().m_46467_();
                // 更新定身符计时器，完成的移除
                Iterator<DingShenFu.TickCounter> iterator =
                    DingShenFu.ACTIVE_COUNTERS.iterator();
                while (iterator.hasNext()) {
                    DingShenFu.TickCounter counter = iterator.next();
                    if (counter.tick()) {
                        // Removing through the iterator lets finished counters leave the list
                        // mid-loop without breaking the iteration.
                        iterator.remove();
                    }
                }
            }
            
            // 检查头盔槽的定身符
            ItemStack helmet = player.m_150109_().f_35975_.get(3);
            // Only armor index 3 is checked, so a DingShenFu held in the inventory or the hands
            // gives no effects.
            if (helmet.m_41720_() instanceof DingShenFu dingShenFu) {
                String rank = dingShenFu.getRank();
                // Regeneration is checked once, before any effect is added, and the 120-tick
                // regeneration is only given when none is active. That way it is not replaced on
                // every tick like the 20-tick effects.
                boolean hasRegen = player.m_21023_(MobEffects.f_19605_);
                
                // A rank string that matches no case gives no rank effects, but FREEZE_EFFECT
                // below is still applied.
                switch (rank) {
                    case "下品":
                        // 虚弱III，无生命恢复时给予生命恢复I
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 2, false, true, true));
                        if (!hasRegen) {
                            // Amplifier 0 is level I; for example, the top rank's amplifier 2 is
                            // level III.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 0, false, true, true));
                        }
                        break;
                    case "中品":
                        // 虚弱II + 抗性提升I，无生命恢复时给予生命恢复II
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 1, false, true, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 0, false, true, true));
                        if (!hasRegen) {
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 1, false, true, true));
                        }
                        break;
                    case "上品":
                        // 虚弱I + 抗性提升II，无生命恢复时给予生命恢复III
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 0, false, true, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1, false, true, true));
                        if (!hasRegen) {
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 2, false, true, true));
                        }
                        break;
                    case "极品":
                        // 抗性提升III + 隐身，无生命恢复时给予生命恢复III
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 2, false, true, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20, 0, false, true, true));
                        if (!hasRegen) {
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 2, false, true, true));
                        }
                        break;
                }
                
                // 为所有品阶添加无法移动效果（通过自定义效果实现）
                player.m_7292_(new MobEffectInstance(ExampleMod.FREEZE_EFFECT.get(), 20, 0, false, true, true));
            }
            
            // 每 100 次玩家 Tick 检查一次背包物品
            // The player's own tick count is used, so each player is scanned every 100 of its
            // ticks however many players are online.
            if (player.f_19797_ % 100 == 0) {
                // 遍历玩家背包的所有槽位
                for (ItemStack stack : player.m_150109_().f_35974_) {
                    // All three lists are scanned: main inventory, armor and offhand. A top-rank
                    // talisman anywhere in them is cursed within 100 ticks; with the modulo, that
                    // happens at player ticks 0, 100, 200 and so on.
                    addBindingCurse(stack);
                }
                // 检查盔甲槽
                for (ItemStack stack : player.m_150109_().f_35975_) {
                    addBindingCurse(stack);
                }
                // 检查副手槽
                for (ItemStack stack : player.m_150109_().f_35976_) {
                    addBindingCurse(stack);
                }
            }
        }
    }
}
