/*
 * Loads one risk record by task id and risk id and fills a read-out screen with it; the two text
 * fields can be edited only when the caller allows it. The intent extras are read first. The views
 * are then found and locked or unlocked by that flag. The load runs once at start and again on
 * each retry from the load-state view. Each load shows the loading state, then either content
 * filled from the response or the error state.
 */
package com.bradenia.killdebug.baselib.task;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.RiskDetailBean;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;

import io.reactivex.functions.Consumer;

/**
 * 风险详情: one risk of a task's service (taskId, riskId). The description and the suggestion can
 * be edited only when canEdit is set.
 */
public class RiskSuggestDetailActivity extends BaseActivity {

    String taskId;
    String riskId;
    boolean canEdit;

    TextView tv_find_time;
    TextView tv_risk_vermin;
    TextView tv_risk_type;
    TextView tv_risk_level;
    TextView tv_risk_follow_count;
    TextView tv_risk_position;
    EditText et_description;
    EditText et_suggest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_suggest_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("taskId");
        riskId = intent.getStringExtra("riskId");
        // A missing extra leaves editing off, so a caller must pass true explicitly to allow
        // changes.
        canEdit = intent.getBooleanExtra("canEdit", false);
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("风险详情");
        tv_find_time = findViewById(R.id.tv_find_time);
        tv_risk_vermin = findViewById(R.id.tv_risk_vermin);
        tv_risk_type = findViewById(R.id.tv_risk_type);
        tv_risk_level = findViewById(R.id.tv_risk_level);
        tv_risk_follow_count = findViewById(R.id.tv_risk_follow_count);
        tv_risk_position = findViewById(R.id.tv_risk_position);
        et_description = findViewById(R.id.et_description);
        et_suggest = findViewById(R.id.et_suggest);
        // This reads canEdit, so the intent must be handled before the views are set up or both
        // fields stay disabled.
        et_description.setEnabled(canEdit);
        et_suggest.setEnabled(canEdit);

        loadStateHelper = new LoadStateHelper(findViewById(R.id.container_root));
        // The retry view calls back into the same load, which resets the screen to the loading
        // state.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        loadStateHelper.showLoading();
        subscribe(new ReportApi(this).getRiskDetail(taskId, riskId), new ResponseCallback<RiskDetailBean>(this) {
            @Override
            public void onSuccess(ApiResponse<RiskDetailBean> response) {
                loadStateHelper.showContent();
                RiskDetailBean risk = response.getData();
                tv_find_time.setText(risk.getFindTime());
                tv_risk_vermin.setText(risk.getRiskVermin());
                tv_risk_type.setText(risk.getRiskType());
                tv_risk_level.setText(risk.getRiskLevel());
                // The count is turned into text first, because setText with an int looks up a
                // string resource by that id instead of showing the number.
                tv_risk_follow_count.setText(String.valueOf(risk.getFollowCount()));
                tv_risk_position.setText(risk.getPosition());
                et_description.setText(risk.getDescription());
                et_suggest.setText(risk.getSuggest());
            }

            @Override
            public void onFailure(String msg) {
                // A failure reported in the response shows its message as a toast. A thrown error,
                // handled below, only switches to the error state and shows no message.
                loadStateHelper.showError();
                showToast(msg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }
}
