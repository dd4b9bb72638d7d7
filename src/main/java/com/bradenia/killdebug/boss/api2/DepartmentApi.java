package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api.GoodsApi;
import com.bradenia.killdebug.boss.bean.GoodsBean;

import java.util.List;

/**
 * 科室相关接口
 */
public class DepartmentApi extends BaseApi {
    public DepartmentApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * Department data comes from the goods service's getGoodsList; the service is looked up again
     * on each call.
     */
    private GoodsApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(GoodsApi.class);
    }

    /**
     * 获取科室列表数据
     */
    public Observable<ApiResponse<List<GoodsBean>>> listDepartments() {
        return this.getService().getGoodsList();
    }
}
