/*
 * Wraps the staff endpoints: paged listing with a keyword, department and rule-option lookups, and
 * save, fetch and delete. Methods with arguments pack them into a JSON object and post it as a
 * UTF-8 JSON body, and saveStaff copies a StaffAccount into that object field by field. Values
 * that may be empty are replaced by "", so their keys are always sent. Other null values drop out
 * of the JSON.
 */
package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import android.text.TextUtils;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.RuleConfig;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.StaffPageResult;
import com.bradenia.killdebug.boss.bean.StaffAccount;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工相关api
 */
public class StaffApi extends BaseApi {
    public StaffApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * The service interface shares this class's simple name, so it is written fully qualified here
     * to tell the two apart.
     */
    private com.bradenia.killdebug.boss.api.StaffApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(com.bradenia.killdebug.boss.api.StaffApi.class);
    }


    /**
     * 获取员工列表
     */
    public Observable<ApiResponse<StaffPageResult>> listStaff(int pageNum, int pageSize, String keyword) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
            // A null or empty keyword is sent as "", keeping the key present, while pageNum and
            // pageSize pass through unchanged.
            param.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().getStaffList(requestBody);
    }

    /**
     * Returns the response with data typed as Object, so callers must work out its structure
     * themselves.
     */
    public Observable<ApiResponse<Object>> getDepartments() {
        return getService().getDepartments();
    }

    /**
     * 获取岗位和规则选项
     */
    public Observable<ApiResponse<RuleConfig>> getStaffTypes() {
        return getService().getStaffTypes();
    }

    /**
     * 保存员工信息
     */
    public Observable<ApiResponse<SuccessResponse>> saveStaff(StaffAccount staff) {
        JSONObject param = new JSONObject();
        try {
            // id and ruleId become "" when null or empty, so both keys are always sent. The other
            // fields go in as the getters return them, and a null one leaves its key out. staff
            // must not be null: the first getter call would throw a NullPointerException, which
            // the JSONException catch does not stop.
            param.put("id", TextUtils.isEmpty(staff.getId()) ? "" : staff.getId());
            param.put("name", staff.getName());
            param.put("pwd", staff.getPwd());
            param.put("workNum", staff.getWorkNum());
            param.put("status", staff.getStatus());
            param.put("mobile", staff.getMobile());
            param.put("job", staff.getJob());
            param.put("identity", staff.getIdentity());
            // departmentId is wrapped in a JSONArray, so the body holds a JSON array for it rather
            // than a plain value.
            param.put("departmentId", new JSONArray(staff.getDepartmentId()));
            param.put("ruleId", TextUtils.isEmpty(staff.getRuleId()) ? "" : staff.getRuleId());
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().saveStaff(requestBody);
    }

    /**
     * 获取员工信息
     */
    public Observable<ApiResponse<StaffAccount>> getStaff(String id) {
        JSONObject param = new JSONObject();
        try {
            // id is put as given, so a null id posts {}. getStaff and deleteStaff build identical
            // bodies and differ only in the service call.
            param.put("id", id);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().getStaffDetail(requestBody);
    }

    /**
     * 删除员工
     */
    public Observable<ApiResponse<SuccessResponse>> deleteStaff(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().deleteStaff(requestBody);
    }

}
