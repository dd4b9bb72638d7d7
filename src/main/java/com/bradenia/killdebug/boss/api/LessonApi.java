package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.TopLessonBean;
import com.bradenia.killdebug.boss.bean.LessonDetailBean;
import com.bradenia.killdebug.boss.bean.LessonCategoryBean;
import com.bradenia.killdebug.boss.bean.PageListBean;

import java.util.List;

import okhttp3.RequestBody;

/**
 * search and getLessonList both return a paged PageListBean. Categories and top lessons send no
 * body and come back as plain lists.
 */
public interface LessonApi {

    @o(a = "lessons/category")
    f_2<ApiResponse<List<LessonCategoryBean>>> getLessonCategories();

    /**
     * 获取置顶课程列表
     */
    @o(a = "lessons/getTopLessons")
    f_2<ApiResponse<List<TopLessonBean>>> getTopLessons();

    /**
     * 搜索课程
     */
    @o(a = "lessons/search")
    f_2<ApiResponse<PageListBean>> searchLessons(@a_2 RequestBody body);

    /**
     * 获取课程列表
     */
    @o(a = "lessons/index")
    f_2<ApiResponse<PageListBean>> getLessonList(@a_2 RequestBody body);

    /**
     * 获取课程详情
     */
    @o(a = "lessons/detail")
    f_2<ApiResponse<LessonDetailBean>> getLessonDetail(@a_2 RequestBody body);
}
