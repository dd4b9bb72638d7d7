/*
 * Shows one task's details and its service report. handleIntent reads taskId, initViews sets up
 * the toolbar, ReportApi and pager, and initData then sends two independent requests keyed by that
 * id. The task request fills twelve header text views. The tab request fills tabs and only then
 * attaches ReportPagerAdapter, which turns each tab into a fragment built from taskId and the
 * tab's request name. initData depends on taskId, reportApi and viewPager, so handleIntent and
 * initViews must have run first.
 */
package com.bradenia.killdebug.boss.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.InspectionRecord;
import com.bradenia.killdebug.baselib.bean.ReportTabInfo;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.task.fragment.ReportTabBriefFrag;
import com.bradenia.killdebug.baselib.task.fragment.ReportTabDeviceFrag;
import com.bradenia.killdebug.baselib.task.fragment.ReportTabMaterialFrag;
import com.bradenia.killdebug.baselib.task.fragment.ReportTabRiskFrag;
import com.bradenia.killdebug.boss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情: the task taskId (from a task row, or from a push notification whose extras carry it)
 * with its service report, one page per report tab.
 */
public class BossTaskInfoActivity extends BaseActivity {

    /**
     * getStringExtra returns null when the "taskId" extra is absent, and that null is passed as-is
     * to both requests and to every page fragment.
     */
    String taskId;
    ReportApi reportApi;

    ViewPager viewPager;
    /**
     * The adapter reads this list by position. It is attached only after the list is filled, so
     * getCount sees the full size.
     */
    List<ReportTabInfo.Tab> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_task_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("taskId");
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("任务详情");
        reportApi = new ReportApi(this);
        viewPager = findViewById(R.id.vp_report);
    }

    @Override
    protected void initData() {
        // Nothing here orders the two requests against each other, so the header may fill before
        // or after the pager gets its pages.
        subscribe(reportApi.getTaskInfo(taskId), new ResponseCallback<InspectionRecord>(this) {
            @Override
            public void onSuccess(ApiResponse<InspectionRecord> response) {
                showTask(response.getData());
            }

            @Override
            public void onFailure(String msg) {
                // The tab request below overrides no onFailure. If it fails, ResponseCallback's
                // own handling applies and the pager is left without an adapter.
                showToast(msg);
            }
        });
        subscribe(reportApi.getReportTabs(taskId), new ResponseCallback<ReportTabInfo>(this) {
            @Override
            public void onSuccess(ApiResponse<ReportTabInfo> response) {
                // A null tab list still gets an adapter, just with zero pages, so every successful
                // reply sets the pager. getData() itself is dereferenced unchecked.
                if (response.getData().getTabs() != null) {
                    tabs.addAll(response.getData().getTabs());
                }
                viewPager.setAdapter(new ReportPagerAdapter());
            }
        });
    }

    /**
     * task comes straight from response.getData(), so a null body throws on the first getter,
     * before any view is filled.
     */
    private void showTask(InspectionRecord task) {
        setText(R.id.tv_task_name, task.getName());
        setText(R.id.tv_task_status, task.getStatusName());
        setText(R.id.tv_task_time, task.getTime());
        setText(R.id.tv_task_service, task.getServerType());
        setText(R.id.tv_task_label, task.getLabel());
        setText(R.id.tv_task_staff, task.getStaff());
        setText(R.id.tv_task_workteam, task.getWorkteam());
        setText(R.id.tv_task_device, task.getDevice());
        setText(R.id.tv_task_contact, task.getContact());
        setText(R.id.tv_task_mobile, task.getMobile());
        setText(R.id.tv_task_address, task.getAddress());
        setText(R.id.tv_task_remarks, task.getRemarks());
    }

    /**
     * The result of findViewById is cast without a check, so every id passed here must name a
     * TextView in activity_boss_task_info.
     */
    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * One page per report tab: the tab's type picks the page, its request name is the page's
     * fragId.
     */
    class ReportPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages are created through the activity's support FragmentManager, which keeps each built
         * fragment rather than recreating it on every swipe.
         */
        ReportPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            ReportTabInfo.Tab tab = tabs.get(position);
            // A null type throws NullPointerException in this switch instead of reaching default.
            // Any other type than the three named opens ReportTabBriefFrag.
            switch (tab.getType()) {
                case "device":
                    return ReportTabDeviceFrag.newInstance(taskId, tab.getRequestName());
                case "material":
                    return ReportTabMaterialFrag.newInstance(taskId, tab.getRequestName());
                case "risk":
                    return ReportTabRiskFrag.newInstance(taskId, tab.getRequestName());
                default:
                    return ReportTabBriefFrag.newInstance(taskId, tab.getRequestName());
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
