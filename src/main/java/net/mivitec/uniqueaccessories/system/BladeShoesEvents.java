/*
 * Each END player tick, for a player wearing the Blade Shoes curio with m_6084_ true and m_5833_
 * false, breaks blocks at the player's feet. It scans every block column under the bounding box's
 * footprint at the box's floored bottom y. A position is broken when isShreddableAtFeet accepts
 * it, and when isLowFloor judges the floor block low, the block above it is tested as well. At
 * most six blocks break per tick, counted across all columns.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BladeShoesEvents {

    private static boolean hasBladeShoes(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.BLADE_SHOES.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p.m_9236_().f_46443_) return;
        if (!p.m_6084_() || p.m_5833_()) return;

        if (!hasBladeShoes(p)) return;

        ServerLevel level = (ServerLevel) p.m_9236_();
        AABB bb = p.m_20191_();

        // Flooring maps box edges to block coordinates: x from 3.7 to 4.3 gives columns 3 and 4,
        // so both blocks the box overlaps are scanned.
        int y0 = Mth.m_14107_(bb.f_82289_);
        int minX = Mth.m_14107_(bb.f_82288_);
        int maxX = Mth.m_14107_(bb.f_82291_);
        int minZ = Mth.m_14107_(bb.f_82290_);
        int maxZ = Mth.m_14107_(bb.f_82293_);

        int broken = 0;
        // The cap counts breaks from both the floor and the upper checks together.
        int limitPerTick = 6;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Returning rather than breaking ends the whole scan for this tick once the cap is
                // reached.
                if (broken >= limitPerTick) return;

                BlockPos floorPos = new BlockPos(x, y0, z);
                BlockState floorSt = level.m_8055_(floorPos);
                if (isShreddableAtFeet(level, floorPos, floorSt)) {
                    // The player is passed as the entity doing the breaking.
                    level.m_46953_(floorPos, true, p);
                    if (++broken >= limitPerTick) return;
                }

                // Standing on a low block: also check the block above it
                if (isLowFloor(level, floorPos, floorSt)) {
                    BlockPos upperPos = floorPos.m_7494_();
                    BlockState upperSt = level.m_8055_(upperPos);
                    if (isShreddableAtFeet(level, upperPos, upperSt)) {
                        level.m_46953_(upperPos, true, p);
                        if (++broken >= limitPerTick) return;
                    }
                }
            }
        }
    }

    /**
     * Exclusions are tested first: a state passing m_60795_, a state whose fluid fails m_76178_,
     * and one specific block are never broken. Then a fixed set of blocks and tags is accepted.
     * Anything else breaks only when its shape from m_60812_ passes m_83281_ and the state passes
     * m_247087_.
     */
    private static boolean isShreddableAtFeet(ServerLevel level, BlockPos pos, BlockState st) {
        if (st.m_60795_()) return false;
        if (!st.m_60819_().m_76178_()) return false;
        if (st.m_60713_(Blocks.f_152480_)) return false;

        if (st.m_60713_(Blocks.f_50033_)) return true;
        if (st.m_204336_(BlockTags.f_13073_)) return true;
        if (st.m_204336_(BlockTags.f_13037_) || st.m_204336_(BlockTags.f_13040_)) return true;
        if (st.m_60713_(Blocks.f_50130_) || st.m_60713_(Blocks.f_50570_)) return true;
        if (st.m_60713_(Blocks.f_50191_)) return true;
        if (st.m_60713_(Blocks.f_50685_)) return true;

        VoxelShape shape = st.m_60812_(level, pos);
        return shape.m_83281_() && st.m_247087_();
    }

    /**
     * A floor counts as low when its shape's bounding box is under 0.99 tall, for example 0.5 but
     * not 1.0. One specific block always counts, and shapes passing m_83281_ or states passing
     * m_60795_ never do.
     */
    private static boolean isLowFloor(ServerLevel level, BlockPos pos, BlockState st) {
        if (st.m_60795_()) return false;
        if (st.m_60713_(Blocks.f_50093_)) return true;
        VoxelShape shape = st.m_60812_(level, pos);
        if (shape.m_83281_()) return false;
        AABB aabb = shape.m_83215_();
        double height = aabb.f_82292_ - aabb.f_82289_;
        return height < 0.99;
    }
}
