/*
 * Retrofit declarations for the signed-in user's account: login returning a token, logout,
 * profile, password change, feedback, and reading or saving settings. Each is a POST that yields
 * an Observable of ApiResponse. Login, updatePassword, feedback and setConfig take a caller-built
 * RequestBody, while logout, getUserInfo and getConfig send none.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.LoginBean;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.UserInfoBean;
import com.bradenia.killdebug.boss.bean.VideoConfig;

import okhttp3.RequestBody;

/**
 * getConfig and setConfig return different types: the read returns a VideoConfig, the write only a
 * SuccessResponse.
 */
public interface UserApi {
    /**
     * 登录
     */
    @POST("user/login")
    Observable<ApiResponse<LoginBean>> login(@Body RequestBody requestBody);

    //退出
    @POST("user/logout")
    Observable<ApiResponse<SuccessResponse>> logout();

    //获取用户信息
    @POST("user/index")
    Observable<ApiResponse<UserInfoBean>> getUserInfo();

    //修改密码
    @POST("user/updatePwd")
    Observable<ApiResponse<SuccessResponse>> updatePassword(@Body RequestBody body);

    /**
     * 添加意见反馈
     */
    @POST("user/feedback")
    Observable<ApiResponse<SuccessResponse>> feedback(@Body RequestBody body);

    //获取设置
    @POST("user/getConfig")
    Observable<ApiResponse<VideoConfig>> getConfig();

    /**
     * 保存设置
     */
    @POST("user/setConfig")
    Observable<ApiResponse<SuccessResponse>> setConfig(@Body RequestBody body);
}
