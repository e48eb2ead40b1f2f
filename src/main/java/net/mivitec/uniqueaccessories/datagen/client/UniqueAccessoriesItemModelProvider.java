/*
 * Item model data provider for the uniqueaccessories namespace, passing the ExistingFileHelper to
 * its parent; registerModels is empty, so it registers no item models.
 */
package net.mivitec.uniqueaccessories.datagen.client;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class UniqueAccessoriesItemModelProvider extends ItemModelProvider {

    public UniqueAccessoriesItemModelProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "uniqueaccessories", exFileHelper);
    }

    @Override
    protected void registerModels() {

    }
}
