/*
 * Exercises FulingEntity spirits in a TestWorld: the helpers create spirits owned by the test
 * player and zombies along the x axis, then the tests advance ticks and check health, motion and
 * removal. The red test fixes the strike rhythm. After 2 ticks the zombie at x=3 is down from 20
 * to 8 and knocked back, the next 29 ticks bring nothing, and tick 32 removes it, while the zombie
 * at x=-4 stays at 20. Other tests cover blue reach, green healing, following and lifetime, and
 * removal that happens on a server level only.
 */
package com.example.yuandao.spirit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.TestWorld;
import com.example.yuandao.entity.EntityTypeRegistry;
import com.example.yuandao.entity.FulingEntity;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class FulingEntityTest {
    final TestWorld w = new TestWorld();

    FulingEntity spirit(String type) {
        // The spirit is bound to w.player as its owner at construction and given a colour string,
        // then passed to the level's m_7967_ so later ticks reach it.
        FulingEntity spirit = new FulingEntity(w.level, w.player, type);
        w.level.m_7967_(spirit);
        return spirit;
    }

    Zombie zombie(double x) {
        // The entity type is passed as null; only x varies, so the tests compare targets by their
        // x position alone.
        Zombie zombie = new Zombie(null, w.level);
        zombie.m_6034_(x, 0, 0);
        w.level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void redSpiritStrikesTheNearestUndeadEvery30Ticks() {
        spirit("red");
        Zombie far = zombie(-4);
        Zombie near = zombie(3);
        w.tick(2);
        assertEquals(8, near.m_21223_());
        assertEquals(0.4, near.m_20184_().f_82479_);
        assertEquals(0.2, near.m_20184_().f_82480_);
        // Ticks 3 to 31 bring no second strike and tick 32 does, so strikes are 30 ticks apart;
        // the zombie, left at 8, does not survive the second.
        w.tick(29);
        assertEquals(8, near.m_21223_());
        w.tick(1);
        assertTrue(near.isRemoved());
        assertEquals(20, far.m_21223_());
    }

    @Test
    void blueReachesTenBlocksAndStrikesEvery10TicksRedOnlyFive() {
        FulingEntity red = spirit("red");
        spirit("blue");
        Zombie zombie = zombie(9);
        // At x=9 only blue is in reach, since red reaches only 5, so after 5 ticks the zombie has
        // taken a single blue strike of 3 (20 to 17).
        w.tick(5);
        assertEquals(17, zombie.m_21223_());
        red.m_146870_(); // wandering could bring it within reach later
        // Ticks 6 to 14 pass without a hit and tick 15 takes another 3 (17 to 14), so blue's
        // strikes land 10 ticks apart.
        w.tick(9);
        assertEquals(17, zombie.m_21223_());
        w.tick(1);
        assertEquals(14, zombie.m_21223_());
    }

    @Test
    void greenHealsItsOwnerAtMostEvery200Ticks() {
        spirit("green");
        w.player.m_21153_(10);
        // Starting from 10 health, the owner gains only 2 over the first 201 ticks, and the next 2
        // come on tick 202.
        w.tick(201);
        assertEquals(12, w.player.m_21223_());
        w.tick(1);
        assertEquals(14, w.player.m_21223_());
    }

    @Test
    void staysNearItsOwnerAndFadesAfter3600Ticks() {
        FulingEntity spirit = spirit("blue");
        w.tick(1000);
        assertTrue(spirit.m_20270_(w.player) < 12);
        // Moving the owner to x=100 leaves the spirit under 15 blocks away within 3 ticks, so it
        // closes a gap of about 100 blocks at once.
        w.player.m_6034_(100, 0, 0);
        w.tick(3);
        assertTrue(spirit.m_20270_(w.player) < 15);
        // 1000 + 3 + 2596 = 3599 ticks leave the spirit alive; tick 3600 removes it and the fading
        // text becomes the last message.
        w.tick(2596);
        assertFalse(spirit.isRemoved());
        w.tick(1);
        assertTrue(spirit.isRemoved());
        assertEquals("§7符灵灵力耗尽，消散了...", w.lastMessage());
    }

    @Test
    void removedWhenHurtTo0OrWithoutALivingOwnerOnTheServerOnly() {
        FulingEntity hurt = spirit("red");
        // The spirit survives one point of damage but not two, and its removal by damage sends the
        // dispersal message.
        hurt.m_6469_(w.player.m_269291_().m_269425_(), 1);
        assertFalse(hurt.isRemoved());
        hurt.m_6469_(w.player.m_269291_().m_269425_(), 1);
        assertTrue(hurt.isRemoved());
        assertEquals("§c符灵被击散了！", w.lastMessage());
        // Created through the registered type with no owner given; its first tick removes it.
        FulingEntity ownerless = EntityTypeRegistry.FULING_ENTITY.get().create(w.level);
        w.level.m_7967_(ownerless);
        FulingEntity orphan = spirit("green");
        w.tick(1);
        assertTrue(ownerless.isRemoved());
        assertFalse(orphan.isRemoved());
        // After the owner takes 20 damage, the next tick removes the green spirit bound to it.
        w.player.m_6469_(w.player.m_269291_().m_269425_(), 20);
        w.tick(1);
        assertTrue(orphan.isRemoved());
        // Level(true) is a client level; the same ownerless setup survives a tick there, so the
        // owner check runs on the server only.
        Level client = new Level(true);
        FulingEntity copy = EntityTypeRegistry.FULING_ENTITY.get().create(client);
        client.m_7967_(copy);
        client.tick();
        assertFalse(copy.isRemoved(), "the client's copy has no owner of its own");
    }
}
