// Stand-in for Minecraft 1.20.1's MinecraftServer: only its recipe manager.
package net.minecraft.server;

import net.minecraft.class_1863;

public class MinecraftServer {
    private final class_1863 recipeManager = new class_1863();

    public class_1863 method_3772() {
        return recipeManager;
    }
}
