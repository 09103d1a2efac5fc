package me.drakeet.multitype;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the list library's global pool: the row provider registered for each item class,
 * which a list adapter looks up by class.
 */
public class GlobalMultiTypePool {
    private static final Map<Class<?>, ItemViewProvider<?>> providers = new HashMap<>();

    public static void register(Class<?> clazz, ItemViewProvider<?> provider) {
        providers.put(clazz, provider);
    }

    public static ItemViewProvider<?> getProviderByClass(Class<?> clazz) {
        return providers.get(clazz);
    }
}
