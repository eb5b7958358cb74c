// Stand-in for Minecraft 1.20.1's BlockRenderView (class_1920): a world that tells its biome's grass or foliage colour at a position.
package net.minecraft;

public interface class_1920 extends class_1922 {
    int biomeColor(class_2338 pos, boolean foliage);
}
