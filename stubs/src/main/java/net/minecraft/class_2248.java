// Stand-in for Minecraft 1.20.1's Block (class_2248): its states, item, translation key and name; a full-cube collision shape.
package net.minecraft;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689 stateManager;
    class_1792 item = class_1802.field_8162;

    public class_2248(class_4970.class_2251 settings, class_2769<?>... properties) {
        super(settings);
        stateManager = new class_2689(this, List.of(properties));
    }

    public class_2689 method_9595() {
        return stateManager;
    }

    @Override
    public class_1792 method_8389() {
        return item;
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    public class_5250 method_9518() {
        // Gives literal English text; Minecraft gives translatable text.
        return class_2561.method_43470(class_2477.method_10517().method_4679(method_9539(), method_9539()));
    }

    /**
     * Always a full cube, ignoring settings.
     */
    class_265 collisionShape(class_2680 state) {
        return class_259.method_1077();
    }
}
