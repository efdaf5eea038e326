// Stand-in for the game's KeyMapping: counts the clicks of a named control. No key is bound; the
// stand-in game clicks a mapping by its name.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
    }

    /** Adds the mapping to the game's controls. */
    public static void register(KeyMapping mapping) {
        ALL.put(mapping.name, mapping);
    }

    /** One press of the named mapping's key; false when no mapping has that name. */
    public static boolean click(String name) {
        KeyMapping mapping = ALL.get(name);
        if (mapping != null) {
            mapping.clickCount++;
        }
        return mapping != null;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The heading a mapping is listed under in the controls screen. */
    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
