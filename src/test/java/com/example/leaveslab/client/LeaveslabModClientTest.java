/*
 * Checks the client side of the mod on the stub host: the JSON models produced for slab block and
 * item ids, which faces carry a tint index, the model set for each slab block state, and the
 * colour providers for grass and leaves slabs. Models are read through Main.getOrLoadModel, which
 * caches each id, so a test comparing instances sees the same object the resolver produced.
 */
package com.example.leaveslab.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import host.Main;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LeaveslabModClientTest {

    @BeforeAll
    static void start() throws Exception {
        Main.start(true);
    }

    private static JsonObject model(String id) {
        // Every model here is the stub's class_793, which keeps its JSON; an id that no resolver
        // answers and no file backs comes back as an empty object.
        return ((class_793) Main.getOrLoadModel(new class_2960(id))).json();
    }

    private static String parent(String id) {
        return model(id).get("parent").getAsString();
    }

    private static String box(JsonObject model) {
        // Joins the first element's from and to arrays; a bottom half, for example, gives
        // [0,0,0][16,8,16].
        JsonObject element = model.getAsJsonArray("elements").get(0).getAsJsonObject();
        return element.get("from").toString() + element.get("to");
    }

    private static class_2248 slab(String base) {
        return class_7923.field_41175.method_10223(new class_2960("leaveslab", "minecraft/" + base + "_slab"));
    }

    @Test
    void generatesSlabModels() {
        JsonObject bottom = model("leaveslab:block/minecraft/grass_block_slab");
        JsonObject top = model("leaveslab:block/minecraft/grass_block_slab_top");
        // The bottom half spans y 0 to 8 and the top half spans y 8 to 16, both across the full 16
        // by 16 footprint.
        assertEquals("[0,0,0][16,8,16]", box(bottom));
        assertEquals("[0,8,0][16,16,16]", box(top));
        JsonObject textures = bottom.getAsJsonObject("textures");
        // Grass keeps a texture per face: grass top up, dirt down, grass side east.
        assertEquals(List.of("minecraft:block/grass_block_top", "minecraft:block/dirt", "minecraft:block/grass_block_side"),
                List.of(textures.get("up").getAsString(), textures.get("down").getAsString(), textures.get("east").getAsString()));

        // The double slab takes the full block's model as parent, and the bottom barrier slab
        // likewise takes the barrier block model.
        assertEquals("minecraft:block/grass_block", parent("leaveslab:block/minecraft/grass_block_slab_double"));
        assertEquals("minecraft:block/barrier", parent("leaveslab:block/minecraft/barrier_slab"));
        assertEquals("leaveslab:block/minecraft/grass_block_slab", parent("leaveslab:item/minecraft/grass_block_slab"));
        // The barrier item model's layer0 texture has the same id as the item model itself.
        assertEquals("leaveslab:item/minecraft/barrier_slab",
                model("leaveslab:item/minecraft/barrier_slab").getAsJsonObject("textures").get("layer0").getAsString());
    }

    @Test
    void tintsLeavesOnEveryFaceAndGrassOnTop() {
        // Map.of iterates in no fixed order, but each entry is checked on its own. The expected
        // face list is order-sensitive, so the generated faces must appear as up, down, north,
        // south, west, east; cherry leaves have no tinted face.
        for (Map.Entry<String, List<String>> entry : Map.of("oak_leaves", List.of("up", "down", "north", "south", "west", "east"),
                "grass_block", List.of("up"), "cherry_leaves", List.<String>of()).entrySet()) {
            JsonObject faces = model("leaveslab:block/minecraft/" + entry.getKey() + "_slab").getAsJsonArray("elements")
                    .get(0).getAsJsonObject().getAsJsonObject("faces");
            assertEquals(entry.getValue(), faces.keySet().stream().filter(face -> faces.getAsJsonObject(face).has("tintindex")).toList());
        }
    }

    @Test
    void mapsVariantBlocksToTheirBaseModel() {
        // Main registers none of these bases, so the parent must come from the id alone: infested
        // and waxed variants drop their prefix, and frosted ice takes its _0 model.
        assertEquals("minecraft:block/stone", parent("leaveslab:block/minecraft/infested_stone_slab_double"));
        assertEquals("minecraft:block/copper_block", parent("leaveslab:block/minecraft/waxed_copper_block_slab_double"));
        assertEquals("minecraft:block/frosted_ice_0", parent("leaveslab:block/minecraft/frosted_ice_slab_double"));
    }

    @Test
    void mapsSlabStatesToTheirModels() {
        Map<class_2771, String> suffixes = Map.of(class_2771.field_12681, "", class_2771.field_12679, "_top", class_2771.field_12682, "_double");
        for (class_2680 state : slab("dirt").method_9595().method_11662()) {
            // The type property of each dirt slab state picks the suffix: empty for bottom, _top
            // or _double.
            String suffix = suffixes.get(state.method_11654(class_2482.field_11501));
            // assertSame requires the state's model to be the cached instance that getOrLoadModel
            // gives for that id, not a copy.
            assertSame(Main.getOrLoadModel(new class_2960("leaveslab:block/minecraft/dirt_slab" + suffix)), Main.stateModels.get(state));
        }
    }

    @Test
    void coloursGrassAndLeavesSlabs() {
        // class_1163 asks this world for grass colour with false and for foliage with true, so
        // grass reads 0x222222 here and foliage 0x111111.
        class_1920 world = (pos, foliage) -> foliage ? 0x111111 : 0x222222;
        class_2338 pos = class_2338.field_10980;
        class_322 grass = ColorProviderRegistry.BLOCK.get(slab("grass_block"));
        class_322 oak = ColorProviderRegistry.BLOCK.get(slab("oak_leaves"));
        // With a world, grass takes the grass colour and oak leaves the foliage colour; with no
        // world, both fall back to 0x7CBD6B.
        assertEquals(List.of(0x222222, 0x7CBD6B, 0x111111, 0x7CBD6B),
                List.of(grass.method_1693(null, world, pos, 0), grass.method_1693(null, null, null, 0),
                        oak.method_1693(null, world, pos, 0), oak.method_1693(null, null, null, 0)));
        // Birch and spruce keep fixed colours even when a world is given.
        assertEquals(0x80A755, ColorProviderRegistry.BLOCK.get(slab("birch_leaves")).method_1693(null, world, pos, 0));
        assertEquals(0x619961, ColorProviderRegistry.BLOCK.get(slab("spruce_leaves")).method_1693(null, world, pos, 0));
        // Item providers get a null stack and give the no-world colours, with birch keeping its
        // own.
        assertEquals(List.of(0x7CBD6B, 0x7CBD6B, 0x80A755), List.of("grass_block", "oak_leaves", "birch_leaves").stream()
                .map(base -> ColorProviderRegistry.ITEM.get(slab(base).method_8389()).method_1704(null, 0)).toList());
        // Cherry leaves get no provider at all, neither for the block nor for the item.
        assertNull(ColorProviderRegistry.BLOCK.get(slab("cherry_leaves")));
        assertNull(ColorProviderRegistry.ITEM.get(slab("cherry_leaves").method_8389()));
    }
}
