package com.bradenia.killdebug.baselib.bean;

/**
 * A device of a task's customer.
 */
public class DeviceInfo {
}
