/*
 * Lists the devices checked for a report in a pull-to-refresh list. Each card shows a name and a
 * small table of check results. As in the other report tabs, the first visible time triggers
 * loadData, which replaces the shared items list and calls refreshList to redraw and toggle the
 * empty view. While binding each card, bindInnerList turns that item's headers and row-based
 * results into columns and fills a horizontal inner list with one column per header. For check
 * type 1, integer values outside the first column are shown as 是 or 否 instead of the raw number.
 */
package com.bradenia.killdebug.baselib.task.fragment;

import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ReportDeviceItem;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportTabDeviceFrag extends BaseFragment {

    ReportApi reportApi;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<ReportDeviceItem> adapter;
    /**
     * This empty-state view is shown by refreshList whenever items has no rows.
     */
    @BindView(R.id.rl_load_empty)
    View rl_load_empty;

    String taskId;
    String fragId;

    /**
     * Turned off after the first visible load, so later visits only reload on pull-to-refresh.
     */
    boolean firstLoad = true;

    /**
     * The outer adapter shares this list by reference, and bindInnerList reads it again by
     * position, so both see the same data.
     */
    List<ReportDeviceItem> items = new ArrayList<>();

    public static ReportTabDeviceFrag newInstance(String taskId, String fragId) {
        ReportTabDeviceFrag frag = new ReportTabDeviceFrag();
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
        return R.layout.fragment_report_tab_device;
    }

    @Override
    protected void initViews() {
        reportApi = new ReportApi(mActivity);
        // Only pull-to-refresh is active; loading more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A stray load-more gesture is closed after a 2000 ms delay without fetching
                // anything.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter = new CommonAdapter<ReportDeviceItem>(mActivity,
                R.layout.item_of_report_tab_device,
                items) {
            @Override
            protected void convert(ViewHolder holder, ReportDeviceItem item, int position) {
                View tv_empty = holder.getView(R.id.tv_empty);
                // Shows the name with the sub name in parentheses, for example Pump(A); Java
                // string joining turns a null part into the text null.
                holder.setText(R.id.tv_up_text, item.getName() + "(" + item.getSubName() + ")");
                // A null or empty results list counts as no data: the empty label shows and the
                // inner table is hidden.
                boolean isInnerEmpty = (items.get(position).getResults() == null || items.get(position).getResults().size() == 0);
                tv_empty.setVisibility(isInnerEmpty ? View.VISIBLE : View.GONE);


                RecyclerView rv = holder.getView(R.id.inner_rv);


                // The inner layout manager and adapter are rebuilt on every bind, so a recycled
                // holder never keeps the previous card's columns.
                bindInnerList(rv, position);
                rv.setVisibility(isInnerEmpty ? View.GONE : View.VISIBLE);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_tran));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
    }

    //横向列表，每列为一个表头及其对应的值
    private void bindInnerList(RecyclerView rv, int position) {
        List<ArrayList<String>> columns = new ArrayList<>();
        int checkItemType = items.get(position).getCheckType();
        List<String> headers = items.get(position).getHeaders();

        List<List<String>> results = items.get(position).getResults();

        // Headers that are null, empty or not an ArrayList leave columns empty, so the inner list
        // shows nothing.
        if (headers != null && headers instanceof ArrayList && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                String head = headers.get(i);
                ArrayList<String> headAndStrs = new ArrayList<>();
                headAndStrs.add(head);
                // The first column copies values as they are, whatever the check type.
                if (i == 0) {//头部第一项不做处理
                    if (results != null && results.size() > 0) {
                        int m = results.size();
                        for (int k = 0; k < m; k++) {
                            List<String> result = results.get(k);
                            if (result != null && result.size() > 0) {
                                int n = result.size();
                                // Only index i is taken from each row, so a short row adds nothing
                                // and the columns can end up with different lengths.
                                for (int j = 0; j < n; j++) {
                                    if (j == i) {//对应值及索引都要一致
                                        headAndStrs.add(result.get(j));
                                    }
                                }
                            }
                        }
                    }

                } else {//头部除了第一项,其他项处理
                    if (results != null && results.size() > 0) {
                        int m = results.size();
                        for (int k = 0; k < m; k++) {
                            List<String> result = results.get(k);
                            if (result != null && result.size() > 0) {
                                int n = result.size();
                                for (int j = 0; j < n; j++) {
                                    if (j == i) {//对应值及索引都要一致
                                        if (checkItemType == 1) {//数值大于等于1显示“是”，否则显示“否”
                                            if (!isInteger(result.get(j))) {//判断值是否为非数字
                                                headAndStrs.add(result.get(j));
                                            } else {
                                                // A digit string too large for an int makes parseInt
                                                // throw; the catch leaves value at 0, so such a
                                                // value shows as 否.
                                                int value = 0;
                                                try {
                                                    value = Integer.parseInt(result.get(j));
                                                } catch (Exception e) {
                                                }
                                                // Any value of 1 or more, such as 2, shows 是; 0 and
                                                // negative values such as -3 show 否.
                                                if (value >= 1) {
                                                    headAndStrs.add("是");
                                                } else {
                                                    headAndStrs.add("否");
                                                }
                                            }

                                        } else {

                                            // Other check types keep the raw value, whether or not
                                            // it is numeric.
                                            headAndStrs.add(result.get(j));
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // Each header adds exactly one column, even when no row reaches its index; that
                // column then holds only the header.
                columns.add(headAndStrs);
            }
        }

        // Each column binds as a vertical stack of TextViews built in code, with one text view per
        // entry in the column.
        CommonAdapter innerAdapter = new CommonAdapter<ArrayList<String>>(mActivity,
                R.layout.item_of_report_tab_device_inner,
                columns) {
            @Override
            protected void convert(ViewHolder holder, ArrayList<String> array, int pos) {
                LinearLayout ll_check_inner = holder.getView(R.id.ll_check_inner);
                // Old rows are removed first, because a recycled holder still holds the text views
                // of the column it showed before.
                ll_check_inner.removeAllViews();
                for (int i = 0; i < array.size(); i++) {
                    TextView row = new TextView(mActivity);
                    row.setText(array.get(i));
                    row.setTextColor(getResColor(R.color.color_848484));
                    // Index 0 is the header, so only it gets the tinted background and the values
                    // get white.
                    row.setBackgroundColor(getResColor(i == 0 ? R.color.color_fff3e3 : android.R.color.white));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Sets 20 dp of padding on the left and right and 10 dp on the top and bottom,
                    // converted to pixels for this screen.
                    row.setPadding(DensityUtils.dp2px(mActivity, 20f), DensityUtils.dp2px(mActivity, 10f), DensityUtils.dp2px(mActivity, 20f), DensityUtils.dp2px(mActivity, 10f));
                    row.setGravity(Gravity.CENTER);

                    ll_check_inner.addView(row, lp);
                }

            }
        };
        // Horizontal, so the columns sit side by side and read as a table.
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(innerAdapter);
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
        ResponseCallback<List<ReportDeviceItem>> callback = new ResponseCallback<List<ReportDeviceItem>>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<List<ReportDeviceItem>> response) {
                hideLoading();
                mRefreshLayout.finishRefresh();
                items.clear();
                // A null or empty data list leaves items empty, which makes refreshList show the
                // empty view.
                if (response.getData() != null && response.getData().size() > 0) {
                    items.addAll(response.getData());
                }
                refreshList();
            }

            @Override
            public void onFailure(String msg) {
                // Closes the refresh header on failure as well, so a failed pull-to-refresh ends
                // like a successful one.
                super.onFailure(msg);
                mRefreshLayout.finishRefresh();
            }
        };
        // An error hides the loading indicator, ends the refresh and shows why; the previous rows stay.
        subscribe(reportApi.getReportDevices(taskId, fragId), callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                // Errors from the stream go through the callback's onFailure, so both failure
                // paths behave the same.
                callback.onFailure(throwable.getMessage());
            }
        });
    }


    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        // Items is set when the field is declared and is only ever cleared, so in practice this
        // check turns on the size alone.
        if (items != null && items.size() != 0) {
            rl_load_empty.setVisibility(View.INVISIBLE);
        } else {
            rl_load_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches only an optional leading minus followed by one or more digits. "12" and "-3" count
     * as integers; "1.5", an empty string and null do not, and those are shown unchanged.
     */
    private boolean isInteger(String value) {
        return value != null && value.matches("-?\\d+");
    }
}
