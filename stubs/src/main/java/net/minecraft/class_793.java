// Stand-in for Minecraft 1.20.1's JsonUnbakedModel (class_793): a block or item model read from JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record class_793(JsonObject json) implements class_1100 {
    public static class_793 method_3430(String json) {
        return new class_793(JsonParser.parseString(json).getAsJsonObject());
    }

    // Follows "#name" references through the model's textures.
    public class_4730 method_24077(String name) {
        String texture = "#" + name;
        JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
        while (texture != null && texture.startsWith("#")) {
            JsonElement value = textures.get(texture.substring(1));
            texture = value == null ? null : value.getAsString();
        }
        return new class_4730(texture == null ? class_1047.method_4539() : new class_2960(texture));
    }
}
