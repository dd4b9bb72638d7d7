/*
 * Categories of reported issues, each with an int code and a display label, both exposed through
 * getters.
 */
package com.bradenia.killdebug.boss.bean.enums;

public enum IssueType {
    PRODUCT(1, "产品问题"),
    USE(2, "使用问题"),
    OTHER(3, "其他问题");

    /**
     * Codes start at 1, so each code is ordinal() plus one.
     */
    int code;
    String label;

    IssueType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

}
