package net.mivitec.uniqueaccessories;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * The host side of a test: the mod loaded once per JVM as Forge loads it (client dist), and a new
 * server with its overworld and one joined player for each test.
 */
public class TestHost {
    public static final Path CONFIG_DIR = Path.of("target", "test-config");
    public static final ModLoader LOADER = ModLoader.load(Dist.CLIENT, CONFIG_DIR);

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = new ServerPlayer(level);

    public TestHost() {
        player.m_6034_(0.5D, 64.0D, 0.5D);
        player.m_6853_(true);
        // The client of this loopback host plays as the joined player.
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = level;
        server.m_6846_().join(player);
    }

    /** The stacks of one curios slot type of the entity, as Curios gives them. */
    public static IDynamicStackHandler slot(LivingEntity e, String slotId) {
        return CuriosApi.getCuriosInventory(e).orElse(null)
                .getStacksHandler(slotId).orElseThrow().getStacks();
    }

    /** Puts one accessory into the first slot of that type through Curios; returns what it refused. */
    public static ItemStack equip(LivingEntity e, String slotId, RegistryObject<Item> item) {
        return slot(e, slotId).insertItem(0, new ItemStack(item.get()), false);
    }

    public static ItemStack unequip(LivingEntity e, String slotId) {
        return slot(e, slotId).extractItem(0, 1, false);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }
}
