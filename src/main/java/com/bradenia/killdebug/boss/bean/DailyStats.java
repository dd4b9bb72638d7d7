package com.bradenia.killdebug.boss.bean;

/**
 * One day of a statistics answer.
 */
public class DailyStats {
}
