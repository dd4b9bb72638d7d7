package com.bradenia.killdebug.baselib.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Sets the named field of the object, looking in its class and then in its superclasses
     * (e.g. View's mParent and mContext from a View subclass).
     */
    public static void setFieldValue(Object object, String fieldName, Object value) throws Exception {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
