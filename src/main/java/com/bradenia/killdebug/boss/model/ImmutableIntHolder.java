package com.bradenia.killdebug.boss.model;

/**
 * value is final, so it keeps the constructor's argument for the object's life.
 */
public class ImmutableIntHolder {

    public final int value;

    public ImmutableIntHolder(int initialValue) {
        value = initialValue;
    }
}
