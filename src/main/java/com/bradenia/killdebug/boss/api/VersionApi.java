package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.VersionBean;

import okhttp3.RequestBody;

/**
 * The caller builds the request body. The reply carries a VersionBean.
 */
public interface VersionApi {
    /**
     * 是否有新版本
     */
    @o(a = "v_332/checkVersion")
    f_2<ApiResponse<VersionBean>> checkVersion(@a_2 RequestBody body);
}
