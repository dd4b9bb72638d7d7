/*
 * Holds the three company switches as ints that Gson reads and the setters can change before the
 * object is sent.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The company's settings: whether staff and boss may watch customer videos, and the photo watermark (1 on, 0 off).
 */
public class VideoConfig {
    /**
     * The setters accept any int, and nothing here limits the values to 1 and 0. An absent key
     * reads as 0, which means off.
     */
    @Expose
    @SerializedName("showVideoStaff")
    private int showVideoStaff;
    @Expose
    @SerializedName("showVideoBoss")
    private int showVideoBoss;
    @Expose
    @SerializedName("watermark")
    private int watermark;

    public int getShowVideoStaff() {
        return showVideoStaff;
    }

    public void setShowVideoStaff(int showVideoStaff) {
        this.showVideoStaff = showVideoStaff;
    }

    public int getShowVideoBoss() {
        return showVideoBoss;
    }

    public void setShowVideoBoss(int showVideoBoss) {
        this.showVideoBoss = showVideoBoss;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }
}
