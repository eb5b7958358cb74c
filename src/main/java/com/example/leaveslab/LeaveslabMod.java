package com.example.leaveslab;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1869;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2477;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class LeaveslabMod implements ModInitializer {

    public static final String MOD_ID = "leaveslab";
    public static final class_5321<class_1761> RESOURCE_KEY = class_5321.method_29179(
            class_7923.field_44687.method_30517(),
            new class_2960(LeaveslabMod.MOD_ID, "tab")
    );
    public static class_1761 creativeModeTab;

    /**
     * Order matters here: the added-entry callback is hooked before the loop over existing blocks,
     * so blocks registered later still get slabs. registerSlab skips ids already taken, so a block
     * seen by both paths yields only one slab.
     */
    @Override
    public void onInitialize() {
        // Create the custom creative mod tab.
        creativeModeTab = class_1761.method_47307(class_1761.class_7915.field_41049, 0)
                .method_47321(class_2561.method_43470("Leaveslab"))
                .method_47320(() -> new class_1799(class_7923.field_41178.method_10223(new class_2960(MOD_ID, "minecraft/cherry_leaves_slab"))))
                .method_47324();

        // The icon is given as a supplier, so its lookup of the slab item by id is deferred; at
        // this point the slabs below are not registered yet.
        class_2378.method_39197(
                class_7923.field_44687,
                RESOURCE_KEY,
                creativeModeTab
        );

        // Add all leaves slabs to this creative mod tab.
        ItemGroupEvents.modifyEntriesEvent(RESOURCE_KEY).register(itemGroup -> {
            // For every block in the game:
            for (class_2248 block : class_7923.field_41175) {
                // Entries follow registry order. Any block in this namespace whose path ends in
                // "_slab" is listed, whichever path created it.
                class_2960 blockId = class_7923.field_41175.method_10221(block);
                // If it is in the leaveslab namespace and ends with "_slab":
                if (blockId.method_12836().equals(MOD_ID) && blockId.method_12832().endsWith("_slab")) {
                    // Add the item for the block to the creative mode tab entries.
                    itemGroup.method_45421(block.method_8389());
                }
            }
        });

        // Register crafting recipes on server start.
        ServerLifecycleEvents.SERVER_STARTING.register(this::registerRecipes);
        // And again after a data pack reload has made the recipe manager anew.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // Skipped when the reload failed. Each successful reload rebuilds the added slab
            // recipes from the current registry.
            if (success) registerRecipes(server);
        });

        /* Dynamically add slabs for blocks registered later that are eligible for slab creation.
        Blocks in the leaveslab namespace are skipped.*/
        RegistryEntryAddedCallback.event(class_7923.field_41175)
                .register((rawId, id, block) -> {
                    // Slabs registered by this mod fire this same callback. Skipping the namespace
                    // keeps a slab from being turned into another slab.
                    if (id.method_12836().equals(MOD_ID)) {
                        return;
                    } else if (isEligible(block, id)) {
                        registerSlab(block, id);
                    }
                });

        /* Register slabs. 
        Generates slab (leaveslab:{mod}/{blockname}_slab) that copies the settings of the given base block;
        the item name is derived from the base block. Only do this for eligible blocks.
        This is the initial registration for all blocks already in the registry.*/
        for (class_2248 block : class_7923.field_41175) {
            class_2960 blockId = class_7923.field_41175.method_10221(block);
            if (blockId.method_12836().equals(MOD_ID)) {
                continue;
            }
            if (isEligible(block, blockId)) {
                registerSlab(block, blockId);
            }
        }
    }

    // Registers the slab given a base block and resource location.
    private void registerSlab(class_2248 base, class_2960 baseId) {
        // Derive a new resource location with a path id. (Ex: minecraft:stone -> leaveslab:minecraft/stone_slab).
        String slabPath = baseId.method_12836() + "/" + baseId.method_12832() + "_slab";
        // The base namespace becomes a path segment, so equal block names from different mods stay
        // apart, e.g. mymod:stone -> leaveslab:mymod/stone_slab.
        class_2960 slabId = new class_2960(MOD_ID, slabPath);

        // Only create if it does not already exist
        if (class_7923.field_41175.method_10250(slabId)) return;

        // Block: copy properties from base
        class_2482 slabBlock = new class_2482(FabricBlockSettings.copyOf(base));
        // Block: register block
        class_2378.method_10230(class_7923.field_41175, slabId, slabBlock);

        // Item: register
        class_1747 slabBlockItem = new class_1747(slabBlock, new FabricItemSettings()) {
            // The name is built each time it is requested, so on the client it follows the active
            // language.
            @Override
            public @NotNull class_2561 method_7864(class_1799 stack) {
                String baseBlockName;
                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                    try {
                        class_2477 language = class_2477.method_10517();
                        // Uses the translation of the base block's key, with its name text as the
                        // default. Any exception falls back to the name text directly.
                        baseBlockName = language.method_4679(base.method_9539(), base.method_9518().getString());
                    } catch (Exception e) {
                        baseBlockName = base.method_9518().getString();
                    }
                } else {
                    baseBlockName = base.method_9518().getString();
                }

                if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                    try {
                        class_2477 language = class_2477.method_10517();
                        // The slab name is derived from the stone slab translation by swapping the
                        // stone name for the base name, which keeps the language's own word order;
                        // e.g. "Stone Slab" with "Oak Leaves" gives "Oak Leaves Slab". If the
                        // template does not contain the stone name, the stone slab text comes back
                        // unchanged.
                        String slabTemplate = language.method_4679("block.minecraft.stone_slab", "Stone Slab");
                        String stoneName = language.method_4679("block.minecraft.stone", "Stone");
                        String translatedName = slabTemplate.replace(stoneName, baseBlockName).trim();
                        return class_2561.method_43470(translatedName);
                    } catch (Exception e) {
                        // Off the client, or on any lookup failure, the name is the English form
                        // "<base name> Slab".
                        return class_2561.method_43470(baseBlockName + " Slab");
                    }
                } else {
                    return class_2561.method_43470(baseBlockName + " Slab");
                }
            }
        };
        class_2378.method_10230(class_7923.field_41178, slabId, slabBlockItem);
    }

    // Registers shaped recipes (three base blocks in a row -> six slabs) for all leaveslab slabs whose base block has an item.
    private void registerRecipes(MinecraftServer server) {
        // Get the recipe manager and copy its existing recipes.
        class_1863 recipeManager = server.method_3772();
        // Copied into a mutable list so the new recipes can be appended.
        List<class_1860<?>> allRecipes = new ArrayList<>(recipeManager.method_8126());

        for (class_2248 block : class_7923.field_41175) {
            class_2960 slabId = class_7923.field_41175.method_10221(block);
            // Only register slabs in leaveslab namespace.
            if (!slabId.method_12836().equals(MOD_ID)) {
                continue;
            }
            String path = slabId.method_12832();
            if (!path.endsWith("_slab")) {
                continue;
            }

            // Remove "_slab" to get base path, e.g. "minecraft/stone".
            String basePath = path.substring(0, path.length() - 5);
            // Five characters is the length of "_slab": "minecraft/stone_slab" ->
            // "minecraft/stone". Limit 2 splits only at the first '/', which registerSlab puts
            // after the source namespace, so a base path with its own '/' stays whole, e.g.
            // "mymod/trees/oak" -> "mymod", "trees/oak".
            String[] parts = basePath.split("/", 2);
            String ns = parts[0];
            String baseName = parts[1];
            class_2960 baseId = new class_2960(ns, baseName);
            class_2248 baseBlock = class_7923.field_41175.method_10223(baseId);
            // A base block without an item of its own can't be crafted with.
            if (baseBlock.method_8389() == class_1802.field_8162) {
                continue;
            }

            // Three of the base block in a row.
            class_2371<class_1856> ingredients = class_2371.method_10213(3, class_1856.field_9017);
            class_1856 baseIngredient = class_1856.method_8091(baseBlock.method_8389());
            ingredients.set(0, baseIngredient);
            ingredients.set(1, baseIngredient);
            ingredients.set(2, baseIngredient);

            // Recipe ids are "slab/" plus the slab path, e.g. leaveslab:slab/minecraft/stone_slab,
            // and come out the same on every rebuild.
            class_2960 recipeId = new class_2960(MOD_ID, "slab/" + slabId.method_12832());

            // Create the shaped recipe.
            class_1869 recipe = new class_1869(
                    recipeId,                                // recipe id
                    "",                                      // group
                    class_7710.field_40248,              // category
                    3,                                           // pattern width
                    1,                                           // pattern height
                    ingredients,                                 // inputs
                    new class_1799(block.method_8389(), 6), // output
                    true                                        // show notification
            );
            allRecipes.add(recipe);
        }
        // The full list, existing recipes plus the new ones, is passed back in one call.
        recipeManager.method_20702(allRecipes);
    }

    // Given a base block, determine if it can be made into a slab.
    private static boolean isEligible(class_2248 base, class_2960 id) {
        // Only create slabs for blocks whose every state has a full-cube collision shape.
        for (class_2680 state : base.method_9595().method_11662()) {
            try {
                // Every state is queried with a null argument and a fixed position. A shape that
                // is not the full cube, or a query that throws, makes the block ineligible.
                if (!class_259.method_1077().equals(state.method_26220(null, class_2338.field_10980))) return false;
            } catch (Exception e) {
                return false;
            }
        }

        // Exclude blocks with block entities.
        if (base instanceof class_2343) {
            return false;
        }
        // Exclude block if a slab already exists for that block.
        String name = id.method_12832();
        // An existing slab in the base block's own namespace excludes it, checked in three
        // spellings: "stone" -> "stone_slab", "bricks" -> "brick_slab", "oak_planks" ->
        // "oak_slab".
        if (class_7923.field_41175.method_10250(new class_2960(id.method_12836(), name + "_slab"))) {
            return false;
        }
        if (name.endsWith("s") && class_7923.field_41175.method_10250(new class_2960(id.method_12836(), name.substring(0, name.length() - 1) + "_slab"))) {
            return false;
        }
        if (name.endsWith("_planks") && class_7923.field_41175.method_10250(new class_2960(id.method_12836(), name.substring(0, name.length() - 7) + "_slab"))) {
            return false;
        }
        // Ignore blocks with "axis", "charges" or "lit" as blockstate.
        for (class_2769<?> property : base.method_9595().method_11659()) {
            String p = property.method_11899();
            if (p.equals("axis") || p.equals("charges") || p.equals("lit")) return false;
        }
        return true;
    }
}
