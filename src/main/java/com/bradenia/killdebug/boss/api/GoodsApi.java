package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.GoodsBean;

import java.util.List;

public interface GoodsApi {

    /**
     * Sends no body and returns the whole goods list in one unpaged response.
     */
    @o(a = "v_332/getGoodsList")
    f_2<ApiResponse<List<GoodsBean>>> getGoodsList();
}
