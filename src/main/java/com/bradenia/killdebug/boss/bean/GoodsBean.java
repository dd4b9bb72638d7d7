package com.bradenia.killdebug.boss.bean;

/**
 * Item of GoodsApi.getGoodsList. It has no setters, so the values stay as received.
 */
public class GoodsBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "goodsName")
    private String goodsName;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "goodsInfo")
    private String goodsInfo;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "goodsCover")
    private String goodsCover;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "userName")
    private String userName;
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "path")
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
