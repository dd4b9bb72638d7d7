package com.bradenia.killdebug.boss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.boss.api2.AccountApi;
import com.bradenia.killdebug.boss.bean.LoginBean;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Test support: the stand-in server with fresh seed data, the seed boss logged in, and waiting
 * for answers that arrive on the main looper.
 */
public final class StandIn {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    private StandIn() {
    }

    public static void start() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        AppConstants.token = null;
    }

    /** Logs the seed boss in through AccountApi and keeps the token as the app does. */
    public static void login() {
        ApiResponse<LoginBean> response = new AccountApi(null).login("", ACCOUNT, PASSWORD).blockingFirst();
        AppConstants.token = response.getData().getToken();
    }

    /**
     * Opens the home screen as the logged-in boss does and taps the bottom tab; returns the view of
     * the tab's page (the fragment that shows in the home screen).
     */
    public static View openTab(int tabId, Class<? extends Fragment> page) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the bottom bar: task rows also hold a tv_linkman
        ((View) home.findViewById(R.id.tv_home).getParent()).findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(page.getSimpleName()).getView();
    }

    /**
     * A load-more at the end of the list that fails (the session has expired), then, logged in
     * again, load-more until the list holds rows rows.
     */
    public static void failALoadMoreThenLoadMore(final RecyclerView list, final int rows) throws Exception {
        final CountDownLatch refused = new CountDownLatch(1);
        StandInServer.store().tokens = new HashMap<String, Store.Account>() {
            @Override
            public Store.Account get(Object token) {
                refused.countDown();
                return super.get(token);
            }
        };
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10000);
        waitFor(() -> refused.getCount() == 0);
        login();
        waitFor(() -> {
            list.scrollBy(0, -100);
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
