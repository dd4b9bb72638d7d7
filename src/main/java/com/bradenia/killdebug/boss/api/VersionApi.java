/*
 * Retrofit declaration of a single POST that sends a caller-built RequestBody and returns the
 * version details as a VersionBean.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.VersionBean;

import okhttp3.RequestBody;

public interface VersionApi {
    /**
     * 是否有新版本
     */
    @POST("v_332/checkVersion")
    Observable<ApiResponse<VersionBean>> checkVersion(@Body RequestBody body);
}
