// Stand-in for Minecraft 1.20.1's BlockEntityProvider (class_2343): a block that has a block entity.
package net.minecraft;

public interface class_2343 {
}
