// Stand-in for Minecraft 1.20.1's StateManager (class_2689): a block's properties and one state per combination of their values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2689 {
    private final List<class_2769<?>> properties;
    private final List<class_2680> states = new ArrayList<>();

    /**
     * No validation here; Minecraft's builder rejects duplicate or badly named properties and
     * those with under two values.
     */
    class_2689(class_2248 block, List<class_2769<?>> properties) {
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combinations = List.of(Map.of());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.values()) {
                    Map<class_2769<?>, Comparable<?>> values = new HashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        combinations.forEach(values -> states.add(new class_2680(block, values)));
    }

    public List<class_2680> method_11662() {
        return states;
    }

    public Collection<class_2769<?>> method_11659() {
        return properties;
    }
}
