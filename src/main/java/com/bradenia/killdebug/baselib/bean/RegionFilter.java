/*
 * region is typed Object, so Gson gives a map, list, string, number or boolean depending on the
 * JSON; type is a list of SelectItem entries.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionFilter {
    @Expose
    @SerializedName("region")
    private Object region;
    @Expose
    @SerializedName("type")
    private List<SelectItem> type;

    public Object getRegion() {
        return region;
    }

    public List<SelectItem> getType() {
        return type;
    }
}
