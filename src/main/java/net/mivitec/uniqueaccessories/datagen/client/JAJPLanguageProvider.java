/*
 * Generates the uniqueaccessories language file for the locale code Locale.JAPAN gives, lowercased
 * to ja_jp; addTranslations adds no entries.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import java.util.Locale;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class JAJPLanguageProvider extends LanguageProvider {

    public JAJPLanguageProvider(PackOutput output) {
        super(output, "uniqueaccessories", Locale.JAPAN.toString().toLowerCase());
    }

    @Override
    protected void addTranslations() {

    }
}
