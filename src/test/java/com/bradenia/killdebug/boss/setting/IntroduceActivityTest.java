/*
 * Starts the introduction screen with the account's introduceUrl from StandInServer's store in the
 * needUrl extra and checks that its WebView loaded exactly that URL. No login is needed: the URL
 * is read straight from the store after StandIn.start().
 */
package com.bradenia.killdebug.boss.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {

    @Test
    public void loadsThePageOfNeedUrl() throws Exception {
        StandIn.start();
        String url = StandInServer.store().account(StandIn.ACCOUNT).introduceUrl;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroduceActivity.class).putExtra("needUrl", url);
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
