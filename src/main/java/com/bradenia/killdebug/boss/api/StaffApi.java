package com.bradenia.killdebug.boss.api;

import a.a.f_2;

import b.c.a_2;
import b.c.o;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.RuleConfig;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.StaffPageResult;
import com.bradenia.killdebug.boss.bean.StaffAccount;

import okhttp3.RequestBody;

/**
 * Staff calls. getDepartments returns an untyped Object payload, so callers must check its shape
 * themselves. The list, detail, save and delete calls take caller-built bodies.
 */
public interface StaffApi {

    /**
     * 获取部门列表
     */
    @o(a = "staff/getDepartments")
    f_2<ApiResponse<Object>> getDepartments();

    /**
     * 获取员工列表
     */
    @o(a = "staff/index")
    f_2<ApiResponse<StaffPageResult>> getStaffList(@a_2 RequestBody body);

    /**
     * 获取员工类型
     */
    @o(a = "staff/getStaffTypes")
    f_2<ApiResponse<RuleConfig>> getStaffTypes();

    //获取员工详情
    @o(a = "staff/detail")
    f_2<ApiResponse<StaffAccount>> getStaffDetail(@a_2 RequestBody body);

    //保存员工信息
    @o(a = "staff/save")
    f_2<ApiResponse<SuccessResponse>> saveStaff(@a_2 RequestBody body);

    //删除员工
    @o(a = "staff/del")
    f_2<ApiResponse<SuccessResponse>> deleteStaff(@a_2 RequestBody body);

}
