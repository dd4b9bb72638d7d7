/*
 * Drives a work-hours statistics screen. Each request sends the date strings currently shown in
 * the two time text views, plus a staff id taken from the selected row ("0" when none is
 * selected). The response's staff list refills the shared items list behind the RecyclerView
 * adapter. Its day list becomes the two chart series. Row selection lives in two places that must
 * agree: each item's selected flag and selectedIndex. releaseResources detaches the chart's
 * context and swaps the chart library's static job pools by reflection.
 */
package com.bradenia.killdebug.boss.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.jobs.ZoomJob;
import com.github.mikephil.charting.utils.ObjectPool;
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
import com.bradenia.killdebug.boss.bean.DayStaffList;
import com.bradenia.killdebug.boss.bean.StaffTimeItem;
import com.bradenia.killdebug.boss.model.StatisticsEvent;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows expected and actual work hours for a date range, as a per-staff list and a two-line chart.
 * Data reloads on first visibility, on a confirmed date pick, on a row tap, and on a
 * StatisticsEvent carrying this fragment's index.
 */
public class WorkStatisticsFragment extends BaseFragment {


    /**
     * The index is stored under "fragmentIndex" and read back in readArguments. onStatisticsEvent
     * compares event.value against it and reloads only for events carrying this index.
     */
    public static WorkStatisticsFragment newInstance(int fragmentIndex) {
        final WorkStatisticsFragment myFragment = new WorkStatisticsFragment();
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", fragmentIndex);
        myFragment.setArguments(args);
        return myFragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    int fragmentIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_statistic;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Defaults to -1 when the bundle lacks the key, so such an instance only reacts to events
        // whose value is -1.
        fragmentIndex = arguments.getInt("fragmentIndex", -1);
    }

    @BindView(R.id.ccvp_work_chart)
    CombinedChartInViewPager combinedChartInVP;

    CombinedChartHelper chartHelper;

    DateRangePicker datePicker;

    RecordApi presenter;

    CommonAdapter<StaffTimeItem> adapter;
    List<StaffTimeItem> items = new ArrayList<>();

    /**
     * Position in items of the highlighted row, or -1 for none. loadStatistics turns it into the
     * staff id it requests, then rebuilds it from the response by matching ids.
     */
    int selectedIndex = -1;

    @Override
    protected void initViews() {
        // Start and end changes are treated alike, so isStartTime is not used. Only a confirmed
        // choice triggers a request.
        datePicker = new DateRangePicker(mActivity, new DateRangePicker.OnDateRangeChangeListener() {
            @Override
            public void onDateRangeChanged(boolean isConfirmChoose, boolean isStartTime) {
                if (isConfirmChoose) {
                    loadStatistics();
                }
            }
        });
        registerEventBus();
        final CustomMarkerViewArgs2 markerView = new CustomMarkerViewArgs2(mActivity);
        combinedChartInVP.setMarker(markerView);
        // visibleXRange has already been initialised to 7 by its field initializer when this runs,
        // so the helper receives 7.
        chartHelper = new CombinedChartHelper(combinedChartInVP, visibleXRange);
        presenter = new RecordApi(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_1));
        // The selected flag drives both colours. A selected row gets a color_eaf6ff background and
        // color_008ffe text; other rows get white and color_848484. Hours are turned into text by
        // appending "".
        adapter = new CommonAdapter<StaffTimeItem>(mActivity, R.layout.item_of_work_statistics_list, items) {
            @Override
            protected void convert(ViewHolder holder, StaffTimeItem item, int position) {
                holder.getView(R.id.ll_item).setBackgroundColor(WorkStatisticsFragment.this.getResColor(item.isSelected() ? R.color.color_eaf6ff : android.R.color.white));
                holder.setText(R.id.tv_work_statistics_staffName, item.getName());
                holder.setText(R.id.tv_work_statistics_predictHour, item.getExpectTime() + "");
                holder.setText(R.id.tv_work_statistics_realityHour, item.getFactTime() + "");
                final int color = item.isSelected() ? R.color.color_008ffe : R.color.color_848484;
                holder.setTextColorRes(R.id.tv_work_statistics_staffName, color);
                holder.setTextColorRes(R.id.tv_work_statistics_predictHour, color);
                holder.setTextColorRes(R.id.tv_work_statistics_realityHour, color);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // A holder that is not currently bound reports NO_POSITION. Returning here keeps
                // selectItem from calling items.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This must come after the picker is created, because it sets the picker's dates. It also
        // fills the text views that every request reads.
        initDateRange();
    }

    boolean firstLoad = true;

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
        super.onVisibilityChanged(isVisible, isFirstVisible);
        // Clearing the flag before loading means later visibility changes never reload. Only the
        // first visible moment does.
        if (firstLoad && isVisible) {
            firstLoad = false;
            loadStatistics();
        }
    }

    // 时间跨度
    float visibleXRange = 7;

    /**
     * Both values are replaced in initDateRange. These Date objects only seed the pickers;
     * requests use the text view strings instead.
     */
    Date startDate = new Date(), endDate = new Date();

    private void initDateRange() {
        startDate = DateUtils.getDefaultStartDate();
        endDate = DateUtils.getDefaultEndDate();
        String startTime = DateUtils.getDefaultStartTime();
        String endTime = DateUtils.getDefaultEndTime();
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        datePicker.setStartDate(startDate);
        datePicker.setEndDate(endDate);
    }

    private void selectItem(int position) {
        // Tapping the row that is already selected returns early, so no second request is sent.
        if (items.get(position).isSelected()) {
            return;
        }
        if (selectedIndex != -1 && selectedIndex != position) {// 反选前一个
            items.get(selectedIndex).setSelected(false);
        }
        items.get(position).setSelected(true);
        // Both the old and the new row are redrawn, so convert repaints their colours from the
        // updated flags.
        adapter.notifyItemChanged(selectedIndex);
        adapter.notifyItemChanged(position);
        // selectedIndex must be updated before loadStatistics, which reads it. For example,
        // tapping row 2 whose id is "15" sends staffId "15".
        selectedIndex = position;
        loadStatistics();
    }

    @Subscribe
    public void onStatisticsEvent(StatisticsEvent event) {
        if (event.value != fragmentIndex) {
            return;
        }
        // With no selection the request uses staffId "0". Passing exactly one argument makes
        // onSuccess scroll the list to the top.
        setSelectedIndex(-1);
        loadStatistics(true);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Only the number of arguments matters; their values are never read. A call with no arguments
     * gets an empty array, so only the event path scrolls.
     */
    private void loadStatistics(Object... args) {
        String staffId = "0";
        if (selectedIndex != -1) {
            staffId = items.get(selectedIndex).getId();
        }
        String startTime = tv_start_time.getText().toString();
        String endTime = tv_end_time.getText().toString();
        // The requested id is captured so the response can re-select the matching row, because
        // items is replaced and old positions no longer apply.
        final String finalStaffId = staffId;
        subscribe(this.presenter.getStaffRecord(startTime, endTime, staffId), new ResponseCallback<DayStaffList>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<DayStaffList> response) {
                final List<StaffTimeItem> staffList = response.getData().getStaffList();
                final List<DailyStats> dayList = response.getData().getDayList();
                items.clear();
                // A null or empty staff list leaves items empty and the list blank.
                if (staffList != null && staffList.size() > 0) {
                    items.addAll(staffList);
                }
                // Selection is rebuilt by id. If requested id "15" comes back at index 3,
                // selectedIndex becomes 3. If no item has that id, it stays -1.
                selectedIndex = -1;
                for (StaffTimeItem itm : items) {
                    if (itm.getId().equals(finalStaffId)) {
                        itm.setSelected(true);
                        selectedIndex = items.indexOf(itm);
                        break;
                    }
                }
                showChart( dayList);
                adapter.notifyDataSetChanged();
                if (args != null && args.length == 1) {
                    if (items.size() > 0) {
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                    }
                }
            }
        });
    }

    private void showChart(List<DailyStats> dayList) {
        // Three parallel lists get one entry per DailyStats, in order: the date as the x label,
        // then the expected and actual hours as the two series.
        List<String> cates = new ArrayList<>();
        List<Float> values1 = new ArrayList<>();
        List<Float> values2 = new ArrayList<>();
        for (DailyStats day : dayList) {
            cates.add(day.getDate());
            values1.add(day.getExpectTime());
            values2.add(day.getFactTime());
        }
        List<String> names = new ArrayList<>();
        names.add("预计工时");
        names.add("实际工时");
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(mActivity, R.color.color_f89f03));
        colors.add(ContextCompat.getColor(mActivity, R.color.color_008ffe));
        // When the day list is empty the helper is not called, so the chart keeps whatever it last
        // drew.
        if (cates.size() > 0) {
            chartHelper.showTwoLineChart(cates,
                    values1, values2,
                    names.get(0), names.get(1),
                    colors.get(0), colors.get(1));
        }
    }

    /**
     * 选择服务开始时间
     */
    @OnClick(R.id.tv_start_time)
    public void chooseServiceStartTime() {
        datePicker.showStartPicker(tv_start_time, startDate);
    }

    /**
     * 选择服务结束时间
     */
    @OnClick(R.id.tv_end_time)
    public void chooseServiceEndTime() {
        datePicker.showEndPicker(tv_end_time, endDate);
    }


    @Override
    public void releaseResources() {
        // 释放图表持有的Context引用
        ReflectUtils.setFieldValue(combinedChartInVP, "mContext", null);
        // The chart library's job pools are static, so they outlive this fragment unless they are
        // replaced.
        clearChartPools();
    }

    /**
     * 清理Chart中的池
     */
    private void clearChartPools() {
        try {
            // The static "pool" fields are replaced with new pools of capacity 2. This drops the
            // jobs pooled earlier, together with whatever those jobs reference.
            Field f1 = MoveViewJob.class.getDeclaredField("pool");
            f1.setAccessible(true);
            // The job built from null and zero arguments only serves as the pool's template
            // object.
            ObjectPool<MoveViewJob> animatedMoveViewJobObjectPool = ObjectPool.create(2, new MoveViewJob(null, 0, 0, null, null));
            f1.set(null, animatedMoveViewJobObjectPool);

            Field f2 = ZoomJob.class.getDeclaredField("pool");
            f2.setAccessible(true);
            ObjectPool<ZoomJob> zoomJobObjectPool = ObjectPool.create(2, new ZoomJob(null, 0, 0, 0, 0, null, null, null));
            f2.set(null, zoomJobObjectPool);

            // Accessibility is restored afterwards. Any reflection failure, such as a missing
            // field, is swallowed so that release still finishes.
            f1.setAccessible(false);
            f2.setAccessible(false);
        } catch (Exception ignored) {
        }
    }
}
