// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a level holding entities, block states and block entities, with time, weather and light.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ServerLevelData levelData = new ServerLevelData();
    private long dayTime;
    /** One game time for every level, as a server's levels share it. */
    private static long gameTime;

    /** Host-side: a level on the client (true) or server (false) side. */
    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public enum ExplosionInteraction {
        NONE
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /** Host-side: one tick. The game time advances, then each entity counts and runs its tick; players' ticks are wrapped in PlayerTickEvent START and END. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) {
                continue;
            }
            e.f_19797_++;
            if (e instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                e.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** Host-side: sets a block; an entity block gets its block entity, as a chunk would give it. */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity be = state.getBlock() instanceof EntityBlock eb ? eb.m_142194_(pos, state) : null;
        if (be != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public int m_151558_() { return 320; }

    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    /** Host-side: sets the time of day in ticks. */
    public void setDayTime(long time) { dayTime = time; }

    public ServerLevelData m_6106_() { return levelData; }

    public boolean m_46470_() { return levelData.isThundering(); }

    public boolean m_46471_() { return levelData.isRaining(); }

    /** Sky light is 15 where nothing but air stands above; block light falls by one a block from each light source. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            for (int y = pos.m_123342_(); y <= m_151558_(); y++) {
                if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                    return 0;
                }
            }
            return 15;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            int distance = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                    + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().getBlock().lightEmission - distance);
        }
        return light;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        return new Explosion(source, radius);
    }
}
