/*
 * Implements a talisman item in four ranks. When used, it looks for the nearest living entity
 * within five blocks inside a narrow cone in front of the player. Everything past that runs only
 * where level.f_46443_ is false. There, applyEffect sets the AI flag on a Mob and, for ranks other
 * than 极品, queues a TickCounter in the shared static ACTIVE_COUNTERS list to clear that flag
 * later. Player targets instead have a copy of the talisman written into their helmet slot by
 * replaceHelmet. The counters fire only as tick() is called on them, and the rank string also
 * drives duration, tooltip colour and the binding curse.
 */
package com.example.yuandao.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * 定身符
 * 效果：对准星方向的生物施法，关闭其 AI；对玩家则用定身符替换其头盔
 * 极品定身符永久关闭 AI，并附带绑定诅咒
 */
public class DingShenFu extends Item {

    /**
     * Compared against the literals 下品, 中品, 上品 and 极品. Any other value falls to the default
     * branches: a duration of 0 and a green tooltip.
     */
    private final String rank;

    public DingShenFu(Properties properties, String rank) {
        super(properties);
        this.rank = rank;
    }

    /**
     * Declares the head slot, the same slot replaceHelmet writes into as armour index 3.
     */
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.HEAD;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // 极品定身符有发光效果
        return rank.equals("极品");
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * Nothing changes unless getTargetEntity finds a LivingEntity; otherwise the held stack is
     * handed back untouched through m_19098_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 获取目标实体
        Entity target = getTargetEntity(player, 5.0);
        
        if (target instanceof LivingEntity livingTarget) {
            if (!level.f_46443_) {
                // 施加定身效果
                applyEffect(livingTarget, player);
                
                // === 头部覆盖功能：用定身符替换目标头盔 ===
                if (livingTarget instanceof Player targetPlayer) {
                    // applyEffect leaves players unchanged, so for them this swap is the whole
                    // effect. A copy goes into the slot; replaceHelmet moves the old helmet to the
                    // user's inventory or drops it, then shrinks the held stack itself.
                    replaceHelmet(player, targetPlayer, stack.m_41777_(), hand);
                }
                
                // 消耗物品（玩家目标在 replaceHelmet 中消耗）
                if (!(livingTarget instanceof Player)) {
                    stack.m_41774_(1);
                }
                
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, 
                    SoundSource.PLAYERS, 0.8f, 0.5f);
            }
            // The same holder is built on both sides; only the boolean passed differs.
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * 获取指向的目标实体
     */
    private Entity getTargetEntity(Player player, double range) {
        // Returns the closest entity inside a sphere of radius range around the eye point whose
        // direction has a cosine above 0.9 with the look vector, which is about 25.8 degrees off
        // the line of sight.
        Vec3 lookVec = player.m_20154_();
        Vec3 startPos = player.m_146892_();
        
        // 获取所有在范围内的实体
        List<Entity> entities = player.m_9236_().m_45933_(player, 
            new AABB(
                startPos.f_82479_ - range, startPos.f_82480_ - range, startPos.f_82481_ - range,
                startPos.f_82479_ + range, startPos.f_82480_ + range, startPos.f_82481_ + range));
        
        Entity target = null;
        double closest = Double.MAX_VALUE;
        
        for (Entity entity : entities) {
            // Skips the user, so the caster can never pick itself.
            if (entity == player) continue;
            
            Vec3 toEntity = entity.m_20318_(0).m_82546_(startPos);
            double distance = toEntity.m_82553_();
            
            // The query box is a cube, whose corners reach range × √3 ≈ 8.66 blocks; this check
            // trims it to the 5-block sphere.
            if (distance > range) continue;
            
            double dot = toEntity.m_82541_().m_82526_(lookVec);
            // Example: an entity 20 degrees off the look line gives dot ≈ 0.94 and qualifies,
            // while one at 30 degrees gives ≈ 0.87 and is skipped. On equal distances the first
            // one found is kept, because the comparison is strict.
            if (dot > 0.9 && distance < closest) {
                closest = distance;
                target = entity;
            }
        }
        
        return target;
    }

    /**
     * 延迟计数器
     */
    public static class TickCounter {
        /**
         * Remaining calls before the callback fires. A starting value of 0 or less fires on the
         * first tick().
         */
        private int ticks;
        private final Runnable callback;
        
        public TickCounter(int ticks, Runnable callback) {
            this.ticks = ticks;
            this.callback = callback;
        }
        
        /**
         * Once the count reaches zero, every further call runs the callback again and returns
         * true. The holder must therefore drop the counter after the first true.
         */
        public boolean tick() {
            this.ticks--;
            if (ticks <= 0) {
                callback.run();
                return true;
            }
            return false;
        }
    }
    
    // 延迟任务列表
    public static final List<TickCounter> ACTIVE_COUNTERS = new ArrayList<>();

    /**
     * 施加定身效果（AI关闭模式）
     * - 非玩家生物：关闭 AI
     * - 非极品：duration × 20 tick 后恢复 AI
     * - 极品：永久关闭 AI
     */
    private void applyEffect(LivingEntity target, Player user) {
        // Seconds from getDuration. Only the non-极品 timer branch reads this value.
        int duration = getDuration(target);
        // A mob that is already without AI gets no timer, so a permanent freeze is not undone.
        boolean wasNoAi = target instanceof Mob frozen && frozen.m_21525_();
        
        // 关闭生物AI（使其无法移动）
        if (!(target instanceof Player) && target instanceof Mob mob) {
            // Only Mob instances get the flag set. Other non-player living entities still get a
            // timer below, but its callback does nothing for them.
            mob.m_21557_(true);
        }
        
        // 使用延迟任务恢复AI（仅非玩家、非极品）
        if (!(target instanceof Player) && !target.m_9236_().f_46443_) {
            // No counter is added for 极品, so nothing here ever clears the flag set above.
            if (rank.equals("极品")) {
                // 极品定身符：永久关闭AI，不启动延迟任务
                System.out.println("[定身符] 极品定身符：生物 AI 永久禁用");
            } else if (!wasNoAi) {
                // 非极品：定时计时器
                // 转换为需要等待的tick数（计数器每个服务端刻推进一次，20 刻为 1 秒）
                int delayTicks = duration * 20;
                // Example: 下品 gives duration 10 → 200 ticks, so the callback runs on the 200th
                // tick() call. An unknown rank gives 0 and runs on the first call.
                TickCounter counter = new TickCounter(delayTicks, () -> {
                    // The captured target is re-checked when the countdown ends: the flag is
                    // cleared only if m_6084_ still holds and the target is a Mob.
                    if (target.m_6084_() && target instanceof Mob mob) {
                        mob.m_21557_(false);  // 恢复生物AI
                        System.out.println("[定身符] 已恢复生物 AI: " + target.m_7755_().getString());
                    }
                });
                
                // The list is a plain ArrayList shared by every DingShenFu instance of every rank,
                // with no synchronization.
                ACTIVE_COUNTERS.add(counter);
                System.out.println("[定身符] 已添加计数器，将在 " + duration + " 秒后执行");
            }
        }
    }
    
    /**
     * 用定身符替换目标头盔
     * - 目标已戴定身符：不替换
     * - 有原头盔：将原头盔放入使用者背包，放不下则丢出
     * - 消耗使用者手中的定身符
     * - 极品定身符：自动添加绑定诅咒
     */
    private void replaceHelmet(Player user, Player target, ItemStack dingShenFu, InteractionHand hand) {
        // 获取目标当前头盔
        ItemStack helmet = target.m_150109_().f_35975_.get(3); // 索引3是头盔槽
        
        // 检查是否已经是定身符（避免重复替换同一玩家）
        if (helmet.m_41720_() instanceof DingShenFu) {
            // Returning here also skips the shrink of the held stack, so using the talisman on a
            // player who already wears one consumes nothing.
            return; // 已经是定身符头盔，不需要替换
        }
        
        // 如果是极品定身符，添加绑定诅咒附魔（已有则不重复添加）
        if (rank.equals("极品") && !EnchantmentHelper.m_44831_(dingShenFu).containsKey(Enchantments.f_44975_)) {
            // 为复制的ItemStack添加绑定诅咒附魔
            // 直接通过NBT标签给ItemStack添加附魔
            CompoundTag tag = dingShenFu.m_41784_();
            // Type 10 is the NBT compound tag id, so the list holds compounds. Each entry uses the
            // string id plus short lvl format.
            ListTag enchantments = tag.m_128437_("Enchantments", 10);
            CompoundTag enchantmentTag = new CompoundTag();
            enchantmentTag.m_128359_("id", "minecraft:binding_curse");
            enchantmentTag.m_128376_("lvl", (short) 1);
            enchantments.add(enchantmentTag);
            // Appended to any Enchantments list already on this stack, so its other enchantments stay.
            tag.m_128365_("Enchantments", enchantments);
            System.out.println("[定身符] 已强制添加绑定诅咒附魔");
        }
        
        // 将定身符放入目标头盔
        target.m_150109_().f_35975_.set(3, dingShenFu);
        
        // 处理原头盔
        if (!helmet.m_41619_()) {
            // 尝试添加到使用者背包
            if (!user.m_150109_().m_36054_(helmet)) {
                // 背包满了，直接丢出
                user.m_36176_(helmet, false);
            }
        }
        
        // 消耗使用者手中的定身符
        user.m_21120_(hand).m_41774_(1);
        
        // 发送消息
        target.m_5661_(Component.m_237115_("message.yuandao.stuck"), true);
        // The target and the user receive different translation keys, each shown through m_5661_
        // with true.
        user.m_5661_(Component.m_237115_("message.yuandao.replaced_helmet"), true);
    }

    /**
     * 获取定身持续时间（秒）
     * - 玩家：99999
     * - 下品/中品/上品：10/20/30
     * - 极品：99999（永久）
     */
    private int getDuration(LivingEntity target) {
        if (target instanceof Player) {
            // 玩家目标：无期限
            return 99999;
        }
        
        // Example: 中品 gives 20 seconds, which applyEffect turns into 400 ticks, while an
        // unrecognised rank gives 0.
        return switch (rank) {
            case "下品" -> 10;
            case "中品" -> 20;
            case "上品" -> 30;
            case "极品" -> 99999;  // 永久定身
            default -> 0;
        };
    }

    /**
     * 极品定身符自动添加绑定诅咒
     */
    @Override
    public ItemStack m_7968_() {
        // For 极品, the binding curse at level 1 is added to the stack that super.m_7968_() builds.
        ItemStack stack = super.m_7968_();
        if (rank.equals("极品")) {
            stack.m_41663_(Enchantments.f_44975_, 1); // 绑定诅咒
        }
        return stack;
    }

    /**
     * 极品定身符被合成时，自动添加绑定诅咒
     */
    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        // Adds the same curse before delegating. replaceHelmet checks for Enchantments.f_44975_,
        // so a stack that already has it gets no second entry.
        if (rank.equals("极品")) {
            stack.m_41663_(Enchantments.f_44975_, 1); // 绑定诅咒
        }
        super.m_7836_(stack, level, player);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true; // 所有定身符都可附魔
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 1; // 允许附魔
    }

    /**
     * 获取品级颜色
     */
    private ChatFormatting getRankStyle() {
        // Unknown ranks fall back to green, the same as 下品.
        return switch (rank) {
            case "极品" -> ChatFormatting.RED;
            case "上品" -> ChatFormatting.DARK_PURPLE;
            case "中品" -> ChatFormatting.YELLOW;
            default -> ChatFormatting.GREEN;
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        // Keys are built by appending the raw rank string, for example
        // item.yuandao.dingshenfu.desc.下品, so each rank needs its own entry in the language file.
        if (!Screen.m_96638_()) {
            // 未按shift：显示基础词条
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank).m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.dingshenfu.desc." + rank).m_130940_(ChatFormatting.LIGHT_PURPLE));
            components.add(Component.m_237115_("item.yuandao.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            // 按住shift：显示全部6条词条
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank).m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.usage_label")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.dingshenfu.usage." + rank)));
            components.add(Component.m_237115_("item.yuandao.equip_label")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.dingshenfu.equip." + rank)));
            
            // 空行分隔
            components.add(Component.m_237113_("").m_130940_(ChatFormatting.GRAY));
            
            // 绑定诅咒词条
            components.add(Component.m_237115_("item.yuandao.binding_curse").m_130944_(new ChatFormatting[]{ChatFormatting.GRAY, ChatFormatting.ITALIC}));
            // Only 极品 shows the red warning line; the binding-curse line above appears for every
            // rank.
            if (rank.equals("极品")) {
                components.add(Component.m_237115_("item.yuandao.dingshenfu.supreme_warning").m_130944_(new ChatFormatting[]{ChatFormatting.RED, ChatFormatting.BOLD}));
            } else {
                components.add(Component.m_237115_("item.yuandao.dingshenfu.remove_hint").m_130940_(ChatFormatting.GRAY));
            }
        }
    }

    public String getRank() {
        return rank;
    }
}
