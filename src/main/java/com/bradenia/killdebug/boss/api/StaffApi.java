/*
 * Retrofit declarations for staff management, each a POST that returns an Observable of
 * ApiResponse. The two lookups, getDepartments and getStaffTypes, send no body; the list, detail,
 * save and delete calls take a caller-built RequestBody.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.RuleConfig;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.StaffPageResult;
import com.bradenia.killdebug.boss.bean.StaffAccount;

import okhttp3.RequestBody;

/**
 * getDepartments is typed as ApiResponse<Object>, so Gson hands back its payload as generic maps
 * or lists that the caller must inspect itself.
 */
public interface StaffApi {

    /**
     * 获取部门列表
     */
    @POST("staff/getDepartments")
    Observable<ApiResponse<Object>> getDepartments();

    /**
     * 获取员工列表
     */
    @POST("staff/index")
    Observable<ApiResponse<StaffPageResult>> getStaffList(@Body RequestBody body);

    /**
     * 获取员工类型
     */
    @POST("staff/getStaffTypes")
    Observable<ApiResponse<RuleConfig>> getStaffTypes();

    //获取员工详情
    @POST("staff/detail")
    Observable<ApiResponse<StaffAccount>> getStaffDetail(@Body RequestBody body);

    //保存员工信息
    @POST("staff/save")
    Observable<ApiResponse<SuccessResponse>> saveStaff(@Body RequestBody body);

    //删除员工
    @POST("staff/del")
    Observable<ApiResponse<SuccessResponse>> deleteStaff(@Body RequestBody body);

}
