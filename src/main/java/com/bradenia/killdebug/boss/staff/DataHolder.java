package com.bradenia.killdebug.boss.staff;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data from a screen to the screens it opens: each screen class keeps its latest value.
 */
public class DataHolder {
    private static final Map<Class<?>, Object> DATA = new HashMap<>();

    public static void put(Class<?> owner, Object data) {
        DATA.put(owner, data);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<?> owner) {
        return (T) DATA.get(owner);
    }
}
