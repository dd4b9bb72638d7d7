/*
 * Connects LoginActivity's fields and click methods to the views of its layout. The constructor
 * finds each view in source, casts it to the field's type and stores it on the target. Five of
 * these views also get a DebouncingOnClickListener that forwards to the matching click method, and
 * they are kept here so unbind can detach them. unbind clears every field and listener and may be
 * called only once.
 */
package com.bradenia.killdebug.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private LoginActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove them.
     */
    private View viewLogin;
    private View viewCleanPhone;
    private View viewShowPwd;
    private View viewCleanPwd;
    private View viewContact;

    /**
     * Must run on the UI thread. Each required lookup throws, naming the field, if the id is
     * missing or has the wrong type, so a layout change fails at bind time.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        // The description names both the field and the method, so the error for a missing view
        // reports both.
        view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'iv_clean_phone' and method 'clickCleanPhone'");
        target.iv_clean_phone = Utils.castView(view, R.id.iv_clean_phone, "field 'iv_clean_phone'", ImageView.class);
        viewCleanPhone = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCleanPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_password, "field 'clean_password' and method 'clickCleanPwd'");
        target.clean_password = Utils.castView(view, R.id.clean_password, "field 'clean_password'", ImageView.class);
        viewCleanPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCleanPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'iv_show_pwd' and method 'clickShowPwd'");
        target.iv_show_pwd = Utils.castView(view, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
        viewShowPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShowPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'clickContactPhone'");
        target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContactPhone();
            }
        });
        // These two views are bound as plain View, with no cast and no click handler.
        target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.tv_bottom = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second call throw; nulling the fields lets the views be
        // collected along with the activity.
        this.target = null;
        target.et_account = null;
        target.et_password = null;
        target.iv_clean_phone = null;
        target.clean_password = null;
        target.iv_show_pwd = null;
        target.btn_login = null;
        target.tv_contact = null;
        target.ll_bottom = null;
        target.tv_bottom = null;

        // Each anonymous listener captures target, so the views would keep the activity reachable
        // until their listeners are removed.
        viewCleanPhone.setOnClickListener(null);
        viewCleanPhone = null;
        viewCleanPwd.setOnClickListener(null);
        viewCleanPwd = null;
        viewShowPwd.setOnClickListener(null);
        viewShowPwd = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;

        viewContact.setOnClickListener(null);
        viewContact = null;
    }
}
