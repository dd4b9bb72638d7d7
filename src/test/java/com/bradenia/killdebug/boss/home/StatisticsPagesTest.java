/*
 * Drives the home tab's statistics pages through Robolectric and checks how each reloads after its
 * first load. showPage builds the home tab, gets the page fragment at an index, writes both date
 * texts into it and only then selects it, so the load it starts uses that range. pick changes a
 * date through the DatePickerDialog, and row and waitForRow read list rows as space-joined text
 * until StandIn.waitFor sees the expected one. Tests also change StandInServer.store() data
 * directly and post StatisticsEvent with a number equal to the target page's index to ask that
 * page to refresh.
 */
package com.bradenia.killdebug.boss.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.model.StatisticsEvent;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mends of the pages' loads: the satisfaction page reloads on any date change and on its own
 * refresh event; the service page shows its empty state. (Each page's first load is tested
 * through the home tab.)
 */
import java.util.List;

/**
 * The tall screen qualifier lets more rows be laid out at once, which row() needs because it finds
 * only rows that have a view holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StatisticsPagesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @Test
    public void satisfactionPageReloadsOnEitherDateAndOnItsOwnRefreshEvent() throws Exception {
        // Each row reads name, two counts and a percentage that is the second count over the
        // first, rounded: 3 of 5 is 60%.
        View root = showPage(2, "2026-09-01", "2026-11-30");
        waitForRow(root, 0, "张伟 5 3 60%");

        // Months count from 0, so 9 is October: the start becomes 2026-10-01 and the narrower
        // range gives 2 of 3, shown as 67%.
        pick(root, R.id.tv_start_time, 2026, 9, 1);
        waitForRow(root, 0, "张伟 3 2 67%");
        // The end becomes 2026-10-31, leaving 1 of 2, or 50%.
        pick(root, R.id.tv_end_time, 2026, 9, 31);
        waitForRow(root, 0, "张伟 2 1 50%");

        // 2026-09-15 lies before the start 2026-10-01, so the pick is refused with a toast and the
        // end text keeps 2026-10-31.
        pick(root, R.id.tv_end_time, 2026, 8, 15);
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-10-31", ((TextView) root.findViewById(R.id.tv_end_time)).getText().toString());

        // The store is changed directly, so the second row can only show this task after a reload.
        for (Store.Task t : StandInServer.store().tasks) {
            if (t.id.equals("t8")) {
                t.comment = 1;
            }
        }
        // Index 1 belongs to another page, so this page must not reload: after idling, the second
        // row still reads all zeros.
        EventBus.getDefault().post(new StatisticsEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李娜 0 0 0%", row(root, 1));
        // The page's own index, 2, reloads it, and the changed task now counts as 1 of 1, or 100%.
        EventBus.getDefault().post(new StatisticsEvent(2));
        waitForRow(root, 1, "李娜 1 1 100%");
    }

    @Test
    public void workPageDropsAChosenRowThatANewRangeLacksAndThenAsksForAllStaff() throws Exception {
        View root = showPage(0, "2026-09-01", "2026-12-16");
        // the first page has loaded its default range already: its refresh takes the dates set
        EventBus.getDefault().post(new StatisticsEvent(0));
        StandIn.waitFor(() -> row(root, 2).startsWith("王芳"));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Clicking the third row marks that staff member as chosen for the page.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The start becomes 2026-12-01; the range now holds one staff member, so the chosen row is
        // dropped and only one row remains.
        pick(root, R.id.tv_start_time, 2026, 11, 1);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 && row(root, 0).startsWith("陈静"));
        // With the end at 2026-12-31, the dropped member is listed again at position 1.
        pick(root, R.id.tv_end_time, 2026, 11, 31);
        StandIn.waitFor(() -> row(root, 1).startsWith("王芳"));
        // asked for all staff ("0"): 王芳 is no longer marked as chosen
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_work_statistics_staffName);
        assertEquals(ContextCompat.getColor(root.getContext(), R.color.color_848484), name.getCurrentTextColor());
    }

    @Test
    public void servicePageShowsItsEmptyStateForARangeWithoutTasksAndTheListAgainAfter() throws Exception {
        // No tasks fall in 2020, so the page should show its empty view instead of the list.
        final View root = showPage(1, "2020-01-01", "2020-12-31");
        final View list = root.findViewById(R.id.refreshLayout);
        // The empty view is found by position, as the third child of the list's parent, so a
        // change in that layout's child order breaks this lookup.
        final View empty = ((ViewGroup) list.getParent()).getChildAt(2);
        StandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        assertEquals("暂无数据", ((TextView) empty).getText().toString());

        // Both texts are set before the event so the reload, asked for with this page's index 1,
        // reads the new range.
        setText(root, R.id.tv_start_time, "2026-10-01");
        setText(root, R.id.tv_end_time, "2026-11-30");
        EventBus.getDefault().post(new StatisticsEvent(1));
        waitForRow(root, 0, "川味火锅(东门店) 2 1 1");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void servicePageAsksForAPageAgainAfterItsLoadMoreFailed() throws Exception {
        // Adds 201 tasks for one staff member, each with its own member id and a date inside the
        // range, so the page count must exceed the first page.
        List<Store.Task> tasks = StandInServer.store().tasks;
        for (int i = 0; i < 201; i++) {
            Store.Task task = new Store.Task();
            task.memberId = "x" + i;
            task.memberName = "客户" + i;
            task.staffId = "1";
            task.staffName = "张伟";
            task.date = "2026-10-15";
            tasks.add(task);
        }
        // The expected total is the number of distinct members with a task in the range, counted
        // the way the page lists one row per customer.
        long customers = tasks.stream().filter(t -> t.date.compareTo("2026-10-01") >= 0 && t.date.compareTo("2026-11-30") <= 0)
                .map(t -> t.memberId).distinct().count();
        RecyclerView list = showPage(1, "2026-10-01", "2026-11-30").findViewById(R.id.recyclerView);
        // The first page holds 200 rows; rows must also be laid out before the load-more is
        // driven.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 200 && list.getChildCount() > 0);
        // One load-more fails first; the helper then expects the next one to ask for the same page
        // and reach the distinct-customer count.
        StandIn.failALoadMoreThenLoadMore(list, (int) customers);
    }

    /**
     * Opens the home tab and shows its statistics page at index through the pager, with the page's
     * dates set before it becomes visible (it loads then).
     */
    private static View showPage(int index, String start, String end) {
        View home = StandIn.openTab(R.id.tv_home, HomeFragment.class);
        ViewPager pager = home.findViewById(R.id.vp_home_statistics);
        // instantiateItem returns the fragment the pager will show at that index, and its view is
        // written to before the page becomes current.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        setText(page.getView(), R.id.tv_start_time, start);
        setText(page.getView(), R.id.tv_end_time, end);
        pager.setCurrentItem(index);
        // Idling runs the selection and the load it starts before the view is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    private static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the date and takes the given day in the picker (month from 0). */
    private static void pick(View root, int id, int year, int month, int day) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the picker opened by the click just before.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Confirming hands the set date to the page, which then either reloads or refuses the date
        // with a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForRow(final View root, final int position, final String text) throws Exception {
        // The whole joined row text must match exactly, counts and percentage included.
        StandIn.waitFor(() -> text.equals(row(root, position)));
    }

    /** The texts of a shown list row, joined by spaces ("" while the row is not shown). */
    private static String row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A row not yet laid out has no holder; returning "" lets waitFor keep polling instead
            // of failing.
            return "";
        }
        // Every child of the row is cast to TextView, so a row with any other child view would
        // throw here.
        ViewGroup item = (ViewGroup) holder.itemView;
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < item.getChildCount(); i++) {
            texts.append(i == 0 ? "" : " ").append(((TextView) item.getChildAt(i)).getText());
        }
        return texts.toString();
    }
}
