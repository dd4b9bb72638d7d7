package com.bradenia.killdebug.baselib.event;

/**
 * The floating recommendation was closed for good.
 */
public class FloatCloseEvent {
}
