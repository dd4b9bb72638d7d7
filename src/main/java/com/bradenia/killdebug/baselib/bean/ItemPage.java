/*
 * Pairs one page of ModeItem entries, from the JSON key list, with its PageInfo from the key
 * pagination; either is null if its key is missing.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemPage {
    @Expose
    @SerializedName("list")
    private List<ModeItem> list;
    @Expose
    @SerializedName("pagination")
    private PageInfo pagination;

    public List<ModeItem> getList() {
        return this.list;
    }

    public PageInfo getPagination() {
        return pagination;
    }
}
