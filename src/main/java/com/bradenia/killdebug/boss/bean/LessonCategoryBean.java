package com.bradenia.killdebug.boss.bean;

/**
 * Item of LessonApi.getLessonCategories. Its id is kept as a String.
 */
public class LessonCategoryBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "id")
    private String id;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
