/*
 * Shows a paged, searchable staff list. initViews wires the search box, the pull-to-refresh layout
 * and the list adapter, then starts the first load. loadData fetches one page through StaffApi
 * with the current keyword and either replaces the list (page 1) or appends to it. pageIndex,
 * totalCount and items are shared by the refresh, load-more, delete and detail paths. A long press
 * asks for confirmation and deletes that staff member through StaffApi before removing the row. A
 * tap opens StaffAddActivity for details, the plus icon opens it for a new entry, and an event
 * whose value is 505 triggers a refresh.
 */
package com.bradenia.killdebug.boss.staff;

import android.content.Intent;
import android.support.annotation.NonNull;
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

import android.support.v4.content.ContextCompat;

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.widget.DividerItemDecoration;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.StaffApi;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.StaffInfo;
import com.bradenia.killdebug.boss.bean.StaffPageResult;
import com.bradenia.killdebug.boss.bean.enums.AccountStatus;
import com.bradenia.killdebug.boss.model.CustomerStaffEvent;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

public class StaffFragment extends BaseFragment {
    @BindView(R.id.et_customer_query_key)
    EditText keyET;
    @BindView(R.id.iv_customer_clear)
    ImageView clearIV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    StaffApi staffApi;
    /**
     * These are the rows the adapter was built with; every change to them in this class is
     * followed by an adapter notify call.
     */
    List<StaffInfo> items = new ArrayList<>();
    CommonAdapter<StaffInfo> adapter;
    boolean isSearching;
    /**
     * This keyword is sent with each list request. It is null until the first search or the first
     * time the box is emptied, and it is trimmed when set from the keyboard action.
     */
    String searchKeyword;
    /**
     * This is the 1-based page of the last request. It is advanced before a load-more and rolled
     * back when that load fails.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * This is the total reported by the server with the last successful page, used to decide
     * whether more pages remain.
     */
    int totalCount = 0;
    LoadStateHelper loadStateHelper;

    public static StaffFragment newInstance() {
        return new StaffFragment();
    }

    @Override
    protected void initViews() {
        initBase();

        staffApi = new StaffApi(mActivity);
        // Wraps the refresh layout so it can switch between loading, empty, error and content
        // states; loading shows until the first response.
        loadStateHelper = new LoadStateHelper(mRefreshLayout);
        loadStateHelper.showLoading();
        // A retry from the error state reloads page 1.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(false);
            }
        });
        // init filter
        keyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box, by typing or by the clear icon, drops the keyword and
                // refreshes the full list. autoRefresh starts the layout's refresh, which runs
                // onRefresh below and so reloads page 1.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearIV.setVisibility(View.GONE);
                    searchKeyword = "";
                    hideKeyboard(keyET);
                    loadStateHelper.showContent();
                    mRefreshLayout.autoRefresh();
                    isSearching = false;
                } else {
                    // Non-empty text only shows the clear icon; the search itself waits for the
                    // keyboard action.
                    if (clearIV.getVisibility() != View.VISIBLE) {
                        clearIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        keyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // NEXT and DONE both run the search with the trimmed text. Returning false leaves
                // the default handling of the action in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE: {
                        hideKeyboard(keyET);
                        searchKeyword = keyET.getText().toString().trim();
                        loadStateHelper.showContent();
                        mRefreshLayout.autoRefresh();
                        isSearching = true;
                        break;
                    }
                }
                return false;
            }
        });

        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // onRefresh reloads from page 1 and onLoadMore requests the next page.
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_15));
        // A divider is drawn after every row including the last, but not before the first.
        dividerItemDecoration.setShowLastDivider(true);
        dividerItemDecoration.setShowFirstDivider(false);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        DensityUtils.dp2px(mActivity, 10);
        // Each row shows the name, status, phone, department and job of its StaffInfo.
        adapter = new CommonAdapter<StaffInfo>(mActivity, R.layout.item_of_staff_list, items) {
            @Override
            protected void convert(ViewHolder holder, StaffInfo item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                bindStatus(holder, item.getStatus());
                holder.setText(R.id.tv_phone, item.getMobile());
                holder.setText(R.id.tv_organization, item.getDepartment());
                holder.setText(R.id.tv_job, item.getJob());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The holder's current adapter position is read when the row is pressed, and
                // confirmDelete ignores NO_POSITION. Returning true consumes the long press.
                int adapterPosition = holder.getAdapterPosition();
                confirmDelete(adapterPosition);
                return true;
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first load asks for page 1 while the keyword is still null.
        loadData(false);
    }

    /**
     * 删除员工
     */
    private void confirmDelete(final int position) {
        // NO_POSITION means the holder no longer has an adapter position, so there is nothing to
        // delete.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Nothing is deleted until the dialog is confirmed. The id is read from items at confirm
        // time, using the position captured when the dialog opened.
        DialogUtils.showConfirmDialog(mActivity, "删除员工", "是否删除该员工",
                getResColor(R.color.color_008ffe), new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteStaff(items.get(position).getId(), position);
                    }
                });
    }

    /**
     * Deletes one staff member under a loading indicator. On success only the row at position is
     * removed, with a remove animation instead of a full reload, so pageIndex and totalCount stay
     * as they were.
     */
    private void deleteStaff(String staffId, final int position) {
        showLoading();
        subscribe(staffApi.deleteStaff(staffId),
                new ResponseCallback<SuccessResponse>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<SuccessResponse> response) {
                        hideLoading();
                        showToast("删除成功");
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }, new Consumer<Throwable>() {
                    // On error the loading dialog is hidden and the reason shown. The row stays in the list.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast("删除失败," + throwable.getMessage());
                    }
                });
    }

    /**
     * Each request sends pageIndex, pageSize and the current searchKeyword. A successful response
     * goes to onSuccess, a failed response to onFailure, and a thrown error to the Consumer.
     */
    private void loadData(final boolean loadMore) {
        // A load-more advances pageIndex before the request, and a failed one steps it back. Any
        // other load restarts at page 1.
        if (loadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }
        subscribe(staffApi.listStaff(pageIndex, pageSize, searchKeyword),
                new ResponseCallback<StaffPageResult>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<StaffPageResult> response) {
                        loadStateHelper.showContent();
                        StaffPageResult result = response.getData();
                        // pageIndex takes the page number the server echoes back, so the checks
                        // below use the server's value.
                        pageIndex = result.getPager().getPage();
                        totalCount = response.getData().getPager().getTotal();
                        List<StaffInfo> list = result.getStaff();
                        // Page 1 replaces the list, and any other page is appended.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        // A null or empty page adds nothing but still notifies, so a cleared page
                        // 1 shows as empty.
                        if (list != null && list.size() > 0) {
                            items.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            mRefreshLayout.finishRefresh();
                            // Only a first page can reach the empty state; an empty later page
                            // leaves the existing rows shown.
                            if (items.size() == 0) {
                                loadStateHelper.showEmpty();
                            }
                        } else {
                            // 获取全部数据条数以及每页条数计算页数
                            if (totalCount <= pageSize) {
                                // 都在第一页，不可上拉
                                pageIndex = 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // 多页 根据页码进行判断
                                int loadedCount = pageIndex * pageSize;
                                // For example, with pageSize 20 and totalCount 45, page 2 gives
                                // 40, which is below 45, so load-more stays open. Page 3 gives 60,
                                // which is at least 45, so no more data is reported.
                                if (loadedCount >= totalCount) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // Finishes the load-more after a 1000 ms delay and leaves it
                                    // enabled for the next page.
                                    mRefreshLayout.finishLoadMore(1000);
                                }
                            }
                        }
                    }

                    // On a failed response, page 1 shows the error state with retry. A later page
                    // is rolled back so the same page is requested again.
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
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
                        // The error path branches on loadMore instead of pageIndex; a failed
                        // load-more keeps the rows already shown.
                        if (loadMore) {
                            pageIndex--;
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadStateHelper.showError();
                        }
                    }
                });
    }

    /**
     * Sets the status label text and background for the three known AccountStatus codes; any other
     * code leaves whatever the reused row showed last.
     */
    private void bindStatus(ViewHolder viewHolder, int status) {
        // The waiting-activation and disabled states share the red background, and the normal
        // state uses its own.
        if (status == AccountStatus.WAIT_ACTIVATE.getCode()) {
            viewHolder.setText(R.id.tv_status, getResources().getString(R.string.str_customer_wait_activate));
            viewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_bg_red_tv);
        } else if (status == AccountStatus.ACCOUNT_NORMAL.getCode()) {
            viewHolder.setText(R.id.tv_status, getResources().getString(R.string.str_customer_account_normal));
            viewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_bg_item_normal);
        } else if (status == AccountStatus.ACCOUNT_DISABLE.getCode()) {
            viewHolder.setText(R.id.tv_status, getResources().getString(R.string.str_customer_account_disable));
            viewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_bg_red_tv);
        }
    }

    /**
     * Opens StaffAddActivity with a title and the row's staff id; unlike the add path, no result
     * is requested.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(mActivity, StaffAddActivity.class);
        intent.putExtra("titleName", "员工详情");
        intent.putExtra("staffId", items.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staff;
    }

    @OnClick({ R.id.iv_customer_clear, R.id.iv_customer_plus })
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_customer_plus:
                openAddStaff();
                break;
            case R.id.iv_customer_clear:
                // Clearing the text runs afterTextChanged above, which resets the keyword and
                // refreshes the list; focus then returns to the box.
                keyET.setText("");
                keyET.requestFocus();
                clearIV.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 对员工状态变更进行刷新
     */
    @Subscribe
    public void onCustomerStaffEvent(CustomerStaffEvent event) {
        // Only value 505, the same number openAddStaff passes as its request code, causes a
        // refresh. autoRefresh(0, 250, 1.5f) starts at once with a 250 ms animation and a 1.5 drag
        // ratio.
        if (event.getValue() == 505) {
            loadStateHelper.showContent();
            mRefreshLayout.autoRefresh(0, 250, 1.5f);
        }
    }

    private void openAddStaff() {
        Intent intent = new Intent(mActivity, StaffAddActivity.class);
        intent.putExtra("titleName", "新增员工");
        startActivityForResult(intent, 505);
    }
}
