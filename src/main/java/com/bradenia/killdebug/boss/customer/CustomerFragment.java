/*
 * Shows a paged, searchable list of customer members in a RecyclerView inside a pull-to-refresh
 * layout, and lets the user open, add or delete a customer. Every fetch goes through
 * loadCustomers, which sends pageNo, pageSize and queryKey to BossApi.queryPage and writes the
 * rows into the shared customers list that backs the adapter. The search box, the retry listener,
 * the refresh layout and the CustomerStaffEvent handler all start fetches, most of them by calling
 * autoRefresh so that the reload runs through onRefresh at page 1. LoadStateHelper switches the
 * layout between loading, content, empty and error states as requests finish. initViews needs the
 * bound view fields, so it must run after view binding.
 */
package com.bradenia.killdebug.boss.customer;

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

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.baselib.widget.DividerItemDecoration;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.BossApi;
import com.bradenia.killdebug.boss.bean.MemberInfo;
import com.bradenia.killdebug.boss.bean.MemberListResult;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.enums.AccountStatus;
import com.bradenia.killdebug.boss.model.CustomerStaffEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import me.jamesxu.androidspan.AndroidSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The paging fields and the customers list are shared by every load, delete and click callback,
 * all of which run on callbacks against the same instance.
 */
public class CustomerFragment extends BaseFragment {

    @BindView(R.id.et_customer_query_key)
    EditText keyET;

    @BindView(R.id.iv_customer_clear)
    ImageView clearIV;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built over the customers list itself, so rows change only by mutating that list and then
     * calling one of the adapter's notify methods.
     */
    CommonAdapter<MemberInfo> adapter;

    BossApi presenter;

    /**
     * Never reassigned: the adapter holds this exact list, so loads clear and refill it in place.
     */
    List<MemberInfo> customers = new ArrayList<>();

    LoadStateHelper loadStateHelper;
    /**
     * One-based page counter: refreshes set it to 1, load-more raises it before the request, and
     * failed load-more requests lower it again.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * The server's total row count, taken from the pager of the last successful page and used to
     * decide whether more pages remain.
     */
    int totalCount = 0;
    /**
     * Sent with every page request, load-more pages included, so paging stays inside the current
     * search until the text changes.
     */
    String queryKey = "";

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    /**
     * Set to true by a search action and back to false when the search text is emptied.
     */
    private boolean searching;

    /**
     * The presenter and loadStateHelper are created before any listener that uses them. The first
     * loadCustomers call comes last, after the adapter is set, because its success path notifies
     * the adapter.
     */
    @Override
    protected void initViews() {
        initBase();
        presenter = new BossApi(mActivity);
        loadStateHelper = new LoadStateHelper(mRefreshLayout);
        // Loading state is shown before the first request, which is issued at the end of
        // initViews.
        loadStateHelper.showLoading();
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry always reloads from page 1, not the page that failed.
                loadCustomers(false);
            }
        });

        keyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or by the clear icon, drops the search key and
                // reloads the whole list from page 1 through autoRefresh, which calls onRefresh.
                if (TextUtils.isEmpty(s.toString())) {
                    //隐藏clear
                    clearIV.setVisibility(View.GONE);
                    queryKey = "";
                    hideKeyboard(keyET);
                    // Leaves any empty or error state first so the list area is shown while the
                    // refresh runs.
                    loadStateHelper.showContent();
                    mRefreshLayout.autoRefresh();
                    searching = false;
                } else {
                    //显示clear
                    if (clearIV.getVisibility() != View.VISIBLE) {
                        clearIV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        keyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next and Done actions start a search; other actions do nothing here,
                // and returning false leaves the editor's default handling in place.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        hideKeyboard(keyET);
                        // The trimmed text becomes the key for this and later pages, so typing
                        // alone does not refilter; only this action or emptying the box does.
                        queryKey = keyET.getText().toString().trim();
                        loadStateHelper.showContent();
                        mRefreshLayout.autoRefresh();
                        searching = true;
                        break;
                }
                return false;
            }
        });

        // onRefresh restarts at page 1. onLoadMore asks for the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCustomers(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCustomers(true);
            }
        });
        mRefreshLayout.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration divider = new DividerItemDecoration(mActivity,
                LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_item_task_divider_15));
        divider.setShowFirstDivider(true);
        divider.setShowLastDivider(false);
        mRecyclerView.addItemDecoration(divider);
        DensityUtils.dp2px(mActivity, 10);

        // convert runs once for each bound row and fills every field from one MemberInfo.
        adapter = new CommonAdapter<MemberInfo>(mActivity, R.layout.item_of_customer_list, customers) {
            @Override
            protected void convert(ViewHolder holder, MemberInfo member, int position) {
                //name
                holder.setText(R.id.tv_customer_name, member.getName());
                //status
                updateStatusView(holder, member.getStatus());
                //address
                holder.setText(R.id.tv_customer_address, member.getAddress());
                //service
                TextView planService = holder.getView(R.id.tv_plan_service);
                TextView finishService = holder.getView(R.id.tv_finish_service);

                // The counts are concatenated with an empty string to turn them into text for the
                // span.
                setServiceText(planService, "计划服务: ", member.getPlanNum() + "", "次", getResColor(R.color.color_f89f03));
                setServiceText(finishService, "已经服务: ", member.getServiceNum() + "", "次", getResColor(R.color.color_008ffe));
                //people
                holder.setText(R.id.tv_customer_people, member.getContact());
                //mobile
                holder.setText(R.id.tv_customer_mobile, member.getMobile());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                openDetail(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The holder's current adapter position is used here, and confirmDelete ignores
                // NO_POSITION, which the holder reports when it is no longer tied to an item.
                position = viewHolder.getAdapterPosition();
                confirmDelete(position);
                return true;
            }
        });
        mRecyclerView.setAdapter(adapter);

        loadCustomers(false);
    }

    private void confirmDelete(final int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DialogUtils.showConfirmDialog(mActivity, "删除客户", "是否删除该客户", getResColor(R.color.color_008ffe), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The index is captured when the dialog opens and is used both to read the member
                // id and, after success, to remove the row.
                deleteCustomer(customers.get(position).getMemberId(),position);
            }
        });
    }

    private void deleteCustomer(String memberId,final int index) {
        // The loading indicator stays up until either the success or the error callback hides it.
        mActivity.showLoading();
        subscribe(presenter.deleteMember(memberId),
                new ResponseCallback<SuccessResponse>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<SuccessResponse> response) {
                        mActivity.hideLoading();
                        showToast("删除成功");
                        // Removing from the list before notifyItemRemoved keeps the adapter's
                        // count in step with the list while it animates the single row away.
                        customers.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mActivity.hideLoading();
                        showToast("删除失败," + throwable.getMessage());
                    }
                });
    }

    /**
     * Builds one styled string from three parts, only the middle one coloured: with "计划服务: ", "3"
     * and "次" the view shows the prefix, a coloured 3, then the suffix.
     */
    private void setServiceText(TextView planService, String text1st, String num, String text3rd, int color) {
        AndroidSpan span = new AndroidSpan()
                .drawCommonSpan(text1st)
                .drawForegroundColor(num, color)
                .drawCommonSpan(text3rd);
        planService.setText(span.getSpanText());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Load-more raises pageNo before the request, and a failed one lowers it again. Any other load
     * resets it to 1.
     */
    private void loadCustomers(final boolean loadMore) {
        // Load-more asks for the page after the current one, so with pageNo 2 the request is for
        // page 3.
        if (loadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        subscribe(presenter.queryPage(pageNo, pageSize, queryKey),
                new ResponseCallback<MemberListResult>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<MemberListResult> response) {
                        loadStateHelper.showContent();

                        MemberListResult result = response.getData();
                        // The page number reported by the server replaces the local one, and all
                        // the checks below use that value.
                        pageNo = result.getPager().getPageNo();
                        totalCount = response.getData().getPager().getTotalCount();
                        List<MemberInfo> list = result.getMembers();
                        // Page 1 replaces the rows and any later page is appended, so a refresh
                        // after searching never mixes old and new results.
                        if (pageNo == 1) {
                            customers.clear();
                        }
                        if (list != null && list.size() > 0) {
                            customers.addAll(list);
                        }
                        // A single full refresh of the adapter covers both the replace and the
                        // append case.
                        adapter.notifyDataSetChanged();
                        if (pageNo == 1) {
                            mRefreshLayout.finishRefresh();
                            // The empty state appears only when page 1 leaves no rows at all; an
                            // empty later page keeps the rows already shown.
                            if (customers.size() == 0) {
                                loadStateHelper.showEmpty();
                            }
                        } else {
                            // When every row fits on one page, for example totalCount 15 with
                            // pageSize 20, no further loading is possible and the counter goes
                            // back to 1.
                            if (totalCount <= pageSize) {
                                pageNo = 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // With pageSize 20 and totalCount 45, page 2 gives 40 < 45 and
                                // takes finishLoadMore(1000). Page 3 gives 60 >= 45 and takes
                                // finishLoadMoreWithNoMoreData().
                                if ((pageNo * pageSize) >= totalCount) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore(1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // The error state appears only for a failed first page; a failed later
                        // page undoes the increment so the next load-more asks for the same page
                        // again.
                        if (pageNo == 1) {
                            mRefreshLayout.finishRefresh();
                            loadStateHelper.showError();
                        } else {
                            pageNo--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This path branches on loadMore rather than pageNo; a failed load-more
                        // keeps the rows already shown.
                        if (loadMore) {
                            pageNo--;
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            loadStateHelper.showError();
                        }
                    }
                });
    }

    /**
     * Only the three AccountStatus codes set the badge; waiting for activation and disabled share
     * the red background and normal gets its own.
     */
    private void updateStatusView(ViewHolder holder, int status) {
        if (status == AccountStatus.WAIT_ACTIVATE.getCode()) {
            holder.setText(R.id.tv_item_customer_status,
                    mActivity.getString(R.string.str_customer_wait_activate));
            holder.setBackgroundRes(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_red_tv);
        } else if (status == AccountStatus.ACCOUNT_NORMAL.getCode()) {
            holder.setText(R.id.tv_item_customer_status,
                    mActivity.getString(R.string.str_customer_account_normal));
            holder.setBackgroundRes(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_item_normal);
        } else if (status == AccountStatus.ACCOUNT_DISABLE.getCode()) {
            holder.setText(R.id.tv_item_customer_status,
                    mActivity.getString(R.string.str_customer_account_disable));
            holder.setBackgroundRes(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_red_tv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }


    /**
     * Opens the same screen as adding a customer, with a different title and the member id of the
     * tapped row.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(mActivity, CustomerAddActivity.class);
        intent.putExtra("titleName", "客户详情");
        intent.putExtra("customerId", customers.get(position).getMemberId());
        startActivity(intent);
    }


    /**
     * The generated binding routes clicks on both the clear icon and the plus icon to this method.
     */
    @OnClick({R.id.iv_customer_clear, R.id.iv_customer_plus})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_customer_clear:
                // Emptying the text fires afterTextChanged, which clears the key and reloads the
                // full list.
                keyET.setText("");
                keyET.requestFocus();
                clearIV.setVisibility(View.GONE);
                break;
            case R.id.iv_customer_plus:
                openAddCustomer();
                break;
        }
    }

    @Subscribe
    public void onCustomerStaffEvent(CustomerStaffEvent event) {
        // 504 is the same value openAddCustomer uses as its request code; only events carrying it
        // trigger a reload.
        if (event.getValue() == 504) {
            //update
            loadStateHelper.showContent();
            // The refresh goes through onRefresh, so the list reloads from page 1 with the current
            // key.
            mRefreshLayout.autoRefresh(0, 250, 1.5f);
        }
    }

    private void openAddCustomer() {
        Intent intent = new Intent(mActivity, CustomerAddActivity.class);
        intent.putExtra("titleName", "新增客户");
        // The result is requested with 504, the value onCustomerStaffEvent also checks for.
        startActivityForResult(intent, 504);
    }
}
