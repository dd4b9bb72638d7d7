package com.bradenia.killdebug.boss.bean;

/**
 * id is a String here, unlike the int id in StaffItemBean.
 */
public class TopLessonBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "id")
    private String id;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "cover")
    private String cover;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }
}
