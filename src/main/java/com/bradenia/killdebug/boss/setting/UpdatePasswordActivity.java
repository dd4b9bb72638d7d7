/*
 * Shows old and new password fields and a submit button. On click both values are checked for
 * emptiness, then AccountApi.changePassword runs through subscribe with a ResponseCallback. On
 * success a toast is shown and the screen closes. On failure only the server's message is shown,
 * and the fields keep what was typed.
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
 * 修改密码: the old password and the new one go to the server, which checks the old one.
 */
public class UpdatePasswordActivity extends BaseActivity {

    EditText et_old_pwd;
    EditText et_new_pwd;
    AccountApi accountApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("修改密码");
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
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
        // Not trimmed, unlike the feedback text, so spaces are sent as part of the password, and a
        // value of only spaces passes the empty check.
        String oldPwd = et_old_pwd.getText().toString();
        String newPwd = et_new_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        // Only emptiness is checked here; any other rule on the new password is left to the
        // server, whose message reaches onFailure.
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        showLoading();
        subscribe(accountApi.changePassword(oldPwd, newPwd), new ResponseCallback<SuccessResponse>(context) {
            @Override
            public void onSuccess(ApiResponse<SuccessResponse> response) {
                hideLoading();
                showToast("修改密码成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open with its fields filled, so the user can correct
                // them and submit again.
                hideLoading();
                showToast(msg);
            }
        });
    }
}
