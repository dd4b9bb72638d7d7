/*
 * Retrofit interface with one POST call that sends no body and returns the goods list wrapped in
 * ApiResponse.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.GoodsBean;

import java.util.List;

public interface GoodsApi {

    @POST("v_332/getGoodsList")
    Observable<ApiResponse<List<GoodsBean>>> getGoodsList();
}
