// Stand-in for the game's translated text: the key's text from a loaded language file, each %s
// replaced by the next argument; a key with no text shows as the key.
package net.minecraft.util.text;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent {
    private static final Map<String, String> TEXTS = new HashMap<>();
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** Loads assets/namespace/lang/en_us.json from the class path. */
    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(TranslationTextComponent.class.getResourceAsStream(
            "/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            TEXTS.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    @Override
    public String getString() {
        String text = TEXTS.getOrDefault(key, key);
        StringBuilder result = new StringBuilder();
        int next = 0;
        int at;
        while ((at = text.indexOf("%s")) >= 0) {
            Object arg = next < args.length ? args[next++] : "";
            result.append(text, 0, at).append(arg instanceof ITextComponent ? ((ITextComponent) arg).getString() : String.valueOf(arg));
            text = text.substring(at + 2);
        }
        return result.append(text).toString();
    }
}
