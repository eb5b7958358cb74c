// Stand-in for Minecraft 1.20.1's Recipe (class_1860).
package net.minecraft;

public interface class_1860<C> {
}
