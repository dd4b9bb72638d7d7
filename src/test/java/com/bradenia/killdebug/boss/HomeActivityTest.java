/*
 * Drives the boss home screen under Robolectric against the server that StandIn starts with fresh
 * seed data and a logged-in token. It covers bottom tabs switching pages, the chosen tab surviving
 * recreation, the four statistics pages loading as the tab strip selects them and reloading on
 * refresh, and the floating bubble service followed by logout. Each test builds its own
 * HomeActivity into the home field, which page() reads. After any click, idle() or StandIn.waitFor
 * must run the main looper before asserting, because the screen's work and the server's answers
 * are queued there.
 */
package com.bradenia.killdebug.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.boss.customer.CustomerFragment;
import com.bradenia.killdebug.boss.home.FloatService;
import com.bradenia.killdebug.boss.home.HomeFragment;
import com.bradenia.killdebug.boss.home.SettingActivity;
import com.bradenia.killdebug.boss.recommend.SystemRecommendActivity;
import com.bradenia.killdebug.boss.staff.StaffFragment;
import com.bradenia.killdebug.boss.task.TaskFragment;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The h1000dp qualifier gives the emulated screen a height of 1000dp; the row checks read laid-out
 * child views, which exist only for rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Fresh seed data and no token; login then stores the seed boss's token in
        // AppConstants.token before any activity is built.
        StandIn.start();
        StandIn.login();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper now; anything posted later from another thread
        // needs StandIn.waitFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page(Class<? extends Fragment> type) {
        // Pages are found by a tag equal to their class's simple name; the result is null when
        // that page has not been added yet.
        return home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void eachTabShowsItsPage() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tabs[i] must select pages[i]: the two arrays are walked in step, ending on the home tab.
        View[] tabs = {home.tv_task, home.tv_customer, home.tv_staff, home.tv_home};
        Class<?>[] pages = {TaskFragment.class, CustomerFragment.class, StaffFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            idle();
            for (Class<?> other : pages) {
                Fragment fragment = page((Class<? extends Fragment>) other);
                // Only the clicked tab's page is visible; every other page is either absent (null)
                // or hidden, and the assertion message names the page that failed.
                assertEquals(other.getSimpleName(), other == pages[i], fragment != null && fragment.isVisible());
            }
        }
    }

    @Test
    public void aRecreatedScreenShowsTheTabItShowedBefore() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The customer tab is chosen before recreation so the restored tab can be told apart from
        // the default home page, which must then be hidden.
        controller.get().tv_customer.performClick();
        idle();
        // recreate() builds a new HomeActivity from the saved state; home must be reassigned
        // because page() reads the new activity's fragment manager.
        home = controller.recreate().get();
        idle();
        assertTrue(page(CustomerFragment.class).isVisible());
        assertFalse(page(HomeFragment.class).isVisible());
    }

    /** The rows the statistics page at index shows, after the tab strip selected it. */
    private RecyclerView showPage(ViewGroup tabStrip, ViewPager pager, int index) {
        ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(index).performClick();
        // The tab click is handled on the main looper, so the page is selected only after idle().
        idle();
        // instantiateItem is asked for the page at this index only to reach its fragment and view;
        // the strip's click is what makes that page the shown one.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static String firstText(RecyclerView list) {
        // Returns "" instead of failing while the list has no rows yet, so waitFor can keep
        // polling it until the answer arrives.
        return list.getChildCount() == 0 ? "" : cell(list, 0, 0);
    }

    private static String cell(RecyclerView list, int row, int column) {
        // Each row is a ViewGroup whose children are TextViews, one per column.
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** The count the customer page shows for the type name, or "" when the name is not shown. */
    private static String countOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(cell(list, i, 0))) {
                // Column 0 holds the type name and column 1 its count.
                return cell(list, i, 1);
            }
        }
        return "";
    }

    @Test
    public void theStatisticsPagesLoadWhenShownAndRefreshReloadsTheShownOne() throws Exception {
        // The test edits the server's store directly; the screen sees a change only on its next
        // request.
        Store store = StandInServer.store();
        Store.Task today = new Store.Task();
        today.id = "t900";
        today.memberId = "10";
        today.memberName = "阳光幼儿园";
        today.staffId = "5";
        today.staffName = "陈静";
        // Dated today as yyyy-MM-dd, the added task falls into what the work page shows, whose
        // first row the test then expects to carry this task's staffName.
        today.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        today.expectHours = 2;
        today.actualHours = 3;
        today.status = 4;
        today.comment = 1;
        store.tasks.add(today);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = page(HomeFragment.class).getView();
        ViewGroup strip = tab.findViewById(R.id.slide_tab_layout);
        ViewPager pager = tab.findViewById(R.id.vp_home_statistics);
        // Page 0 is shown first, so its list is taken without a tab click.
        RecyclerView work = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> firstText(work).equals("陈静"));
        RecyclerView service = showPage(strip, pager, 1);
        // Pages 1 and 2 load only once selected; the wait needs both adapter rows and laid-out
        // child views.
        StandIn.waitFor(() -> service.getAdapter().getItemCount() > 0 && service.getChildCount() > 0);
        RecyclerView pleased = showPage(strip, pager, 2);
        StandIn.waitFor(() -> pleased.getAdapter().getItemCount() > 0 && pleased.getChildCount() > 0);
        RecyclerView customers = showPage(strip, pager, 3);
        // Page 3 lists customer counts by type, and the seed data gives 5 under "餐饮".
        StandIn.waitFor(() -> "5".equals(countOf(customers, "餐饮")));

        // Moves the member at index 1 to typeId "1", after which the count under "餐饮" is expected
        // to go from 5 to 6; refresh must therefore re-request the shown page 3 and update that
        // same list view.
        store.members.get(1).typeId = "1";
        tab.findViewById(R.id.iv_home_title_refresh).performClick();
        StandIn.waitFor(() -> "6".equals(countOf(customers, "餐饮")));
    }

    @Test
    public void theBubbleOpensRecommendationsItsCloseAsksAndStopsItAndLogoutThenClosesHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Building HomeActivity asks for FloatService; the service is then created by hand from
        // that same intent, since Robolectric only records started services.
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(FloatService.class.getName(), start.getComponent().getClassName());
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class, start).create();
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        // The bubble is the newest view in the window manager, the one the service's create step
        // added.
        View bubble = windows.getViews().get(windows.getViews().size() - 1);

        bubble.findViewById(R.id.tv_recommend).performClick();
        idle();
        // tv_recommend on the bubble opens SystemRecommendActivity.
        assertEquals(SystemRecommendActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        bubble.findViewById(R.id.iv_clear).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Closing asks first, and the negative button "直接关闭" stops the service.
        assertEquals("直接关闭", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(FloatService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        // destroy() ends the service as the system would after the stop request that Robolectric
        // only records.
        service.destroy();
        // closed for good: coming back to the home screen does not start it again
        home.onResume();
        assertTrue(shadowOf(home).getNextStartedService() == null);
        assertFalse(home.isFinishing());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen fills the user name from the server; waiting for it makes sure that
        // data arrived before logout.
        StandIn.waitFor(() -> "王建国".equals(((TextView) settings.findViewById(R.id.tv_of_user_name)).getText().toString()));
        settings.findViewById(R.id.btn_logout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once logout is confirmed with the positive button, both the settings screen and the
        // earlier home screen must finish.
        StandIn.waitFor(() -> settings.isFinishing());
        assertTrue(home.isFinishing());
    }
}
