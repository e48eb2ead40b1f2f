// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names (their effects on the body are not simulated).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = harmful("slowness");
    public static final MobEffect f_19599_ = harmful("mining_fatigue");
    public static final MobEffect f_19604_ = harmful("nausea");
    public static final MobEffect f_19610_ = harmful("blindness");
    public static final MobEffect f_19612_ = harmful("hunger");
    public static final MobEffect f_19613_ = harmful("weakness");
    public static final MobEffect f_19614_ = harmful("poison");
    public static final MobEffect f_19615_ = harmful("wither");
    public static final MobEffect f_19590_ = harmful("unluck");
    public static final MobEffect f_216964_ = harmful("darkness");

    private static MobEffect harmful(String name) {
        // Colour 0 and no attribute modifiers, unlike Minecraft, where slowness and weakness lower
        // speed and attack damage.
        MobEffect e = new MobEffect(MobEffectCategory.HARMFUL, 0);
        e.descriptionId = "effect.minecraft." + name;
        return e;
    }
}
