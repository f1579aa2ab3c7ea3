package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A value known by its name. Every instance registers itself in instancesByName when built.
 */
public class NamedValue {
    public static final Map<String, NamedValue> instancesByName = new HashMap<>();

    public final String name;

    public NamedValue(String name) {
        this.name = name;
        synchronized (instancesByName) {
            instancesByName.put(name, this);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
