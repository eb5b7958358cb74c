// Stand-in for Minecraft 1.20.1's LifecycledResourceManager (class_6860): the resources a data pack reload has read.
package net.minecraft;

public interface class_6860 {
}
