// Stand-in for Minecraft 1.20.1's Identifier (class_2960): a namespace and a path, written "ns:path".
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    /**
     * No character check here; Minecraft's Identifier throws on invalid ones.
     */
    public class_2960(String id) {
        this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
