package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.boss.bean.FilterOptions;
import com.bradenia.killdebug.boss.bean.MemberListResult;
import com.bradenia.killdebug.boss.bean.StaffDetail;
import com.bradenia.killdebug.boss.bean.SuccessResponse;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Member calls. Every body is a prebuilt RequestBody, so the caller sets the field names.
 * getTaskMembers uses a task/ path but is declared here, and it returns a plain ListItem list
 * rather than a page result.
 */
public interface MemberApi {

    /**
     * 获取队员类型
     */
    @o(a = "member/getTypes")
    f_2<ApiResponse<FilterOptions>> getMemberTypes();

    /**
     * 获取队员列表
     */
    @o(a = "member/index")
    f_2<ApiResponse<MemberListResult>> getMemberList(@a_2 RequestBody body);

    /**
     * 获取队员详细信息
     */
    @o(a = "member/getDetail")
    f_2<ApiResponse<StaffDetail>> getMemberDetail(@a_2 RequestBody body);

    /**
     * 保存队员信息
     */
    @o(a = "member/save")
    f_2<ApiResponse<SuccessResponse>> saveMember(@a_2 RequestBody body);

    /**
     * 获取任务的队员列表
     */
    @o(a = "task/getMembers")
    f_2<ApiResponse<List<ListItem>>> getTaskMembers(@a_2 RequestBody body);

    /**
     * 删除队员
     */
    @o(a = "member/del")
    f_2<ApiResponse<SuccessResponse>> deleteMember(@a_2 RequestBody body);
}
