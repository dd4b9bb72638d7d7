package com.bradenia.killdebug.boss.customer;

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

import com.b.a.a.b_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e;
import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.decoration.DividerDecoration;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.utils.DisplayUtils;
import com.bradenia.killdebug.baselib.view.widget.CommonDialog;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.BossApi;
import com.bradenia.killdebug.boss.bean.MemberInfo;
import com.bradenia.killdebug.boss.bean.MemberListResult;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.enums.AccountStatus;
import com.bradenia.killdebug.boss.model.ValueHolder;
import com.zhy.a.a.a.c;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Customer list screen: a search box, a paged and refreshable member list, long-press to delete,
 * tap to open details, and a plus button to add a customer.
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

    com.zhy.a.a.a_2<MemberInfo> adapter;

    BossApi presenter;

    List<MemberInfo> customers = new ArrayList<>();

    com.b.a.b.a_2 loadingLayout;
    /**
     * pageNo is 1-based. A successful load overwrites it with the page number from the server's
     * pager.
     */
    int pageNo = 1;
    int pageSize = 20;
    int totalCount = 0;
    /**
     * An empty key means no filter. It is sent with every page request, so loading more pages
     * continues the current search.
     */
    String queryKey = "";

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    private boolean searching;

    /**
     * The presenter and loadingLayout are created before any listener that uses them. The first
     * loadCustomers call comes last, after the adapter is set, because its success path notifies
     * the adapter.
     */
    @Override
    protected void initView() {
        initBase();
        presenter = new BossApi(((BaseActivityPre) mContext));
        loadingLayout = new com.b.a.b.a_2(mRefreshLayout);
        loadingLayout.c();
        // This callback reloads from page 1, never the next page.
        loadingLayout.a(new b_2() {
            @Override
            public void a() {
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
                // Emptying the box, whether by typing or with the clear button, takes the same
                // steps as a submitted search but with an empty key.
                if (TextUtils.isEmpty(s.toString())) {
                    //隐藏clear
                    clearIV.setVisibility(View.GONE);
                    queryKey = "";
                    hideKeyboard(keyET);
                    loadingLayout.d();
                    mRefreshLayout.j();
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
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        hideKeyboard(keyET);
                        // The key is trimmed, so a whitespace-only search sends "", the same as no
                        // filter.
                        queryKey = keyET.getText().toString().trim();
                        loadingLayout.d();
                        mRefreshLayout.j();
                        searching = true;
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor's default action for
                // NEXT or DONE still runs.
                return false;
            }
        });

        // b restarts at page 1. a asks for the next page.
        mRefreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                loadCustomers(false);
            }

            @Override
            public void a(@NonNull j refreshLayout) {
                loadCustomers(true);
            }
        });
        mRefreshLayout.a(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration divider = new DividerDecoration(mContext,
                1);
        divider.setDrawable(getDrawableRes(R.drawable.shape_bg_item_task_divider_15));
        divider.setDrawFirst(true);
        divider.setDrawLast(false);
        mRecyclerView.addItemDecoration(divider);
        DisplayUtils.setDpSpacing(mContext, 10);

        adapter = new com.zhy.a.a.a_2<MemberInfo>(mContext, R.layout.item_of_customer_list, customers) {
            @Override
            protected void a(c holder, MemberInfo member, int position) {
                //name
                holder.a(R.id.tv_customer_name, member.getName());
                //status
                updateStatusView(holder, member.getStatus());
                //address
                holder.a(R.id.tv_customer_address, member.getAddress());
                //service
                TextView planService = holder.a(R.id.tv_plan_service);
                TextView finishService = holder.a(R.id.tv_finish_service);

                setServiceText(planService, "计划服务: ", member.getPlanNum() + "", "次", getColorRes(R.color.color_f89f03));
                setServiceText(finishService, "已经服务: ", member.getServiceNum() + "", "次", getColorRes(R.color.color_008ffe));
                //people
                holder.a(R.id.tv_customer_people, member.getContact());
                //mobile
                holder.a(R.id.tv_customer_mobile, member.getMobile());
            }
        };

        adapter.a(new com.zhy.a.a.b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder viewHolder, int position) {
                openDetail(position);
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The passed position is replaced by the holder's current adapter position. That
                // can be NO_POSITION, which confirmDelete ignores.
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
        DialogUtils.showConfirmDialog(mContext, "删除客户", "是否删除该客户", getColorRes(R.color.color_008ffe), new CommonDialog.CancelListener() {
            @Override
            public void onConfirm() {
                deleteCustomer(customers.get(position).getMemberId(),position);
            }
        });
    }

    private void deleteCustomer(String memberId,final int index) {
        ((BaseActivityPre) mContext).showLoading();
        request(presenter.queryMemberDetail(memberId),
                new ResponseCallback<SuccessResponse>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<SuccessResponse> response) {
                        ((BaseActivityPre) mContext).hideLoading();
                        showToast("删除成功");
                        // The item is removed from the backing list before notifyItemRemoved, so
                        // the adapter's count already matches when it is notified.
                        customers.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }, new a.a.d.d<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        ((BaseActivityPre) mContext).hideLoading();
                    }
                });
    }

    /**
     * Builds prefix, colored number, suffix. For example, "计划服务: " + "3" in color + "次".
     */
    private void setServiceText(TextView planService, String text1st, String num, String text3rd, int color) {
        me.jamesxu.androidspan.a_2 span = new me.jamesxu.androidspan.a_2()
                .a(text1st)
                .a(num, color)
                .a(text3rd);
        planService.setText(span.a());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Load-more raises pageNo before the request. Any other load resets it to 1.
     */
    private void loadCustomers(final boolean loadMore) {
        if (loadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        request(presenter.queryPage(pageNo, pageSize, queryKey),
                new ResponseCallback<MemberListResult>(mActivity) {
                    @Override
                    public void onSuccess(ApiResponse<MemberListResult> response) {
                        loadingLayout.d();

                        MemberListResult result = response.getData();
                        // From here on, the server's page number drives the branches below, not
                        // the one that was requested.
                        pageNo = result.getPager().getPageNo();
                        totalCount = response.getData().getPager().getTotalCount();
                        List<MemberInfo> list = result.getMembers();
                        // Page 1 replaces the list and later pages append to it.
                        if (pageNo == 1) {
                            customers.clear();
                        }
                        // A null or empty page adds nothing, but the adapter is still notified.
                        if (list != null && list.size() > 0) {
                            customers.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        if (pageNo == 1) {
                            mRefreshLayout.g();
                            if (customers.size() == 0) {
                                loadingLayout.b();
                            }
                        } else {
                            // When every record fits in one page, pageNo is set back to 1.
                            if (totalCount <= pageSize) {
                                pageNo = 1;
                                mRefreshLayout.i();
                            } else {
                                // With pageSize 20 and totalCount 45, page 2 gives 40 < 45 and
                                // takes c(1000). Page 3 gives 60 >= 45 and takes i().
                                if ((pageNo * pageSize) >= totalCount) {
                                    mRefreshLayout.i();
                                } else {
                                    mRefreshLayout.c(1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // This branches on pageNo as it stands after the increment at the start of
                        // this load.
                        if (pageNo == 1) {
                            mRefreshLayout.g();
                            loadingLayout.a();
                        } else {
                            mRefreshLayout.h();
                        }
                    }
                }, new a.a.d.d<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        // This path branches on loadMore rather than pageNo, and calls
                        // loadingLayout.a() in both cases.
                        if (loadMore) {
                            mRefreshLayout.h();
                        } else {
                            mRefreshLayout.g();
                        }
                        loadingLayout.a();
                    }
                });
    }

    /**
     * Any status code other than these three sets nothing, so the view keeps whatever it was last
     * bound with.
     */
    private void updateStatusView(c holder, int status) {
        if (status == AccountStatus.WAIT_ACTIVATE.getCode()) {
            holder.a(R.id.tv_item_customer_status,
                    mAppContext.getString(R.string.str_customer_wait_activate));
            holder.a(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_red_tv);
        } else if (status == AccountStatus.ACCOUNT_NORMAL.getCode()) {
            holder.a(R.id.tv_item_customer_status,
                    mAppContext.getString(R.string.str_customer_account_normal));
            holder.a(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_item_normal);
        } else if (status == AccountStatus.ACCOUNT_DISABLE.getCode()) {
            holder.a(R.id.tv_item_customer_status,
                    mAppContext.getString(R.string.str_customer_account_disable));
            holder.a(R.id.tv_item_customer_status,
                    R.drawable.shape_bg_red_tv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }


    /**
     * The detail screen reuses CustomerAddActivity and is told apart by the customerId extra. The
     * position must index customers.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(mContext, CustomerAddActivity.class);
        intent.putExtra("titleName", "客户详情");
        intent.putExtra("customerId", customers.get(position).getMemberId());
        startActivity(intent);
    }


    @OnClick({R.id.iv_customer_clear, R.id.iv_customer_plus})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_customer_clear:
                // Setting empty text fires afterTextChanged's empty branch, which clears queryKey
                // and resets the list.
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
    public void onCustomerStaffEvent(ValueHolder holder) {
        // Only the value 504 is acted on. It is the same number used as the request code in
        // openAddCustomer.
        if (holder.getValue() == 504) {
            //update
            loadingLayout.d();
            mRefreshLayout.a(0, 250, 1.5f);
        }
    }

    private void openAddCustomer() {
        Intent intent = new Intent(mContext, CustomerAddActivity.class);
        intent.putExtra("titleName", "新增客户");
        // The request code 504 is the value onCustomerStaffEvent listens for.
        startActivityForResult(intent, 504);
    }
}
