/*
 * Wraps the lesson endpoints of LessonApi: categories, recommended labels, paged lesson lists,
 * lesson detail and search. The two list methods call the service with no body. The paging and
 * lookup methods build a JSON object, serialize it and post it as a UTF-8 JSON body. The service
 * is fetched from ServiceLocator on every call, and page numbers and sizes pass through unchanged.
 */
package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import android.text.TextUtils;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api.LessonApi;
import com.bradenia.killdebug.boss.bean.TopLessonBean;
import com.bradenia.killdebug.boss.bean.LessonDetailBean;
import com.bradenia.killdebug.boss.bean.LessonCategoryBean;
import com.bradenia.killdebug.boss.bean.PageListBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类标签相关接口
 */
public class CategoryApi extends BaseApi {
    public CategoryApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * Returns a LessonApi from the service factory each time; nothing is cached.
     */
    private LessonApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(LessonApi.class);
    }

    /**
     * 获取种类列表数据
     */
    public Observable<ApiResponse<List<LessonCategoryBean>>> listCategories() {
        return this.getService().getLessonCategories();
    }

    /**
     * 获取顶部推荐标签
     */
    public Observable<ApiResponse<List<TopLessonBean>>> listTopLessons() {
        return this.getService().getTopLessons();
    }

    /**
     * 分页查询课程列表
     *
     * @param categoryId 分类id
     * @param pageNum    页码
     * @param pageSize   每页显示条数
     */
    public Observable<ApiResponse<PageListBean>> queryItems(String categoryId, int pageNum, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so this key is always present. A null
            // categoryId is sent as "categoryId":"" rather than being dropped, as org.json would
            // do for a raw null.
            param.put("categoryId", TextUtils.isEmpty(categoryId) ? "" : categoryId);
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getLessonList(requestBody);
    }


    /**
     * 获取课程详情
     */
    public Observable<ApiResponse<LessonDetailBean>> getItem(String id) {
        JSONObject param = new JSONObject();
        try {
            // Unlike categoryId, id is put directly, so a null id yields an empty object {} as the
            // body.
            param.put("id", id);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().getLessonDetail(requestBody);
    }

    /**
     * 搜索课程
     *
     * @param keyWord  查询关键字
     * @param pageNum  页码
     * @param pageSize 每页显示条数
     */
    public Observable<ApiResponse<PageListBean>> searchItems(String keyWord, int pageNum, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            // The JSON key is lower-case "keyword" while the parameter is keyWord. A null or empty
            // value becomes "", so searchItems(null, 1, 20) posts
            // {"keyword":"","pageNum":1,"pageSize":20}.
            param.put("keyword", TextUtils.isEmpty(keyWord) ? "" : keyWord);
            param.put("pageNum", pageNum);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
        }
        String paramStr = param.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        return this.getService().searchLessons(requestBody);
    }

}
