// Stand-in for Fabric API's ModelLoadingPlugin: what a mod adds to model loading.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2248;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    void onInitializeModelLoader(Context pluginContext);

    /**
     * Only appends to the PLUGINS list, which Fabric API does not expose.
     */
    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    interface Context {
        Event<ModelResolver> resolveModel();

        void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver);
    }
}
