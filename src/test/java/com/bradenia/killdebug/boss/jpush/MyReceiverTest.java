/*
 * Checks the push broadcast handling by sending intents with the push library's actions through
 * the application and idling the main looper so the receiver runs. One test delivers a
 * registration id, expects MApplication to keep it, and then expects the next login to store it as
 * the account's pushId in StandInServer. The other opens a notification after login and expects
 * the task detail screen to start with the taskId and msgType taken from the JSON extra.
 */
package com.bradenia.killdebug.boss.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.boss.HomeActivity;
import com.bradenia.killdebug.boss.LoginActivity;
import com.bradenia.killdebug.boss.LoginActivityTest;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.task.BossTaskInfoActivity;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private MApplication app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = (MApplication) RuntimeEnvironment.getApplication();
    }

    private void broadcast(Intent intent) {
        // sendBroadcast only queues delivery; idling the main looper makes the receiver run before
        // the test asserts.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRegistrationIdIsKeptAndTheNextLoginSendsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        broadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-0042"));
        assertEquals("reg-0042", app.getRegistrationId());

        LoginActivityTest.login(login, StandIn.ACCOUNT, StandIn.PASSWORD);
        // The login screen finishes after its request succeeds, so by then the pushId sent with
        // the login is in the store.
        StandIn.waitFor(() -> login.isFinishing());
        assertEquals("reg-0042", StandInServer.store().account(StandIn.ACCOUNT).pushId);
    }

    @Test
    public void anOpenedNotificationAfterLoginShowsItsTask() throws Exception {
        StandIn.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The extra is a JSON string: its "type" value "2" is expected to arrive as the int extra
        // msgType 2, and taskId as the string "t105".
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"taskId\":\"t105\"}"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BossTaskInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t105", intent.getStringExtra("taskId"));
        assertEquals(2, intent.getIntExtra("msgType", 0));
    }
}
