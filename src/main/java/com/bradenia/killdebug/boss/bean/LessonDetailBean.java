/*
 * Full content of one lesson, as returned by LessonApi.getLessonDetail: title, intro, detail,
 * cover and video, each held as a string.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only once Gson fills it; a key absent from the response leaves the matching getter
 * returning null.
 */
public class LessonDetailBean {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("intro")
    private String intro;
    @Expose
    @SerializedName("detail")
    private String detail;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("video")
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
