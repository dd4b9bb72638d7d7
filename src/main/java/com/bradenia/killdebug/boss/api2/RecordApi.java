/*
 * Wraps StatisticsApi for member counts by type, a staff member's working hours and satisfaction
 * over a time range, paged reception records, and a token check. Each method except checkToken
 * builds a JSON body from its arguments, serializes it with the UTF-8 JSON media type and returns
 * the service's Observable. Start and end times are passed as strings without parsing, so their
 * format is set by callers and the server, not here.
 */
package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api.StatisticsApi;
import com.bradenia.killdebug.boss.bean.DayStaffList;
import com.bradenia.killdebug.boss.bean.NameCount;
import com.bradenia.killdebug.boss.bean.StatisticsBean;
import com.bradenia.killdebug.boss.bean.StatsResult;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public method names differ from the service calls they reach; for example, queryPage posts to
 * getServiceTimes and getStaffRecord posts to getWorkingHours.
 */
public class RecordApi extends BaseApi {
    public RecordApi(BaseActivityPre activity) {
        super(activity);
    }

    private StatisticsApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(StatisticsApi.class);
    }

    /**
     * 根据类型查看会员数量
     *
     * @param type 类型
     */
    public Observable<ApiResponse<List<NameCount>>> queryByType(int type) {
        // type goes in as a JSON number with no check here.
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getMemberCount(requestBody);
    }

    /**
     * 获取员工服务的时间详情
     */
    public Observable<ApiResponse<DayStaffList>> getStaffRecord(String startTime, String endTime, String staffId) {
        // Takes the same three fields as getStaffSummary but posts them to getWorkingHours; a null
        // field is left out of the JSON by org.json.
        JSONObject param = new JSONObject();
        try {
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("staffId", staffId);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getWorkingHours(requestBody);
    }

    /**
     * 分页获取接待记录列表
     *
     * @param pageNum    页码
     * @param pageSize   显示条数
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public Observable<ApiResponse<StatsResult>> queryPage(int pageNum, int pageSize, String startTime, String endTime, String memberId) {
        // memberId is sent alongside the paging values and time bounds. When it is null the key is
        // omitted, so the body holds only paging and the range.
        JSONObject param = new JSONObject();
        try {
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("memberId", memberId);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getServiceTimes(requestBody);
    }

    /**
     * 获取员工服务的总览满意度
     */
    public Observable<ApiResponse<StatisticsBean>> getStaffSummary(String startTime, String endTime, String staffId) {
        // Uses the same body shape as getStaffRecord but posts it to getSatisfaction.
        JSONObject param = new JSONObject();
        try {
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("staffId", staffId);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getSatisfaction(requestBody);
    }

    /**
     * 检查token
     */
    public Observable<ApiResponse<Object>> checkToken() {
        // Takes no arguments and sends no body; the response data is typed only as Object.
        return this.getService().checkToken();
    }
}
