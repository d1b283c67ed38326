/*
 * Statistically tests an item drop from dying mobs. Each run spawns N mobs of one type at one
 * spot, kills them with 100 damage, and counts the item entities in a small box around the spot
 * against the chance for that type. Zombies drop one HUNZHI at their death height, the other
 * undead types have their own chances, a plain Mob drops nothing, and a wither skeleton drops one
 * or two. Death events posted on a level built with true leave no drops.
 */
package com.example.yuandao.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.yuandao.TestWorld;
import com.example.yuandao.item.ExampleItems;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.Test;

class UndeadDropTest {
    /**
     * With N = 5000 and a 20% chance the count has a standard deviation of about sqrt(5000 × 0.2 ×
     * 0.8) ≈ 28, so the tolerance of 0.035 × N = 175 used below is about six deviations.
     */
    private static final int N = 5000;
    private final TestWorld w = new TestWorld();

    /** Kills N mobs at (5, 64, 7) in the level and returns what lies there afterwards. */
    private static List<ItemEntity> kill(Level level, Function<Level, LivingEntity> make) {
        for (int i = 0; i < N; i++) {
            LivingEntity e = make.apply(level);
            e.m_6034_(5, 64, 7);
            // 100 damage is far above the 20 health these tests give a zombie, so each mob dies
            // from this one hit.
            e.m_6469_(e.m_269291_().m_269425_(), 100);
        }
        // The box spans one block on each side of (5, 64, 7); drops that land elsewhere are not
        // counted.
        return level.m_6443_(ItemEntity.class, new AABB(4, 63, 6, 6, 65, 8), e -> true);
    }

    @Test
    void aDyingZombieDropsOneHunzhiWhereItDiedOneTimeInFive() {
        List<ItemEntity> drops = kill(w.level, l -> new Zombie(null, l));
        // Expects 1000 drops, within 175 either way.
        assertEquals(N * 0.20, drops.size(), N * 0.035);
        for (ItemEntity e : drops) {
            assertSame(ExampleItems.HUNZHI.get(), e.getItem().m_41720_());
            assertEquals(1, e.getItem().m_41613_());
            // Every drop sits at y = 64, the height where the mob died.
            assertEquals(64, e.m_20186_());
        }
    }

    @Test
    void chanceAndCountFollowTheUndeadsType() {
        List<Function<Level, LivingEntity>> types = List.of(l -> new ZombifiedPiglin(null, l), l -> new Phantom(null, l),
                l -> new Husk(null, l), l -> new Stray(null, l), l -> new Drowned(null, l), l -> new Skeleton(null, l),
                l -> new Mob(null, l) { });
        // Percentages in the same order as the types; 0 for the plain anonymous Mob.
        int[] chances = {30, 30, 25, 25, 25, 20, 0};
        for (int i = 0; i < types.size(); i++) {
            // Each type gets a new ServerLevel so drops of earlier types are not counted again in
            // the same box.
            assertEquals(N * chances[i] / 100.0, kill(new ServerLevel(), types.get(i)).size(), N * 0.035, "type " + i);
        }
        List<ItemEntity> drops = kill(new ServerLevel(), l -> new WitherSkeleton(null, l));
        assertEquals(N * 0.5, drops.size(), N * 0.035);
        long twos = drops.stream().filter(e -> e.getItem().m_41613_() == 2).count();
        // About half of the expected 2500 wither skeleton drops hold two items; the next check
        // allows no count above 2 and no empty stack.
        assertEquals(drops.size() / 2.0, twos, N * 0.035);
        assertTrue(drops.stream().allMatch(e -> e.getItem().m_41613_() <= 2 && !e.getItem().m_41619_()));

        // On this level, built with true, 100 posted zombie deaths leave no item entity.
        Level client = new Level(true);
        for (int i = 0; i < 100; i++) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new Zombie(null, client), null));
        }
        assertTrue(client.m_6443_(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true).isEmpty());
    }
}
