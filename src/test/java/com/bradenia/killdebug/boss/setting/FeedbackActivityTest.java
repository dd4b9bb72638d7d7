/*
 * Checks the feedback screen after login: submit writes the text, taps submit and idles the main
 * looper, and the assertions read StandInServer's stored feedback. Text with spaces around it is
 * stored trimmed, with the logged-in account as username, and the screen finishes; text of only
 * spaces gets a prompt toast and nothing is stored.
 */
package com.bradenia.killdebug.boss.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTextIsSentAndKept() throws Exception {
        // The leading and trailing spaces are expected to be trimmed before the text is stored.
        submit(" 希望增加任务导出功能 ");
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals(1, StandInServer.store().feedback.size());
        assertEquals("希望增加任务导出功能", StandInServer.store().feedback.get(0).question);
        assertEquals(StandIn.ACCOUNT, StandInServer.store().feedback.get(0).username);
    }

    @Test
    public void blankTextIsNotSent() {
        // The blank check happens before any request, so the toast is read right after idling
        // without waiting.
        submit("   ");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.store().feedback.isEmpty());
    }
}
