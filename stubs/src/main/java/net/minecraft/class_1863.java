// Stand-in for Minecraft 1.20.1's RecipeManager (class_1863): the server's recipes.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike Minecraft, stores recipes unindexed by type or id.
 */
public class class_1863 {
    private final List<class_1860<?>> recipes = new ArrayList<>();

    public Collection<class_1860<?>> method_8126() {
        return List.copyOf(recipes);
    }

    public void method_20702(Iterable<class_1860<?>> recipes) {
        this.recipes.clear();
        recipes.forEach(this.recipes::add);
    }
}
