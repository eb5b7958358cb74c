package com.example.leaveslab.client;

import com.example.leaveslab.LeaveslabMod;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1047;
import net.minecraft.class_1100;
import net.minecraft.class_1163;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_4730;
import net.minecraft.class_7923;
import net.minecraft.class_793;

/**
 * Client side: turns slab ids back into base namespace and name, generates their block and item
 * models, and registers tints for grass and leaves slabs.
 */
@Environment(EnvType.CLIENT)
public class LeaveslabModClient implements ClientModInitializer {

    // Track the original namespace and pure base path for each slab created.
    @Environment(EnvType.CLIENT)
    private record OriginInfo(String namespace, String basePath) {
    }
    /**
     * Keyed by slab block id. It is filled only in onInitializeClient, from the slabs registered
     * at that moment, and only those slabs get the block-state resolvers and color providers
     * below.
     */
    private static final Map<class_2960, OriginInfo> slabOriginMap = new HashMap<>();

    // Fallback color when no world or position is available
    private static final int DEFAULT_FOLIAGE_COLOR = 0x7CBD6B;

    /**
     * Birch and spruce leaves slabs use these fixed colors in every biome, for block and item
     * alike.
     */
    private static final int BIRCH_LEAVES_COLOR = 0x80A755;

    private static final int SPRUCE_LEAVES_COLOR = 0x619961;

    @Override
    public void onInitializeClient() {
        // Parse the slabs registered so far and store their original namespace/basePath.
        for (class_2248 block : class_7923.field_41175) {
            class_2960 slabId = class_7923.field_41175.method_10221(block);
            if (slabId.method_12836().equals(LeaveslabMod.MOD_ID) && slabId.method_12832().endsWith("_slab")) {
                parseAndStoreOrigin(slabId);
            }
        }

        // The model resolver below turns model ids back into base names, and the block-state
        // resolvers registered after it request exactly those ids, so the two path formats must
        // stay in step.
        ModelLoadingPlugin.register(pluginContext -> {
            // Generate models for all slab variants (bottom, top, double) and their items.
            pluginContext.resolveModel().register(ctx -> {
                // Grab ID of block/item that the game is attempting to resolve the model for.
                class_2960 id = ctx.id();
                // If the model being attempting to resolve is not a leaveslab, we skip.
                if (!id.method_12836().equals(LeaveslabMod.MOD_ID)) return null;

                // We care about various model variants for leaveslabs (top/bot/double, item).
                String path = id.method_12832();
                final String BLOCK_PREFIX = "block/";
                final  String ITEM_PREFIX = "item/";

                // Check path prefix to figure out type of model.
                // If it starts with block, e.g. leaveslab:block/{modId}/{blockName}_slab_{position_suffix}
                if (path.startsWith(BLOCK_PREFIX)) {
                    // Cut out the block/.
                    String slabPath = path.substring(BLOCK_PREFIX.length());
                    // Given the rest, we grab the mod id, and blockname.
                    // For example, "minecraft/cherry_leaves_slab_top"
                    OriginInfo origin = parseSlabPath(slabPath);
                    // Check for _top suffix. If present, we use a slab model but for top alignment.
                    if (slabPath.endsWith("_slab_top")) {
                        // e.g. leaveslab:block/minecraft/stone_slab_top gives the upper half of a
                        // slab textured from minecraft:block/stone.
                        return generateSlabModel(ctx, origin, true);
                    }
                    // If _double suffix, use a full block model since a double slab is a full block.
                    if (slabPath.endsWith("_slab_double")) {
                        // A double slab just inherits the base block's model.
                        return generateFullModel(origin);
                    }
                    // If default slab, then use the default slab model.
                    if (slabPath.endsWith("_slab")) {
                        return generateSlabModel(ctx, origin, false);
                    }
                // Else if the resolver is trying to resolve a model for an item instead
                } else if (path.startsWith(ITEM_PREFIX)) {
                    // Cut out the item/
                    String slabPath = path.substring(ITEM_PREFIX.length());
                    // Item ids end in plain "_slab", e.g. item/minecraft/stone_slab, so the same
                    // parser applies.
                    OriginInfo origin = parseSlabPath(slabPath);
                    return generateItemModel(origin);
                }
                // If it is not a top/bot/double or item slab, return null (not our model, maybe it's someone else's).
                return null;
            });

            // For every slab created:
            for (Map.Entry<class_2960, OriginInfo> entry : slabOriginMap.entrySet()) {
                // Grab the slab's block object using its id, and its corresponding OriginInfo
                class_2960 slabId = entry.getKey();
                class_2248 slabBlock = class_7923.field_41175.method_10223(slabId);
                OriginInfo origin = entry.getValue();
                // This registers a block state resolver for the current slab.
                pluginContext.registerBlockStateResolver(slabBlock, resolverContext -> {
                    // For every slab block state:
                    for (class_2680 state : resolverContext.block().method_9595().method_11662()) {
                        // The above will yield the bottom, top, and double block states.
                        // We map those to their corresponding models.
                        class_2771 slabType = state.method_11654(class_2482.field_11501);
                        // These paths are the ones the resolver above parses. basePath is already
                        // stripped, so an "infested_stone" slab maps to
                        // block/minecraft/stone_slab, the same model id as a stone slab.
                        String modelPath = switch (slabType) {
                            case field_12681 -> "block/" + origin.namespace + "/" + origin.basePath + "_slab";
                            case field_12679 -> "block/" + origin.namespace + "/" + origin.basePath + "_slab_top";
                            case field_12682 -> "block/" + origin.namespace + "/" + origin.basePath + "_slab_double";
                        };
                        // Once we grab the string path for the desired model, we can build the resource location.
                        class_2960 modelId = new class_2960(LeaveslabMod.MOD_ID, modelPath);
                        // This request goes through the resolveModel hook registered above.
                        class_1100 model = resolverContext.getOrLoadModel(modelId);
                        // Assign the loaded model to this block state.
                        resolverContext.setModel(state, model);
                    }
                });
            }
        });


        for (Map.Entry<class_2960, OriginInfo> entry : slabOriginMap.entrySet()) {
            OriginInfo origin = entry.getValue();
            class_2248 block = class_7923.field_41175.method_10223(entry.getKey());
            class_1792 item = block.method_8389();
            // Grass and ordinary leaves slabs take their tint from the world when a world and
            // position are given. Items and lookups without a position get DEFAULT_FOLIAGE_COLOR.
            if (isGrassBlock(origin)) {
                ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
                    if (world != null && pos != null) {
                        return class_1163.method_4962(world, pos);
                    }
                    return DEFAULT_FOLIAGE_COLOR;
                }, block);
                ColorProviderRegistry.ITEM.register((stack, tintIndex) -> DEFAULT_FOLIAGE_COLOR, item);
            } else if (isLeavesBlock(origin)) {
                if ("birch_leaves".equals(origin.basePath())) {
                    ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> BIRCH_LEAVES_COLOR, block);
                    ColorProviderRegistry.ITEM.register((stack, tintIndex) -> BIRCH_LEAVES_COLOR, item);
                } else if ("spruce_leaves".equals(origin.basePath())) {
                    ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> SPRUCE_LEAVES_COLOR, block);
                    ColorProviderRegistry.ITEM.register((stack, tintIndex) -> SPRUCE_LEAVES_COLOR, item);
                } else {
                    ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
                        if (world != null && pos != null) {
                            return class_1163.method_4966(world, pos);
                        }
                        return DEFAULT_FOLIAGE_COLOR;
                    }, block);
                    ColorProviderRegistry.ITEM.register((stack, tintIndex) -> DEFAULT_FOLIAGE_COLOR, item);
                }
            }
        }
    }

    // Function for parsing slabid and storing original namespace/basePath.
    private void parseAndStoreOrigin(class_2960 slabId) {
        String path = slabId.method_12832(); // e.g. "minecraft/cut_sandstone_slab"
        // Drops the 5-character "_slab" suffix.
        String baseWithNs = path.substring(0, path.length() - 5); // e.g. "minecraft/cut_sandstone"
        int slashIdx = baseWithNs.indexOf('/');

        String ns;
        String raw;
        // Ids from registerSlab always contain a namespace segment; this branch covers any other
        // slab path in the namespace.
        if (slashIdx == -1) {
            // no namespace segment: assume minecraft
            ns = "minecraft";
            raw = baseWithNs;
        } else {
            ns = baseWithNs.substring(0, slashIdx); // mod or vanilla
            raw = baseWithNs.substring(slashIdx + 1); // rest
        }

        // Strip variant prefixes to get the base name used for the model.
        String basePath = getOriginalBase(raw);

        // Stores the stripped name, so model ids built from this map match what parseSlabPath
        // produces for the same slab.
        slabOriginMap.put(slabId, new OriginInfo(ns, basePath));
    }

    /**
     * Inverse of the model path format. It takes the part after "block/" or "item/" and yields the
     * base namespace and stripped base name, stripping the same way as parseAndStoreOrigin.
     */
    private OriginInfo parseSlabPath(String slabPath) {
        // Example inputs:
        // - "minecraft/stone_slab"
        // - "mymod/cool_block_slab_top"
        // - "mymod/corrupted_grass_block_slab_top"
        // Output: OriginInfo{namespace="minecraft"/"mymod", basePath="stone"/"corrupted_grass_block"}
        int slashIdx = slabPath.indexOf('/');

        String ns;
        String rest;
        if (slashIdx == -1) {
            // No namespace segment, e.g. "stone_slab": default to minecraft.
            ns = "minecraft";
            rest = slabPath;          // e.g. "stone_slab" or "stone_slab_top"
        } else {
            ns = slabPath.substring(0, slashIdx);      // e.g. "minecraft" / "mymod"
            rest = slabPath.substring(slashIdx + 1);   // e.g. "stone_slab" / "corrupted_grass_block_slab_top"
        }
        // At this point, "rest" will be something like "stone_slab" or "stone_slab_top",
        // so we can drop the slab double/top/default suffix.
        String baseRaw;
        if (rest.endsWith("_slab_top")) {
            baseRaw = rest.substring(0, rest.length() - "_slab_top".length());
        } else if (rest.endsWith("_slab_double")) {
            baseRaw = rest.substring(0, rest.length() - "_slab_double".length());
        } else if (rest.endsWith("_slab")) {
            baseRaw = rest.substring(0, rest.length() - "_slab".length());
        } else {
            // fallback, just in case: treat whole thing as base
            baseRaw = rest;
        }

        String basePath = getOriginalBase(baseRaw);
        return new OriginInfo(ns, basePath);
    }

    // Maps variant blocks (infested, waxed, frosted ice) to the base name whose model is used.
    private static String getOriginalBase(String base) {
        // e.g. "infested_stone" -> "stone", "waxed_copper_block" -> "copper_block", "frosted_ice"
        // -> "frosted_ice_0". Only the first matching rule applies.
        if (base.startsWith("infested_")) return base.substring("infested_".length());
        if (base.startsWith("waxed_")) return base.substring("waxed_".length());
        if (base.equals("frosted_ice")) return "frosted_ice_0";

        return base;
    }

    // Helper functions for determining base block properties.
    private static boolean isGrassBlock(OriginInfo origin) {
        return "minecraft".equals(origin.namespace()) && "grass_block".equals(origin.basePath());
    }
    /**
     * Only the endings are checked, so every vanilla name ending in "azalea_leaves" is excluded,
     * the flowering variant included.
     */
    private static boolean isLeavesBlock(OriginInfo origin) {
        // Vanilla leaves, excluding azalea and cherry leaves.
        return "minecraft".equals(origin.namespace()) && origin.basePath().endsWith("_leaves")
                && !origin.basePath().endsWith("azalea_leaves")
                && !origin.basePath().endsWith("cherry_leaves");
    }

    // Heavy-lifting and logic for determining the generated model json.
    @Environment(EnvType.CLIENT)
    private record Textures(String up, String down, String north, String south, String west, String east) {}

    /**
     * Returns null when the base model is not a class_793 or any of the six faces has no texture;
     * the caller then falls back to the full-block model.
     */
    private static Textures getTexturesFromContext(ModelResolver.Context ctx, OriginInfo origin) {
        // Load base block model.
        class_2960 originalModelId = new class_2960(origin.namespace, "block/" + origin.basePath);
        class_1100 unbaked = ctx.getOrLoadModel(originalModelId);

        if (!(unbaked instanceof class_793 bm)) return null;

        String up = getTexture(bm, "up", "top", "end", "all", "pattern", "texture");
        String down = getTexture(bm, "down", "bottom", "top", "end", "all", "pattern", "texture");
        String north = getTexture(bm, "north", "front", "side", "all", "pattern", "texture");
        String south = getTexture(bm, "south", "back", "side", "all", "pattern", "texture");
        String west = getTexture(bm, "west", "side", "all", "pattern", "texture");
        String east = getTexture(bm, "east", "side", "all", "pattern", "texture");

        if (up == null || down == null || north == null || south == null || west == null || east == null) {
            return null;
        }

        return new Textures(up, down, north, south, west, east);
    }

    // Priority order for picking textures:
    //     up: up -> top -> end -> all -> pattern -> texture
    //     down: down -> bottom -> top -> end -> all -> pattern -> texture
    //     north: north -> front -> side -> all -> pattern -> texture
    //     south: south -> back -> side -> all -> pattern -> texture
    //     west: west -> side -> all -> pattern -> texture
    //     east: east -> side -> all -> pattern -> texture
    private static String getTexture(class_793 bm, String... keys) {
        for (String key : keys) {
            class_4730 mat = bm.method_24077(key);
            class_2960 tex = mat.method_24147();
            // A key counts as found only when its texture id differs from
            // class_1047.method_4539(); otherwise the next key is tried.
            if (!tex.equals(class_1047.method_4539())) return tex.toString();
        }
        return null;
    }

    // Fallback full-block model (if we cannot determine textures).
    private static class_793 generateFullModel(OriginInfo origin) {
        String parent = origin.namespace + ":block/" + origin.basePath;
        String json = String.format("{ \"parent\": \"%s\" }", parent);
        // e.g. {"parent": "minecraft:block/stone"}.
        return class_793.method_3430(json);
    }

    @Environment(EnvType.CLIENT)
    private enum Face {UP, DOWN, NORTH, SOUTH, WEST, EAST}

    private static class_793 generateSlabModel(ModelResolver.Context ctx,
                                                OriginInfo origin,
                                                boolean isTop) {
        Textures tex = getTexturesFromContext(ctx, origin);
        if (tex == null) {
            return generateFullModel(origin);
        }

        boolean grass = isGrassBlock(origin);
        boolean leaves = isLeavesBlock(origin);

        // Face json.
        String upFace = buildFace(isTop, Face.UP, grass, leaves);
        String downFace = buildFace(isTop, Face.DOWN, grass, leaves);
        String northFace = buildFace(isTop, Face.NORTH, grass, leaves);
        String southFace = buildFace(isTop, Face.SOUTH, grass, leaves);
        String westFace = buildFace(isTop, Face.WEST, grass, leaves);
        String eastFace = buildFace(isTop, Face.EAST, grass, leaves);

        // Model units run 0 to 16: a bottom slab spans Y 0 to 8, a top slab 8 to 16.
        int fromY = isTop ? 8 : 0;
        int toY = isTop ? 16 : 8;

        String json = """
        {
          "parent": "minecraft:block/block",
          "textures": {
            "particle": "#north",
            "up": "%s",
            "down": "%s",
            "north": "%s",
            "south": "%s",
            "west": "%s",
            "east": "%s"
          },
          "elements": [
            {
              "from": [0, %d, 0],
              "to": [16, %d, 16],
              "faces": {
                "up":    %s,
                "down":  %s,
                "north": %s,
                "south": %s,
                "west":  %s,
                "east":  %s
              }
            }
          ]
        }
        """.formatted(
                tex.up(), tex.down(), tex.north(),
                tex.south(), tex.west(), tex.east(),
                fromY, toY,
                upFace, downFace, northFace, southFace, westFace, eastFace
        );

        return class_793.method_3430(json);
    }

    // Describes a face of the model with uv, texture, cullface + optional tintindex.
    private static String buildFace(boolean isTop, Face face, boolean grass, boolean leaves) {
        // Faces point at the "#up" and other texture variables filled from Textures. For example,
        // a bottom slab's north face gives { "uv": [0, 8, 16, 16], "texture": "#north",
        // "cullface": "north" }.
        String uv = getUv(isTop, face);
        String cullface = getCullface(isTop, face);
        String tintindex = getTintindex(face, grass, leaves);
        String texKey = face.name().toLowerCase();
        StringBuilder sb = new StringBuilder();
        sb.append("{ \"uv\": ").append(uv).append(", \"texture\": \"#").append(texKey).append("\"");
        if (cullface != null) sb.append(", \"cullface\": \"").append(cullface).append("\"");
        if (tintindex != null) sb.append(", \"tintindex\": ").append(tintindex);
        sb.append(" }");
        return sb.toString();
    }

    // UV mapping.
    private static String getUv(boolean isTop, Face face) {
        if (face == Face.UP || face == Face.DOWN) return "[0, 0, 16, 16]";
        // Side faces take the half of the texture that lines up with the slab's height: v 0 to 8
        // for a top slab, 8 to 16 for a bottom slab. Top and bottom faces use the whole texture.
        return isTop ? "[0, 0, 16, 8]" : "[0, 8, 16, 16]";
    }

    private static String getCullface(boolean isTop, Face face) {
        return switch (face) {
            // The inner face at mid-height, a top slab's bottom or a bottom slab's top, gets no
            // cullface, since no neighbor covers it.
            case UP -> isTop ? "up" : null;
            case DOWN -> isTop ? null : "down";
            case NORTH -> "north";
            case SOUTH -> "south";
            case WEST -> "west";
            case EAST -> "east";
        };
    }

    // Tinted faces (tintindex 0):
    //     grass block top face -> biome average grass color
    //     leaves -> all faces, foliage color
    private static String getTintindex(Face face, boolean grass, boolean leaves) {
        // Leaves tint every face; the grass block tints only its top face.
        if (leaves) return "0";
        if (grass && face == Face.UP) return "0";
        return null;
    }

    // Item model generation based on origin / base block.
    private static class_793 generateItemModel(OriginInfo origin) {
        // If this is barrier_slab, use a flat item model with a dedicated texture.
        if (origin.namespace().equals("minecraft") && origin.basePath().equals("barrier")) {
            // Barrier slab items use a flat generated model with a texture of their own instead of
            // the block model.
            String json = """
            {
              "parent": "minecraft:item/generated",
              "textures": {
                "layer0": "leaveslab:item/minecraft/barrier_slab"
              }
            }
            """;
            return class_793.method_3430(json);
        }

        // Other items inherit the bottom slab block model, e.g.
        // leaveslab:block/minecraft/stone_slab.
        String parent = "leaveslab:block/" + origin.namespace + "/" + origin.basePath + "_slab";
        String json = String.format("{ \"parent\": \"%s\" }", parent);
        return class_793.method_3430(json);
    }
}
