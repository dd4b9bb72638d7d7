package com.bradenia.killdebug.baselib.data;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies of beans and lists of beans, so a screen can change its copy without touching the
 * original.
 */
public class CollectionUtils {
    private static final Gson GSON = new Gson();

    /**
     * A copy of the item through Gson, as the item's own class: transient fields are not copied.
     */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T item) {
        if (item == null) {
            return null;
        }
        return (T) GSON.fromJson(GSON.toJson(item), item.getClass());
    }

    /**
     * A new list holding a copy of each item (null stays null).
     */
    public static <T> List<T> copy(List<T> list) {
        if (list == null) {
            return null;
        }
        List<T> copy = new ArrayList<>(list.size());
        for (T item : list) {
            copy.add(copy(item));
        }
        return copy;
    }
}
