// Stand-in for Minecraft 1.20.1's ShapedRecipe (class_1869): a pattern of ingredients and its output.
package net.minecraft;

public record class_1869(class_2960 id, String group, class_7710 category, int width, int height,
                         class_2371<class_1856> ingredients, class_1799 output, boolean showNotification) implements class_1860<Object> {
}
