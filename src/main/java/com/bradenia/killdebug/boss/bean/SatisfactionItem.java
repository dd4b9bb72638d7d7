package com.bradenia.killdebug.boss.bean;

/**
 * One staff member's satisfaction figures.
 */
public class SatisfactionItem {
}
