/*
 * Account states, each pairing an int code with a display label; only the code has a getter.
 */
package com.bradenia.killdebug.boss.bean.enums;

public enum AccountStatus {
    WAIT_ACTIVATE(0, "账户待激活"),
    ACCOUNT_NORMAL(1, "账户正常"),
    ACCOUNT_DISABLE(2, "已禁用");

    /**
     * Codes run 0 to 2 in declaration order, so each equals ordinal().
     */
    int code;
    String label;

    AccountStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

}
