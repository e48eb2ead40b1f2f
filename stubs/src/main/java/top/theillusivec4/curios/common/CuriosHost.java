// Stand-in for Curios' runtime: slot types from the curios data files, one inventory per living entity, equip checks and the per-tick upkeep.
package top.theillusivec4.curios.common;

import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosHost {
    private static final Map<String, Integer> SIZES = new TreeMap<>();
    private static final Map<ResourceLocation, Set<String>> ENTITY_SLOTS = new HashMap<>();
    /**
     * Inventories live only in this map and are never saved, so worn items do not survive the
     * entity being reloaded; Curios keeps them in a capability saved with the entity.
     */
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static final Set<IEventBus> BUSES = Collections.newSetFromMap(new WeakHashMap<>());
    private static boolean loaded;

    private CuriosHost() {}

    public static void install(IEventBus forgeBus) {
        load();
        if (BUSES.add(forgeBus)) forgeBus.register(CuriosHost.class);
    }

    public static LazyOptional<ICuriosItemHandler> inventory(LivingEntity entity) {
        Inventory inv = get(entity);
        return inv == null ? LazyOptional.empty() : LazyOptional.of(() -> inv);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        Inventory inv = get(event.getEntity());
        if (inv != null) for (Stacks s : inv.slots.values()) for (int i = 0; i < s.stacks.length; i++) s.tick(i);
    }

    private static synchronized Inventory get(LivingEntity entity) {
        Inventory inv = INVENTORIES.get(entity);
        if (inv == null) {
            load();
            Set<String> ids = ENTITY_SLOTS.get(EntityType.m_20613_(entity.m_6095_()));
            if (ids == null) return null;
            INVENTORIES.put(entity, inv = new Inventory(entity, ids));
        }
        return inv;
    }

    /** Reads data/<ns>/curios/slots/<slot>.json {"size":n} and data/<ns>/curios/entities/*.json {"entities":[..],"slots":[..]}. */
    private static synchronized void load() {
        // Reads the data files once per run, so a datapack reload changes nothing here, unlike
        // Curios, which rebuilds its slots on reload.
        if (loaded) return;
        loaded = true;
        // Keeps the largest size among files for a slot and ignores keys such as operation and
        // replace, which Curios applies.
        ResourceManager.list("data", "curios/slots").forEach((k, o) -> SIZES.merge(k.m_135815_(), o.has("size") ? o.get("size").getAsInt() : 1, Math::max));
        for (JsonObject o : ResourceManager.list("data", "curios/entities").values())
            for (JsonElement e : o.getAsJsonArray("entities")) {
                Set<String> slots = ENTITY_SLOTS.computeIfAbsent(new ResourceLocation(e.getAsString()), k -> new TreeSet<>());
                for (JsonElement id : o.getAsJsonArray("slots")) slots.add(id.getAsString());
            }
    }

    private static final class Inventory implements ICuriosItemHandler {
        final Map<String, Stacks> slots = new LinkedHashMap<>();

        Inventory(LivingEntity entity, Set<String> ids) {
            for (String id : ids) slots.put(id, new Stacks(entity, id, SIZES.getOrDefault(id, 1)));
        }

        @Override public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
            List<SlotResult> out = new ArrayList<>();
            for (Stacks s : slots.values())
                for (int i = 0; i < s.stacks.length; i++)
                    if (!s.stacks[i].m_41619_() && filter.test(s.stacks[i])) out.add(new SlotResult(new SlotContext(s.id, s.entity, i)));
            return out;
        }

        @Override public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(slots.get(identifier)); }
    }

    /** The slots of one type; each holds one item. */
    private static final class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        final LivingEntity entity;
        final String id;
        final ItemStack[] stacks, worn;
        final List<Multimap<Attribute, AttributeModifier>> applied = new ArrayList<>();

        Stacks(LivingEntity entity, String id, int size) {
            this.entity = entity; this.id = id;
            stacks = new ItemStack[size]; worn = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.f_41583_);
            for (int i = 0; i < size; i++) applied.add(null);
        }

        @Override public IDynamicStackHandler getStacks() { return this; }
        @Override public int getSlots() { return stacks.length; }
        @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

        @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (stack.m_41619_() || !stacks[slot].m_41619_()
                    || !stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", id)))
                    || stack.m_41720_() instanceof ICurioItem c && !c.canEquip(new SlotContext(id, entity, slot), stack)) return stack;
            if (!simulate) { stacks[slot] = stack.m_41777_(); stacks[slot].m_41764_(1); }
            ItemStack rest = stack.m_41777_();
            rest.m_41774_(1);
            return rest;
        }

        @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack cur = stacks[slot];
            if (amount <= 0 || cur.m_41619_()) return ItemStack.f_41583_;
            if (simulate) return cur.m_41777_();
            stacks[slot] = ItemStack.f_41583_;
            return cur;
        }

        /** Unequips a stack that left the slot since last tick, then ticks the worn one and re-applies its modifiers. */
        void tick(int i) {
            SlotContext ctx = new SlotContext(id, entity, i);
            ItemStack now = stacks[i].m_41619_() ? null : stacks[i];
            // Only onUnequip fires when the stack changes; Curios also calls onEquip and posts a
            // change event.
            if (worn[i] != null && worn[i] != now) {
                unapply(i);
                if (worn[i].m_41720_() instanceof ICurioItem c) c.onUnequip(ctx, now == null ? ItemStack.f_41583_ : now, worn[i]);
            }
            worn[i] = now;
            if (now == null || !(now.m_41720_() instanceof ICurioItem c)) return;
            c.curioTick(ctx, now);
            // Removes and re-adds the modifiers every tick, where Curios updates them only when
            // the stack in the slot changes.
            unapply(i);
            Multimap<Attribute, AttributeModifier> mods = c.getAttributeModifiers(ctx, UUID.nameUUIDFromBytes((id + i).getBytes(StandardCharsets.UTF_8)), now);
            applied.set(i, mods);
            mods.forEach((a, m) -> {
                AttributeInstance inst = entity.m_21051_(a);
                if (inst != null) { inst.m_22130_(m); inst.m_22118_(m); }
            });
        }

        void unapply(int i) {
            Multimap<Attribute, AttributeModifier> mods = applied.set(i, null);
            if (mods != null) mods.forEach((a, m) -> {
                AttributeInstance inst = entity.m_21051_(a);
                if (inst != null) inst.m_22130_(m);
            });
        }
    }
}
