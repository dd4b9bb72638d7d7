package com.bradenia.killdebug.boss.api2;

import io.reactivex.Observable;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api.GoodsApi;
import com.bradenia.killdebug.boss.bean.GoodsBean;

import java.util.List;

/**
 * 推荐药械相关接口
 */
public class RecommendApi extends BaseApi {
    public RecommendApi(BaseActivityPre activity) {
        super(activity);
    }

    /**
     * The goods come from the goods service's getGoodsList; the service is looked up again
     * on each call.
     */
    private GoodsApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(GoodsApi.class);
    }

    /**
     * 获取推荐药械列表数据
     */
    public Observable<ApiResponse<List<GoodsBean>>> listGoods() {
        return this.getService().getGoodsList();
    }
}
