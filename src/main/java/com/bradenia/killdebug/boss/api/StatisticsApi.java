/*
 * Retrofit declarations that fetch four statistics datasets, one per POST, each filtered by a
 * caller-built RequestBody. A body-less token check under the user path comes last.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.NameCount;
import com.bradenia.killdebug.boss.bean.DayStaffList;
import com.bradenia.killdebug.boss.bean.StatisticsBean;
import com.bradenia.killdebug.boss.bean.StatsResult;

import java.util.List;

import okhttp3.RequestBody;

/**
 * checkToken returns ApiResponse<Object>, so Gson leaves any payload as untyped maps or lists.
 * getSatisfaction's StatisticsBean carries a day list and a staff list.
 */
public interface StatisticsApi {

    /**
     * 工时统计
     */
    @POST("statistics/workingHours")
    Observable<ApiResponse<DayStaffList>> getWorkingHours(@Body RequestBody body);

    /**
     * 服务统计
     */
    @POST("statistics/serviceTimes")
    Observable<ApiResponse<StatsResult>> getServiceTimes(@Body RequestBody body);

    /**
     * 满意度统计
     */
    @POST("statistics/satisfaction")
    Observable<ApiResponse<StatisticsBean>> getSatisfaction(@Body RequestBody body);

    /**
     * 队员数量分布
     */
    @POST("statistics/memberCount")
    Observable<ApiResponse<List<NameCount>>> getMemberCount(@Body RequestBody body);

    /**
     * 检查token
     */
    @POST("user/checkToken")
    Observable<ApiResponse<Object>> checkToken();
}
