package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Heals a player wearing the Starved Wolf Skull when they deal positive damage, rate-limited per
 * player by a game-time tick stored in their Forge persistent data. The hit must have the same
 * non-projectile player as both direct and credited source, and no DamageTypeTags.f_268524_ tag.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StarvedWolfSkullEvents {
    private static final String TAG_LAST_HEAL_TICK = "ua_starving_last_heal_tick";
    private static final int COOLDOWN_TICKS = 10; // half a second internal cooldown

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        if (e.getAmount() <= 0) return;

        DamageSource src = e.getSource();
        Entity direct = src.m_7640_();
        Entity attacker = src.m_7639_();
        // Only consider melee hits from the same entity as the attacker (not projectiles or magic)
        if (direct == null || direct != attacker) return;
        if (direct instanceof Projectile) return;

        // Skip projectile damage
        if (src.m_269533_(DamageTypeTags.f_268524_)) return;

        if (!(direct instanceof Player p)) return;

        // Require Starved Wolf Skull to be equipped in Curios only
        boolean equipped = CuriosApi.getCuriosInventory(p).map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.STARVED_WOLF_SKULL.get())).isEmpty()).orElse(false);
        if (!equipped) return;

        long now = p.m_9236_().m_46467_();
        CompoundTag pd = p.getPersistentData();
        long last = pd.m_128454_(TAG_LAST_HEAL_TICK);
        // With last = 100, a hit at tick 105 (difference 5) is skipped and a hit at tick 110
        // heals, so there is at most one heal per 10 ticks.
        if (now - last < COOLDOWN_TICKS) return;

        float heal = (float) ((double) UAConfig.COMMON.starvedWolfSkullHeal.get());
        if (heal > 0) {
            p.m_5634_(heal);
        }
        // The tick is recorded even when heal is zero or negative, so the cooldown keeps running
        // with the heal disabled.
        pd.m_128356_(TAG_LAST_HEAL_TICK, now);
    }
}
