/*
 * Wraps the account endpoints of UserApi for login, user info, password change, feedback, video
 * settings and logout. Each public method either calls the matching service method directly or
 * first packs its arguments into a JSON object, serializes it and sends it as a UTF-8 JSON request
 * body. getService fetches the service from ServiceLocator on every call, so this class keeps no
 * state of its own beyond what BaseApi holds. Every method returns the service's Observable with
 * no operators added.
 */
package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import android.os.Build;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api.UserApi;
import com.bradenia.killdebug.boss.bean.LoginBean;
import com.bradenia.killdebug.boss.bean.UserInfoBean;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.VideoConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户相关api
 */
public class AccountApi extends BaseApi {

    /**
     * The activity is only handed to BaseApi; nothing in this class reads it.
     */
    public AccountApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * Asks the service factory for a UserApi on each call rather than keeping one in a field.
     */
    private UserApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(UserApi.class);
    }

    /**
     * 登录
     *
     * @param username 账号
     * @param password 密码
     */
    public Observable<ApiResponse<LoginBean>> login(String pushId, String username, String password) {
        // org.json removes a key whose value is null, so a null pushId, username or password
        // leaves that key out instead of sending null. For example, login(null, "a", "b") posts
        // only username, password, mobileModel and appId.
        JSONObject param = new JSONObject();
        try {
            param.put("pushId", pushId);
            param.put("username", username);
            param.put("password", password);
            // mobileModel comes from Build.MODEL, the device model string, and appId is the fixed
            // literal "000"; neither comes from the caller.
            param.put("mobileModel", Build.MODEL);
            param.put("appId", "000");
        } catch (JSONException e) {
        }
        // If any put throws, the later fields are skipped, but the request is still built from
        // whatever was already added.
        String paramStr = param.toString();
        // The media type carries charset=utf-8, so OkHttp encodes the JSON string as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().login(requestBody);
    }

    /**
     * 获取个人设置
     */
    public Observable<ApiResponse<UserInfoBean>> getUserInfo() {
        // Sends no body; this endpoint takes no arguments from this class.
        return getService().getUserInfo();
    }

    /**
     * 修改密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    public Observable<ApiResponse<SuccessResponse>> changePassword(String oldPwd, String newPwd) {
        // Both passwords are sent as given, with no replacement of empty values by "", and a null
        // one is dropped from the JSON.
        JSONObject param = new JSONObject();
        try {
            param.put("oldPwd", oldPwd);
            param.put("newPwd", newPwd);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().updatePassword(requestBody);
    }

    /**
     * 添加意见反馈
     */
    public Observable<ApiResponse<SuccessResponse>> feedback(String question) {
        JSONObject param = new JSONObject();
        try {
            param.put("question", question);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().feedback(requestBody);
    }

    /**
     * 获取设置信息
     */
    public Observable<ApiResponse<VideoConfig>> getConfig() {
        return this.getService().getConfig();
    }

    /**
     * 修改设置
     *
     * @param watermark      是否打开水印
     * @param showVideoBoss  管理后台是否可以查看客户视频
     * @param showVideoStaff 员工后台是否可以查看客户视频
     */
    public Observable<ApiResponse<SuccessResponse>> updateConfig(int watermark, int showVideoBoss, int showVideoStaff) {
        // The three flags go in as JSON numbers exactly as passed; no range check is made here.
        JSONObject param = new JSONObject();
        try {
            param.put("watermark", watermark);
            param.put("showVideoBoss", showVideoBoss);
            param.put("showVideoStaff", showVideoStaff);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().setConfig(requestBody);
    }

    /**
     * 退出登录
     */
    public Observable<ApiResponse<SuccessResponse>> logout() {
        return getService().logout();
    }
}
