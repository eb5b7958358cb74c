// Stand-in for Minecraft 1.20.1's VoxelShape (class_265): a box across the whole block, from minY to maxY.
package net.minecraft;

public record class_265(double minY, double maxY) {
}
