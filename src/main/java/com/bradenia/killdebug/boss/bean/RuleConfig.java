package com.bradenia.killdebug.boss.bean;

/**
 * Answer of a server call.
 */
public class RuleConfig {
}
