// Stand-in for Minecraft's ContextAwarePredicate: the player condition of a criterion (only ANY is read).
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();
}
