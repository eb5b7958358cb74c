// Stand-in for Minecraft 1.20.1's MissingSprite (class_1047): the id of the missing texture.
package net.minecraft;

public final class class_1047 {
    private static final class_2960 MISSING = new class_2960("minecraft", "missingno");

    public static class_2960 method_4539() {
        return MISSING;
    }
}
