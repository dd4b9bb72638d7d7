/*
 * Builds JSON request bodies for member-related server calls and hands them to the MemberApi
 * service, returning its Observables unchanged. Each method serializes its arguments into a
 * JSONObject, wraps the text as a UTF-8 JSON RequestBody and calls one service method. The options
 * lookup is the only call without a body.
 */
package com.bradenia.killdebug.boss.api2;

import com.bradenia.killdebug.boss.api.MemberApi;

import io.reactivex.Observable;

import android.text.TextUtils;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.baselib.ApiClient;
import com.bradenia.killdebug.boss.bean.FilterOptions;
import com.bradenia.killdebug.boss.bean.MemberListResult;
import com.bradenia.killdebug.boss.bean.MemberDetail;
import com.bradenia.killdebug.boss.bean.SuccessResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BossApi extends BaseApi {

    public BossApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * Fetches the MemberApi service from the ApiClient singleton on every request, so this class
     * holds no service state of its own.
     */
    private MemberApi getService() {
        return ApiClient.INSTANCE.getInstance().get(MemberApi.class);
    }

    /**
     * Requests one page of the member list. currentPage and pageSize are passed through as given.
     */
    public Observable<ApiResponse<MemberListResult>> queryPage(int currentPage, int pageSize, String query) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", currentPage);
            object.put("pageSize", pageSize);
            // A null or empty query becomes "", so the keyword key is always present in the body.
            object.put("keyword", (TextUtils.isEmpty(query) ? "" : query));
        } catch (JSONException e) {
        }
        String s = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        return getService().getMemberList(body);
    }

    /**
     * Loads one member's detail by sending its id under the key memberId.
     */
    public Observable<ApiResponse<MemberDetail>> queryMember(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", id);
        } catch (JSONException e) {
        }
        String s = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        return getService().getMemberDetail(body);
    }

    /**
     * Fetches the member type options with a plain service call that has no request body.
     */
    public Observable<ApiResponse<FilterOptions>> queryOptions() {
        return getService().getMemberTypes();
    }

    /**
     * Serializes a MemberDetail into the save body. With org.json, putting a null value drops the
     * key, so only the guarded id fields are certain to appear.
     */
    public Observable<ApiResponse<SuccessResponse>> saveMember(MemberDetail member) {
        JSONObject object = new JSONObject();
        try {
            // An empty or null id is sent as "". The guards on id, typeId, gradeId and regionId
            // keep those keys present even when unset.
            object.put("id", TextUtils.isEmpty(member.getId()) ? "" : member.getId());
            object.put("name", member.getName());
            object.put("address", member.getAddress());
            object.put("pwd", member.getPwd());
            object.put("status", member.getStatus());
            object.put("mobile", member.getMobile());
            object.put("contact", member.getContact());
            object.put("typeId", TextUtils.isEmpty(member.getTypeId()) ? "" : member.getTypeId());
            object.put("gradeId", TextUtils.isEmpty(member.getGradeId()) ? "" : member.getGradeId());
            object.put("regionId", TextUtils.isEmpty(member.getRegionId()) ? "" : member.getRegionId());
            object.put("reportCheck", member.getReportCheck());
            object.put("openCustomer", member.getOpenCustomer());
            object.put("customerSign", member.getCustomerSign());
            object.put("staffSign", member.getStaffSign());
            object.put("comment", member.getComment());
            // The staff id collection is sent as a JSON array under staffIds.
            object.put("staffIds", new JSONArray(member.getStaffIds()));
        } catch (JSONException e) {
        }
        String s = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        return getService().saveMember(body);
    }

    /**
     * Searches by keyword. Unlike queryPage, the keyword is not normalized to "".
     */
    public Observable<ApiResponse<List<ListItem>>> searchByKeyword(String keyword) {
        JSONObject object = new JSONObject();
        try {
            object.put("keyword", keyword);
        } catch (JSONException e) {
        }
        String s = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        return getService().getTaskMembers(body);
    }

    /**
     * Deletes a member, using the same memberId body shape as queryMember.
     */
    public Observable<ApiResponse<SuccessResponse>> deleteMember(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", id);
        } catch (JSONException e) {
        }
        String s = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        return getService().deleteMember(body);
    }
}
