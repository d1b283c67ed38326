/*
 * Tests the Zhaohunfan banner block and its block entity. The banner is placed facing the placer,
 * and its energy is filled from HUNCHEN dust up to a cap of 100. That energy is saved under the
 * Energy key and spent on spirit papers, each of which summons a FulingEntity of matching colour
 * above the banner. The banner helper places the block and fills it, so each test starts from a
 * known energy. click then uses the held item on the banner's top face and returns the last chat
 * message.
 */
package com.example.yuandao.spirit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.yuandao.TestWorld;
import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.block.ZhaohunfanBlock;
import com.example.yuandao.block.entity.ZhaohunfanBlockEntity;
import com.example.yuandao.entity.FulingEntity;
import com.example.yuandao.item.ExampleItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ZhaohunfanTest {
    final TestWorld w = new TestWorld();
    /**
     * Placement targets the top face of (0,0,0), so the banner lands at (0,1,0), the position
     * every click and state lookup uses.
     */
    final BlockPos pos = new BlockPos(0, 1, 0);

    String click() {
        w.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        return w.lastMessage();
    }

    /** Places the banner on the face below pos, then fills it with the given 魂尘. */
    void banner(int dust) {
        w.hold(ExampleBlocks.ZHAOHUNFAN_ITEM.get(), 1);
        w.player.useItemOn(new BlockPos(0, 0, 0), Direction.UP, InteractionHand.MAIN_HAND);
        w.hold(ExampleItems.HUNCHEN.get(), dust);
        click();
    }

    List<FulingEntity> spirits() {
        // The box reaches 9 blocks each way from the origin, which covers the banner at (0,1,0)
        // and any spirit summoned above it.
        return w.level.m_6443_(FulingEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> true);
    }

    @Test
    void placedFacingThePlacerFilledWithDustAndSaved() {
        // A yaw of 90 looks toward negative x, and the banner turns back toward its placer, EAST.
        w.player.setRot(90, 0);
        banner(0);
        BlockState state = w.level.m_8055_(pos);
        assertEquals(Direction.EAST, state.getValue(ZhaohunfanBlock.FACING));
        ItemStack dust = w.hold(ExampleItems.HUNCHEN.get(), 64);
        assertEquals("§a灵魂注入 +64（当前：64/100）", click());
        dust = w.hold(ExampleItems.HUNCHEN.get(), 64);
        // The first 64 dust all went in; this second 64 is capped at the 36 left below 100, so 28
        // stay in the stack.
        assertEquals("§a灵魂注入 +36（当前：100/100）", click());
        assertEquals(28, dust.m_41613_());
        // A full banner takes no more dust and only reports its level, leaving the stack at 28.
        assertEquals("§7魂量：100/100", click());
        assertEquals(28, dust.m_41613_());
        w.hold(ExampleItems.KONGFU.get(), 1);
        // KONGFU is not one of the spirit papers, so using it only reads the level.
        assertEquals("§7魂量：100/100", click());
        CompoundTag tag = w.level.m_7702_(pos).saveWithoutMetadata();
        // A new block entity loaded from the saved tag saves 100 under Energy again, so the energy
        // survives a save and load.
        ZhaohunfanBlockEntity loaded = new ZhaohunfanBlockEntity(pos, state);
        loaded.m_142466_(tag);
        assertEquals(100, loaded.saveWithoutMetadata().m_128451_("Energy"));
    }

    @Test
    void spiritPaperSummonsItsSpirit() {
        banner(25);
        ItemStack paper = w.hold(ExampleItems.CHILINGFU.get(), 2);
        // The summon takes one paper from the stack of 2 and 10 energy (25 to 15), as the reading
        // with KONGFU shows below.
        assertEquals("§c赤焰燃，妖邪灭！", click());
        assertEquals(1, paper.m_41613_());
        FulingEntity spirit = spirits().get(0);
        assertEquals("red", spirit.getSpiritType());
        assertSame(w.player, spirit.getOwner());
        // The spirit appears centred over the banner block in x and z (0.5, 0.5) at y 2.2, which
        // is 1.2 above the banner's base at y 1.
        assertEquals(0.5, spirit.m_20185_());
        assertEquals(2.2, spirit.m_20186_(), 1e-9);
        assertEquals(0.5, spirit.m_20189_());
        w.hold(ExampleItems.KONGFU.get(), 1);
        assertEquals("§7魂量：15/100", click());
    }

    @Test
    void eachPaperGivesItsColourWhileEnergyLasts() {
        banner(25);
        w.hold(ExampleItems.QINGLINGFU.get(), 1);
        assertEquals("§9青云动，疾风破！", click());
        w.hold(ExampleItems.CUILINGFU.get(), 1);
        assertEquals("§a翠木生，万物苏！", click());
        // Two summons have taken 25 down to 5, too little for the red paper. It only reports the
        // level and is not spent, so just the blue and green spirits exist.
        ItemStack paper = w.hold(ExampleItems.CHILINGFU.get(), 1);
        assertEquals("§7魂量：5/100", click());
        assertEquals(1, paper.m_41613_());
        assertEquals(List.of("blue", "green"), spirits().stream().map(FulingEntity::getSpiritType).toList());
    }

    @Test
    void sneakingUsesThePaperOnTheBannerWithoutSpendingIt() {
        banner(15);
        // While sneaking, the paper is used on the banner and the stack keeps its 1. The summon
        // still draws energy, so a second click with the same paper is refused and only one blue
        // spirit exists.
        w.player.setShiftKeyDown(true);
        ItemStack paper = w.hold(ExampleItems.QINGLINGFU.get(), 1);
        assertEquals("§9青云动，疾风破！", click());
        assertEquals(1, paper.m_41613_());
        assertEquals("§c灵魂不足！", click());
        assertEquals(1, spirits().size());
        assertEquals("blue", spirits().get(0).getSpiritType());
    }
}
