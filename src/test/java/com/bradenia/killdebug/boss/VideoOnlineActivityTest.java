/*
 * Tests the online video screen against the seed lesson data. Categories become ViewPager pages,
 * each page lists its lessons and opens a lesson's detail and video, a category loads in pages of
 * ten, and a search keyword reappears in the history of the next screen. Categories arrive from
 * the server asynchronously, so open() waits for the pager's adapter. page() finds a category's
 * fragment among all the activity's fragments by categoryId.
 */
package com.bradenia.killdebug.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoOnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // Sets AppConstants.ACCOUNT to the seed account alongside the token from login, as a real
        // login would leave them.
        AppConstants.ACCOUNT = StandIn.ACCOUNT;
    }

    private VideoOnlineActivity open() throws Exception {
        VideoOnlineActivity activity = Robolectric.buildActivity(VideoOnlineActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.vp_video);
        // The adapter is set only when the categories arrive, so open() returns only after that.
        StandIn.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private VideoOnlineFrag page(VideoOnlineActivity activity, String categoryId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment of the manager is cast to VideoOnlineFrag; null comes back when no
            // page of that category has been created yet.
            if (categoryId.equals(((VideoOnlineFrag) fragment).categoryId)) {
                return (VideoOnlineFrag) fragment;
            }
        }
        return null;
    }

    @Test
    public void showsTheCategoriesAsPagesWithTheirLessonsAndALessonsDetail() throws Exception {
        VideoOnlineActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_video);
        Store store = StandInServer.store();
        // There is one pager page per category in the store, titled with the category's name.
        assertEquals(store.lessonCategories.size(), pager.getAdapter().getCount());
        assertEquals(store.lessonCategories.get(0).name, pager.getAdapter().getPageTitle(0));
        final LinearLayout top = activity.findViewById(R.id.ll_top);
        // ll_top is expected to fill with 3 children from the server's answer.
        StandIn.waitFor(() -> top.getChildCount() == 3);

        final VideoOnlineFrag first = page(activity, "1");
        // Category "1" holds 3 lessons, and its first row shows the store's first lesson.
        StandIn.waitFor(() -> first.lessons.size() == 3 && first.recyclerView.getChildCount() > 0);
        TextView title = first.recyclerView.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(store.lessons.get(0).title, title.getText().toString());

        first.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row opens an AlertDialog whose message is the lesson's intro; its positive
        // button starts an activity whose data is the lesson's video string.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(store.lessons.get(0).intro, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(store.lessons.get(0).video, play.getDataString());
    }

    @Test
    public void aCategoryIsListedPageByPage() throws Exception {
        VideoOnlineActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.vp_video)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        final VideoOnlineFrag rats = page(activity, "2");
        // Category "2" loads 10 lessons first; scrolling far past the end loads the next page,
        // which holds one more, so the list reaches 11 and the eleventh is the one checked.
        StandIn.waitFor(() -> rats.lessons.size() == 10);
        rats.recyclerView.scrollBy(0, 100000);
        StandIn.waitFor(() -> rats.lessons.size() == 11);
        assertEquals("鼠类防治第11讲:灭鼠效果评估", rats.lessons.get(10).getTitle());
    }

    @Test
    public void aSearchFindsALessonAndItsKeywordIsShownNextTime() throws Exception {
        ActivityController<VideoOnlineActivity> controller = Robolectric.buildActivity(VideoOnlineActivity.class).setup();
        VideoOnlineActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("胶饵");
        // The search runs when tv_search is tapped; the results list becomes visible with one row
        // for "胶饵".
        activity.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView results = activity.findViewById(R.id.rv_search);
        StandIn.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        TextView title = results.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("胶饵施药技术", title.getText().toString());
        // The full lifecycle down to destroy runs before a new screen is built, so the keyword
        // must outlive this activity.
        controller.pause().stop().destroy();

        VideoOnlineActivity next = Robolectric.buildActivity(VideoOnlineActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_history).getVisibility());
        LinearLayout words = next.findViewById(R.id.ll_history_words);
        boolean shown = false;
        for (int i = 0; i < words.getChildCount(); i++) {
            // A match with any one of the history words is enough.
            shown |= "胶饵".equals(((TextView) words.getChildAt(i)).getText().toString());
        }
        assertTrue(shown);
    }
}
