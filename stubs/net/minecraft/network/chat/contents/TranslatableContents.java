// Stand-in for the game's TranslatableContents: a translation key whose text comes from the
// stand-in Language, with its %s arguments filled in.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public String getFallback() {
        return fallback;
    }

    public Object[] getArgs() {
        return args;
    }

    /** An unknown key shows the fallback, or else the key; a broken format shows the template as is. */
    @Override
    public String asString() {
        String template = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
        Object[] shown = Arrays.stream(args)
            .map(arg -> arg instanceof Component component ? component.getString() : arg)
            .toArray();
        try {
            return String.format(Locale.ROOT, template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }
}
