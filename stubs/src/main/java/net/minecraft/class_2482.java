// Stand-in for Minecraft 1.20.1's SlabBlock (class_2482): a block with a slab type; top and bottom collide as half cubes.
package net.minecraft;

import java.util.List;

public class class_2482 extends class_2248 {
    public static final class_2769<class_2771> field_11501 = new class_2769<>("type", List.of(class_2771.values()));

    public class_2482(class_4970.class_2251 settings) {
        super(settings, field_11501);
    }

    @Override
    class_265 collisionShape(class_2680 state) {
        return switch (state.method_11654(field_11501)) {
            case field_12679 -> new class_265(0.5, 1);
            case field_12681 -> new class_265(0, 0.5);
            case field_12682 -> class_259.method_1077();
        };
    }
}
