// Stand-in for Minecraft's ProjectileUtil: the nearest entity whose box a segment passes through (box math).
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** Among entities in the search box (the shooter excluded) that pass the filter, the one whose box (grown by 0.3) the segment meets first. */
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter) {
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6443_(Entity.class, searchBox, e -> e != shooter && filter.test(e))) {
            AABB box = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> at = box.m_82390_(from) ? Optional.of(from) : box.m_82371_(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) < bestDist) {
                best = e;
                bestDist = from.m_82557_(at.get());
            }
        }
        return best == null ? null : new EntityHitResult(best);
    }
}
