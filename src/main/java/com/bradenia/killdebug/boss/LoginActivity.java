/*
 * Login screen that restores a saved account, checks the input, and trades account, password and a
 * push registration id for a token. A login click checks that both fields are non-empty, stores
 * the account, drops any stored password, then calls start(false) on the AppUpdater presenter. The
 * request itself is sent only from onPrepareLogin, the LoginView callback, which reads both fields
 * again. The push id comes from an EventBus PushEvent or falls back to the application's own id.
 * On success the token goes into AppConstants and the session store, and HomeActivity replaces
 * this screen; failures only show a toast.
 */
package com.bradenia.killdebug.boss;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.f.PushEvent;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.baselib.utils.PhoneUtils;
import com.bradenia.killdebug.baselib.utils.SessionUtils;
import com.bradenia.killdebug.boss.api2.AccountApi;
import com.bradenia.killdebug.boss.api2.AppUpdater;
import com.bradenia.killdebug.boss.bean.LoginBean;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivityPre implements AppUpdater.LoginView {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_clean_phone)
    ImageView iv_clean_phone;
    @BindView(R.id.clean_password)
    ImageView clean_password;
    @BindView(R.id.iv_show_pwd)
    ImageView iv_show_pwd;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    String contactPhone = "400-0000-000";

    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.tv_bottom)
    View tv_bottom;

    /**
     * Creates the presenter and the API service before any click can reach them, then fills the
     * fields from the session store. The password is read with an empty default, and saveAccount
     * never writes one.
     */
    @Override
    protected void initData() {
        initBase();
        loginPresenter = new AppUpdater(this, this);
        loginService = new AccountApi(this);

        if (SessionUtils.contains(app, "account")) {
            String acc = (String) SessionUtils.get(app, "account", "");
            String pass = (String) SessionUtils.get(app, "password", "");
            et_account.setText(acc);
            // Places the caret after the restored text, so typing appends to it.
            et_account.setSelection(acc.length());

            et_password.setText(pass);
            et_password.setSelection(pass.length());
        }

        tv_contact.setText(contactPhone);
        // 是否显示清空手机号图标
        iv_clean_phone.setVisibility(TextUtils.isEmpty(et_account.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
        // Like the account icon above, the password clear icon starts visible only when the text
        // is non-empty after trimming; the watchers in initListeners test the untrimmed text
        // instead.
        clean_password.setVisibility(TextUtils.isEmpty(et_password.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);

        if (!"000".equals("000")) {
            ll_bottom.setVisibility(View.INVISIBLE);
            tv_bottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps each clear icon in step with its field. Only afterTextChanged does any work, so the
     * icon follows the final text of every edit, including setText("") from the clear buttons.
     */
    @Override
    protected void initListeners() {
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_clean_phone.setVisibility(View.INVISIBLE);
                } else {
                    iv_clean_phone.setVisibility(View.VISIBLE);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clean_password.setVisibility(View.INVISIBLE);
                } else {
                    clean_password.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.tv_contact)
    public void clickContactPhone() {
        PhoneUtils.dial(context, contactPhone);
    }

    @OnClick(R.id.iv_clean_phone)
    public void clickCleanPhone() {
        // Clearing the text fires the account watcher, which then hides this icon.
        et_account.setText("");
    }

    /**
     * Starts false, so the first click on the eye icon reveals the password.
     */
    boolean isPasswordVisible = false;

    @OnClick(R.id.iv_show_pwd)
    public void clickShowPwd() {
        // Each click flips the flag and swaps both the icon and the transformation:
        // PasswordTransformationMethod masks the characters, HideReturnsTransformationMethod shows
        // them as plain text.
        if (isPasswordVisible) {
            isPasswordVisible = false;
            iv_show_pwd.setImageResource(R.drawable.selector_ic_pwd_unsee);
            et_password
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        } else {
            isPasswordVisible = true;
            iv_show_pwd.setImageResource(R.drawable.selector_ic_pwd);
            et_password
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        }
        // Puts the caret back at the end after the swap; this step is skipped when the field is
        // empty.
        String pass = et_password.getText().toString();
        if (!TextUtils.isEmpty(pass)) {
            et_password.setSelection(pass.length());
        }
    }


    @OnClick(R.id.clean_password)
    public void clickCleanPwd() {
        et_password.setText("");
    }


    /**
     * Rejects only empty input, with a toast and false; no phone number format is checked.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        return true;
    }

    private boolean checkPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        String account = et_account.getText().toString();
        String password = et_password.getText().toString();
        // && short-circuits, so an empty account shows only the account toast and the password is
        // not checked.
        if (checkPhone(account) && checkPassword(password)) {
            // The account is stored before any request, so it is kept even if the login then
            // fails.
            saveAccount(account, password);
            // No request goes out here; doLogin is called only from onPrepareLogin.
            loginPresenter.start(false);
        }
    }

    AccountApi loginService;
    AppUpdater loginPresenter;

    /**
     * Last id delivered by a PushEvent; it may still be null when a login starts.
     */
    private String pushRegistrationId;

    @Subscribe
    public void onJPushEvent(PushEvent event) {
        // Each new PushEvent overwrites the previous id.
        pushRegistrationId = event.getRegistrationId();
    }

    /**
     * Resolves the push id in order: the PushEvent value, then app.getRegistrationId(), then an
     * empty string, so the call never receives null. The loading indicator shown here is hidden
     * again on every outcome below.
     */
    private void doLogin(final String account, String password) {
        if (TextUtils.isEmpty(pushRegistrationId)) {
            pushRegistrationId = app.getRegistrationId();
        }
        if (TextUtils.isEmpty(pushRegistrationId)) {
            pushRegistrationId = "";
        }

        showLoading(R.string.login_ing);
        // There are two error paths: onFailure for failures reported through ResponseCallback, and
        // the Throwable consumer for errors passed to it. Both show a toast and hide the loading
        // indicator, and the screen stays open.
        subscribe(loginService.login(pushRegistrationId, account, password), new ResponseCallback<LoginBean>(app) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                showToast("登录失败," + msg);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiResponse<LoginBean> response) {
                LoginBean data = response.getData();
                // A null payload still leads to HomeActivity, but AppConstants and the stored
                // token are then left unchanged.
                if (data != null) {
                    // Uses the account captured when doLogin was called, not the field's current
                    // text.
                    AppConstants.ACCOUNT = account;
                    AppConstants.token = data.getToken() + "";
                    SessionUtils.put(app, AppConstants.TOKEN_KEY, data.getToken());
                }
                hideLoading();
                Intent i = new Intent(context, HomeActivity.class);
                startActivity(i);
                // finish() removes the login screen, so Back from HomeActivity does not return
                // here.
                finish();
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showToast("登录失败," + throwable.getMessage());
                hideLoading();
            }
        });
    }

    private void saveAccount(String account, String password) {
        boolean isHaveAccount = SessionUtils.contains(app, "account");
        String acc = (String) SessionUtils.get(app, "account", "");
        String pass = (String) SessionUtils.get(app, "password", "");

        // The account is written only when it has non-whitespace text and differs from the stored
        // one, so an unchanged account causes no write.
        if (!TextUtils.isEmpty(account) && account.trim().length() > 0 && !account.equals(acc)) {
            SessionUtils.put(app, "account", account);
        }

        // The password is not kept in plain text: one that was stored before is dropped.
        if (!TextUtils.isEmpty(pass)) {
            SessionUtils.remove(app, "password");
        }
    }

    @Override
    public void onPrepareLogin(boolean request, boolean isUpdate) {
        doLogin(et_account.getText().toString(), et_password.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is resumed only when request 503 returns RESULT_OK and the presenter
        // exists.
        if (requestCode == 503 && resultCode == Activity.RESULT_OK) {
            if (loginPresenter != null) {
                loginPresenter.onResumed();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
