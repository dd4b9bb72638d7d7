/*
 * Tests the boss task tab: setUp logs in, opens the tab through StandIn.openTab and waits until
 * its list shows a first page of 20 rows. The tests cover load more after a failed attempt, a row
 * opening BossTaskInfoActivity and the filter popup's dates and type reaching the list. The last
 * test deletes a waiting task from the long-press menu. Results are checked against the list's
 * rows or against StandInServer.store().
 */
package com.bradenia.killdebug.boss.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.view.choose.TaskFilterPopup;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        tab = StandIn.openTab(R.id.tv_task, TaskFragment.class);
        list = tab.findViewById(R.id.recyclerView);
        // A first page of 20 rows must be laid out before any test reads or taps a row.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
    }

    private String nameAt(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this is only used on the first rows.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndTheNextOneAsksForThatPageAgain() throws Exception {
        // The total number of stored tasks is passed as the count the list should reach.
        StandIn.failALoadMoreThenLoadMore(list, StandInServer.store().tasks.size());
    }

    @Test
    public void aRowOpensTheTaskDetails() {
        assertEquals("后厨鼠类防治(月度)", nameAt(0));
        list.getChildAt(0).performClick();
        idle();
        // The tab's context is the activity hosting the fragment, whose shadow records started
        // activities.
        Intent intent = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(BossTaskInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The first row is task t106, so its id is what the details screen receives.
        assertEquals("t106", intent.getStringExtra("taskId"));
    }

    private void pickDate(TaskFilterPopup popup, int viewId, int year, int month, int day) {
        popup.findViewById(viewId).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so month 7 is August, which matches the filter comment in the test
        // below.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theFiltersDatesAndTypesReachTheTaskList() throws Exception {
        tab.findViewById(R.id.iv_task_filter).performClick();
        idle();
        // The fragment is found by its class's simple name as tag, and its filterDialog field
        // gives the open popup.
        TaskFilterPopup popup = ((TaskFragment) ((android.support.v4.app.FragmentActivity) tab.getContext())
                .getSupportFragmentManager().findFragmentByTag(TaskFragment.class.getSimpleName())).filterDialog;
        RecyclerView types = popup.findViewById(R.id.rv_popup);
        StandIn.waitFor(() -> types.getChildCount() == 3);
        assertEquals("全部", ((CheckedTextView) types.getChildAt(0).findViewById(R.id.item_tv)).getText().toString());

        pickDate(popup, R.id.tv_start_time, 2026, 7, 1);
        pickDate(popup, R.id.tv_end_time, 2026, 7, 31);
        // Row 2 is the third type in the list; the first row is the one for all types.
        types.getChildAt(2).performClick();
        idle();
        // Choosing a specific type clears the all-types row.
        assertFalse(((CheckedTextView) types.getChildAt(0).findViewById(R.id.item_tv)).isChecked());
        popup.findViewById(R.id.tv_ok).performClick();
        // of August's tasks only 后厨鼠类防治 is of the type chosen
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("后厨鼠类防治", nameAt(0));
    }

    @Test
    public void deleteFromTheLongPressMenuRemovesAWaitingTask() throws Exception {
        list.getChildAt(0).performLongClick();
        idle();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The long-press menu has two entries, and delete is the second.
        assertEquals(2, menu.getChildCount());
        assertEquals("删除", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        // Deletion finishes asynchronously; its success toast marks the point where the store and
        // list can be checked.
        StandIn.waitFor(() -> "删除任务成功".equals(ShadowToast.getTextOfLatestToast()));
        for (Store.Task task : StandInServer.store().tasks) {
            assertFalse("t106".equals(task.id));
        }
        // With t106 removed, the next task moves up to position 0.
        assertEquals("仓库白蚁监测", nameAt(0));
    }
}
