// Stand-in for Minecraft's FishingHook: a player's bobber cast along the look direction; it sticks to the first entity it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class FishingHook extends Projectile {
    private Entity hooked;

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(EntityType.f_20533_, level);
        m_5602_(player);
        player.f_36083_ = this;
        Vec3 eye = player.m_20299_(1.0F);
        m_7678_(eye.f_82479_, eye.f_82480_, eye.f_82481_, player.m_146908_(), player.m_146909_());
        m_20256_(player.m_20154_().m_82490_(1.5));
    }

    public Player m_37168_() { return m_19749_() instanceof Player p ? p : null; }
    /** Once hooked it stays with its entity instead of flying on. */
    @Override public void m_8119_() {
        if (hooked == null) { super.m_8119_(); return; }
        f_19797_++;
        m_6034_(hooked.m_20185_(), hooked.m_20186_() + hooked.m_20206_() * 0.8, hooked.m_20189_());
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        hooked = hit.m_82443_();
        m_20256_(Vec3.f_82478_);
    }
    @Override public void m_146870_() {
        super.m_146870_();
        if (m_37168_() != null && m_37168_().f_36083_ == this) m_37168_().f_36083_ = null;
    }
}
