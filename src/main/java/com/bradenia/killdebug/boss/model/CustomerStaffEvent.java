/*
 * Holds one int, set in the constructor and then only readable through getValue.
 */
package com.bradenia.killdebug.boss.model;

public class CustomerStaffEvent {
    private int value;

    public CustomerStaffEvent(int value) {
        this.value = value;
    }

    /**
     * @return value
     */
    public int getValue() {
        return this.value;
    }
}
