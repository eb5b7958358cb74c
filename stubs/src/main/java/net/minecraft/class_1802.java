// Stand-in for Minecraft 1.20.1's Items (class_1802): air, the item of a block that has none of its own.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());
}
