package com.bradenia.killdebug.boss.bean;

/**
 * Lesson entry with a String id and no setters. Unlike LessonDetailBean, it carries logo instead
 * of cover and has no video.
 */
public class LessonItemBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "id")
    private String id;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "title")
    private String title;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "intro")
    private String intro;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "logo")
    private String logo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getLogo() {
        return logo;
    }
}
