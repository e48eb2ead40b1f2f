/*
 * Stamps the current game time into the persistent data of a player wearing the
 * UAItems.SHINY_STONE curio whenever that player attacks an entity, left- or right-clicks a block,
 * or right-clicks with an item. Each of the four handlers checks the curio and then calls
 * markActive, which overwrites the previous stamp. The stamp is only written here, never read.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShinyStoneEvents {

    /**
     * Holds a long game time taken from m_46467_; each recorded action replaces the earlier value.
     */
    private static final String TAG_LAST_ACTIVE = "ua_shiny_last_active";

    private static boolean hasShinyStone(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SHINY_STONE.get())).isEmpty())
                .orElse(false);
    }

    // Records the game time of the player's latest interaction
    private static void markActive(Player p) {
        // Client-side events record nothing.
        if (p.m_9236_().f_46443_) return;
        CompoundTag pd = p.getPersistentData();
        pd.m_128356_(TAG_LAST_ACTIVE, p.m_9236_().m_46467_());
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent e) {
        // The curio lookup runs before markActive's f_46443_ early return, so it happens on every
        // firing of these events.
        if (hasShinyStone(e.getEntity())) markActive(e.getEntity());
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        if (hasShinyStone(e.getEntity())) markActive(e.getEntity());
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        if (hasShinyStone(e.getEntity())) markActive(e.getEntity());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        if (hasShinyStone(e.getEntity())) markActive(e.getEntity());
    }
}
