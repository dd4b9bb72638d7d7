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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e;
import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.decoration.DividerItemDecoration;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.StaffApi;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.StaffInfo;
import com.bradenia.killdebug.boss.bean.StaffPageResult;
import com.bradenia.killdebug.boss.bean.enums.AccountStatus;
import com.bradenia.killdebug.boss.model.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.m;

/**
 * Paged, searchable staff list. A tap opens the staff detail and a long press asks to delete the
 * row.
 */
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
    List<StaffInfo> items = new ArrayList<>();
    com.zhy.a.a.a_2<StaffInfo> adapter;
    boolean isSearching;
    String searchKeyword;
    /**
     * pageIndex is 1-based. After each successful load it is overwritten with the page number the
     * server reports.
     */
    int pageIndex = 1;
    int pageSize = 20;
    int totalCount = 0;
    com.b.a.b.a_2 pageStateLayout;

    public static StaffFragment newInstance() {
        StaffFragment result = new StaffFragment();
        return result;
    }

    @Override
    protected void initView() {
        initBase();

        // This assumes the host activity is a BaseActivityPre. Any other host throws
        // ClassCastException.
        staffApi = new StaffApi((BaseActivityPre) mActivity);
        pageStateLayout = new com.b.a.b.a_2(mRefreshLayout);
        pageStateLayout.c();
        pageStateLayout.a(new com.b.a.a.b_2() {
            @Override
            public void a() {
                // This callback always reloads from page 1.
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
                // Emptying the box sets searchKeyword to "" and isSearching to false. Before any
                // typing searchKeyword is null, so the list request can receive either null or "".
                if (TextUtils.isEmpty(editable.toString())) {
                    clearIV.setVisibility(View.GONE);
                    searchKeyword = "";
                    hideKeyboard(keyET);
                    pageStateLayout.d();
                    mRefreshLayout.j();
                    isSearching = false;
                } else {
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
                    // NEXT and DONE both submit the search. The keyword is trimmed, so
                    // whitespace-only input searches with "".
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE: {
                        hideKeyboard(keyET);
                        searchKeyword = keyET.getText().toString().trim();
                        pageStateLayout.d();
                        mRefreshLayout.j();
                        isSearching = true;
                        break;
                    }
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        mRefreshLayout.a(true);//是否启用上拉加载功能
        mRefreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // b reloads from page 1 and a requests the next page.
                loadData(false);
            }

            @Override
            public void a(@NonNull j refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, 1);
        dividerItemDecoration.setDrawable(getDrawableById(R.drawable.shape_bg_item_task_divider_15));
        dividerItemDecoration.setShowLastDivider(true);
        dividerItemDecoration.setShowFirstDivider(false);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        DensityUtils.dp2px(mActivity, 10);
        adapter = new com.zhy.a.a.a_2<StaffInfo>(mActivity, R.layout.item_of_staff_list, items) {
            @Override
            protected void a(com.zhy.a.a.a.c holder, StaffInfo item, int position) {
                holder.a(R.id.tv_name, item.getName());
                bindStatus(holder, item.getStatus());
                holder.a(R.id.tv_phone, item.getMobile());
                holder.a(R.id.tv_organization, item.getDepartment());
                holder.a(R.id.tv_job, item.getJob());
            }
        };
        adapter.a(new com.zhy.a.a.b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(position);
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                // The holder's current adapter position is used rather than the bound position, so
                // the index stays correct after earlier removals.
                int taskPosition = holder.getAdapterPosition();
                confirmDelete(taskPosition);
                return true;
            }
        });
        mRecyclerView.setAdapter(adapter);
        loadData(false);
    }

    /**
     * 删除员工
     */
    private void confirmDelete(final int position) {
        // -1 means the holder no longer has an adapter position, so there is nothing to delete.
        if (position == -1) {
            return;
        }
        DialogUtils.showConfirmDialog(mActivity, "删除员工", "是否删除该员工",
                getColorById(R.color.color_008ffe), new CommonDialog.CancelListener() {
                    @Override
                    public void onClick() {
                        deleteStaff(items.get(position).getId(), position);
                    }
                });
    }

    private void deleteStaff(String mid, final int position) {
        ((BaseActivityPre) mActivity).showLoadingDialog();
        subscribe(staffApi.deleteStaff(mid),
                new ResponseCallback<SuccessResponse>(mContext) {
                    @Override
                    public void onSuccess(ApiResponse<SuccessResponse> response) {
                        ((BaseActivityPre) mActivity).hideLoadingDialog();
                        showToast("删除成功");
                        // The list and the adapter must be updated with the same index to stay in
                        // step.
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }, new a.a.d.d<Throwable>() {
                    // On error only the loading dialog is hidden. The row stays in the list.
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        ((BaseActivityPre) mActivity).hideLoadingDialog();
                    }
                });
    }

    private void loadData(final boolean loadMore) {
        // A load-more advances pageIndex before the request. Any other load restarts at page 1.
        if (loadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }
        subscribe(staffApi.listStaff(pageIndex, pageSize, searchKeyword),
                new ResponseCallback<StaffPageResult>(mContext) {
                    @Override
                    public void onSuccess(ApiResponse<StaffPageResult> response) {
                        pageStateLayout.d();
                        StaffPageResult result = response.getData();
                        // The server's page number replaces the local one, so every branch below
                        // follows what the server returned.
                        pageIndex = result.getPager().getPage();
                        totalCount = response.getData().getPager().getTotal();
                        List<StaffInfo> list = result.getStaff();
                        // Page 1 replaces the list and later pages append to it.
                        if (pageIndex == 1) {
                            items.clear();
                        }
                        // A null or empty page adds nothing, but the adapter is still notified.
                        if (list != null && list.size() > 0) {
                            items.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            mRefreshLayout.g();
                            if (items.size() == 0) {
                                pageStateLayout.b();
                            }
                        } else {
                            // 获取全部数据条数以及每页条数计算页数
                            if (totalCount <= pageSize) {
                                // 都在第一页，不可上拉
                                pageIndex = 1;
                                mRefreshLayout.i();
                            } else {
                                // 多页 根据页码进行判断
                                int totalPage = pageIndex * pageSize;
                                if (totalPage >= totalCount) {
                                    mRefreshLayout.i();
                                } else {
                                    mRefreshLayout.c(1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // pageIndex was already advanced for a load-more, so this checks the page
                        // that was requested.
                        if (pageIndex == 1) {
                            mRefreshLayout.g();
                            pageStateLayout.a();
                        } else {
                            mRefreshLayout.h();
                        }
                    }
                }, new a.a.d.d<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        // The error path branches on loadMore instead of pageIndex.
                        if (loadMore) {
                            mRefreshLayout.h();
                        } else {
                            mRefreshLayout.g();
                        }
                        pageStateLayout.a();
                    }
                });
    }

    private void bindStatus(com.zhy.a.a.a.c viewHolder, int status) {
        // An unknown status code changes nothing, so a recycled row keeps its previous status text
        // and background.
        if (status == AccountStatus.WAIT_ACTIVATE.getCode()) {
            viewHolder.a(R.id.tv_status, mResources.getString(R.string.str_customer_wait_activate));
            viewHolder.a(R.id.tv_status, R.drawable.shape_bg_red_tv);
        } else if (status == AccountStatus.ACCOUNT_NORMAL.getCode()) {
            viewHolder.a(R.id.tv_status, mResources.getString(R.string.str_customer_account_normal));
            viewHolder.a(R.id.tv_status, R.drawable.shape_bg_item_normal);
        } else if (status == AccountStatus.ACCOUNT_DISABLE.getCode()) {
            viewHolder.a(R.id.tv_status, mResources.getString(R.string.str_customer_account_disable));
            viewHolder.a(R.id.tv_status, R.drawable.shape_bg_red_tv);
        }
    }

    private void openDetail(int position) {
        Intent intent = new Intent(mActivity, StaffAddActivity.class);
        // The detail screen gets a staffId. The add screen in openAddStaff is started without one.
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
                // Setting empty text fires afterTextChanged, which resets the keyword and search
                // state.
                keyET.setText("");
                keyET.requestFocus();
                clearIV.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 对员工状态变更进行刷新
     */
    @m
    public void onCustomerStaffEvent(ValueHolder event) {
        // Only the value 505 triggers a refresh. It is the same number as the request code in
        // openAddStaff.
        if (event.getValue() == 505) {
            pageStateLayout.d();
            mRefreshLayout.a(0, 250, 1.5f);
        }
    }

    private void openAddStaff() {
        Intent intent = new Intent(mActivity, StaffAddActivity.class);
        intent.putExtra("titleName", "新增员工");
        // Request code 505 matches the event value checked in onCustomerStaffEvent.
        startActivityForResult(intent, 505);
    }
}
