/*
 * Marker event with no fields or methods; only its type carries meaning.
 */
package com.bradenia.killdebug.boss.model;

public class BossTaskEvent {}
