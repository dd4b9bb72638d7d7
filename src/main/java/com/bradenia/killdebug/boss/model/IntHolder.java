package com.bradenia.killdebug.boss.model;

/**
 * value is public and mutable, so anyone holding a reference can change it.
 */
public class IntHolder {
    public int value;

    public IntHolder(int initialValue) {
        value = initialValue;
    }
}
