/*
 * Calls AccountApi.login against the server StandIn starts, blocking for the reply, and passes it
 * to a ResponseCallback that records the token on success or the message on failure. JUnit makes a
 * new test instance for each test, so both fields start null.
 */
package com.bradenia.killdebug.boss.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.bean.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private String token;
    private String failure;

    /**
     * accept routes one reply to onSuccess or onFailure; each test checks that only the matching
     * one ran.
     */
    private final ResponseCallback<LoginBean> callback = new ResponseCallback<LoginBean>(null) {
        @Override
        public void onSuccess(ApiResponse<LoginBean> response) {
            token = response.getData().getToken();
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void loginWithTheRightPasswordGivesAToken() throws Exception {
        callback.accept(new AccountApi(null).login("", StandIn.ACCOUNT, StandIn.PASSWORD).blockingFirst());
        assertNull(failure);
        assertFalse(token.isEmpty());
    }

    @Test
    public void loginWithAWrongPasswordCallsTheFailureWithTheServersMessage() throws Exception {
        callback.accept(new AccountApi(null).login("", StandIn.ACCOUNT, "wrong").blockingFirst());
        assertNull(token);
        // The failure message is the server's text as sent, and onSuccess never ran.
        assertEquals("账号或密码错误", failure);
    }
}
