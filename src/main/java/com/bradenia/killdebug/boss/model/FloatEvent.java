/*
 * Holds one int in a public field that any holder can change.
 */
package com.bradenia.killdebug.boss.model;

public class FloatEvent {
    public int value;

    public FloatEvent(int initialValue) {
        value = initialValue;
    }
}
