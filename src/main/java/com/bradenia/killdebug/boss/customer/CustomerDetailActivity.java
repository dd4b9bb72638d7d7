/*
 * Shows one customer's details. The activity takes a customer id and an optional title from its
 * starting intent, fetches the record through BossApi, and fills the status, name, address,
 * contact, phone, type, level and area views from the result. A LoadStateHelper built around the
 * root container switches between loading, error and content states, and its retry action repeats
 * the same query. The dial button reads the displayed phone number back from its view.
 */
package com.bradenia.killdebug.boss.customer;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.utils.PhoneUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.BossApi;
import com.bradenia.killdebug.boss.bean.MemberDetail;
import com.bradenia.killdebug.boss.bean.enums.AccountStatus;

/**
 * 客户详情
 */

public class CustomerDetailActivity extends BaseActivity {

    /**
     * Set from intent extras in handleIntent; either one is null when its extra was not supplied.
     */
    String customerId, titleName;

    /**
     * Left non-private so the binding class in this package can assign them and clear them on
     * unbind.
     */
    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.tv_customer_detail_status)
    TextView statusTV;
    @BindView(R.id.tv_customer_detail_name)
    TextView nameTV;
    @BindView(R.id.tv_customer_detail_address)
    TextView addressTV;
    @BindView(R.id.tv_customer_detail_linkman)
    TextView linkmanTV;
    @BindView(R.id.tv_customer_detail_phone)
    TextView phoneTV;
    @BindView(R.id.tv_customer_detail_type)
    TextView typeTV;
    @BindView(R.id.tv_customer_detail_level)
    TextView levelTV;
    @BindView(R.id.tv_customer_detail_area)
    TextView areaTV;

    BossApi service;
    /**
     * Holds the last successfully loaded record. It stays null until a query succeeds, and
     * showDetail reads it, so showDetail runs only after a success.
     */
    MemberDetail customer;

    @Override
    protected void handleIntent(Intent intent) {
        customerId = intent.getStringExtra("customerId");
        titleName = intent.getStringExtra("titleName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initData() {
        // Needs container_root already bound, since the helper is built around that view.
        loadStateHelper = new LoadStateHelper(container_root);
        loadStateHelper.showLoading();
        // The retry listener is set before the first load so that a failed first attempt can be
        // retried. A retry calls loadDetail again with the same customerId.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });

        // service must exist before the loadDetail call below, which uses it.
        service = new BossApi(this);
        initToolbar();
        // TextUtils.isEmpty treats a missing extra (null) and an empty one the same, so either
        // falls back to the default title.
        setTitleText(TextUtils.isEmpty(titleName) ? "客户详情" : titleName);
        loadDetail();
    }

    private void loadDetail() {
        // Both failure paths call loadStateHelper.showError(): an error response through onFailure, and a
        // thrown error through the Throwable handler. Only success renders the detail.
        subscribe(service.queryMember(customerId), new ResponseCallback<MemberDetail>(context) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        loadStateHelper.showError();
                    }

                    @Override
                    public void onSuccess(ApiResponse<MemberDetail> response) {
                        // The response data is stored in customer before showDetail is called,
                        // because showDetail reads that field rather than the response.
                        loadStateHelper.showContent();
                        customer = response.getData();
                        showDetail();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadStateHelper.showError();
                    }
                });
    }

    private void showDetail() {
        // Status is compared with each AccountStatus code in turn to pick a colour and a label. A
        // code that matches none of the three leaves statusTV's text and colour unchanged.
        int status = customer.getStatus();
        if (status == AccountStatus.WAIT_ACTIVATE.getCode()) {
            statusTV.setTextColor(getResColor(R.color.color_e51c23));
            statusTV.setText(R.string.str_customer_wait_activate);
        } else if (status == AccountStatus.ACCOUNT_NORMAL.getCode()) {
            statusTV.setTextColor(getResColor(R.color.color_259b24));
            statusTV.setText(R.string.str_customer_account_normal);
        } else if (status == AccountStatus.ACCOUNT_DISABLE.getCode()) {
            statusTV.setTextColor(getResColor(R.color.color_ddd7d7));
            statusTV.setText(R.string.str_customer_account_disable);
        }
        nameTV.setText(customer.getName());
        addressTV.setText(customer.getAddress());
        linkmanTV.setText(customer.getContact());
        phoneTV.setText(customer.getMobile());
        typeTV.setText(customer.getType());
        levelTV.setText(customer.getGrade());
        areaTV.setText(customer.getRegion());
    }

    @OnClick(R.id.tv_dial_phone)
    public void clickDialPhone() {
        // Reads the number as displayed rather than from customer; before a load succeeds the text
        // is whatever the layout set. Trimming makes a value of only spaces, such as "  ", become
        // "", and then nothing is dialled.
        String phone = phoneTV.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            PhoneUtils.dial(context, phone);
        }
    }
}
