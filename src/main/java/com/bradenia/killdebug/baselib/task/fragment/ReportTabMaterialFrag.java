/*
 * Shows the materials used in a report as cards in a pull-to-refresh list. Each card shows a name,
 * registration number, component, mix ratio, target, use method, area, amount with unit, address
 * and remarks. The first time the tab becomes visible it shows loading and calls loadData; after
 * that, only pulling to refresh reloads. loadData fetches by taskId and fragId, replaces the
 * shared items list on success and calls refreshList, which redraws and shows the empty view when
 * nothing came back.
 */
package com.bradenia.killdebug.baselib.task.fragment;

import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ReportMaterialItem;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportTabMaterialFrag extends BaseFragment {

    ReportApi reportApi;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<ReportMaterialItem> adapter;
    /**
     * This empty-state view is toggled by refreshList according to whether items has any cards.
     */
    @BindView(R.id.rl_load_empty)
    View rl_load_empty;

    String taskId;
    String fragId;

    /**
     * Cleared after the first visible load, so later visibility changes do not fetch again.
     */
    boolean firstLoad = true;

    /**
     * The adapter shares this list by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<ReportMaterialItem> items = new ArrayList<>();

    /**
     * Puts both ids into the arguments Bundle under the keys that readArguments reads back.
     */
    public static ReportTabMaterialFrag newInstance(String taskId, String fragId) {
        ReportTabMaterialFrag frag = new ReportTabMaterialFrag();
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
        return R.layout.fragment_report_tab_material;
    }

    @Override
    protected void initViews() {
        reportApi = new ReportApi(mActivity);
        // Only pull-to-refresh is used; loading more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more gesture that still fires is closed after a 2000 ms delay without a
                // request.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter = new CommonAdapter<ReportMaterialItem>(mActivity,
                R.layout.item_of_report_base_material,
                items) {
            @Override
            protected void convert(ViewHolder holder, ReportMaterialItem item, int position) {
                holder.setText(R.id.tv_up_text, item.getName());
                TextView tv_drug_dengji_hao = holder.getView(R.id.tv_drug_dengji_hao);
                TextView tv_drug_component = holder.getView(R.id.tv_drug_component);
                TextView tv_drug_mix_ratio = holder.getView(R.id.tv_drug_mix_ratio);//配比
                TextView tv_goal_vermin = holder.getView(R.id.tv_goal_vermin);//防治对象
                TextView tv_use_way = holder.getView(R.id.tv_use_way);//用药方式
                TextView tv_handle_area = holder.getView(R.id.tv_handle_area);//处理面积
                TextView tv_drug_count = holder.getView(R.id.tv_drug_count);//用药量
                // Only the registration number gets a label in front of it; the other fields show
                // their bare value.
                setLabelText(tv_drug_dengji_hao, "农药登记证号:", item.getRegistrationNo());
                tv_drug_component.setText(item.getComponent());
                tv_drug_mix_ratio.setText(item.getMixRatio());
                tv_goal_vermin.setText(item.getTarget());
                tv_use_way.setText(item.getUseWay());
                // A null or empty area, address or remark becomes an empty string before it is
                // set.
                tv_handle_area.setText(TextUtils.isEmpty(item.getHandleArea()) ? "" : item.getHandleArea());
                // Amount and unit are joined directly, with no separator between them.
                tv_drug_count.setText(item.getAmount() + item.getUnit());
                holder.setText(R.id.tv_drug_use_address, TextUtils.isEmpty(item.getUseAddress()) ? "" : item.getUseAddress());
                holder.setText(R.id.tv_remarks, TextUtils.isEmpty(item.getRemarks()) ? "" : item.getRemarks());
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
        if (visible && firstLoad) {
            // The first fetch runs only on the first visible time, with the loading indicator up.
            showLoading();
            loadData();
            firstLoad = false;
        }
    }

    private void loadData() {
        ResponseCallback<List<ReportMaterialItem>> callback = new ResponseCallback<List<ReportMaterialItem>>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<List<ReportMaterialItem>> response) {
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
                // The refresh header is closed on failure too, so a failed pull-to-refresh ends
                // cleanly.
                super.onFailure(msg);
                mRefreshLayout.finishRefresh();
            }
        };
        // An error hides the loading indicator, ends the refresh and shows why; the previous cards stay.
        subscribe(reportApi.getReportMaterials(taskId, fragId), callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                // Stream errors are routed through the callback's onFailure, so every failure
                // closes the refresh in one place.
                callback.onFailure(throwable.getMessage());
            }
        });
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        // The empty view is hidden when there is at least one card and shown otherwise.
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
        // Label and value are joined with no space, so a null value leaves only the label.
        textView.setText(label + (value == null ? "" : value));
    }
}
