package com.bradenia.killdebug.baselib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes fields and finds methods that a class keeps to itself. Names are looked up in
 * the class and then in its superclasses (a view's mContext lives in View).
 */
public class ReflectUtils {

    /**
     * The value of the named field, or null when there is no such field.
     */
    public static Object getField(Object target, String name) {
        Field field = findField(target.getClass(), name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Sets the named field; nothing happens when there is no such field.
     */
    public static void setFieldValue(Object target, String name, Object value) {
        Field field = findField(target.getClass(), name);
        if (field == null) {
            return;
        }
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * The named method with these parameter types, made callable, or null when there is none.
     */
    public static Method getMethod(Class<?> type, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
