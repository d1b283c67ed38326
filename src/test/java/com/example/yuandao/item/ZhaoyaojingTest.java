/*
 * Tests the mirror item and the wave it sends. A use in reach of light spends one durability
 * point, starts a 60-tick cooldown, spawns a ZhaoyaojingWaveEntity and reports a multiplier from 1
 * to 4 chosen by time, weather and sky cover; a refusal reports cooldown, depleted or dark and
 * spends nothing. The wave follows its owner, hits the nearest living thing in its cone and range,
 * burning undead and giving a player f_19610_, and ends after 20 ticks or when its owner dies.
 * Each test gets a new world with the mirror in the main hand.
 */
package com.example.yuandao.item;

import static org.junit.jupiter.api.Assertions.*;

import com.example.yuandao.TestWorld;
import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.entity.ZhaoyaojingWaveEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ZhaoyaojingTest {
    TestWorld w = new TestWorld();
    /**
     * Keeps the exact held stack so its damage value can be read after each use.
     */
    ItemStack mirror = w.hold(ExampleItems.ZHAOYAOJING.get(), 1);

    static String msg(String key) {
        return TestWorld.text("message.yuandao.zhaoyaojing." + key);
    }

    String use() {
        w.player.useItem(InteractionHand.MAIN_HAND);
        return w.lastMessage();
    }

    List<ZhaoyaojingWaveEntity> waves() {
        return w.level.m_6443_(ZhaoyaojingWaveEntity.class, new AABB(-99, -99, -99, 99, 99, 99), e -> true);
    }

    Zombie zombie() {
        return new Zombie(null, w.level);
    }

    <T extends LivingEntity> T add(T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        w.level.m_7967_(e);
        return e;
    }

    /** Sends a wave (x4 on a clear day) at e for one tick, takes e away and waits out wave and cooldown. */
    <T extends LivingEntity> T shoot(T e, double x, double y, double z) {
        // Placing e, using the mirror, one tick to strike, then removing e and waiting out the
        // 60-tick cooldown lets the next shot start clean.
        add(e, x, y, z);
        use();
        w.tick(1);
        e.m_146870_();
        w.tick(60);
        return e;
    }

    void cover(int y) {
        // The block at (0, y, 0) sits above the player at the origin; at y = 320 it covers the sky
        // without adding nearby light.
        w.level.setBlock(new BlockPos(0, y, 0), ExampleBlocks.CHENSHA_ORE.get().m_49966_());
    }

    @Test
    void mirrorSendsAWaveThenCoolsDown() {
        assertEquals(msg("multiplier.4"), use());
        // The wave starts at y = 1.42 above the player's feet at y = 0.
        assertEquals(1.42, waves().get(0).m_20186_(), 1e-6);
        assertEquals(1, mirror.m_41773_());
        assertEquals(msg("cooldown"), use());
        // After 59 ticks it still refuses and the damage stays 1; the 60th tick ends the cooldown.
        w.tick(59);
        assertEquals(msg("cooldown"), use());
        assertEquals(1, mirror.m_41773_());
        w.tick(1);
        assertEquals(msg("multiplier.4"), use());
        assertEquals(2, mirror.m_41773_());
    }

    @Test
    void refusalsSpendNothingAndCooldownComesFirst() {
        // The item sets durability 15 over ExampleItems' 500; 14 is its last point.
        mirror.setDamageValue(14);
        // At damage 14 the mirror refuses as depleted.
        assertEquals(msg("depleted"), use());
        mirror.setDamageValue(13);
        cover(320);
        // With the sky covered it refuses as dark, spawns no wave and keeps damage 13.
        assertEquals(msg("dark"), use());
        assertTrue(waves().isEmpty());
        assertEquals(13, mirror.m_41773_());
        // Holding Blocks.f_50081_ in the off hand lifts the same covered case from dark to
        // multiplier 1.
        w.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Blocks.f_50081_));
        assertEquals(msg("multiplier.1"), use());
        assertEquals(msg("cooldown"), use());
    }

    void expect(int n, long time, boolean rain, boolean thunder) {
        // Waiting 60 ticks first lets each call start after the previous use's cooldown.
        w.tick(60);
        w.level.setDayTime(time);
        w.level.m_6106_().m_5565_(rain);
        w.level.m_6106_().m_5557_(thunder);
        assertEquals(msg(n == 0 ? "dark" : "multiplier." + n), use(), time + " " + rain + " " + thunder);
    }

    @Test
    void multiplierFollowsSkyTimeWeatherAndLight() {
        // 35999 wraps to 11999 within the 24000-tick day, still day, so 4; 12000 is night, giving
        // 3.
        expect(4, 35999, false, false);
        expect(3, 12000, false, false);
        // Rain gives 2 by day and 1 by night; thunder gives 3 by day and 2 by night.
        expect(2, 0, true, false);
        expect(3, 0, true, true);
        expect(1, 12000, true, false);
        expect(2, 12000, true, true);
        // With the sky covered, Blocks.f_50081_ six blocks away still gives 1; moved to seven
        // blocks away it gives dark.
        cover(1);
        w.level.setBlock(new BlockPos(6, 0, 0), Blocks.f_50081_.m_49966_());
        expect(1, 0, false, false);
        w.level.setBlock(new BlockPos(6, 0, 0), Blocks.AIR.m_49966_());
        w.level.setBlock(new BlockPos(7, 0, 0), Blocks.f_50081_.m_49966_());
        expect(0, 0, false, false);
    }

    @Test
    void waveBurnsTheNearestUndeadInView() {
        w.level.m_6106_().m_5565_(true);
        Zombie near = add(zombie(), 0, 0, 6);
        Zombie far = add(zombie(), 0, 0, 9);
        use();
        w.tick(1);
        // The near zombie drops from 20 to 8 health and gets 20 fire ticks; the far one keeps 20,
        // so only the nearest is hit.
        assertEquals(8, near.m_21223_(), 1e-4);
        assertEquals(20, near.getRemainingFireTicks());
        assertEquals(20, far.m_21223_());
    }

    @Test
    void waveStrikesOnceInItsConeAndRange() {
        Zombie z = shoot(zombie(), 0, 0, 13);
        assertEquals(8, z.m_21223_(), 1e-4);
        assertEquals(20, z.getRemainingFireTicks());
        ServerPlayer b = shoot(new ServerPlayer(w.level, "B"), 0, 0, 6);
        // A player in the path gets f_19610_ for 40 ticks.
        assertEquals(40, b.getEffect(MobEffects.f_19610_).getDuration());
        // x = 2 at 6 out is outside the cone, and 15.5 out is beyond the range; both keep 20
        // health.
        assertEquals(20, shoot(zombie(), 2, 0, 6).m_21223_());
        assertEquals(20, shoot(zombie(), 0, 0, 15.5).m_21223_());
        z = add(zombie(), 0, 0, 6);
        // The plain Mob at 3 stands in front of the zombie at 6: it gets neither damage nor
        // f_19610_, and the zombie behind it is not hit either.
        Mob m = shoot(new Mob(null, w.level) {}, 0, 0, 3);
        assertEquals(20, m.m_21223_());
        assertFalse(m.m_21023_(MobEffects.f_19610_));
        assertEquals(20, z.m_21223_());
        z.m_146870_();
        // With pitch -45 the player looks up, and a zombie at height 3.5, three blocks out, is not
        // hit.
        w.player.setRot(0, -45);
        assertEquals(20, shoot(zombie(), 0, 3.5, 3).m_21223_());
    }

    @Test
    void waveFollowsItsOwnerAndEnds() {
        Zombie z = add(zombie(), 0, 0, -6);
        use();
        ZhaoyaojingWaveEntity wave = waves().get(0);
        // The zombie behind the player is not hit while the player faces away; the tick after
        // turning to yaw 180, its m_6084_ is false.
        w.tick(3);
        assertTrue(z.m_6084_());
        w.player.setRot(180, 0);
        w.tick(1);
        assertFalse(z.m_6084_());
        w.player.m_6034_(5, 0, 0);
        w.tick(1);
        // The wave's x follows the player to 5 on the next tick.
        assertEquals(5, wave.m_20185_());
        w.tick(15);
        // Twenty ticks after the use the wave still exists; it is removed on the 21st.
        assertFalse(wave.isRemoved());
        w.tick(1);
        assertTrue(wave.isRemoved());
        w.tick(60);
        use();
        w.player.m_21153_(0);
        // Once its owner's health is set to 0, the wave is gone after one tick.
        w.tick(1);
        assertTrue(waves().isEmpty());
    }
}
