/*
 * Checks what the mod registers on the stub host, which Main.start sets up once: a slab block and
 * block item under leaveslab:<namespace>/<path>_slab for each eligible block, including blocks
 * registered after start. It also checks that excluded bases and the mod's own namespace get no
 * slab, that item names hold in both environments, that the creative tab lists every slab, and
 * that shaped recipes survive data pack reloads. All tests share one host, so a block one test
 * registers stays registered for the others.
 */
package com.example.leaveslab;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import host.Main;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LeaveslabModTest {

    @BeforeAll
    static void start() throws Exception {
        // Main.start keeps the server of its first call, so the host starts at most once per JVM,
        // even when the client test class ran first.
        Main.start(true);
    }

    private static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(new class_2960(id));
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    @Test
    void registersSlabsForRegisteredBlocks() {
        // minecraft:dirt becomes leaveslab:minecraft/dirt_slab: the base namespace becomes the
        // first path segment and _slab is appended.
        assertInstanceOf(class_2482.class, block("leaveslab:minecraft/dirt_slab"));
        assertInstanceOf(class_1747.class, item("leaveslab:minecraft/dirt_slab"));
        // The class_1747 constructor stores itself in its block, so this checks that the block
        // hands out its own slab item and not one made later.
        assertSame(item("leaveslab:minecraft/dirt_slab"), block("leaveslab:minecraft/dirt_slab").method_8389());
    }

    @Test
    void excludesIneligibleBlocks() {
        // These blocks are registered after start, so they go through the path for late blocks;
        // the entity block and the blocks with a charges or lit property must be skipped.
        Main.register("test:entity", new Main.EntityBlock());
        for (String property : List.of("charges", "lit")) {
            Main.register("test:" + property, new class_2248(new class_4970.class_2251(), new class_2769<>(property, List.of(false, true))));
        }
        // None of these bases may get a slab: stone_slab is itself a slab, oak_log carries an axis
        // property, and the test bases come from the loop above.
        for (String base : List.of("minecraft/stone", "minecraft/bricks", "minecraft/oak_planks", "minecraft/stone_slab",
                "minecraft/oak_log", "test/entity", "test/charges", "test/lit")) {
            // The base is the assertion message, so a failure names the base that wrongly got a
            // slab.
            assertNull(block("leaveslab:" + base + "_slab"), base);
        }
    }

    @Test
    void registersSlabsForBlocksRegisteredLater() {
        Main.register("test:later", new class_2248(new class_4970.class_2251()));
        assertInstanceOf(class_2482.class, block("leaveslab:test/later_slab"));

        // This goes straight into the block registry without Main.register, and a block in the
        // leaveslab namespace must not get a slab of its own.
        class_2378.method_10230(class_7923.field_41175, new class_2960("leaveslab:own"), new class_2248(new class_4970.class_2251()));
        assertNull(block("leaveslab:leaveslab/own_slab"));

        // The id the slab would take is filled first, so registering the base later must leave
        // that existing block in place.
        class_2248 taken = Main.register("leaveslab:test/taken_slab", new class_2248(new class_4970.class_2251()));
        Main.register("test:taken", new class_2248(new class_4970.class_2251()));
        assertSame(taken, block("leaveslab:test/taken_slab"));
    }

    @Test
    void namesSlabItemsOnClientAndServer() {
        class_1792 slab = item("leaveslab:minecraft/oak_leaves_slab");
        // The stub item names itself by its registry id, so "Oak Leaves Slab" must come from the
        // mod's item; the second check repeats it with the environment set to server.
        assertEquals("Oak Leaves Slab", slab.method_7864(new class_1799(slab)).getString());
        FabricLoader.getInstance().environmentType = EnvType.SERVER;
        try {
            assertEquals("Oak Leaves Slab", slab.method_7864(new class_1799(slab)).getString());
        } finally {
            FabricLoader.getInstance().environmentType = EnvType.CLIENT;
        }
    }

    @Test
    void listsEverySlabInTheCreativeTab() {
        class_1761 tab = class_7923.field_44687.method_10223(new class_2960("leaveslab:tab"));
        assertEquals("Leaveslab", tab.name().getString());
        assertSame(item("leaveslab:minecraft/cherry_leaves_slab"), tab.icon().get().item());

        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // A fresh entries object collects only what the mod's listener adds for its own tab key.
        ItemGroupEvents.modifyEntriesEvent(LeaveslabMod.RESOURCE_KEY).invoker().modifyEntries(entries);
        List<class_1792> slabs = new ArrayList<>();
        // Every item in the leaveslab namespace, in registry order and including slabs added by
        // other tests, must match the tab order exactly.
        for (class_1792 item : class_7923.field_41178) {
            if (class_7923.field_41178.method_10221(item).method_12836().equals("leaveslab")) slabs.add(item);
        }
        assertEquals(slabs, entries.stacks.stream().map(class_1799::item).toList());
    }

    @Test
    void addsSlabRecipesOnServerStart() throws Exception {
        // start returns the server that is already running. Collectors.toMap throws on a repeated
        // id, so duplicate recipe ids fail the test here.
        Map<class_2960, class_1869> recipes = Main.start(true).method_3772().method_8126().stream()
                .map(recipe -> (class_1869) recipe).collect(Collectors.toMap(class_1869::id, recipe -> recipe));
        // The vanilla recipe must remain beside the slab recipes.
        assertTrue(recipes.containsKey(new class_2960("stone_slab")));

        class_1869 recipe = recipes.get(new class_2960("leaveslab:slab/minecraft/dirt_slab"));
        // Same shape as the stone slab recipe in Main: one row of three bases gives six slabs.
        assertEquals(List.of(3, 1, 6), List.of(recipe.width(), recipe.height(), recipe.output().count()));
        assertSame(item("leaveslab:minecraft/dirt_slab"), recipe.output().item());
        // Each of the three slots accepts only the dirt item.
        assertEquals(Collections.nCopies(3, List.of(item("dirt"))), recipe.ingredients().stream().map(class_1856::items).toList());
    }

    @Test
    void keepsSlabRecipesAfterADataPackReloadAndSkipsBasesWithoutItems() throws Exception {
        // This block is registered without an item, so its slab has nothing to craft from and must
        // get no recipe.
        class_2378.method_10230(class_7923.field_41175, new class_2960("test:itemless"), new class_2248(new class_4970.class_2251()));
        MinecraftServer server = Main.start(true);
        server.reloadDataPacks();
        List<class_2960> ids = server.method_3772().method_8126().stream().map(recipe -> ((class_1869) recipe).id()).toList();
        assertTrue(ids.containsAll(List.of(new class_2960("stone_slab"), new class_2960("leaveslab:slab/minecraft/dirt_slab"))));
        assertFalse(ids.contains(new class_2960("leaveslab:slab/test/itemless_slab")));

        // Firing the reload event once more must not add the slab recipes a second time, so the
        // count stays the same.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, null, false);
        assertEquals(ids.size(), server.method_3772().method_8126().size());
    }
}
