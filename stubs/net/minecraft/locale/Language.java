// Stand-in for the game's Language: English texts read from the mod's lang file on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;

public final class Language {
    /**
     * Texts are read once, when the class loads, from one fixed English file, and nothing here
     * replaces the instance, unlike the game, whose instance follows the chosen language.
     */
    private static final Language INSTANCE = new Language(load("/assets/anonymizer/lang/en_us.json"));

    private final Map<String, String> texts;

    private Language(Map<String, String> texts) {
        this.texts = texts;
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key, String fallback) {
        return texts.getOrDefault(key, fallback);
    }

    private static Map<String, String> load(String resource) {
        try (InputStream in = Language.class.getResourceAsStream(resource)) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> texts = new HashMap<>();
            JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json))
                .forEach((key, value) -> texts.put(key, JsonElementKt.getJsonPrimitive(value).getContent()));
            return texts;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
