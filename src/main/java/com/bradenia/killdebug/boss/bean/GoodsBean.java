/*
 * One entry of the goods list returned by GoodsApi.getGoodsList, filled by Gson from matching JSON
 * keys and exposed read-only through getters.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no setters, the fields keep whatever the response held; any key missing from the JSON
 * leaves its getter returning null.
 */
public class GoodsBean {
    @Expose
    @SerializedName("goodsName")
    private String goodsName;
    @Expose
    @SerializedName("goodsInfo")
    private String goodsInfo;
    @Expose
    @SerializedName("goodsCover")
    private String goodsCover;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("path")
    private String path;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
