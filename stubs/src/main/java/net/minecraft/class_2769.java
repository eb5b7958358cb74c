// Stand-in for Minecraft 1.20.1's Property (class_2769): a named block state property and its values.
package net.minecraft;

import java.util.List;

public record class_2769<T extends Comparable<T>>(String method_11899, List<T> values) {
}
