/*
 * Wraps the path string Gson reads from JSON; it stays null when the key is missing.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagePath {
    @Expose
    @SerializedName("path")
    private String path;

    public String getPath() {
        return path;
    }
}
