// Stand-in for Forge's LanguageProvider: a datagen provider of one locale's texts (datagen does not run here).
package net.minecraftforge.common.data;

import net.minecraft.data.PackOutput;

public abstract class LanguageProvider {
    protected LanguageProvider(PackOutput output, String modid, String locale) {}
    protected abstract void addTranslations();
}
