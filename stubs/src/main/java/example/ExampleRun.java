// The example (host side only): loads the mod as Forge would, opens a world with one player, equips the named accessories, ticks and prints the player.
package example;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Arguments: config folder, ticks, then the registry names (uniqueaccessories:<name>) of the accessories to wear. */
public final class ExampleRun {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT, Path.of(args[0]));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5D, 64.0D, 0.5D);
        player.m_6853_(true);
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = level;
        server.m_6846_().join(player);

        ICuriosItemHandler inv = CuriosApi.getCuriosInventory(player).orElse(null);
        for (int i = 2; i < args.length; i++) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("uniqueaccessories", args[i]));
            boolean worn = false;
            // Curios decides: each slot type refuses what its tag or the item's canEquip does not allow.
            for (String slotId : List.of("charm", "belt", "feet")) {
                IDynamicStackHandler stacks = inv.getStacksHandler(slotId).map(h -> h.getStacks()).orElse(null);
                for (int s = 0; !worn && stacks != null && item != null && s < stacks.getSlots(); s++)
                    worn = stacks.insertItem(s, new ItemStack(item), false).m_41619_();
                if (worn) { System.out.println("equipped " + args[i] + " in " + slotId); break; }
            }
            if (!worn) System.out.println("could not equip " + args[i]);
        }

        int ticks = Integer.parseInt(args[1]);
        for (int t = 0; t < ticks; t++) level.tick();

        System.out.printf("after %d ticks: health %.1f / %.1f%n", ticks, player.m_21223_(), player.m_21233_());
        for (Attribute a : ForgeRegistries.ATTRIBUTES.getValues())
            System.out.printf("  %s = %.4f%n", ForgeRegistries.ATTRIBUTES.getKey(a), player.m_21051_(a).m_22135_());
        for (MobEffectInstance e : player.m_21220_())
            System.out.printf("  effect %s amplifier %d duration %d%n", e.m_19544_().m_19481_(), e.m_19564_(), e.m_19557_());
    }
}
