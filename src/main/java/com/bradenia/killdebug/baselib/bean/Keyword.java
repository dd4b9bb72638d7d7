/*
 * Gson-filled pair of an id and its words text, both strings, each null when its JSON key is
 * absent.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Keyword {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("words")
    private String words;

    public String getId() {
        return id;
    }

    public String getWords() {
        return words;
    }
}
