// Stand-in for Minecraft 1.20.1's Language (class_2477): the English names of assets/minecraft/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> names;

    private class_2477(Map<String, String> names) {
        this.names = names;
    }

    public static class_2477 method_10517() {
        if (instance == null) {
            // Loads English once, on first use; Minecraft sets its instance to the chosen
            // language.
            InputStreamReader reader = new InputStreamReader(class_2477.class.getResourceAsStream("/assets/minecraft/lang/en_us.json"), StandardCharsets.UTF_8);
            instance = new class_2477(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
        return instance;
    }

    public String method_4679(String key, String fallback) {
        return names.getOrDefault(key, fallback);
    }
}
