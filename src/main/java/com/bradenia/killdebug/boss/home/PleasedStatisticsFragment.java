/*
 * Shows per-staff satisfaction figures in a list and daily totals for the same date range in a
 * combined chart. Each load goes through loadStatistics. It reads the two date text views and the
 * selected row's id, requests a staff summary, refills the shared items list, restores or picks a
 * selected row, and redraws the chart. A load starts the first time the tab becomes visible, when
 * the picker takes a date, when a row is tapped, and when a StatisticsEvent carries this
 * fragment's index. releaseResources detaches the chart from its context and replaces the chart
 * library's static job pools.
 */
package com.bradenia.killdebug.boss.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bradenia.killdebug.boss.bean.SatisfactionItem;
import com.bradenia.killdebug.boss.bean.StatisticsBean;
import com.bradenia.killdebug.boss.model.StatisticsEvent;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs3;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Statistics tab with a staff list and a combined chart. Data loads the first time the fragment
 * becomes visible, then again on a date change, a row tap or a matching StatisticsEvent
 * event.
 */
public class PleasedStatisticsFragment extends BaseFragment {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.ccvp_pleased_chart) CombinedChartInViewPager combinedChartInVP;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;

    RecordApi statisticsPresenter;
    CommonAdapter<SatisfactionItem> adapter;
    List<SatisfactionItem> items = new ArrayList<>();
    /**
     * Index in items of the highlighted row, or -1 when none is chosen; -1 makes loadStatistics
     * send servant id "0".
     */
    int selectedPosition = -1;
    DateRangePicker datePicker;

    float visibleRange = 7f;
    CombinedChartHelper chartHelper;
    /**
     * Starting values for the two pickers, set by initDateRange; loads read the date text from
     * tv_start_time and tv_end_time instead.
     */
    Date startDate = new Date();
    Date endDate = new Date();
    /**
     * Compared with StatisticsEvent.value so that only the event meant for this tab reloads it; -1
     * when the argument is missing.
     */
    int fragmentIndex;
    /**
     * Cleared on the first visible callback so the first load runs only once.
     */
    boolean firstLoad = true;

    /**
     * The index is stored in the arguments bundle, and readArguments copies it back into
     * fragmentIndex.
     */
    public static PleasedStatisticsFragment newInstance(int fragmentIndex) {
        PleasedStatisticsFragment fragment = new PleasedStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentIndex", fragmentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        fragmentIndex = arguments.getInt("fragmentIndex", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pleased_statistic;
    }

    @Override
    protected void initViews() {
        datePicker = new DateRangePicker(mActivity, new DateRangePicker.OnDateRangeChangeListener() {
            @Override
            public void onDateRangeChanged(boolean changed, boolean isStartTime) {
                // A taken start or end date reloads; a refused one leaves the shown data.
                if (changed) {
                    loadStatistics();
                }
            }
        });

        // Registration lets onStatisticsEvent receive posted events.
        registerEventBus();
        CustomMarkerViewArgs3 markerView = new CustomMarkerViewArgs3(mActivity);
        combinedChartInVP.setMarker(markerView);
        // visibleRange (7) is handed to the helper together with the chart view.
        chartHelper = new CombinedChartHelper(combinedChartInVP, visibleRange);

        statisticsPresenter = new RecordApi(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_1));
        // The adapter works on the items list itself, so loadStatistics changes that list in place
        // and then notifies the adapter.
        adapter = new CommonAdapter<SatisfactionItem>(mActivity, R.layout.item_of_pleased_statistics_list, items) {
            @Override
            protected void convert(ViewHolder holder, SatisfactionItem item, int position) {
                // A selected row gets the color_eaf6ff background and color_008ffe text; other
                // rows get white with color_848484 text.
                int rsId = item.isSelected() ? R.color.color_eaf6ff : android.R.color.white;
                holder.getView(R.id.ll_item).setBackgroundColor(getResColor(rsId));

                holder.setText(R.id.tv_value1, item.getName());
                holder.setText(R.id.tv_value2, String.valueOf(item.getAllTimes()));
                holder.setText(R.id.tv_value3, String.valueOf(item.getSatisfiedTimes()));
                holder.setText(R.id.tv_value4, item.getSatisfaction());

                int rsId2 = item.isSelected() ? R.color.color_008ffe : R.color.color_848484;
                holder.setTextColorRes(R.id.tv_value1, rsId2);
                holder.setTextColorRes(R.id.tv_value2, rsId2);
                holder.setTextColorRes(R.id.tv_value3, rsId2);
                holder.setTextColorRes(R.id.tv_value4, rsId2);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Taps that arrive while the row has no adapter position are ignored.
                if (position == RecyclerView.NO_POSITION)
                    return;

                selectItem(position);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Has to run after datePicker is created, because it passes both dates to the picker.
        initDateRange();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
        super.onVisibilityChanged(isVisible, isFirstVisible);
        // Later visibility changes do not reload; only date changes, row taps and events do.
        if (firstLoad && isVisible) {
            firstLoad = false;
            loadStatistics();
        }
    }

    private void initDateRange() {
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        String dateStr = DateUtils.formatDate(endDate);
        tv_end_time.setText(dateStr);

        // start six months before the end date
        if (calendar.get(Calendar.MONTH) - 6 < 0) {
            // Example: in March MONTH is 2, so the year drops by one and MONTH becomes 8, which is
            // September of the previous year. In October, MONTH 9 goes to the else branch and
            // becomes 3, which is April of the same year.
            int month = calendar.get(Calendar.MONTH);
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
            calendar.set(Calendar.MONTH, month + 6);
        } else
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);

        startDate = calendar.getTime();
        dateStr = DateUtils.formatDate(startDate);
        tv_start_time.setText(dateStr);

        // The picker starts from the same dates the text views show.
        datePicker.setStartDate(startDate);
        datePicker.setEndDate(endDate);
    }

    private void selectItem(int position) {
        // Tapping the row that is already selected does nothing, so no request is sent.
        if (items.get(position).isSelected())
            return;

        // The previous row is unmarked only when there was one and it differs from the tapped row.
        if (selectedPosition != -1 && selectedPosition != position)
            items.get(selectedPosition).setSelected(false);
        items.get(position).setSelected(true);

        adapter.notifyItemChanged(selectedPosition);
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        // Reloads with the tapped row's id as servantId.
        loadStatistics();
    }

    @Subscribe
    public void onStatisticsEvent(StatisticsEvent event) {
        if (event.value != fragmentIndex)
            return;

        // Dropping the selection sends servant id "0", which selects the first returned row; the
        // single argument scrolls the list back to the top.
        setSelectedPosition(-1);
        loadStatistics(true);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    // a single argument makes the list scroll back to the top after loading
    private void loadStatistics(Object... objects) {
        String servantId = "0";
        if (selectedPosition != -1) {
            servantId = items.get(selectedPosition).getId();
        }

        // These locals hide the Date fields; the request uses the formatted text shown in the two
        // views.
        String startDate = tv_start_time.getText().toString();
        String endDate = tv_end_time.getText().toString();
        // A final copy for the callback, which compares it with the ids of the new rows.
        final String selectedId = servantId;
        subscribe(statisticsPresenter.getStaffSummary(startDate, endDate, servantId), new ResponseCallback<StatisticsBean>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<StatisticsBean> response) {
                List<SatisfactionItem> satisfactionItemList = response.getData().getStaffList();
                List<DailyStats> dailyStatsList = response.getData().getDayList();

                // The list is fully replaced; a null or empty staff list leaves it empty.
                items.clear();
                if (satisfactionItemList != null && satisfactionItemList.size() > 0) {
                    items.addAll(satisfactionItemList);
                }

                // The selection is rebuilt from the new rows. The row whose id equals selectedId
                // is marked, so a person stays selected across date changes as long as they are in
                // the new list.
                selectedPosition = -1;
                for (SatisfactionItem satisfactionItem : items) {
                    if (satisfactionItem.getId().equals(selectedId)) {
                        satisfactionItem.setSelected(true);
                        selectedPosition = items.indexOf(satisfactionItem);
                        break;
                    }
                }

                // When no specific id was requested, the first row becomes the selection. Example:
                // an event reload sends "0" and ends with row 0 highlighted.
                if (TextUtils.isEmpty(selectedId) || selectedId.equals("0")) {
                    if (items.size() > 0) {
                        selectedPosition = 0;
                        items.get(0).setSelected(true);
                    }
                }


                drawChart(dailyStatsList);
                adapter.notifyDataSetChanged();
                // Only a call with exactly one argument scrolls; loadStatistics() passes an empty
                // array and keeps the scroll position.
                if (objects != null && objects.length == 1 && items.size() > 0) {
                    mRecyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Splits each day's record into an x label, two count series and a satisfaction text series.
     */
    private void drawChart(List<DailyStats> dailyStatsList) {
        List<String> xValueList = new ArrayList<>();
        List<Float> yValueList1 = new ArrayList<>();
        List<Float> yValueList2 = new ArrayList<>();
        List<String> yRightValueList = new ArrayList<>();

        // 点评次数，满意次数，满意度
        for (DailyStats dailyStats : dailyStatsList) {
            xValueList.add(dailyStats.getDate());

            yValueList1.add((float) dailyStats.getAllTimes());
            yValueList2.add((float) dailyStats.getSatisfiedTimes());
            yRightValueList.add(dailyStats.getSatisfaction());
        }

        // Labels and colors are paired by index and passed to the helper in the same order as the
        // right-axis, first and second value lists.
        List<String> legendValues = new ArrayList<>();
        legendValues.add("满意度");
        legendValues.add("点评次数");
        legendValues.add("满意次数");

        List<Integer> legendColors = new ArrayList<>();
        legendColors.add(ContextCompat.getColor(mActivity, R.color.color_008ffe));
        legendColors.add(ContextCompat.getColor(mActivity, R.color.color_e51c23));
        legendColors.add(ContextCompat.getColor(mActivity, R.color.color_f89f03));

        // With no days the chart is not redrawn and keeps what it showed before.
        if (xValueList.size() > 0) {
            chartHelper.showThreeLineChart(xValueList, yRightValueList, yValueList1, yValueList2, legendValues.get(0), legendValues.get(1), legendValues.get(2),
                    legendColors.get(0), legendColors.get(1), legendColors.get(2), true);
        }
    }

    @OnClick(R.id.tv_start_time)
    public void chooseServiceStartTime() {
        // When the picker takes a date, onDateRangeChanged runs and reloads.
        datePicker.showStartPicker(tv_start_time, startDate);
    }

    @OnClick(R.id.tv_end_time)
    public void chooseServiceEndTime() {
        datePicker.showEndPicker(tv_end_time, endDate);
    }

    @Override
    public void releaseResources() {
        // Clears the chart's mContext field by reflection so the released chart view no longer
        // refers to the activity.
        ReflectUtils.setFieldValue(combinedChartInVP, "mContext", null);
        resetJobPools();
    }

    // replaces the chart library's static job pools so they no longer hold the old chart
    private void resetJobPools() {
        try {
            Field moveJob = MoveViewJob.class.getDeclaredField("pool");
            moveJob.setAccessible(true);
            // Each pool is rebuilt with capacity 2 from a template job created with null and zero
            // arguments.
            moveJob.set(null, ObjectPool.create(2, new MoveViewJob(null, 0, 0, null, null)));

            Field zoomJob = ZoomJob.class.getDeclaredField("pool");
            zoomJob.setAccessible(true);
            zoomJob.set(null, ObjectPool.create(2, new ZoomJob(null, 0, 0, 0, 0, null, null, null)));

            // Access flags are reset after both writes. Any failure silently skips the remaining
            // steps, and releaseResources still returns normally.
            moveJob.setAccessible(false);
            zoomJob.setAccessible(false);
        } catch (Exception e) {
        }
    }
}
