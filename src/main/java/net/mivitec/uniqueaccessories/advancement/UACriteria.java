/*
 * Registers the accessory trigger with the vanilla criteria registry in a static initializer.
 * Calling the empty init forces that class initialization to happen early.
 */
package net.mivitec.uniqueaccessories.advancement;

import net.minecraft.advancements.CriteriaTriggers;

public class UACriteria {
    public static final AccessoryTypesCollectedTrigger ACCESSORY_TYPES_COLLECTED =
            CriteriaTriggers.m_10595_(new AccessoryTypesCollectedTrigger());

    public static void init() {
        // Triggers registered above
    }
}
