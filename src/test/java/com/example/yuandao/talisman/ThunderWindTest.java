/*
 * Tests the tianlei and fengyun talismans at four ranks, looking each item up by registry name
 * with rank + 1 appended. Used without Strength, a talisman is spent at once and gives its user
 * effects and a blessing by rank. With Strength, a use held at least 3 ticks throws it. Thunder
 * then calls bolts around the hit and hurts nearby entities except the thrower, and wind explodes
 * with damage and knockback growing by rank. Dummy mobs record each hurt as message id plus
 * amount, so string lists compare source and damage exactly.
 */
package com.example.yuandao.talisman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.TestWorld;
import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.entity.FengYunThrownEntity;
import com.example.yuandao.entity.TalismanThrownEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** 天雷符 and 风云符, used plain and thrown with Strength. Ranks run 下品, 中品, 上品, 极品. */
class ThunderWindTest {
    /**
     * Damage by rank index 0 to 3, shared by the charged thunder hit and the wind explosion.
     */
    static final float[] DAMAGE = {6, 10, 20, 50};

    /** A target that records each hurt as source and amount, and never dies. */
    static class Dummy extends Mob {
        /**
         * Entries read like "lightningBolt6.0", since the float amount prints with a decimal.
         */
        final List<String> hits = new ArrayList<>();

        Dummy(TestWorld w, double x, double y, double z) {
            super(null, w.level);
            m_6034_(x, y, z);
            w.level.m_7967_(this);
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // Only records the call: the overridden method is never invoked, so health is
            // untouched, and ArrayList.add always returns true.
            return hits.add(source.getMsgId() + amount);
        }
    }

    static Item item(String kind, int rank) {
        // rank is 0-based, so item("tianlei", 0) looks up yuandao:tianlei1.
        return ForgeRegistries.ITEMS.getEntries().get("yuandao:" + kind + (rank + 1));
    }

    static TestWorld strong() {
        TestWorld w = new TestWorld();
        // A duration of 9999 ticks outlasts every test below.
        w.player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 9999, 0));
        return w;
    }

    /** Uses the held talisman, holds it for some ticks and lets go. */
    static void charge(TestWorld w, int ticks) {
        w.player.useItem(InteractionHand.MAIN_HAND);
        w.tick(ticks);
        w.player.releaseUsingItem();
    }

    static <T extends Entity> List<T> all(TestWorld w, Class<T> type) {
        return w.level.m_6443_(type, new AABB(-99, -99, -99, 99, 99, 99), e -> true);
    }

    static String effect(TestWorld w, MobEffect type) {
        MobEffectInstance e = w.player.getEffect(type);
        // Gives duration/amplifier, for example "200/0" for a 200-tick effect at amplifier 0, or
        // null when the player lacks it.
        return e == null ? null : e.getDuration() + "/" + e.getAmplifier();
    }

    static String blessing(String kind, int rank) {
        // Takes 2 characters of the colour string and one rank character by rank, so rank 2 gives
        // "§5" with "上品" as the argument of the blessing key.
        return Component.m_237110_("message.yuandao." + kind + ".blessing",
                "§a§e§5§c".substring(2 * rank, 2 * rank + 2) + "下中上极".charAt(rank) + "品").getString();
    }

    @Test
    void thunderWithoutStrengthStrikesTheUserAndBlessesByRank() {
        int[] bolts = {1, 3, 5, 10};
        int[] time = {200, 400, 600, 1200};
        for (int r = 0; r < 4; r++) {
            TestWorld w = new TestWorld();
            ItemStack stack = w.hold(item("tianlei", r), 2);
            // The player stands off-centre at (3.7, 64, -2.2), but each bolt lands at the centre
            // of that block column, (3.5, 64.0, -2.5).
            w.player.m_6034_(3.7, 64, -2.2);
            w.player.useItem(InteractionHand.MAIN_HAND);
            assertEquals(1, stack.m_41613_());
            // The effect lasts 200, 400, 600 or 1200 ticks, with amplifier equal to the rank.
            assertEquals(time[r] + "/" + r, effect(w, MobEffects.f_19605_));
            assertEquals(blessing("tianlei", r), w.lastMessage());
            assertTrue(all(w, LightningBolt.class).isEmpty(), "the use does not wait for its bolts");
            // Bolts fall one every 2 ticks from the first tick. For 10 bolts, 18 ticks show 9 and
            // tick 19 brings the tenth; for 1 bolt, no ticks show none and one tick shows it.
            w.tick(2 * bolts[r] - 2);
            assertEquals(bolts[r] - 1, all(w, LightningBolt.class).size(), "one every 2 ticks");
            w.tick(1);
            List<LightningBolt> found = all(w, LightningBolt.class);
            assertEquals(bolts[r], found.size());
            found.forEach(b -> assertEquals("(3.5, 64.0, -2.5)", b.m_20182_().toString()));
        }
    }

    @Test
    void chargedThunderStrikesAroundWhatItHitsAndHurtsAllButTheThrower() {
        int[] bolts = {1, 3, 5, 10};
        for (int r = 0; r < 4; r++) {
            TestWorld w = strong();
            ItemStack stack = w.hold(item("tianlei", r), 2);
            // Taking the target's x and z as 0 and 4, near is 4.5 and 4 away and is hurt, while
            // far is 5.4 away in x and is not. The damage area's edge lies between the two.
            Dummy target = new Dummy(w, 0, 0, 4), near = new Dummy(w, 4.5, 0, 8), far = new Dummy(w, 5.4, 0, 4);
            charge(w, 20);
            assertEquals(1, stack.m_41613_());
            assertEquals(1, all(w, TalismanThrownEntity.class).size());
            w.tick(3);
            assertTrue(all(w, TalismanThrownEntity.class).isEmpty());
            assertTrue(all(w, LightningBolt.class).size() <= 1, "the hit does not wait for its bolts");
            // By 22 ticks after the throw every bolt is down, each within 1 of (0.5, 4.5), the
            // centre of the target's block column, at y 0.
            w.tick(19);
            List<LightningBolt> found = all(w, LightningBolt.class);
            assertEquals(bolts[r], found.size());
            found.forEach(b -> assertTrue(Math.abs(b.m_20185_() - 0.5) <= 1 && Math.abs(b.m_20189_() - 4.5) <= 1
                    && b.m_20186_() == 0, b.m_20182_().toString()));
            // However many bolts fall, each hurt entity takes one hit of the rank's damage from
            // the lightningBolt source.
            assertEquals(List.of("lightningBolt" + DAMAGE[r]), target.hits);
            assertEquals(target.hits, near.hits);
            assertEquals(List.of(), far.hits);
            assertEquals(20, w.player.m_21223_());
            if (r != 2) { // 上品 brings the storm by a 1% chance
                // At rank 3 both level checks hold and the storm message is the last one; at ranks
                // 0 and 1 neither holds and no message is sent.
                assertEquals(r == 3, w.level.m_46471_() && w.level.m_46470_());
                assertEquals(r == 3 ? "§b⚡ 九天神雷引风云！" : null, w.lastMessage());
            }
        }
    }

    @Test
    void releasesUnderThreeTicksThrowNothingAndLaterOnesThrowWhereTheThrowerLooks() {
        for (String kind : new String[] {"tianlei", "fengyun"}) {
            TestWorld w = strong();
            ItemStack stack = w.hold(item(kind, 0), 2);
            w.player.setRot(90, 0);
            // Releasing after 2 ticks throws nothing and keeps both talismans; 3 ticks is the
            // shortest charge that throws.
            charge(w, 2);
            assertEquals(2, stack.m_41613_());
            assertTrue(all(w, ThrowableItemProjectile.class).isEmpty());
            charge(w, 3);
            assertEquals(1, stack.m_41613_());
            List<ThrowableItemProjectile> thrown = all(w, ThrowableItemProjectile.class);
            assertEquals(1, thrown.size());
            // Yaw 90 faces negative x, so the throw moves along -x with z motion near 0.
            assertEquals(-0.26875, thrown.get(0).m_20184_().f_82479_, 1e-4);
            assertEquals(0, thrown.get(0).m_20184_().f_82481_, 1e-4);
        }
    }

    @Test
    void aBlockHitBurstsOnTheSideItWasHitFrom() {
        for (String kind : new String[] {"tianlei", "fengyun"}) {
            TestWorld w = strong();
            w.hold(item(kind, 0), 1);
            w.level.setBlock(new BlockPos(0, 1, 4), ExampleBlocks.CHENSHA_ORE.get().m_49966_());
            // The burst's centre is (0, 1, 3): the thunder's box reaches z = -2, the wind's push is along x.
            Dummy side = new Dummy(w, 3.5, 1, kind.equals("tianlei") ? -1.6 : 3.5);
            charge(w, 20);
            // Four ticks cover the flight and the burst. The thunder's single bolt stands in the
            // column of the burst block at y 1, and the wind's push of (1.5, 0.75, 0) is rank 0's
            // 1.5 with half of it upward.
            w.tick(4);
            assertEquals(1, side.hits.size());
            List<LightningBolt> found = all(w, LightningBolt.class);
            assertEquals(kind.equals("tianlei") ? 1 : 0, found.size());
            found.forEach(b -> assertTrue(b.m_20186_() == 1 && Math.abs(b.m_20189_() - 3.5) <= 1));
            assertEquals(kind.equals("tianlei") ? "(0.0, 0.0, 0.0)" : "(1.5, 0.75, 0.0)", side.m_20184_().toString());
        }
    }

    @Test
    void windWithoutStrengthGivesSpeedByRankAndJumpAndInvisibilityAtTheTop() {
        int[] time = {200, 300, 400, 600};
        for (int r = 0; r < 4; r++) {
            TestWorld w = new TestWorld();
            ItemStack stack = w.hold(item("fengyun", r), 2);
            w.player.useItem(InteractionHand.MAIN_HAND);
            assertEquals(1, stack.m_41613_());
            assertEquals(time[r] + "/" + r, effect(w, MobEffects.f_19596_));
            // From rank 2 two more effects appear. The first lasts as long as the main effect with
            // amplifier r - 1, and the second lasts r*100 - 100 ticks at amplifier 0, so 100 at
            // rank 2 and 200 at rank 3.
            assertEquals(r < 2 ? null : time[r] + "/" + (r - 1), effect(w, MobEffects.f_19603_));
            assertEquals(r < 2 ? null : r * 100 - 100 + "/0", effect(w, MobEffects.f_19609_));
            String bless = blessing("fengyun", r);
            // At ranks 2 and 3 a rank-specific message comes before the blessing; the whole
            // message list is compared, so no other message may be sent.
            assertEquals(r < 2 ? List.of(bless) : List.of(TestWorld.text("message.yuandao.fengyun.invisibility_"
                    + (r == 2 ? "upper" : "supreme")), bless), w.player.messages.stream().map(Component::getString).toList());
        }
    }

    @Test
    void chargedWindBurstsOnItsHitWithDamageAndKnockbackByRank() {
        int[] range = {4, 5, 6, 8};
        float[] push = {1.5f, 2, 2.5f, 3};
        for (int r = 0; r < 4; r++) {
            TestWorld w = strong();
            ItemStack stack = w.hold(item("fengyun", r), 2);
            // in sits 0.2 past the rank's range along x, at z 4.5, and is hit, while out sits 0.4
            // past and is not. At rank 0 that means a hit at x 4.2 and a miss at x 4.4.
            Dummy target = new Dummy(w, 0, 0, 4), in = new Dummy(w, range[r] + .2, 0, 4.5), out = new Dummy(w, range[r] + .4, 0, 4.5);
            charge(w, 20);
            assertEquals(1, stack.m_41613_());
            assertEquals(1, all(w, FengYunThrownEntity.class).size());
            w.tick(3);
            String burst = "explosion" + DAMAGE[r];
            // At rank 3 the directly hit target also takes 3 magic damage after the explosion.
            assertEquals(r == 3 ? List.of(burst, "magic3.0") : List.of(burst), target.hits);
            assertEquals(List.of(burst), in.hits);
            assertEquals(List.of(), out.hits);
            // in is pushed along +x by the rank's push with half of it upward, so rank 1 gives (2,
            // 1, 0).
            assertEquals(0, in.m_20184_().m_82546_(new Vec3(push[r], push[r] / 2, 0)).m_82553_(), 1e-6);
            // The target's upward motion is also half the push, except at rank 3, where it is 0.8
            // instead of 1.5.
            assertEquals(r == 3 ? 0.8 : push[r] / 2, target.m_20184_().f_82480_, 1e-6);
            assertEquals(20, w.player.m_21223_());
        }
    }
}
