// Stand-in for Minecraft 1.20.1's BlockState (class_2680): a block with one value for each of its properties.
package net.minecraft;

import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        return (T) values.get(property);
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.collisionShape(this);
    }
}
