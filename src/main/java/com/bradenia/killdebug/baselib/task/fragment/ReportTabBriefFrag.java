/*
 * Shows a two-row summary of a report, each row a fixed title over text from the server, in a
 * pull-to-refresh list. initViews builds the list around the shared items field, which the adapter
 * reads directly. The first time the tab becomes visible it shows a loading indicator and calls
 * loadData; after that, only pulling to refresh reloads. loadData fetches the brief by taskId and
 * fragId, replaces items in place on success and asks the adapter to redraw.
 */
package com.bradenia.killdebug.baselib.task.fragment;

import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ReportBriefData;
import com.bradenia.killdebug.baselib.bean.ReportBriefItem;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportTabBriefFrag extends BaseFragment {

    /**
     * Created in initViews, so loadData must not run before the views have been set up.
     */
    ReportApi reportApi;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Reads the items list by reference, which is why items is cleared and refilled but never
     * reassigned.
     */
    CommonAdapter<ReportBriefItem> adapter;

    /**
     * Both ids come from the arguments Bundle in readArguments and are passed unchanged to every
     * request.
     */
    String taskId;
    String fragId;

    /**
     * Turned off after the first visible load so that later visibility changes do not fetch again.
     */
    boolean firstLoad = true;

    List<ReportBriefItem> items = new ArrayList<>();

    /**
     * Stores both ids under the same keys that readArguments reads back, so the fragment gets them
     * through its arguments rather than through a constructor.
     */
    public static ReportTabBriefFrag newInstance(String taskId, String fragId) {
        ReportTabBriefFrag frag = new ReportTabBriefFrag();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putString("fragId", fragId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        taskId = arguments.getString("taskId");
        fragId = arguments.getString("fragId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_tab_brief;
    }

    @Override
    protected void initViews() {
        reportApi = new ReportApi(mActivity);
        // Only pull-to-refresh is used; loading more is switched off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If a load-more gesture still fires, it is closed after a 2000 ms delay and
                // nothing is fetched.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter = new CommonAdapter<ReportBriefItem>(mActivity,
                R.layout.item_of_report_base_intro,
                items) {
            @Override
            protected void convert(ViewHolder holder, ReportBriefItem item, int position) {
                holder.setText(R.id.tv_up_text, item.getTitle());
                holder.setText(R.id.tv_down_text, item.getContent());
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_tran));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstVisit) {
        // Runs the first load only once, on the first time the tab is visible, with the loading
        // indicator shown.
        if (visible && firstLoad) {
            showLoading();
            loadData();
            firstLoad = false;
        }
    }

    private void loadData() {
        ResponseCallback<ReportBriefData> callback = new ResponseCallback<ReportBriefData>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<ReportBriefData> response) {
                hideLoading();
                mRefreshLayout.finishRefresh();
                // Clearing first makes a refresh replace the rows instead of appending, so after
                // any success the list holds exactly two items.
                items.clear();
                ReportBriefData data = response.getData();
                // The first fixed title pairs with the service content, and the second pairs with
                // the follow-up advice, in that order.
                items.add(new ReportBriefItem("服务内容", data.getServiceContent()));
                items.add(new ReportBriefItem("跟进与建议", data.getFollowAdvice()));
                refreshList();
            }

            @Override
            public void onFailure(String msg) {
                // The refresh header is closed here as well, so a failed pull-to-refresh ends like
                // a successful one.
                super.onFailure(msg);
                mRefreshLayout.finishRefresh();
            }
        };
        // A failure hides the loading indicator, ends the refresh and shows why; items keep what the last success left.
        subscribe(reportApi.getReportBrief(taskId, fragId), callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                // Stream errors go through the callback's own onFailure, so both failure paths
                // close the refresh the same way.
                callback.onFailure(throwable.getMessage());
            }
        });
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        // Redraws every row; the caller has already changed items.
        adapter.notifyDataSetChanged();
    }

}
