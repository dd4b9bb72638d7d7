/*
 * Opens the recommendation screen after login and waits until its list has one row for each goods
 * item in StandInServer's store. It checks that the first row shows the first item's goodsName,
 * then taps that row and expects a toast about the sharing app not being installed, since the test
 * environment has none.
 */
package com.bradenia.killdebug.boss.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
public class SystemRecommendActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @Test
    public void listsTheGoodsAndATapWithoutWeChatSaysItIsNotInstalled() throws Exception {
        SystemRecommendActivity activity = Robolectric.buildActivity(SystemRecommendActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        final int goods = StandInServer.store().goods.size();
        // Both the count and laid-out children are needed, so getChildAt(0) below returns a row.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == goods && list.getChildCount() > 0);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals(StandInServer.store().goods.get(0).goodsName, name.getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());
    }
}
