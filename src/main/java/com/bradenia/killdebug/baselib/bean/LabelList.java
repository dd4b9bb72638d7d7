/*
 * Wraps the labels string list from JSON; the setter swaps in a new list reference rather than
 * editing the current one.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelList {
    @Expose
    @SerializedName("labels")
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
