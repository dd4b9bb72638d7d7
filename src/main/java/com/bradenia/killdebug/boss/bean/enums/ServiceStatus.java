/*
 * Service request stages in declaration order, each pairing an int code with a display label; only
 * the code is exposed.
 */
package com.bradenia.killdebug.boss.bean.enums;

public enum ServiceStatus {
    WAIT_ACCEPT(0, "待接受"),
    ACCEPTED(1, "已接受"),
    SERVING(2, "进行中 "),
    REPORT_SUBMITTED(3, "已提交报告"),
    FINISHED(4, "已完成");

    /**
     * Codes 0 to 4 match ordinal().
     */
    int code;
    String label;

    ServiceStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

}
