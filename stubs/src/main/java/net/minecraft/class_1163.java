// Stand-in for Minecraft 1.20.1's BiomeColors (class_1163): grass and foliage colours read from the world.
package net.minecraft;

public final class class_1163 {
    public static int method_4962(class_1920 world, class_2338 pos) {
        return world.biomeColor(pos, false);
    }

    public static int method_4966(class_1920 world, class_2338 pos) {
        return world.biomeColor(pos, true);
    }
}
