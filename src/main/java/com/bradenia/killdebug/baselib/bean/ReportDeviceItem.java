package com.bradenia.killdebug.baselib.bean;

/**
 * Answer of a TaskApi call.
 */
public class ReportDeviceItem {
}
