/*
 * Shows a paged, searchable and filterable list of tasks in a pull-to-refresh RecyclerView, with
 * long-press menus for editing and deleting tasks. initViews wires up the search box, the refresh
 * layout and the adapter, then starts the first load. Submitting a search, emptying the box,
 * confirming the filter popup and a BossTaskEvent all call autoRefresh, whose refresh callback
 * runs loadTasks(false); pulling up runs loadTasks(true). The query lives in shared fields
 * (keyword, startTime, endTime, typeFilter, pageIndex) that loadTasks reads, and taskList is the
 * adapter's backing list, which loadTasks and deleteTask change in place.
 */
package com.bradenia.killdebug.boss.task;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.baselib.bean.TaskItem;
import com.bradenia.killdebug.baselib.bean.TaskPage;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.widget.DividerItemDecoration;
import com.bradenia.killdebug.boss.HomeActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.enums.ServiceStatus;
import com.bradenia.killdebug.boss.model.BossTaskEvent;
import com.bradenia.killdebug.boss.view.choose.TaskFilterPopup;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.noober.menu.FloatMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TaskFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)   SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)    RecyclerView mRecyclerView;
    @BindView(R.id.et_task_query_key)                EditText keyET;
    @BindView(R.id.iv_task_clear)             ImageView clearIV;

    @BindView(R.id.ll_title)                                   View ll_title;


    LinearLayoutManager layoutManager;
    CommonAdapter<TaskItem> adapter;
    ReportApi taskPresenter;
    String endTime, startTime;
    LoadStateHelper loadStateHelper;
    TaskFilterPopup filterDialog;
    /**
     * This is the backing list handed to the adapter when it is built. It must be cleared and
     * appended in place, never reassigned, or the notify calls would refresh a list the adapter no
     * longer shows.
     */
    List<TaskItem> taskList = new ArrayList<>();
    /**
     * Task type list sent with every query. It starts as the single value -1 and is replaced
     * wholesale by the list the filter popup confirms.
     */
    List<Integer> typeFilter = new ArrayList<>();
    boolean isSearching;
    String keyword = "";
    /**
     * 1-based page number. loadTasks resets, increments or decrements it before each request, then
     * adopts the page the server reports.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Total number of matching tasks reported by the server. It is used with pageSize to decide
     * when load-more has reached the end.
     */
    int totalCount = 0;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initViews() {
        initBase();
        taskPresenter = new ReportApi(mActivity);


        // This watcher reads loadStateHelper, which is only assigned further down in initViews, so
        // it relies on no text change arriving before that assignment.
        keyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box, whether the text was typed away or cleared by the clear icon,
                // drops the keyword and reloads the unfiltered list from page 1.
                if (TextUtils.isEmpty(s.toString())) {
                    clearIV.setVisibility(View.GONE);
                    keyword = "";
                    hideKeyboard(keyET);
                    loadStateHelper.showContent();
                    // autoRefresh plays the pull-down animation and fires onRefresh, so the reload
                    // goes through loadTasks(false) just like a manual pull.
                    mRefreshLayout.autoRefresh(0, 250, 1.5f);
                    isSearching = false;
                } else {
                    // Non-empty text only reveals the clear icon; the search itself runs on the
                    // keyboard action below.
                    if (clearIV.getVisibility() != View.VISIBLE) {
                        clearIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        keyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Both Done and Next commit the trimmed text as the keyword. Other IME actions
                    // are ignored.
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_NEXT:
                        keyword = keyET.getText().toString().trim();
                        hideKeyboard(keyET);
                        loadStateHelper.showContent();
                        mRefreshLayout.autoRefresh(0, 250, 1.5f);
                        isSearching = true;
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });

        loadStateHelper = new LoadStateHelper(mRefreshLayout);
        loadStateHelper.showLoading();
        // Retry from the error view reloads from page 1.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadTasks(false);
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTasks(false);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadTasks(true);
            }
        });

        layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);

        decoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_15));

        decoration.setShowFirstDivider(false);
        decoration.setShowLastDivider(true);
        mRecyclerView.addItemDecoration(decoration);

        DensityUtils.dp2px(mActivity, 10.0F);

        // Binds each TaskItem to one row. convert runs on every bind, so the status badge is
        // restyled each time a holder is recycled.
        adapter = new CommonAdapter<TaskItem>(mActivity, R.layout.item_of_task_list, taskList) {
            @Override
            protected void convert(ViewHolder holder, TaskItem task, int position) {
                holder.setText(R.id.tv_name, task.getName());
                holder.setText(R.id.tv_address, task.getAddress());
                holder.setText(R.id.tv_item_task_status, task.getStatusName());

                setStatusBackground(holder, task.getStatus());

                holder.setText(R.id.tv_time, task.getTime());
                holder.setText(R.id.tv_service, task.getType());
                holder.setText(R.id.tv_label, task.getServerType());
                holder.setText(R.id.tv_linkman, task.getStaff());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View userView, RecyclerView.ViewHolder holder, int layoutPosition) {
                // NO_POSITION comes e.g. from a click while the item is being removed.
                if (layoutPosition == RecyclerView.NO_POSITION) return;
                openTaskDetail(layoutPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the adapter position, so an item whose position is pending gives NO_POSITION,
                // which handleItemClick ignores.
                handleItemClick(holder.getAdapterPosition());
                return true;
            }
        });
        mRecyclerView.setAdapter(adapter);

        loadStateHelper.showLoading();


        // The initial type filter is the single entry -1, which stays until the filter popup
        // supplies its own list.
        typeFilter.add(-1);
        initTimeRange();
        // The first load runs last, once the adapter and the refresh listeners exist to receive
        // the response.
        loadTasks(false);
    }

    /**
     * startTime and endTime hold the filter's dates, which getTaskList sends; there is no date
     * range until the filter gives one.
     */
    private void initTimeRange() {
        startTime = "";
        endTime = "";
    }

    /**
     * Delete-only menu, used for tasks that are neither waiting for acceptance nor finished.
     */
    private void showTaskMenu(final int position) {
        FloatMenu menu = new FloatMenu(mActivity);
        menu.items(new String[]{"删除"});
        menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int menuIndex) {
                if (menuIndex == 0) {
                    // The position was captured when the menu opened, so the task read here is
                    // whatever sits at that index when the entry is tapped.
                    deleteTask(taskList.get(position).getTaskId(), position);
                }
            }
        });
        // The host must be a HomeActivity, whose last touch point anchors the menu; any other host
        // throws a ClassCastException here.
        menu.show(((HomeActivity) mActivity).getTouchPoint());
    }

    /**
     * Menu for tasks waiting for acceptance. Entry 0 edits the task; entry 1, present only when
     * canDelete is true, deletes it.
     */
    private void showEditMenu(final int position, boolean canDelete) {
        FloatMenu menu = new FloatMenu(mActivity);
        if (canDelete) {
            menu.items(new String[]{"编辑", "删除"});
        } else {
            menu.items(new String[]{"编辑"});
        }
        menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int menuIndex) {
                switch (menuIndex) {
                    case 0:
                        // Opens the add-task screen in edit mode, passing the task id and the
                        // isEditFlag extra set to true.
                        Intent intent = new Intent(mActivity,BossAddTaskActivity.class);
                        intent.putExtra("taskId",taskList.get(position).getTaskId());
                        intent.putExtra("isEditFlag",true);
                        startActivity(intent);
                        break;
                    case 1:
                        deleteTask(taskList.get(position).getTaskId(), position);
                        break;
                }
            }
        });
        menu.show(((HomeActivity) mActivity).getTouchPoint());
    }

    private void handleItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        // Finished tasks get no menu, WAIT_ACCEPT tasks get edit and delete, and any other status
        // gets delete only. For example, long-pressing a SERVING task opens the single-entry
        // delete menu.
        int status = taskList.get(position).getStatus();
        if (status != ServiceStatus.FINISHED.getCode()) {
            if (status == ServiceStatus.WAIT_ACCEPT.getCode()) {
                showEditMenu(position, true);
            } else {
                showTaskMenu(position);
            }
        }
        return;
    }

    private void deleteTask(String taskId, final int position) {
        // The loading dialog is hidden on each of the three outcomes below: a reported failure, a
        // delivered response, and a thrown error.
        mActivity.showLoading("正在删除任务...");
        subscribe(taskPresenter.deleteTask(taskId), new ResponseCallback<SuccessResponse>(mActivity) {
            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                mActivity.hideLoading();
            }

            @Override
            public void onSuccess(ApiResponse<SuccessResponse> result) {
                mActivity.hideLoading();
                // A delivered response can still report that the deletion did not happen. Only the
                // data's success flag removes the row.
                if (result.getData().isSuccess()) {
                    showToast("删除任务成功");
                    // Removes the row at the index captured when the menu opened, and animates
                    // only that row instead of rebinding the whole list.
                    taskList.remove(position);
                    adapter.notifyItemRemoved(position);
                } else {
                    showToast("删除任务失败,请重试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mActivity.hideLoading();
            }
        });
    }

    /**
     * Maps each known status code to a coloured badge background. Any other code leaves the badge
     * with whatever background the view already had.
     */
    private void setStatusBackground(ViewHolder holder, int status) {
        if (status == ServiceStatus.WAIT_ACCEPT.getCode()) {
            holder.setBackgroundRes(R.id.tv_item_task_status, R.drawable.shape_bg_blue_tv);
        } else if (status == ServiceStatus.ACCEPTED.getCode()) {
            holder.setBackgroundRes(R.id.tv_item_task_status, R.drawable.shape_bg_yellow_tv);
        } else if (status == ServiceStatus.SERVING.getCode()) {
            holder.setBackgroundRes(R.id.tv_item_task_status, R.drawable.shape_bg_red_tv);
        }  else if (status == ServiceStatus.REPORT_SUBMITTED.getCode()) {
            holder.setBackgroundRes(R.id.tv_item_task_status, R.drawable.shape_bg_purple_tv);
        } else if (status == ServiceStatus.FINISHED.getCode()) {
            holder.setBackgroundRes(R.id.tv_item_task_status, R.drawable.shape_bg_green_tv);
        }
    }

    /**
     * The detail screen receives only the task id, passed as the taskId extra.
     */
    private void openTaskDetail(int position) {
        TaskItem task = taskList.get(position);
        Intent intent = new Intent(mActivity, BossTaskInfoActivity.class);
        intent.putExtra("taskId", task.getTaskId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A new search or refresh resets to page 1. Load-more increments first, so the request asks
     * for the next page; a failed load-more decrements again.
     */
    private void loadTasks(final boolean loadMore) {
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }

        // The page is clamped so the request never asks for a page below 1.
        subscribe(taskPresenter.getTaskList(keyword, startTime, endTime, typeFilter, (pageIndex < 1 ? 1 : pageIndex), pageSize),
                new ResponseCallback<TaskPage>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<TaskPage> result) {
                        loadStateHelper.showContent();
                        TaskPage taskPage = result.getData();
                        // The server's current page replaces the local counter, so the checks
                        // below follow the page the server actually returned.
                        pageIndex = taskPage.getPager().getCurrentPage();
                        totalCount = result.getData().getPager().getTotal();
                        List<TaskItem> items = taskPage.getTask();
                        // A page-1 response (from a refresh, search or filter) replaces the rows;
                        // later pages are appended to them.
                        if (pageIndex == 1) {
                            taskList.clear();
                        }

                        if (items != null && items.size() > 0) {
                            taskList.addAll(items);
                        }

                        adapter.notifyDataSetChanged();
                        // A page-1 response ends the refresh, then either shows the empty view or
                        // scrolls back to the top.
                        if (pageIndex == 1) {
                            mRefreshLayout.finishRefresh();
                            if (taskList.size() == 0) {
                                loadStateHelper.showEmpty();
                            } else {
                                layoutManager.scrollToPosition(0);
                            }
                        } else {
                            // With pageSize 20 and a total of 45, page 2 gives 40 < 45, so more
                            // pages remain and finishLoadMore is called with a 1000 ms delay. Page
                            // 3 gives 60 >= 45, which ends loading. A total of 20 or less ends
                            // loading at once and sets pageIndex back to 1.
                            if (totalCount <= pageSize) {
                                pageIndex = 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                if ((pageIndex * pageSize) >= totalCount) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore(1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        // This branch keys on the page counter, which a load-more has already
                        // incremented. Any page above 1 is treated as a failed load-more and
                        // rolled back by one.
                        if (pageIndex == 1) {
                            mRefreshLayout.finishRefresh();
                            loadStateHelper.showError();
                        } else {
                            pageIndex--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike onFailure, this path branches on the loadMore flag. A failed
                        // load-more keeps the rows already shown.
                        if (loadMore) {
                            pageIndex--;
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadStateHelper.showError();
                        }
                    }
                }
        );
    }

    @OnClick({R.id.iv_task_clear, R.id.iv_task_filter})
    public void viewClicked(View view) {
        switch (view.getId()) {
            // Emptying the text fires afterTextChanged, whose empty branch resets the keyword and
            // reloads the list.
            case R.id.iv_task_clear:
                keyET.setText("");
                keyET.requestFocus();
                clearIV.setVisibility(View.GONE);
                break;
            case R.id.iv_task_filter:
                hideKeyboard(keyET);
                // The popup is built once and reused. Each confirm adopts the popup's dates and
                // type list as the new query and reloads.
                if (filterDialog == null) {
                    filterDialog = new TaskFilterPopup.TaskFilterPopupBuilder(mActivity).build();
                    filterDialog.setListener(new TaskFilterPopup.OnFilterConfirmListener() {
                        @Override
                        public void onConfirm(String startTime, String endTime, List<Integer> taskTypes) {
                            // The fields are assigned through TaskFragment.this because the
                            // callback's parameters shadow them.
                            TaskFragment.this.startTime = startTime;
                            TaskFragment.this.endTime = endTime;
                            // The popup's list replaces the field rather than being copied into
                            // it, and the next getTaskList call sends it.
                            TaskFragment.this.typeFilter = taskTypes;

                            loadStateHelper.showContent();
                            mRefreshLayout.autoRefresh(0, 250, 1.5f);
                        }
                    });
                }
                filterDialog.showPopupWindow();
                break;
        }
    }

    /**
     * Any BossTaskEvent on the bus reloads the list from page 1, e.g. after a task is added or
     * edited elsewhere.
     */
    @Subscribe
    public void onBossTaskEvent(BossTaskEvent event) {
        // showContent runs first so that an empty or error view does not cover the refresh
        // animation.
        loadStateHelper.showContent();
        mRefreshLayout.autoRefresh(0, 250, 1.5f);
    }

    @OnClick(R.id.iv_add_task)
    public void clickAddTask(){
        // Opens the add screen with no task id or edit flag, so it starts a new task.
        startActivity(new Intent(mActivity, BossAddTaskActivity.class));
    }
}
