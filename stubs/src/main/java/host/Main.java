// Stand-in for the Minecraft 1.20.1 client and dedicated server that load this mod: registers some vanilla blocks, starts
// the entrypoints of fabric.mod.json, loads the models (client), builds the item groups, starts a server and prints the slabs.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.BlockStateResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static final Map<class_2960, class_1100> models = new HashMap<>();
    public static final Map<class_2680, class_1100> stateModels = new HashMap<>();
    public static final Map<class_1761, List<class_1799>> tabEntries = new LinkedHashMap<>();
    private static final Event<ModelResolver> resolvers = new Event<>(listeners -> context -> {
        for (ModelResolver resolver : listeners) {
            class_1100 model = resolver.resolveModel(context);
            if (model != null) return model;
        }
        return null;
    });
    private static final String[] SLAB_TYPES = {"top", "bottom", "double"};
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        boolean client = args.length == 0 || !args[0].equals("server");
        start(client);
        print(client);
    }

    public static MinecraftServer start(boolean client) throws Exception {
        // Later calls return the first server and ignore their argument, so the run stays client
        // or server as first chosen, as a game process does.
        if (server != null) return server;
        FabricLoader.getInstance().environmentType = client ? EnvType.CLIENT : EnvType.SERVER;
        // Only these vanilla blocks exist, where the game registers every vanilla block; blocks
        // not listed, such as infested stone, have no entry here.
        for (String name : List.of("dirt", "stone", "bricks", "oak_planks", "grass_block", "oak_leaves", "birch_leaves", "spruce_leaves", "cherry_leaves", "barrier")) {
            register(name, new class_2248(new class_4970.class_2251()));
        }
        for (String name : List.of("stone_slab", "brick_slab", "oak_slab")) {
            register(name, new class_2482(new class_4970.class_2251()));
        }
        register("oak_log", new class_2248(new class_4970.class_2251(), new class_2769<>("axis", List.of("x", "y", "z"))));
        // The furnace here carries only lit, whereas the game's furnace also has a facing
        // property.
        register("furnace", new EntityBlock(new class_2769<>("lit", List.of(false, true))));

        JsonObject entrypoints = JsonParser.parseReader(resource("/fabric.mod.json")).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        if (client) {
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
            loadModels();
        }

        for (class_1761 group : class_7923.field_44687) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            class_5321<class_1761> key = class_5321.method_29179(class_7923.field_44687.method_30517(), class_7923.field_44687.method_10221(group));
            ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
            tabEntries.put(group, entries.stacks);
        }

        class_2371<class_1856> stones = class_2371.method_10213(3, class_1856.method_8091(class_7923.field_41175.method_10223(new class_2960("stone"))));
        class_1799 stoneSlabs = new class_1799(class_7923.field_41178.method_10223(new class_2960("stone_slab")), 6);
        // The server holds only the stone slab recipe, whereas the game loads every recipe from
        // its data packs.
        server = new MinecraftServer(List.of(new class_1869(new class_2960("stone_slab"), "", class_7710.field_40248, 3, 1, stones, stoneSlabs, true)));
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        return server;
    }

    // Registers a block and its block item under one id.
    public static <T extends class_2248> T register(String id, T block) {
        class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
        class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    public static class EntityBlock extends class_2248 implements class_2343 {
        public EntityBlock(class_2769<?>... properties) {
            super(new class_4970.class_2251(), properties);
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static InputStreamReader resource(String path) {
        InputStream in = Main.class.getResourceAsStream(path);
        return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private static void loadModels() {
        Map<class_2248, BlockStateResolver> blockStateResolvers = new LinkedHashMap<>();
        ModelLoadingPlugin.Context context = new ModelLoadingPlugin.Context() {
            @Override
            public Event<ModelResolver> resolveModel() {
                return resolvers;
            }

            @Override
            public void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver) {
                blockStateResolvers.put(block, resolver);
            }
        };
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(context));
        blockStateResolvers.forEach((block, resolver) -> resolver.resolveBlockStates(new StateContext(block)));
        for (class_1792 item : class_7923.field_41178) {
            getOrLoadModel(itemModelId(item));
        }
    }

    // The resolvers' model, else the class path's assets/{ns}/models/{path}.json, else a missing model (no textures).
    public static class_1100 getOrLoadModel(class_2960 id) {
        class_1100 model = models.get(id);
        if (model == null) {
            model = resolvers.invoker().resolveModel(new ResolverContext(id));
            if (model == null) {
                InputStreamReader json = resource("/assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json");
                model = new class_793(json == null ? new JsonObject() : JsonParser.parseReader(json).getAsJsonObject());
            }
            models.put(id, model);
        }
        return model;
    }

    private static class_2960 itemModelId(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return new class_2960(id.method_12836(), "item/" + id.method_12832());
    }

    private record ResolverContext(class_2960 id) implements ModelResolver.Context {
        @Override
        public class_1100 getOrLoadModel(class_2960 id) {
            return Main.getOrLoadModel(id);
        }
    }

    private record StateContext(class_2248 block) implements BlockStateResolver.Context {
        @Override
        public class_1100 getOrLoadModel(class_2960 id) {
            return Main.getOrLoadModel(id);
        }

        @Override
        public void setModel(class_2680 state, class_1100 model) {
            stateModels.put(state, model);
        }
    }

    private static void print(boolean client) {
        tabEntries.forEach((group, stacks) -> System.out.println("tab \"" + group.name().getString() + "\", icon "
                + class_7923.field_41178.method_10221(group.icon().get().item()) + ", entries "
                + stacks.stream().map(stack -> class_7923.field_41178.method_10221(stack.item())).toList()));
        Map<class_1792, class_1869> recipes = new HashMap<>();
        server.method_3772().method_8126().forEach(recipe -> recipes.put(((class_1869) recipe).output().item(), (class_1869) recipe));
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (!id.method_12836().equals("leaveslab")) continue;
            class_1792 item = block.method_8389();
            class_1869 recipe = recipes.get(item);
            System.out.println(id + " \"" + item.method_7864(new class_1799(item)).getString() + "\", recipe " + recipe.id() + ": "
                    + recipe.width() + "x" + recipe.height() + " " + recipe.ingredients().stream()
                    .map(ingredient -> ingredient.items().stream().map(class_7923.field_41178::method_10221).toList()).toList()
                    + " -> " + recipe.output().count());
            if (!client) continue;
            for (class_2680 state : block.method_9595().method_11662()) {
                System.out.println("  " + SLAB_TYPES[state.method_11654(class_2482.field_11501).ordinal()] + " model: " + describe(stateModels.get(state)));
            }
            System.out.println("  item model: " + describe(models.get(itemModelId(item))));
            class_322 blockColor = ColorProviderRegistry.BLOCK.get(block);
            class_326 itemColor = ColorProviderRegistry.ITEM.get(item);
            System.out.println("  colours: block " + (blockColor == null ? "none" : "0x" + Integer.toHexString(blockColor.method_1693(null, null, null, 0)))
                    + ", item " + (itemColor == null ? "none" : "0x" + Integer.toHexString(itemColor.method_1704(new class_1799(item), 0))));
        }
    }

    private static String describe(class_1100 model) {
        JsonObject json = ((class_793) model).json();
        String text = json.has("parent") ? "parent " + json.get("parent").getAsString() : "";
        if (json.has("textures")) text += ", textures " + json.get("textures");
        for (JsonElement element : json.has("elements") ? json.getAsJsonArray("elements") : new JsonArray()) {
            JsonObject faces = element.getAsJsonObject().getAsJsonObject("faces");
            text += ", from " + element.getAsJsonObject().get("from") + " to " + element.getAsJsonObject().get("to") + ", tinted "
                    + faces.keySet().stream().filter(face -> faces.getAsJsonObject(face).has("tintindex")).toList();
        }
        return text;
    }
}
