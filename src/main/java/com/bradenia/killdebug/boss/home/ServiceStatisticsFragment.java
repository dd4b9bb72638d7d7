/*
 * Shows per-member service counts in a paged list and daily counts in a three-line chart for a
 * chosen date range, both fed by the same RecordApi.queryPage request. loadStatistics fills the
 * list, and on page 1 also the chart, while loadChartData only redraws the chart for the member
 * that is selected. The shared selectedIndex decides which member id is sent, with "0" when none
 * is chosen. Date-range changes, row clicks, refresh/load-more callbacks and a matching
 * StatisticsEvent all end in one of these two loaders. Data is first fetched when the fragment
 * becomes visible, and releaseResources detaches chart state through reflection.
 */
package com.bradenia.killdebug.boss.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.jobs.ZoomJob;
import com.github.mikephil.charting.utils.ObjectPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.util.DateUtils;
import com.bradenia.killdebug.baselib.util.ReflectUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.CombinedChartHelper;
import com.bradenia.killdebug.boss.api2.DateRangePicker;
import com.bradenia.killdebug.boss.api2.RecordApi;
import com.bradenia.killdebug.boss.bean.DailyStats;
import com.bradenia.killdebug.boss.bean.MemberStats;
import com.bradenia.killdebug.boss.bean.StatsResult;
import com.bradenia.killdebug.boss.model.StatisticsEvent;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs3;
import com.loadstate.view.helper.LoadStateHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

public class ServiceStatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ccvp_service_chart)
    CombinedChartInViewPager combinedChartInVP;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter
     * always sees the current rows.
     */
    List<MemberStats> items = new ArrayList<>();
    CommonAdapter<MemberStats> adapter;
    LoadStateHelper loadStateHelper;

    CombinedChartHelper chartHelper;
    RecordApi requester;
    DateRangePicker dateRangePicker;
    /**
     * -1 means no member is chosen; while it stays -1 every request uses member id "0".
     */
    int selectedIndex = -1;
    float visibleRange = 7;
    Date startDate = new Date();
    Date endDate = new Date();

    /**
     * Guards the one-time lazy load in onVisibilityChanged.
     */
    boolean firstLoad = true;
    /**
     * One-based page number; after a successful load it is overwritten by the page the server
     * reports.
     */
    int page = 1;
    int pageSize = 200;
    /**
     * Total reported by the server, compared against page * pageSize to decide when load-more
     * stops.
     */
    int totalCount = 0;
    /**
     * Compared with StatisticsEvent.value so only the targeted fragment reloads; it is -1 when the
     * argument is absent.
     */
    int fragmentIndex;

    public static ServiceStatisticsFragment newInstance(int idx) {
        ServiceStatisticsFragment fragment = new ServiceStatisticsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in readArguments.
        bundle.putInt("fragmentIndex", idx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        fragmentIndex = bundle.getInt("fragmentIndex", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_statistic;
    }

    @Override
    protected void initViews() {
        // With a member selected a changed range only redraws that member's chart; otherwise list
        // and chart reload from page 1.
        dateRangePicker = new DateRangePicker(mActivity, new DateRangePicker.OnDateRangeChangeListener() {
            @Override
            public void onDateRangeChanged(boolean changed, boolean isStartTime) {
                if (changed) {
                    if (selectedIndex != -1) {
                        loadChartData();
                    } else {
                        loadStatistics(false);
                    }
                }
            }
        });
        // EventBus delivers StatisticsEvent to the @Subscribe method onStatisticsEvent once the
        // fragment is registered.
        registerEventBus();
        CustomMarkerViewArgs3 markerView = new CustomMarkerViewArgs3(mActivity);
        combinedChartInVP.setMarker(markerView);
        chartHelper = new CombinedChartHelper(combinedChartInVP, visibleRange);

        requester = new RecordApi(mActivity);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadStatistics(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadStatistics(false);
            }
        });

        // Pull-to-refresh is off, so page-1 reloads come from code (visibility, date change,
        // event); only load-more is user driven.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        loadStateHelper = new LoadStateHelper(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new CommonAdapter<MemberStats>(mActivity, R.layout.item_of_service_statistics_list, items) {
            @Override
            protected void convert(ViewHolder holder, MemberStats item, int position) {
                // Colors are recomputed from isSelected on every bind, so notifyItemChanged is
                // enough to repaint a row after selection changes.
                holder.getView(R.id.ll_item).setBackgroundColor(ServiceStatisticsFragment.this.getResColor(item.isSelected() ? R.color.color_eaf6ff : android.R.color.white));
                holder.setText(R.id.tv_value1, item.getName());
                holder.setText(R.id.tv_value2, "" + item.getPlanTimes());
                holder.setText(R.id.tv_value3, "" + item.getTrueTimes());
                holder.setText(R.id.tv_value4, "" + item.getDoneTimes());
                int resId = item.isSelected() ? R.color.color_008ffe : R.color.color_848484;
                holder.setTextColorRes(R.id.tv_value1, resId);
                holder.setTextColorRes(R.id.tv_value2, resId);
                holder.setTextColorRes(R.id.tv_value3, resId);
                holder.setTextColorRes(R.id.tv_value4, resId);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores stale positions, e.g. a click landing while the list is being replaced.
                if (position == RecyclerView.NO_POSITION || position >= items.size())
                    return;
                selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Must run after dateRangePicker is built, since it pushes the default dates into it.
        initDateRange();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
        super.onVisibilityChanged(isVisible, isFirstVisible);
        // Defers the first network load until the fragment is actually shown, and only once.
        if (firstLoad && isVisible) {
            firstLoad = false;
            loadStatistics(false);
        }
    }

    // Default range: the last six months up to today
    private void initDateRange() {
        Calendar c = Calendar.getInstance();
        endDate = c.getTime();
        String endTime = DateUtils.formatDate(endDate);
        tv_end_time.setText(endTime);
        // Calendar months are zero-based: in March (2), 2 - 6 < 0 gives year - 1 and month 8, i.e.
        // September of last year; in August (7) it gives February of the same year.
        if ((c.get(Calendar.MONTH) - 6) < 0) {
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 6);
        } else {
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 6);
        }
        startDate = c.getTime();
        String startTime = DateUtils.formatDate(startDate);
        tv_start_time.setText(startTime);
        // Keeps the picker's dates in step with the dates shown in the text views.
        dateRangePicker.setStartDate(startDate);
        dateRangePicker.setEndDate(endDate);
    }

    private void selectItem(int position) {
        // Clicking the row that is already selected does nothing, avoiding a duplicate chart
        // request.
        if (items.get(position).isSelected())
            return;
        if (selectedIndex != -1 && selectedIndex != position)
            items.get(selectedIndex).setSelected(false);
        items.get(position).setSelected(true);
        // Repaints both the previously selected row (now cleared) and the newly selected one
        // before selectedIndex moves.
        adapter.notifyItemChanged(selectedIndex);
        adapter.notifyItemChanged(position);
        selectedIndex = position;
        loadChartData();
    }

    /**
     * Sends the same query as loadStatistics with the current page and size, but uses only the
     * daily stats, so the list is left untouched.
     */
    private void loadChartData() {
        String memberId = "0";
        if (selectedIndex != -1)
            memberId = items.get(selectedIndex).getId();
        // Dates are taken from the text views, which is what the picker displays, not from the
        // Date fields.
        String startDate = tv_start_time.getText().toString();
        String endDate = tv_end_time.getText().toString();
        subscribe(requester.queryPage(page, pageSize, startDate, endDate, memberId), new ResponseCallback<StatsResult>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<StatsResult> t) {
                List<DailyStats> dayStats = t.getData().getDailyStats();
                showChart(dayStats);
            }
        });
    }

    @Subscribe
    public void onStatisticsEvent(final StatisticsEvent event) {
        // Events meant for sibling fragments are ignored.
        if (event.value != fragmentIndex)
            return;
        // Clearing the selection first makes the reload request member id "0" and redraw the
        // overall chart.
        setSelectedIndex(-1);
        loadStatistics(false);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    private void loadStatistics(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        String memberId = "0";
        if (selectedIndex != -1)
            memberId = items.get(selectedIndex).getId();
        String startDate = tv_start_time.getText().toString();
        String endDate = tv_end_time.getText().toString();
        // Final copy so the callback can match the member that was requested, even if the list
        // changes meanwhile.
        final String id = memberId;
        subscribe(requester.queryPage(page, pageSize, startDate, endDate, memberId), new ResponseCallback<StatsResult>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<StatsResult> t) {
                page = t.getData().getPageInfo().getPage();
                totalCount = t.getData().getPageInfo().getTotal();
                List<MemberStats> memberStats = t.getData().getMemberStats();
                List<DailyStats> dailyStats = t.getData().getDailyStats();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1)
                    items.clear();
                if (memberStats != null && memberStats.size() > 0)
                    items.addAll(memberStats);
                int listSize = items.size();
                // restore the selection of the previously chosen member
                for (int i = 0; i < listSize; i++) {
                    MemberStats member = items.get(i);
                    if (member.getId().equals(id)) {
                        // The first row whose id matches the requested member is marked selected
                        // again after the list is rebuilt.
                        selectedIndex = i;
                        member.setSelected(true);
                        break;
                    }
                }
                // Later pages only extend the list; the chart keeps the data drawn for page 1.
                if (page == 1)
                    showChart(dailyStats);
                adapter.notifyDataSetChanged();

                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // listSize counts the whole list, so an empty first page shows the empty
                    // state.
                    if (listSize == 0) {
                        loadStateHelper.showEmpty();
                    } else {
                        loadStateHelper.showContent();
                    }
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                } else if (totalCount <= pageSize) {
                    page = 1;
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: page 2, pageSize 200: total 350 gives 400 >= 350, no more data;
                    // total 450 gives 400 < 450, so the footer closes after 1000 ms and more pages
                    // remain.
                    if (page * pageSize >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(1000);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Ends whichever indicator was started, so it doesn't keep spinning after a
                // failure; a failed page is asked for again by the next load-more.
                if (isLoadMore) {
                    page--;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Builds x labels from each day's date and three float series (plan, true, done counts) in the
     * same order; names and colors are paired with the series by index.
     */
    private void showChart(List<DailyStats> dailyStats) {
        List<String> xVals = new ArrayList<>();
        List<Float> val1 = new ArrayList<>();
        List<Float> val2 = new ArrayList<>();
        List<Float> val3 = new ArrayList<>();
        for (DailyStats dailyStat : dailyStats) {
            xVals.add(dailyStat.getDate());
            val1.add(Float.valueOf(dailyStat.getPlanTimes()));
            val2.add(Float.valueOf(dailyStat.getTrueTimes()));
            val3.add(Float.valueOf(dailyStat.getDoneTimes()));
        }
        List<String> value_name = new ArrayList<>();
        value_name.add("计划次数");
        value_name.add("实际次数");
        value_name.add("完成次数");

        List<Integer> objColors = new ArrayList<>();
        objColors.add(ContextCompat.getColor(mActivity, R.color.color_e51c23));
        objColors.add(ContextCompat.getColor(mActivity, R.color.color_f89f03));
        objColors.add(ContextCompat.getColor(mActivity, R.color.color_008ffe));

        // An empty day list leaves whatever chart was drawn before.
        if (xVals.size() > 0) {
            chartHelper.showThreeLineChartNoHighlight(xVals, val1, val2, val3,
                    value_name.get(0), value_name.get(1), value_name.get(2),
                    objColors.get(0), objColors.get(1), objColors.get(2));
        }
    }

    @OnClick(R.id.tv_start_time)
    public void chooseServiceStartTime() {
        // The picker receives the text view to update and the date to start from.
        dateRangePicker.showStartPicker(tv_start_time, startDate);
    }

    @OnClick(R.id.tv_end_time)
    public void chooseServiceEndTime() {
        // Same as the start picker, for the end of the range.
        dateRangePicker.showEndPicker(tv_end_time, endDate);
    }

    @Override
    public void releaseResources() {
        // drop the chart's reference to its context
        ReflectUtils.setFieldValue(combinedChartInVP, "mContext", null);
        // Runs after the chart's context field is cleared, so the pooled jobs are replaced as
        // well.
        resetJobPools();
    }

    // Replaces the chart job pools so they no longer hold jobs of the released chart
    private void resetJobPools() {
        try {
            // The job classes keep their pools in a static field named "pool"; each is replaced
            // with a fresh pool of capacity 2 seeded with a job built from null and zero
            // arguments.
            Field field = MoveViewJob.class.getDeclaredField("pool");
            field.setAccessible(true);
            field.set(null, ObjectPool.create(2, new MoveViewJob(null, 0f, 0f,
                    null, null)));

            Field zoomField = ZoomJob.class.getDeclaredField("pool");
            zoomField.setAccessible(true);
            zoomField.set(null, ObjectPool.create(2, new ZoomJob(null, 0f, 0f, 0f, 0f,
                    null, null, null)));

            // Restores the accessibility flags after both fields have been written.
            field.setAccessible(false);
            zoomField.setAccessible(false);
        } catch (Exception e) {
            // reflection failures are ignored
        }
    }
}
