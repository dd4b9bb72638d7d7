/*
 * Lists the risks recorded for a report in a pull-to-refresh list and opens a detail screen when a
 * row is tapped. Each row shows find time, pest, type, level and follow-up count through
 * setLabelText, which puts a fixed label before each value. As in the other report tabs, the first
 * visible time triggers loadData, which replaces the shared items list on success and calls
 * refreshList to redraw and toggle the empty view. openDetail reads the tapped item from items by
 * position, so the list and the adapter must stay in step.
 */
package com.bradenia.killdebug.baselib.task.fragment;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ReportRiskItem;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.task.RiskSuggestDetailActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportTabRiskFrag extends BaseFragment {

    ReportApi reportApi;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * This empty-state view is shown by refreshList whenever the risk list is empty.
     */
    @BindView(R.id.rl_load_empty)
    View rl_load_empty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<ReportRiskItem> adapter;

    String taskId;
    String fragId;

    /**
     * Turned off after the first visible load, so later visits only reload on pull-to-refresh.
     */
    boolean firstLoad = true;

    /**
     * Shared by reference with the adapter and read by openDetail, so it is refilled in place and
     * never reassigned.
     */
    List<ReportRiskItem> items = new ArrayList<>();

    /**
     * Stores both ids in the arguments Bundle under the keys that readArguments reads back.
     */
    public static ReportTabRiskFrag newInstance(String taskId, String fragId) {
        ReportTabRiskFrag frag = new ReportTabRiskFrag();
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
        return R.layout.fragment_report_tab_risk;
    }

    @Override
    protected void initViews() {
        reportApi = new ReportApi(mActivity);
        // Loading more is switched off; only pull-to-refresh fetches.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any load-more gesture is closed after a 2000 ms delay with no request made.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter = new CommonAdapter<ReportRiskItem>(mActivity,
                R.layout.item_of_report_tab_risk,
                items) {
            @Override
            protected void convert(ViewHolder holder, ReportRiskItem item, int position) {
                ImageView iv_detail = holder.getView(R.id.iv_detail);
                // The iv_detail icon is hidden on every bind, even though the whole row responds
                // to taps.
                iv_detail.setVisibility(View.INVISIBLE);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_risk_vermin = holder.getView(R.id.tv_risk_vermin);
                TextView tv_risk_type = holder.getView(R.id.tv_risk_type);
                TextView tv_risk_level = holder.getView(R.id.tv_risk_level);
                TextView tv_risk_follow_count = holder.getView(R.id.tv_risk_follow_count);
                setLabelText(tv_time, "发现时间:", item.getFindTime());
                setLabelText(tv_risk_vermin, "风险害虫:", item.getRiskVermin());
                setLabelText(tv_risk_type, "风险类别:", item.getRiskType());
                setLabelText(tv_risk_level, "风险等级:", item.getRiskLevel());
                // Appending an empty string turns the follow-up count into text for the label.
                setLabelText(tv_risk_follow_count, "跟进次数:", item.getFollowCount() + "");
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_tran));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);

        // A tap opens the detail, while a long press returns false so that it is not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Starts RiskSuggestDetailActivity with the task id, the tapped risk's id and canEdit set to
     * false. The position must be a valid index into items, which holds as long as the adapter
     * draws from that same list.
     */
    public void openDetail(int position) {
        Intent intent = new Intent(mActivity, RiskSuggestDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("canEdit", false);
        intent.putExtra("riskId", items.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean firstVisit) {
        // Fetches once, the first time the tab is visible, with the loading indicator showing.
        if (visible && firstLoad) {
            showLoading();
            loadData();
            firstLoad = false;
        }
    }

    private void loadData() {
        ResponseCallback<List<ReportRiskItem>> callback = new ResponseCallback<List<ReportRiskItem>>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<List<ReportRiskItem>> response) {
                hideLoading();
                mRefreshLayout.finishRefresh();
                items.clear();
                // A null or empty data list leaves items empty, so refreshList shows the empty
                // view.
                if (response.getData() != null && response.getData().size() > 0) {
                    items.addAll(response.getData());
                }
                refreshList();
            }

            @Override
            public void onFailure(String msg) {
                // Closes the refresh header on failure too, so a failed pull-to-refresh ends like
                // a successful one.
                super.onFailure(msg);
                mRefreshLayout.finishRefresh();
            }
        };
        // An error hides the loading indicator, ends the refresh and shows why; the previous rows stay in place.
        subscribe(reportApi.getReportRisks(taskId, fragId), callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                // Errors from the stream go through the callback's onFailure, keeping a single
                // failure path.
                callback.onFailure(throwable.getMessage());
            }
        });
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        // Hides the empty view when at least one risk is listed and shows it otherwise.
        if (items != null && items.size() != 0) {
            rl_load_empty.setVisibility(View.INVISIBLE);
        } else {
            rl_load_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows label followed by the value (nothing for a null value).
     */
    private void setLabelText(TextView textView, String label, String value) {
        // Label and value are joined with no space between them, so a null value leaves just the
        // label.
        textView.setText(label + (value == null ? "" : value));
    }
}
