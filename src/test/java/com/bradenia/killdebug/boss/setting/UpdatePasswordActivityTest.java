/*
 * Tests the change-password screen after login, with submit writing both fields, tapping submit
 * and idling. The right old password shows a success toast, finishes the screen, and lets
 * AccountApi log in with the new one; a wrong old password shows the server's message and leaves
 * the stored password as it was; an empty field gets a prompt before anything is sent.
 */
package com.bradenia.killdebug.boss.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.api2.AccountApi;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {
    private UpdatePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
    }

    private void submit(String oldPwd, String newPwd) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPwd);
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRightOldPasswordChangesItAndTheNewOneLogsIn() throws Exception {
        submit(StandIn.PASSWORD, "654321");
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Calls AccountApi directly and blocks on its first result, so a success means the store
        // now holds the new password.
        assertTrue(new AccountApi(null).login("", StandIn.ACCOUNT, "654321").blockingFirst().isSuccess());
    }

    @Test
    public void aWrongOldPasswordFailsWithTheServersMessage() throws Exception {
        submit("000000", "654321");
        // This toast arrives only after the server replies, so it is polled for rather than read
        // once.
        StandIn.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password still equals the original, so the refused request changed nothing.
        assertEquals(StandIn.PASSWORD, StandInServer.store().account(StandIn.ACCOUNT).password);
    }

    @Test
    public void anEmptyFieldIsAskedFor() {
        // The fields are checked in order: an empty old password is refused first, then an empty
        // new one once the old one is filled.
        submit("", "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit(StandIn.PASSWORD, "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
    }
}
