package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.LoginBean;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.UserInfoBean;
import com.bradenia.killdebug.boss.bean.VideoConfig;

import okhttp3.RequestBody;

/**
 * Each call wraps its payload in ApiResponse. Calls without a parameter send no body. login yields
 * the token in LoginBean. getConfig reads settings as VideoConfig, and setConfig sends them as a
 * caller-built RequestBody.
 */
public interface UserApi {
    /**
     * 登录
     */
    @o(a = "user/login")
    f_2<ApiResponse<LoginBean>> login(@a_2 RequestBody requestBody);

    //退出
    @o(a = "user/logout")
    f_2<ApiResponse<SuccessResponse>> logout();

    //获取用户信息
    @o(a = "user/index")
    f_2<ApiResponse<UserInfoBean>> getUserInfo();

    //修改密码
    @o(a = "user/updatePwd")
    f_2<ApiResponse<SuccessResponse>> updatePassword(@a_2 RequestBody body);

    /**
     * 添加意见反馈
     */
    @o(a = "user/feedback")
    f_2<ApiResponse<SuccessResponse>> feedback(@a_2 RequestBody body);

    //获取设置
    @o(a = "user/getConfig")
    f_2<ApiResponse<VideoConfig>> getConfig();

    /**
     * 保存设置
     */
    @o(a = "user/setConfig")
    f_2<ApiResponse<SuccessResponse>> setConfig(@a_2 RequestBody body);
}
