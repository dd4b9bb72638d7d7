/*
 * Retrofit declarations for the lesson screens, each a POST that returns an RxJava Observable of
 * ApiResponse. The paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance creates the interface.
 */
package com.bradenia.killdebug.boss.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.TopLessonBean;
import com.bradenia.killdebug.boss.bean.LessonDetailBean;
import com.bradenia.killdebug.boss.bean.LessonCategoryBean;
import com.bradenia.killdebug.boss.bean.PageListBean;

import java.util.List;

import okhttp3.RequestBody;

public interface LessonApi {

    /**
     * Takes no body, as does getTopLessons; the search, list and detail calls instead send a
     * caller-built RequestBody whose fields this interface does not fix.
     */
    @POST("lessons/category")
    Observable<ApiResponse<List<LessonCategoryBean>>> getLessonCategories();

    /**
     * 获取置顶课程列表
     */
    @POST("lessons/getTopLessons")
    Observable<ApiResponse<List<TopLessonBean>>> getTopLessons();

    /**
     * 搜索课程
     */
    @POST("lessons/search")
    Observable<ApiResponse<PageListBean>> searchLessons(@Body RequestBody body);

    /**
     * 获取课程列表
     */
    @POST("lessons/index")
    Observable<ApiResponse<PageListBean>> getLessonList(@Body RequestBody body);

    /**
     * 获取课程详情
     */
    @POST("lessons/detail")
    Observable<ApiResponse<LessonDetailBean>> getLessonDetail(@Body RequestBody body);
}
