// Stand-in for Minecraft 1.20.1's Registries (class_7923): the block, item and item group registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(new class_2960("block"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("item"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(new class_2960("item_group"));
}
