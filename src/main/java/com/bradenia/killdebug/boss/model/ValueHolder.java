package com.bradenia.killdebug.boss.model;

/**
 * value is set once in the constructor; nothing here changes it.
 */
public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    /**
     * @return value
     */
    public int getValue() {
        return this.value;
    }
}
