// Stand-in for Minecraft's Blocks: the vanilla blocks the code names, plus stone, water, grass and beehive for the host, and a flower, a tall flower and a crop for the block tags.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air", 0, true, null);
    public static final Block f_50069_ = new Block("stone", 1, false, null);
    /**
     * Water here declares no level property, unlike Minecraft's water, whose state carries LEVEL 0
     * to 15.
     */
    public static final Block f_49990_ = new Block("water", 0, true, "water");
    public static final Block f_50034_ = new Block("grass", 0, true, null);
    public static final Block f_50083_ = new BaseFireBlock("fire");
    public static final Block f_50084_ = new BaseFireBlock("soul_fire");
    public static final Block f_50683_ = new CampfireBlock("campfire");
    public static final Block f_50684_ = new CampfireBlock("soul_campfire");
    public static final Block f_50125_ = new SnowLayerBlock("snow");
    public static final Block f_50718_ = new BeehiveBlock("beehive");
    public static final Block f_152480_ = new Block("light", 0, true, null);
    public static final Block f_50033_ = new Block("cobweb", 0, false, null);
    public static final Block f_50130_ = new Block("sugar_cane", 0, false, null);
    public static final Block f_50570_ = new Block("bamboo_sapling", 0, false, null);
    public static final Block f_50191_ = new Block("vine", 0, true, null);
    public static final Block f_50685_ = new Block("sweet_berry_bush", 0, false, null);
    public static final Block f_50093_ = new Block("farmland", 15 / 16.0, false, null);
    public static final Block f_50111_ = new Block("dandelion", 0, false, null);
    public static final Block f_50357_ = new Block("rose_bush", 0, false, null);
    /**
     * Wheat here has no AGE property, unlike Minecraft's wheat, which has AGE 0 to 7.
     */
    public static final Block f_50092_ = new Block("wheat", 0, false, null);
}
