package com.bradenia.killdebug.boss.bean;

/**
 * Reply of LessonApi.getLessonDetail, with no setters. video and cover are kept as the strings
 * received, with no parsing here.
 */
public class LessonDetailBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "title")
    private String title;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "intro")
    private String intro;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "detail")
    private String detail;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "cover")
    private String cover;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "video")
    private String video;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getDetail() {
        return detail;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }
}
