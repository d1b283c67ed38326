// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): text with appended parts; translated text resolves through the lang table, styles are not drawn.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Both formatting methods ignore their arguments and return the component as is; the game's
     * set its style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    public MutableComponent m_130944_(ChatFormatting... formats) { return this; }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : translate());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    private String translate() {
        String pattern = Language.getOrDefault(key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
