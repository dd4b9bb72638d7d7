/*
 * Stand-in for MPAndroidChart's ObjectPool (v3.0.x), which is not served here. It keeps up to
 * `capacity` recycled objects; get() hands one back or makes a new one from the model object.
 */
package com.github.mikephil.charting.utils;

public class ObjectPool<T extends ObjectPool.Poolable> {

    private final Object[] objects;
    private int objectsPointer;
    private final T modelObject;

    private ObjectPool(int capacity, T modelObject) {
        this.objects = new Object[capacity];
        this.modelObject = modelObject;
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T object) {
        return new ObjectPool<T>(capacity, object);
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objectsPointer == 0) {
            return (T) modelObject.instantiate();
        }
        T result = (T) objects[--objectsPointer];
        objects[objectsPointer] = null;
        return result;
    }

    /**
     * A full pool drops the object.
     */
    public synchronized void recycle(T object) {
        if (objectsPointer < objects.length) {
            objects[objectsPointer++] = object;
        }
    }

    public static abstract class Poolable {

        protected abstract Poolable instantiate();
    }
}
