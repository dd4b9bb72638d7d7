/*
 * Shows a text box and a submit button. On click the trimmed text is checked, a loading view is
 * shown, and the request from AccountApi.feedback runs through subscribe with a ResponseCallback.
 * On success a toast is shown and the screen closes. On failure the loading view is hidden, the
 * message is shown, and the text is kept for another try.
 */
package com.bradenia.killdebug.boss.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.AccountApi;

/**
 * 意见反馈: the text is sent to the server (user/feedback).
 */
public class FeedbackActivity extends BaseActivity {

    EditText et_feedback;
    AccountApi accountApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("意见反馈");
        et_feedback = findViewById(R.id.et_feedback);
        accountApi = new AccountApi(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as empty and is refused before any request.
        String question = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            showToast("请输入反馈内容");
            return;
        }
        showLoading();
        subscribe(accountApi.feedback(question), new ResponseCallback<SuccessResponse>(context) {
            @Override
            public void onSuccess(ApiResponse<SuccessResponse> response) {
                // Both branches hide the loading view, so it does not stay up after the request
                // ends.
                hideLoading();
                showToast("提交成功,感谢您的反馈");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast("提交失败," + msg);
            }
        });
    }
}
