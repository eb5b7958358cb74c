// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): a count of an item.
package net.minecraft;

public record class_1799(class_1792 item, int count) {
    public class_1799(class_1935 item) {
        this(item.method_8389(), 1);
    }
}
