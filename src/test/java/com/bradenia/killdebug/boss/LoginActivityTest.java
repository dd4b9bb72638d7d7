/*
 * Exercises LoginActivity against the server StandIn starts. The seed account reaches HomeActivity
 * and the session keeps the token and account, while empty fields and a wrong password only raise
 * toasts. The login helper fills both fields, taps the button and runs the main looper; replies to
 * a real request still need StandIn.waitFor.
 */
package com.bradenia.killdebug.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.baselib.utils.SessionUtils;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the account and password and taps 登录. */
    public static void login(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Runs the click handler and whatever it posts, so checks made before any request, such as
        // the empty-field toasts, can be asserted straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSeedAccountReachesTheHomeScreenAndKeepsTheToken() throws Exception {
        login(activity, StandIn.ACCOUNT, StandIn.PASSWORD);
        StandIn.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The token the app kept must be one the server issued, and the session saves it under
        // TOKEN_KEY together with the account, while no password key is written.
        assertTrue(StandInServer.store().tokens.containsKey(AppConstants.token));
        assertEquals(AppConstants.token, SessionUtils.get(activity, AppConstants.TOKEN_KEY, ""));
        assertEquals(StandIn.ACCOUNT, SessionUtils.get(activity, "account", ""));
        assertFalse(SessionUtils.contains(activity, "password"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordSaysSo() throws Exception {
        login(activity, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(activity, StandIn.ACCOUNT, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(activity, StandIn.ACCOUNT, "654321");
        // A wrong password needs a server round trip, so only this toast is waited for; the token
        // stays null as StandIn.start left it, and no screen opens.
        StandIn.waitFor(() -> "登录失败,账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppConstants.token);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
