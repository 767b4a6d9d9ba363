// Stand-in for Minecraft's text: a translatable key, translated through its mod's lang file.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public record class_2561(String key, Object[] args) {
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    /**
     * Translates via the mod's en_us.json; Minecraft's text toString describes the component
     * instead.
     */
    @Override public String toString() {
        String file = "/assets/" + key.split("\\.")[1] + "/lang/en_us.json";
        try (Reader reader = new InputStreamReader(class_2561.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            JsonElement text = new JsonParser().parse(reader).getAsJsonObject().get(key);
            return text == null ? key : String.format(text.getAsString(), args);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
