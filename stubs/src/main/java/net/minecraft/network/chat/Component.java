// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: a translatable text resolved from the loaded language.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        // Uses full String.format; vanilla accepts only %s, %1$s-style and %%, showing the raw
        // text otherwise.
        return String.format(LANGUAGE.getOrDefault(key, key), resolved);
    }

    @Override
    public String toString() {
        return getString();
    }
}
