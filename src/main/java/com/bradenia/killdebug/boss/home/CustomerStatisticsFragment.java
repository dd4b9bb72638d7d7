/*
 * Shows customer counts grouped by the category picked in a two-segment control, both as a line
 * chart and as a list, on one page of the statistics pager. A load runs the first time the page
 * becomes visible, on every segment tap, and on a refresh event whose value matches this page's
 * index. Each load queries RecordApi with the current segment index, then replaces statisticsList,
 * redraws the chart from it and notifies the adapter. The chart, the adapter and the click
 * handlers all read the same statisticsList and selectedPosition fields. releaseResources clears
 * the chart's context and swaps in new static chart job pools.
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

import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.jobs.ZoomJob;
import com.github.mikephil.charting.utils.ObjectPool;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.util.ReflectUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.CombinedChartHelper;
import com.bradenia.killdebug.boss.api2.RecordApi;
import com.bradenia.killdebug.boss.bean.NameCount;
import com.bradenia.killdebug.boss.model.StatisticsEvent;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs1;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomerStatisticsFragment extends BaseFragment {

    private static final String FRAGMENT_INDEX = "fragmentIndex";

    /**
     * The index is stored in the arguments and read back by readArguments, so refresh events can
     * be matched to this page later.
     */
    public static CustomerStatisticsFragment newInstance(int index) {
        CustomerStatisticsFragment fragment = new CustomerStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.segment_control)
    SegmentControl segment_control;

    @BindView(R.id.tv_title1)
    TextView tv_title1;

    @BindView(R.id.ccvp_customer_chart)
    CombinedChartInViewPager combinedChartInVP;
    CombinedChartHelper chartHelper;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<NameCount> adapter;
    List<NameCount> statisticsList = new ArrayList<>();
    /**
     * -1 means no list row is selected; segment taps and refresh events reset it to -1 before a
     * load.
     */
    int selectedPosition = -1;
    LinearLayoutManager layoutManager;

    /**
     * Stays -1 when the arguments carry no index, and then only an event whose value is -1 matches
     * it.
     */
    int fragmentIndex; //refresh events carrying another page index are ignored
    RecordApi statisticsLoader;
    /**
     * Passed to CombinedChartHelper when the chart helper is built.
     */
    float visibleCount = 7f;
    /**
     * The segment index picks the query in RecordApi and the list header: 0 shows the first title,
     * any other value the second.
     */
    int segmentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_statistic;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        fragmentIndex = bundle.getInt(FRAGMENT_INDEX, -1);
    }

    @Override
    protected void initViews() {
        registerEventBus();

        chartHelper = new CombinedChartHelper(combinedChartInVP, visibleCount);
        CustomMarkerViewArgs1 positionMarkerView = new CustomMarkerViewArgs1(mActivity);
        combinedChartInVP.setMarker(positionMarkerView);

        statisticsLoader = new RecordApi(mActivity);

        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_1));

        // The adapter holds the same list object that loads clear and refill, so
        // notifyDataSetChanged alone shows each new result.
        adapter = new CommonAdapter<NameCount>(mActivity, R.layout.item_of_customer_statistics_list, statisticsList) {
            @Override
            protected void convert(ViewHolder holder, NameCount statistic, int position) {
                // A row whose item reports isSelected gets the highlight background and the blue
                // text color; every other row gets white and grey.
                holder.getView(R.id.ll_item).setBackgroundColor(getResColor(statistic.isSelected() ? R.color.color_eaf6ff : android.R.color.white));

                holder.setText(R.id.tv_value1, statistic.getName());
                holder.setText(R.id.tv_value2, statistic.getCount() + "");

                int textColorRes;
                if (statistic.isSelected()) {
                    textColorRes = R.color.color_008ffe;
                } else {
                    textColorRes = R.color.color_848484;
                }
                holder.setTextColorRes(R.id.tv_value1, textColorRes);
                holder.setTextColorRes(R.id.tv_value2, textColorRes);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, RecyclerView.ViewHolder holder, int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
            }

            @Override
            public boolean onItemLongClick(View parent, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        segment_control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                selectedPosition = -1;
                segmentIndex = index;
                tv_title1.setText(segmentIndex == 0 ? "客户类型" : "客户等级");
                loadStatistics();
            }
        });
    }

    /**
     * Lets onVisibilityChanged start only one load; later loads come from segment taps and refresh
     * events.
     */
    boolean firstLoad = true;

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
        super.onVisibilityChanged(isVisible, isFirstVisible);

        if (firstLoad) {
            // An invisible callback leaves firstLoad set, so the first load waits until the page
            // is actually shown.
            if (isVisible) {
                firstLoad = false;
                loadStatistics();
            }
        }
    }

    @Subscribe
    public void onStatisticsEvent(StatisticsEvent event) {
        if (event.value != fragmentIndex) {
            return;
        }

        setSelectedPosition(-1);
        // The single argument makes the success handler scroll the list back to its top row.
        loadStatistics(true);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * A call with no arguments passes an empty array, not null, so only calls with exactly one
     * argument (the refresh path) scroll to the top.
     */
    private void loadStatistics(Object... args) {
        String title = "";
        if (selectedPosition != -1) {
            // Reads the row at selectedPosition, so that index must still lie inside the current
            // list.
            title = statisticsList.get(selectedPosition).getName();
        }

        subscribe(statisticsLoader.queryByType(segmentIndex), new ResponseCallback<List<NameCount>>(eventBus) {
            @Override
            public void onSuccess(ApiResponse<List<NameCount>> response) {
                List<NameCount> datas = response.getData();
                statisticsList.clear();
                // A null or empty response leaves the list empty, so the adapter shows no rows.
                if (datas != null && datas.size() > 0) {
                    statisticsList.addAll(datas);
                }

                //图表
                updateChart(statisticsList);

                adapter.notifyDataSetChanged();

                if (args != null && args.length == 1) {
                    if (statisticsList.size() > 0) {
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                    }
                }
            }
        });
    }

    /**
     * Builds parallel name and count lists, e.g. items A=3 and B=5 become axis labels A, B and
     * values "3", "5", all drawn as one blue series.
     */
    private void updateChart(List<NameCount> datas) {
        List<String> axisValues = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (NameCount statistics : datas) {
            axisValues.add(statistics.getName());
            values.add(statistics.getCount() + "");
        }

        List<String> names = new ArrayList<>();
        names.add("客户数量");
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(mActivity, R.color.color_008ffe));
        // With no items the chart is not redrawn and keeps whatever it showed before.
        if (axisValues.size() > 0) {
            chartHelper.showLineChart(axisValues, values, names.get(0), colors.get(0), false);
        }
    }

    @Override
    public void releaseResources() {
        // Sets the chart view's mContext field to null by reflection.
        ReflectUtils.setFieldValue(combinedChartInVP, "mContext", null);
        resetChartJobPool();
    }

    /**
     * Replaces the static pool fields of MoveViewJob and ZoomJob with new pools of capacity 2,
     * each built from a template job whose references are all null, so jobs pooled earlier are
     * dropped. Any reflection failure is ignored and the old pools stay in place.
     */
    private void resetChartJobPool() {
        try {
            ObjectPool moveViewJobObjectPool;
            ObjectPool zoomJobObjectPool;
            Field jobPoolField = MoveViewJob.class.getDeclaredField("pool");
            jobPoolField.setAccessible(true);
            moveViewJobObjectPool = ObjectPool.create(2, new MoveViewJob(null, 0, 0, null, null));
            jobPoolField.set(null, moveViewJobObjectPool);

            Field zoomJobPoolField = ZoomJob.class.getDeclaredField("pool");
            zoomJobPoolField.setAccessible(true);
            zoomJobObjectPool = ObjectPool.create(2, new ZoomJob(null, 0, 0, 0, 0, null, null, null));
            zoomJobPoolField.set(null, zoomJobObjectPool);

            jobPoolField.setAccessible(false);
            zoomJobPoolField.setAccessible(false);
        } catch (Exception e) {
        }
    }
}
