/*
 * Retrofit declarations for member management: fetch filter types, page through and read members,
 * save or delete one, and list the members tied to a task. Every call is a POST that returns an
 * Observable of ApiResponse. All but getMemberTypes take an opaque RequestBody, so callers must
 * build the body the server expects.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.boss.bean.FilterOptions;
import com.bradenia.killdebug.boss.bean.MemberListResult;
import com.bradenia.killdebug.boss.bean.MemberDetail;
import com.bradenia.killdebug.boss.bean.SuccessResponse;

import java.util.List;

import okhttp3.RequestBody;

/**
 * getTaskMembers posts to a task path, not a member path, although it is declared here.
 */
public interface MemberApi {

    /**
     * 获取队员类型
     */
    @POST("member/getTypes")
    Observable<ApiResponse<FilterOptions>> getMemberTypes();

    /**
     * 获取队员列表
     */
    @POST("member/index")
    Observable<ApiResponse<MemberListResult>> getMemberList(@Body RequestBody body);

    /**
     * 获取队员详细信息
     */
    @POST("member/getDetail")
    Observable<ApiResponse<MemberDetail>> getMemberDetail(@Body RequestBody body);

    /**
     * 保存队员信息
     */
    @POST("member/save")
    Observable<ApiResponse<SuccessResponse>> saveMember(@Body RequestBody body);

    /**
     * 获取任务的队员列表
     */
    @POST("task/getMembers")
    Observable<ApiResponse<List<ListItem>>> getTaskMembers(@Body RequestBody body);

    /**
     * 删除队员
     */
    @POST("member/del")
    Observable<ApiResponse<SuccessResponse>> deleteMember(@Body RequestBody body);
}
