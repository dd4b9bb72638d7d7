package com.bradenia.killdebug.boss.view.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.bean.TaskItem;
import com.bradenia.killdebug.baselib.bean.TaskPage;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskFilterPopupTest {
    private TaskFilterPopup popup;

    private void pickDate(int viewId, int year, int month, int day) {
        popup.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void returnsTheChosenDatesAndTypesWhichTheTaskListFiltersBy() throws Exception {
        StandIn.start();
        StandIn.login();
        PopupHostActivity activity = Robolectric.buildActivity(PopupHostActivity.class).setup().get();
        popup = new TaskFilterPopup.TaskFilterPopupBuilder(activity).build();
        final List<Object> confirmed = new ArrayList<>();
        popup.setListener(new TaskFilterPopup.OnFilterConfirmListener() {
            @Override
            public void onConfirm(String sTime, String eTime, List<Integer> taskTypes) {
                confirmed.addAll(Arrays.asList(sTime, eTime, taskTypes));
            }
        });
        popup.showPopupWindow();
        final RecyclerView types = popup.findViewById(R.id.rv_popup);
        StandIn.waitFor(() -> types.getChildCount() == 3);
        CheckedTextView all = types.getChildAt(0).findViewById(R.id.item_tv);
        assertEquals("全部", all.getText().toString());
        assertEquals(true, all.isChecked());

        pickDate(R.id.tv_start_time, 2026, 7, 1);
        pickDate(R.id.tv_end_time, 2026, 7, 31);
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckedTextView) types.getChildAt(0).findViewById(R.id.item_tv)).isChecked());
        assertEquals("2026-08-31", ((TextView) popup.findViewById(R.id.tv_end_time)).getText().toString());
        popup.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("2026-08-01", "2026-08-31", Arrays.asList(1)), confirmed);
        @SuppressWarnings("unchecked")
        TaskPage page = new ReportApi(activity).getTaskList("", "2026-08-01", "2026-08-31",
                (List<Integer>) confirmed.get(2), 1, 20).blockingFirst().getData();
        List<String> ids = new ArrayList<>();
        for (TaskItem item : page.getTask()) {
            ids.add(item.getTaskId());
        }
        assertEquals(Arrays.asList("t101"), ids);
    }
}
