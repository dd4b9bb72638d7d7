package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.NameCount;
import com.bradenia.killdebug.boss.bean.DayStaffList;
import com.bradenia.killdebug.boss.bean.StatisticsBean;
import com.bradenia.killdebug.boss.bean.StatsResult;

import java.util.List;

import okhttp3.RequestBody;

/**
 * One call per statistics tab, each taking a filter body built by the caller. checkToken sits here
 * under a user/ path and returns an untyped Object payload.
 */
public interface StatisticsApi {

    /**
     * 工时统计
     */
    @o(a = "statistics/workingHours")
    f_2<ApiResponse<DayStaffList>> getWorkingHours(@a_2 RequestBody body);

    /**
     * 服务统计
     */
    @o(a = "statistics/serviceTimes")
    f_2<ApiResponse<StatsResult>> getServiceTimes(@a_2 RequestBody body);

    /**
     * 满意度统计
     */
    @o(a = "statistics/satisfaction")
    f_2<ApiResponse<StatisticsBean>> getSatisfaction(@a_2 RequestBody body);

    /**
     * 队员数量分布
     */
    @o(a = "statistics/memberCount")
    f_2<ApiResponse<List<NameCount>>> getMemberCount(@a_2 RequestBody body);

    /**
     * 检查token
     */
    @o(a = "user/checkToken")
    f_2<ApiResponse<Object>> checkToken();
}
