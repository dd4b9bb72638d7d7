package com.bradenia.killdebug.baselib.bean;

/**
 * Answer of a TaskApi call that no screen of this app makes.
 */
public class ReportTabBaseInfoBean {
}
