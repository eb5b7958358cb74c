// Stand-in for Minecraft 1.20.1's UnbakedModel (class_1100): a model before baking.
package net.minecraft;

public interface class_1100 {
}
