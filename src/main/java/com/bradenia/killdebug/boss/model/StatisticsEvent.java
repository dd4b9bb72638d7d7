/*
 * Holds one int in a public final field, fixed at construction.
 */
package com.bradenia.killdebug.boss.model;

public class StatisticsEvent {

    public final int value;

    public StatisticsEvent(int initialValue) {
        value = initialValue;
    }
}
