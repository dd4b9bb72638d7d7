/*
 * Drives the task add and edit screen through Robolectric, checking what the form shows, which
 * toast appears and which records StandInServer.store() ends up holding. setUp logs in through
 * StandIn before any test builds the activity. open then waits for pestConfig, so the form is
 * touched only after it has loaded. Each test fills or reads the form by clicking rows, which open
 * popups or list, date and time dialogs, then submits through the options menu. The helpers idle
 * the main looper after each tap, so posted work such as showing a dialog runs before the next
 * lookup.
 */
package com.bradenia.killdebug.boss.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.bean.TaskItem;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BossAddTaskActivityTest {
    private BossAddTaskActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // shown before any lookup.
        activity = Robolectric.buildActivity(BossAddTaskActivity.class, intent).setup().get();
        // Loading goes on after setup returns, so waiting for pestConfig keeps the tests from
        // filling a form that has not finished loading.
        StandIn.waitFor(() -> activity.pestConfig != null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so a dialog or popup it opens is
        // already there for ShadowDialog.getLatestDialog or getLatestPopupWindow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row showing name in the popup on top, then its 确定 when it has one. */
    private void choose(String name, boolean confirm) throws Exception {
        // Takes the newest popup window shown in the app, so the click that opens the popup must
        // come just before this call.
        final View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView list = popup.findViewById(R.id.rv_popup);
        // The popup's rows can arrive after it shows, so this waits until at least one row is laid
        // out before matching names.
        StandIn.waitFor(() -> list.getChildCount() > 0);
        // Only rows laid out as children are searched, and every row whose text matches is tapped;
        // a name that is not laid out is silently never tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With confirm false, tapping the row must act by itself, as the existing-task list in the
        // last test does.
        if (confirm) {
            popup.findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks the item at position in the list dialog that the row id opens. */
    private void pick(int id, int position) {
        click(id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item directly, with the position also passed as its id, so no row view
        // is needed.
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field the form requires except the service date and start time; the task label
     * takes list position 1 while the type and range lists take position 0.
     */
    private void fillNewTask(String customer) throws Exception {
        click(R.id.tv_customer_type);
        choose(customer, true);
        pick(R.id.ll_task_type, 0);
        ((EditText) activity.findViewById(R.id.et_task_name)).setText("厨房蟑螂防治");
        ((EditText) activity.findViewById(R.id.et_task_number)).setText("RW-2026-200");
        pick(R.id.ll_service_range, 0);
        pick(R.id.ll_task_label, 1);
        click(R.id.ll_service_people);
        choose("李娜", true);
    }

    private void submit() {
        // The submit action is the menu item with id android.R.id.button1, clicked through the
        // activity's shadow.
        shadowOf(activity).clickMenuItem(android.R.id.button1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewTaskIsSavedAndListed() throws Exception {
        open(new Intent());
        fillNewTask("鲜味食品厂");
        click(R.id.ll_service_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 shows as 01 in the assertion below.
        date.updateDate(2030, 0, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.ll_service_start_time);
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(9, 30);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive buttons are clicked directly rather than through click, so this idle lets
        // the chosen time reach the form before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-08", text(R.id.tv_service_date));
        assertEquals("09:30", text(R.id.tv_service_start_time));
        submit();

        // Saving finishes asynchronously, and the activity finishes only after the save, so the
        // toast is read once isFinishing is true.
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals("数据提交成功", ShadowToast.getTextOfLatestToast());
        // Reads the saved task back through ReportApi, filtered by part of its name and a range of
        // that single day, and blockingFirst waits for the response before the first row is taken.
        TaskItem row = new ReportApi(activity).getTaskList("蟑螂防治", "2030-01-08", "2030-01-08",
                Arrays.asList(0), 1, 20).blockingFirst().getData().getTask().get(0);
        assertEquals("厨房蟑螂防治", row.getName());
        // Only the date and the start time followed by a dash are checked; the end of the time
        // span is not.
        assertTrue(row.getTime().startsWith("2030-01-08 09:30-"));
        assertEquals("后厨区域", row.getType());
        assertEquals("加急服务", row.getServerType());
        assertEquals("李娜", row.getStaff());
        // The address was never typed in, so it must come from the chosen customer.
        assertEquals("和平街31号", row.getAddress());
    }

    @Test
    public void theChecksComplainAboutAMissingCustomerAndTheStaffAsCoWorker() throws Exception {
        open(new Intent());
        // With nothing filled in, the customer check is the one that fails.
        submit();
        assertEquals("请选择服务客户", ShadowToast.getTextOfLatestToast());

        fillNewTask("鲜味食品厂");
        click(R.id.ll_service_combine);
        choose("李娜", true);
        assertEquals("李娜", text(R.id.tv_customer_combine));
        // The task count is taken before submitting, so the last assertion shows the rejected form
        // added no task.
        int tasks = StandInServer.store().tasks.size();
        submit();
        assertEquals("协作人员里面不应该包含服务人员", ShadowToast.getTextOfLatestToast());
        assertEquals(tasks, StandInServer.store().tasks.size());
    }

    @Test
    public void editingATaskLoadsItsFieldsAndSavesTheChange() throws Exception {
        // taskId together with isEditFlag true opens task t105 for editing, and every field is
        // expected to be filled from it.
        open(new Intent().putExtra("taskId", "t105").putExtra("isEditFlag", true));
        assertEquals("城东物流仓库", text(R.id.tv_customer_type));
        assertEquals("仓库白蚁监测", text(R.id.et_task_name));
        assertEquals("单次任务", text(R.id.tv_task_type));
        assertEquals("办公区域", text(R.id.tv_service_range));
        assertEquals("投诉处理", text(R.id.tv_task_label));
        assertEquals("王芳", text(R.id.tv_service_people));
        assertEquals("李娜,张伟", text(R.id.tv_customer_combine));
        assertEquals("2026-12-22", text(R.id.tv_service_date));
        assertEquals("2", text(R.id.et_need_time));
        assertEquals("中风险", text(R.id.tv_vermin_eva_label));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flow_layout)).getChildCount());

        ((EditText) activity.findViewById(R.id.et_task_name)).setText("仓库白蚁季度监测");
        submit();

        StandIn.waitFor(() -> activity.isFinishing());
        Store.Task task = null;
        for (Store.Task t : StandInServer.store().tasks) {
            // The loop keeps the last task whose id is t105; with none, task stays null and the
            // next assertion throws.
            task = t.id.equals("t105") ? t : task;
        }
        assertEquals("仓库白蚁季度监测", task.name);
        assertEquals(2f, task.expectHours, 0f);
        assertEquals(Arrays.asList("2", "1"), task.workerIds);
        assertEquals(Arrays.asList("d5"), task.devices);
        // The risk label shows the Chinese text while the saved task keeps the option as medium.
        assertEquals("medium", task.pestOption);
        assertEquals("2026-12-22", task.date);
    }

    @Test
    public void aTaskOfTheCustomerFillsTheFormAndTheDateMustBePickedAgain() throws Exception {
        open(new Intent());
        click(R.id.tv_customer_type);
        choose("川味火锅(东门店)", true);
        // Choosing the customer opens a list of that customer's tasks; tapping one with no confirm
        // fills the form from it.
        choose("后厨鼠类防治", false);

        assertEquals("后厨鼠类防治", text(R.id.et_task_name));
        // Once an existing task is chosen, its task number field can no longer be edited.
        assertFalse(activity.findViewById(R.id.et_task_number).isEnabled());
        assertEquals("循环任务", text(R.id.tv_task_type));
        ViewGroup tags = activity.findViewById(R.id.flow_layout);
        assertEquals(3, tags.getChildCount());
        assertEquals(View.VISIBLE, tags.getVisibility());
        // The date is not copied from the chosen task and falls back to the placeholder, so
        // submitting stops at the date check.
        assertEquals("请选择", text(R.id.tv_service_date));
        click(R.id.ll_service_people);
        choose("刘洋", true);
        submit();
        assertEquals("请选择服务日期", ShadowToast.getTextOfLatestToast());
    }
}
