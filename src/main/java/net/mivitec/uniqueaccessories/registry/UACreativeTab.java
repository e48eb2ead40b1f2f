/*
 * Builds the mod's single creative tab lazily and registers it through TABS once register is given
 * the mod event bus. Its contents lambda walks UAItems.ITEMS each time it runs.
 */
package net.mivitec.uniqueaccessories.registry;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's creative tab, listing every item of UAItems but the golden egg's render item.
 */
public class UACreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, UniqueAccessories.MOD_ID);

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.uniqueaccessories"))
            .m_257737_(() -> new ItemStack(UAItems.ACCESSORY_BOX.get()))
            .m_257501_((params, output) -> UAItems.ITEMS.getEntries().forEach(ro -> {
                // The skip compares references, which works because getEntries yields the very
                // RegistryObject held in that field; the other entries are added in registration
                // order.
                if (ro != UAItems.GOLDEN_EGG_RENDER_ITEM) output.m_246326_(ro.get());
            }))
            .m_257652_());

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
