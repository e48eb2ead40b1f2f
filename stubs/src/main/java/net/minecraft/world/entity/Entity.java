// Stand-in for Minecraft's Entity: keeps position, rotation, motion, flags, persistent data and its level; no physics, nothing rides.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public float f_19789_;
    public boolean f_19812_, f_19864_, f_19862_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private boolean onGround, sprinting, shiftKeyDown, inWater, removed;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Counts the tick and updates the in-water flag from the level's fluid at the entity's feet. */
    public void m_8119_() {
        f_19797_++;
        // Only the fluid in the block at the feet decides, with no fluid pushing; Minecraft checks
        // the fluid across the bounding box.
        inWater = level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }
    public float m_20192_() { return m_20206_() * 0.85F; }
    /**
     * partialTick is ignored and the current position is used; Minecraft interpolates between the
     * previous and current positions.
     */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + m_20192_(), z); }
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }
    /** The unit vector the rotations point along. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here too; Minecraft interpolates the rotations for the given
        // partial tick.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20072_() { return inWater; }
    public boolean m_20077_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_20147_() { return false; }
    public boolean m_6673_(DamageSource source) { return removed; }
    public boolean m_6087_() { return false; }

    public boolean m_20159_() { return false; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_7822_(byte id) {}
}
