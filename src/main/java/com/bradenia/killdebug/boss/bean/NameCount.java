package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a server call.
 */
public class NameCount {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("count")
    private int count;
    /**
     * Whether the row is highlighted on the page; not sent by the server.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }
}
