/*
 * Shows a list of recommended goods fetched through RecommendApi, and a tap on a row opens that
 * item's mini program through the WeChat SDK. initViews sets up the WeChat API, the load-state
 * helper, the pull-to-refresh layout and the RecyclerView adapter, then makes the first loadData
 * call. Retry and pull-to-refresh call the same loadData. Each successful load clears
 * recommendList and refills it, then notifies the adapter. The wxApi created in initWxApi is given
 * incoming intents at start and in onNewIntent, used by launchMiniProgram, and detached in
 * onDestroy.
 */
package com.bradenia.killdebug.boss.recommend;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.widget.DividerItemDecoration;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.RecommendApi;
import com.bradenia.killdebug.boss.bean.GoodsBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class SystemRecommendActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;
    /**
     * Built over recommendList, so any change to that list must be followed by a notify call on
     * this adapter.
     */
    CommonAdapter<GoodsBean> adapter;
    RecommendApi presenter;
    /**
     * loadData clears and refills this same instance rather than assigning a new list. Click
     * positions index straight into it.
     */
    List<GoodsBean> recommendList = new ArrayList<>();
    IWXAPI wxApi;
    /**
     * initWxApi overwrites this with the WX_APP_ID meta-data value before wxApi is created.
     */
    String appId = "你自己的ID";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_recommend;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("系统推荐药械");
        // This runs first because wxApi is dereferenced by item clicks, onNewIntent and onDestroy.
        initWxApi();
        presenter = new RecommendApi(this);
        // The helper wraps the refresh layout and shows the loading view until one of loadData's
        // callbacks swaps it for content or error.
        loadStateHelper = new LoadStateHelper(mRefreshLayout);
        loadStateHelper.showLoading();
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        // The refresh callback's onRefresh reloads the list; its onLoadMore does nothing.
        mRefreshLayout.setEnableRefresh(true);
        // The list arrives in a single request with no paging, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getDrawableCompat(R.drawable.shape_bg_item_task_divider_15));
        itemDecoration.setShowFirstDivider(false);
        itemDecoration.setShowLastDivider(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        DensityUtils.dp2px(context, 10.0F);
        adapter = new CommonAdapter<GoodsBean>(context, R.layout.item_of_system_recommend, recommendList) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean goods, int position) {
                String coverUrl = goods.getGoodsCover();
                ImageView view = holder.getView(R.id.iv_avatar);
                // The cover URL goes to the app-wide image loader, which fills iv_avatar for this
                // row.
                app.getImageLoader().displayImage(context, coverUrl, view);
                holder.setText(R.id.tv_name, goods.getGoodsName());
                holder.setText(R.id.tv_desc, goods.getGoodsInfo());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // RecyclerView.NO_POSITION is -1. Passing it on would make recommendList.get(-1)
                // throw.
                if(position==RecyclerView.NO_POSITION)
                    return;
                handleItemClick(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns true, so the long press counts as handled but does nothing.
                return true;
            }
        });
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Both checks show a toast and return false. The first fails if WeChat is not installed. The
     * second fails if its supported API level is below the constant.
     */
    private boolean isWxAppAvailable() {
        //判断是否有安装微信
        if (!wxApi.isWXAppInstalled()) {
            showToast("微信没有安装");
            return false;
        }
        //判断版本是否支持
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // Any supported API level lower than this constant is rejected.
        if (wxSdkVersion < 0x21010001) {
            showToast("当前微信版本不支持,请先升级应用");
            return false;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. The SDK then gets that
        // intent with no event handler attached.
        setIntent(intent);
        wxApi.handleIntent(intent, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK object created for this activity after the base class finishes its
        // teardown.
        wxApi.detach();
    }

    //根据Key获取配置数据
    private String readMetaData(String key) {
        ApplicationInfo info = null;
        try {
            // GET_META_DATA is required for metaData to be filled in on the returned
            // ApplicationInfo.
            info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = info.metaData.getString(key);
        // Logs the key and the value read, for example WX_APP_ID and its configured id.
        Log.d(TAG, "meta===" + key + "&&value===" + msg);
        return msg;
    }

    //注册到微信
    private void initWxApi() {
        appId = readMetaData("WX_APP_ID");
        // Signature checking is turned on, and the same appId is passed to registerApp below.
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.handleIntent(getIntent(), null);
        wxApi.registerApp(appId);
    }

    public void launchMiniProgram(String userName, String path) {
        if (!isWxAppAvailable())
            return;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;//填小程序原始id
        req.path = path;//拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
        wxApi.sendReq(req);
    }

    @Override
    public void handleItemClick(int position) {
        // The position is the adapter position, so the row shown there supplies the userName and
        // path.
        launchMiniProgram(recommendList.get(position).getUserName(), recommendList.get(position).getPath());
    }

    /**
     * Shared by first load, retry and refresh. Every outcome calls finishRefresh() and replaces the loading
     * view, so none leaves the layout waiting.
     */
    private void loadData() {
        subscribe(presenter.listGoods(),
                new ResponseCallback<List<GoodsBean>>(app) {
                    @Override
                    public void onSuccess(ApiResponse<List<GoodsBean>> response) {
                        mRefreshLayout.finishRefresh();
                        loadStateHelper.showContent();
                        // The list is cleared before the data is checked. A null or empty response
                        // therefore leaves zero rows. For example, a refresh that returns nothing
                        // clears the 5 rows shown before.
                        recommendList.clear();
                        List<GoodsBean> list = response.getData();
                        if (list != null && list.size() > 0) {
                            recommendList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The base callback's failure handling runs before the layout is reset and
                        // the error view is shown.
                        super.onFailure(msg);
                        mRefreshLayout.finishRefresh();
                        loadStateHelper.showError();
                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Throwables from the request reach this handler, which resets the layout the same
                // way onFailure does but skips the base callback's handling.
                mRefreshLayout.finishRefresh();
                loadStateHelper.showError();
            }
        });
    }
}
