/*
 * Generates the uniqueaccessories language file for the locale code Locale.US gives, lowercased to
 * en_us; addTranslations adds no entries.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import java.util.Locale;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

public class ENUSLanguageProvider extends LanguageProvider {

    public ENUSLanguageProvider(PackOutput output) {
        super(output, "uniqueaccessories", Locale.US.toString().toLowerCase());
    }

    @Override
    protected void addTranslations() {

    }
}
