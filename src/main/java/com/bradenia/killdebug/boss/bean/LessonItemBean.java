/*
 * Summary of one lesson with id, title, intro and logo, all strings that Gson fills from
 * same-named JSON keys and that are read only through getters.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LessonItemBean {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("intro")
    private String intro;
    @Expose
    @SerializedName("logo")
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
