/*
 * One entry from LessonApi.getTopLessons, carrying only a lesson id and a cover value, both
 * strings set by Gson.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopLessonBean {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cover")
    private String cover;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }
}
