/*
 * Tests the four DINGSHENFU talisman ranks. Used on a living target in reach, rank 1 to 3 keep a
 * mob's m_21525_ flag set for a time that grows with the rank, while rank 4 turns into a cursed
 * helmet on a player target; a talisman already worn blocks another. Wearing one as a helmet gives
 * effects by rank each tick and makes the client let go of its movement keys, and rank 4 stacks
 * get the curse when crafted, picked up or found by a scan. JUnit builds a new instance for each
 * test, so each gets its own TestWorld and inventory.
 */
package com.example.yuandao.dingshen;

import static com.example.yuandao.item.ExampleItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.example.yuandao.ExampleMod;
import com.example.yuandao.TestWorld;

import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class DingShenFuTest {
    private final TestWorld w = new TestWorld();
    private final Inventory inv = w.player.m_150109_();

    /** Puts the entity d blocks away at the yaw and turns the player to it, looking a little down. */
    private <T extends LivingEntity> T ahead(T e, float yaw, double d) {
        // For yaw 0 the entity lands at (0, 0, d); for yaw 90, at (-d, 0, about 0); for yaw -90,
        // at (d, 0, about 0). The pitch of 28 tilts the view down toward it.
        e.m_6034_(-d * Math.sin(Math.toRadians(yaw)), 0, d * Math.cos(Math.toRadians(yaw)));
        w.level.m_7967_(e);
        w.player.setRot(yaw, 28);
        return e;
    }

    private ItemStack use(Item talisman) {
        ItemStack stack = w.hold(talisman, 1);
        w.player.useItem(MAIN_HAND);
        return stack;
    }

    private static boolean cursed(ItemStack s) {
        // Cursed means the enchantment map is exactly Enchantments.f_44975_ at level 1; a stack
        // with any other enchantment as well does not count.
        return EnchantmentHelper.m_44831_(s).equals(Map.of(Enchantments.f_44975_, 1));
    }

    @Test
    void mobStaysWithoutAiForItsSecondsHoweverManyPlayersTick() {
        Zombie z = ahead(new Zombie(null, w.level), 0, 3);
        for (String name : new String[] {"B", "C"}) {
            // Two more players on the level: the flag still clears after exactly 200 ticks, so the
            // hold is not counted once per player tick.
            w.level.m_7967_(new ServerPlayer(w.level, name));
        }
        // The held stack of one is asserted m_41619_ after use, so a hit spends the talisman.
        assertTrue(use(DINGSHENFU1.get()).m_41619_());
        assertTrue(z.m_21525_());
        w.tick(199);
        assertTrue(z.m_21525_());
        w.tick(1);
        assertFalse(z.m_21525_());
    }

    @Test
    void eachRankHoldsForItsTimeAndOnlyALivingTargetInReachSpendsOne() {
        Item[] ranks = {DINGSHENFU2.get(), DINGSHENFU3.get(), DINGSHENFU4.get()};
        Zombie[] z = new Zombie[3];
        for (int i = 0; i < 3; i++) {
            // Zombies stand at yaw 0, 90 and 180, three blocks out, and ranks 2, 3 and 4 are used
            // on them in turn.
            z[i] = ahead(new Zombie(null, w.level), 90 * i, 3);
            use(ranks[i]);
        }
        // Timeline from here: rank 2 clears at tick 400, rank 3 at tick 600, and rank 4 is still
        // set at 600.
        w.tick(399);
        assertTrue(z[0].m_21525_());
        w.tick(1);
        assertFalse(z[0].m_21525_());
        w.tick(199);
        assertTrue(z[1].m_21525_());
        w.tick(1);
        assertFalse(z[1].m_21525_());
        assertTrue(z[2].m_21525_());

        // Three horizontal blocks inside the 4.95 mark, yet the message puts it 5.2 blocks from
        // the eye, beyond reach, so nothing is spent.
        ahead(new Zombie(null, w.level), -45, 4.95);
        assertEquals(1, use(DINGSHENFU1.get()).m_41613_(), "5.2 blocks from the eye");
        w.level.m_7967_(new ItemEntity(w.level, 3, 0, 0, new ItemStack(Items.f_42516_)));
        // Yaw -90 faces positive x, where the item entity at x = 3 lies; it is not living, so the
        // count stays 1.
        w.player.setRot(-90, 28);
        assertEquals(1, use(DINGSHENFU1.get()).m_41613_(), "not living");
    }

    @Test
    void supremeTalismanBecomesTheTargetsCursedHelmet() {
        ServerPlayer b = ahead(new ServerPlayer(w.level, "B"), 0, 3);
        ItemStack old = new ItemStack(Items.f_42516_);
        // Index 3 of f_35975_ is the slot the talisman later takes, so the old item placed here is
        // what gets displaced.
        b.m_150109_().f_35975_.set(3, old);
        assertTrue(use(DINGSHENFU4.get()).m_41619_());
        ItemStack helmet = b.m_150109_().f_35975_.get(3);
        assertSame(DINGSHENFU4.get(), helmet.m_41720_());
        assertTrue(cursed(helmet));
        // The displaced helmet lands at index 1 of the user's f_35974_, not on the ground.
        assertSame(old, inv.f_35974_.get(1));
        assertEquals(TestWorld.text("message.yuandao.stuck"), b.messages.get(0).getString());
        assertEquals(TestWorld.text("message.yuandao.replaced_helmet"), w.lastMessage());
    }

    @Test
    void aWornTalismanBlocksAnotherAndTheOldHelmetDropsFromAFullInventory() {
        ServerPlayer b = ahead(new ServerPlayer(w.level, "B"), 0, 3);
        ItemStack worn = new ItemStack(DINGSHENFU1.get());
        b.m_150109_().f_35975_.set(3, worn);
        // B already wears a rank 1 talisman, so rank 3 is not spent, the worn stack stays, and
        // neither player gets a message.
        assertEquals(1, use(DINGSHENFU3.get()).m_41613_());
        assertSame(worn, b.m_150109_().f_35975_.get(3));
        assertTrue(b.messages.isEmpty() && w.player.messages.isEmpty());

        ServerPlayer c = ahead(new ServerPlayer(w.level, "C"), 180, 3);
        ItemStack old = new ItemStack(HUNZHI.get());
        c.m_150109_().f_35975_.set(3, old);
        // Indexes 1 to 35 get full stacks so the inventory has no room for C's old helmet; it is
        // expected on the ground as one item entity holding that same stack.
        for (int i = 1; i < 36; i++) {
            inv.f_35974_.set(i, new ItemStack(Items.f_42516_, 64));
        }
        use(DINGSHENFU3.get());
        // Rank 3 leaves the new helmet with no tag at all, so no curse.
        assertNull(c.m_150109_().f_35975_.get(3).getTag(), "上品 is not cursed");
        assertEquals(1, w.level.m_6443_(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> e.getItem() == old).size());
    }

    @Test
    void wearerGetsTheRanksEffectsAndTheClientLetsGoOfTheMovementKeys() {
        inv.f_35975_.set(3, new ItemStack(DINGSHENFU3.get()));
        w.tick(1);
        // After one tick of wearing rank 3, the three vanilla effects have amplifiers 0, 1 and 2.
        assertEquals(0, w.player.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(1, w.player.getEffect(MobEffects.f_19606_).getAmplifier());
        assertEquals(2, w.player.getEffect(MobEffects.f_19605_).getAmplifier());
        Options o = Minecraft.m_91087_().f_91066_;
        List<KeyMapping> keys = List.of(o.f_92085_, o.f_92086_, o.f_92087_, o.f_92088_, o.f_92089_, o.f_92091_);
        // Six movement keys are pressed; one client tick later none is down while the freeze
        // effect is on.
        keys.forEach(KeyMapping::press);
        Minecraft.m_91087_().tick();
        assertTrue(keys.stream().noneMatch(KeyMapping::isDown));

        inv.f_35975_.set(3, ItemStack.f_41583_);
        // Twenty ticks after the helmet is removed the freeze effect has run out, and the same
        // presses then stay down.
        w.tick(20);
        assertFalse(w.player.m_21023_(ExampleMod.FREEZE_EFFECT.get()));
        keys.forEach(KeyMapping::press);
        Minecraft.m_91087_().tick();
        assertTrue(keys.stream().allMatch(KeyMapping::isDown));
    }

    @Test
    void eachRankGivesItsOwnEffectsAndRegenerationOnlyWhenNoneIsActive() {
        Item[] ranks = {DINGSHENFU1.get(), DINGSHENFU2.get(), DINGSHENFU4.get()};
        MobEffect[] effects = {MobEffects.f_19613_, MobEffects.f_19606_, MobEffects.f_19605_, MobEffects.f_19609_};
        // Rows are ranks 1, 2 and 4, columns the four effects above; -1 marks an effect that must
        // be absent.
        int[][] amplifiers = {{2, -1, 0, -1}, {1, 0, 1, -1}, {-1, 2, 2, 0}};
        ServerPlayer[] p = new ServerPlayer[3];
        for (int i = 0; i < 3; i++) {
            p[i] = new ServerPlayer(w.level, "P" + i);
            p[i].m_150109_().f_35975_.set(3, new ItemStack(ranks[i]));
            w.level.m_7967_(p[i]);
        }
        w.tick(2);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                MobEffectInstance e = p[i].getEffect(effects[j]);
                assertEquals(amplifiers[i][j], e == null ? -1 : e.getAmplifier(), i + "," + j);
            }
            // After two ticks f_19605_ reads 119, which the test expects when an active effect is
            // not renewed while it lasts.
            assertEquals(119, p[i].getEffect(MobEffects.f_19605_).getDuration());
            assertTrue(p[i].m_21023_(ExampleMod.FREEZE_EFFECT.get()));
        }
    }

    @Test
    void supremeTalismansAreCursedWhenCraftedPickedUpOrFoundByTheScanOfEachPlayer() {
        ServerPlayer b = new ServerPlayer(w.level, "B");
        w.level.m_7967_(b);
        ItemStack carried = new ItemStack(DINGSHENFU4.get());
        b.m_150109_().f_35974_.set(5, carried);
        ItemStack crafted = new ItemStack(DINGSHENFU4.get());
        ItemStack picked = new ItemStack(DINGSHENFU4.get());
        ItemStack worn = new ItemStack(DINGSHENFU4.get());
        ItemStack offhand = new ItemStack(DINGSHENFU4.get());
        // Crafting and pickup curse the stack straight away, as the assertion two lines down
        // checks before any tick.
        w.player.craft(crafted);
        new ItemEntity(w.level, 0, 0, 0, picked).playerTouch(w.player);
        assertTrue(cursed(crafted) && cursed(picked));
        inv.f_35975_.set(0, worn);
        inv.f_35976_.set(0, offhand);
        // Stacks put directly into armor index 0, the off hand and another player's inventory
        // carry no curse yet; within 100 ticks a scan over the players has cursed all three.
        w.tick(100);
        assertTrue(cursed(worn) && cursed(offhand) && cursed(carried));
    }

    @Test
    void onlySupremeTalismansAreCursedAndOnlyWhereTheCurseIsMissing() {
        // The default stack of rank 4 already carries the curse.
        assertTrue(cursed(DINGSHENFU4.get().m_7968_()));
        ItemStack both = DINGSHENFU4.get().m_7968_();
        CompoundTag other = new CompoundTag();
        other.m_128359_("id", "minecraft:unbreaking");
        ((ListTag) both.getTag().get("Enchantments")).add(other);
        List<ItemStack> plain = List.of(DINGSHENFU1.get().m_7968_(), new ItemStack(DINGSHENFU3.get()), new ItemStack(HUNZHI.get()));
        w.player.craft(plain.get(0));
        w.player.craft(plain.get(2));
        new ItemEntity(w.level, 0, 0, 0, plain.get(1)).playerTouch(w.player);
        new ItemEntity(w.level, 0, 0, 0, both).playerTouch(w.player);
        w.tick(100);
        assertTrue(plain.stream().allMatch(s -> s.getTag() == null));
        // Still two entries after pickup and 100 ticks, so the curse is not added where it already
        // exists.
        assertEquals(2, ((ListTag) both.getTag().get("Enchantments")).size());
    }
}
