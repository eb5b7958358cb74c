// Stand-in for Minecraft 1.20.1's MinecraftServer: its recipe manager, which a data pack reload makes anew from the data's recipes.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_6860;

public class MinecraftServer {
    private final List<class_1860<?>> dataRecipes;
    private class_1863 recipeManager = new class_1863();

    public MinecraftServer(List<class_1860<?>> dataRecipes) {
        this.dataRecipes = dataRecipes;
        recipeManager.method_20702(dataRecipes);
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    // What /reload does: a new recipe manager with the data's recipes alone, then Fabric's END_DATA_PACK_RELOAD.
    public void reloadDataPacks() {
        recipeManager = new class_1863();
        recipeManager.method_20702(dataRecipes);
        // Always reports success; Minecraft passes false when the reload fails.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, new class_6860() {}, true);
    }
}
