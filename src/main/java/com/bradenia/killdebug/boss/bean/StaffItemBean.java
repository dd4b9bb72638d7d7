package com.bradenia.killdebug.boss.bean;

/**
 * Only status is settable. id and name stay as received.
 */
public class StaffItemBean {

    @com.a.a.a.a_2
    @com.a.a.a.c(a = "id")
    private int id;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "name")
    private String name;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
