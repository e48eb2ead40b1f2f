// Stand-in for AttributesLib's AttributeEvents: the dodge roll from dodge_chance and who is dodging while an event is posted.
package dev.shadowsoffire.attributeslib.impl;

import dev.shadowsoffire.attributeslib.api.ALObjects;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public class AttributeEvents {
    private static final Set<LivingEntity> DODGING = Collections.newSetFromMap(new IdentityHashMap<>());

    public static boolean isDodging(LivingEntity entity) { return DODGING.contains(entity); }

    /**
     * Host side: rolls the target's dodge_chance, posts the event with the target marked as dodging when the roll
     * succeeds, and returns true when the hit is stopped (event cancelled or dodged).
     */
    public static boolean post(LivingEntity target, Event event) {
        double chance = target.m_21133_(ALObjects.Attributes.DODGE_CHANCE.get());
        boolean dodged = chance > 0 && target.m_217043_().m_188500_() < chance;
        if (dodged) DODGING.add(target);
        try {
            return MinecraftForge.EVENT_BUS.post(event) || dodged;
        } finally {
            DODGING.remove(target);
        }
    }
}
