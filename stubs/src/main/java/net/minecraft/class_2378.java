// Stand-in for Minecraft 1.20.1's Registry (class_2378): entries by id in registration order; registering fires Fabric's entry-added event.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final List<T> entries = new ArrayList<>();
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    /**
     * A public field here; Fabric API reaches this event through
     * RegistryEntryAddedCallback.event(registry).
     */
    public final Event<RegistryEntryAddedCallback<T>> entryAdded = new Event<>(listeners -> (rawId, id, value) ->
            listeners.forEach(listener -> listener.onEntryAdded(rawId, id, value)));

    public class_2378(class_2960 id) {
        key = new class_5321<>(new class_2960("root"), id);
    }

    public class_5321<class_2378<T>> method_30517() {
        return key;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    // Reads the size at each step, so a loop reaches the entries registered while it runs.
    @Override
    public Iterator<T> iterator() {
        return Stream.iterate(0, i -> i < entries.size(), i -> i + 1).map(entries::get).iterator();
    }

    /**
     * No frozen check: Minecraft throws when registering into a frozen registry, while this stub
     * always accepts.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.add(value);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        registry.entryAdded.invoker().onEntryAdded(registry.entries.size() - 1, id, value);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.value(), value);
    }
}
