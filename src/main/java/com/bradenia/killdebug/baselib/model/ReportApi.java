package com.bradenia.killdebug.baselib.model;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.api.TaskApi;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.SelectItem;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务相关api: builds the JSON bodies of the task service's calls.
 */
public class ReportApi {
    protected BaseActivityPre activity;

    public ReportApi(BaseActivityPre activity) {
        this.activity = activity;
    }

    /**
     * The task service is fetched from ServiceLocator on every call; nothing here caches it.
     */
    private TaskApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(TaskApi.class);
    }

    /**
     * 搜索可关联的员工
     *
     * @param keyword 关键字,空串为全部
     */
    public Observable<ApiResponse<List<SelectItem>>> searchCollaborators(String keyword) {
        JSONObject param = new JSONObject();
        try {
            param.put("keyword", keyword);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return getService().getToolsStaffs(requestBody);
    }
}
