package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Two independent handlers key off the Survival Belt worn in Curios. When looting is computed for
 * an animal killed on the server, a wearing attacker adds 2 to the looting level, so 1 becomes 3.
 * The attacker is the credited source, or else a projectile's owner. A crouching wearer who
 * right-clicks a block with m_21205_ empty places a fire state into the air block on the clicked
 * face and plays a sound. The event is then cancelled, so normal block interaction does not
 * follow.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SurvivalBeltEvents {
    /**
     * This takes a Player, so onLooting, whose attacker may be any living entity, repeats the same
     * Curios lookup inline.
     */
    private static boolean hasSurvivalBelt(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SURVIVAL_BELT.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onLooting(LootingLevelEvent e) {
        // Only relevant for animal drops
        LivingEntity victim = e.getEntity();
        if (!(victim instanceof Animal)) return;
        // Only do logic on server
        if (!(victim.m_9236_() instanceof ServerLevel)) return;
        DamageSource src = e.getDamageSource();
        // A null source means there is no attacker to check.
        if (src == null) return;
        var attackerEnt = src.m_7639_();
        // The projectile owner is consulted only when the credited source is null.
        if (attackerEnt == null) {
            // try projectile owner
            var direct = src.m_7640_();
            if (direct instanceof Projectile proj) attackerEnt = proj.m_19749_();
        }
        if (!(attackerEnt instanceof LivingEntity attacker)) return;

        boolean hasBelt = CuriosApi.getCuriosInventory(attacker).map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SURVIVAL_BELT.get())).isEmpty()).orElse(false);
        if (!hasBelt) return;
        // Add flat +2 looting (fixed)
        e.setLootingLevel(e.getLootingLevel() + 2);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        Player p = e.getEntity();
        Level level = e.getLevel();
        // A null player or a client-side level returns here, so the block change, sound and
        // cancellation happen only on the server.
        if (p == null || level.f_46443_) return;
        if (!hasSurvivalBelt(p)) return;
        if (!p.m_6144_()) return; // only while crouching
        // Must be holding empty hand
        if (!p.m_21205_().m_41619_()) return;
        // Compute position to place fire (adjacent in face)
        BlockPos placePos = e.getPos().m_121945_(e.getFace());
        // Only place if air there
        if (!level.m_8055_(placePos).m_60795_()) return;
        // Check if fire can be placed there
        if (!BaseFireBlock.m_49255_(level, placePos, e.getFace())) return;
        // Place appropriate fire (soul fire where applicable)
        BlockState fire = BaseFireBlock.m_49245_(level, placePos);
        // If m_49245_ gives null or a state passing m_60795_, the default state of Blocks.f_50083_
        // is placed instead, so the air state is never written.
        if (fire == null || fire.m_60795_()) fire = Blocks.f_50083_.m_49966_();
        level.m_7731_(placePos, fire, 11);
        level.m_5594_(null, placePos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, level.f_46441_.m_188501_() * 0.4F + 0.8F);
        // Setting SUCCESS before cancelling makes the cancelled click report as handled instead of
        // returning the default result.
        e.setCancellationResult(InteractionResult.SUCCESS);
        e.setCanceled(true);
    }
}
