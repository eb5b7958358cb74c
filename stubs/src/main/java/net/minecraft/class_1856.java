// Stand-in for Minecraft 1.20.1's Ingredient (class_1856): the items a recipe slot accepts.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public record class_1856(List<class_1792> items) {
    public static final class_1856 field_9017 = new class_1856(List.of());

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Arrays.stream(items).map(class_1935::method_8389).toList());
    }
}
