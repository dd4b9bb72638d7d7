/*
 * Tests the staff tab after login: setUp opens it through StandIn.openTab and waits until the five
 * stored staff members are listed and laid out. The tests read row texts with textAt, search with
 * the keyboard's done action, page through a longer list in which one load-more fails, delete
 * through a long-press dialog both when the server accepts and when it refuses, and add a member
 * through StaffAddActivity and StaffForms, expecting the list to reload with it. Each test changes
 * StandInServer's store directly when it needs different data.
 */
package com.bradenia.killdebug.boss.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StaffFragmentTest {
    /**
     * The tab's root view, in which the search field, plus button and list are found.
     */
    private View host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        host = StandIn.openTab(R.id.tv_staff, StaffFragment.class);
        list = host.findViewById(R.id.recyclerView);
        // The test waits for a count of 5 and laid-out rows, because the tests take view holders
        // at fixed positions.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
    }

    /** The text of a view in the row at position, scrolled into sight. */
    private String textAt(int position, int viewId) {
        // Scrolling and idling lay out the row, so rows below the visible ones also get a view
        // holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void listsTheStaffWithTheirStatusAndASearchNarrowsIt() throws Exception {
        assertEquals("张伟", textAt(0, R.id.tv_name));
        assertEquals("禁用", textAt(2, R.id.tv_status));
        assertEquals("服务一组,服务二组", textAt(3, R.id.tv_organization));

        EditText key = host.findViewById(R.id.et_customer_query_key);
        key.setText("王");
        // The done action runs the search with the typed key; only one member matches it.
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王芳", textAt(0, R.id.tv_name));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndTheNextOneAsksForThatPageAgain() throws Exception {
        List<Store.Staff> staff = StandInServer.store().staff;
        for (int i = 0; i < 16; i++) {
            // A GSON round trip copies the first member, and each copy gets its own id and mobile,
            // so the store holds 5 + 16 = 21 members.
            Store.Staff copy = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(staff.get(0)), Store.Staff.class);
            copy.id = "x" + i;
            copy.mobile = "139000010" + (10 + i);
            staff.add(copy);
        }
        ((SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoRefresh();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20);
        StandIn.failALoadMoreThenLoadMore(list, 21);
    }

    @Test
    public void longPressAndConfirmDeletesTheStaffMember() throws Exception {
        // The member in row 1 is the one the test expects to be gone after the delete.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, StandInServer.store().staff.size());
        assertTrue(StandInServer.store().staff.stream().noneMatch(s -> s.name.equals("李娜")));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndLeavesNoDialog() throws Exception {
        // The member is removed from the store while the list still shows the row, so the delete
        // confirmed below is refused by the server.
        StandInServer.store().staff.removeIf(s -> s.name.equals("李娜"));
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm dialog is closed even though the delete failed, and all five rows stay.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void addingAStaffMemberSavesItAndTheListReloadsWithIt() throws Exception {
        // positions may be chosen several at once: the account keeps the first
        StandInServer.store().staffTypes.job.type = 1;
        // The plus button only records the start of StaffAddActivity; the test builds that screen
        // itself from the captured intent.
        host.findViewById(R.id.iv_customer_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((Activity) host.getContext()).getNextStartedActivity();
        assertEquals("新增员工", intent.getStringExtra("titleName"));
        StaffAddActivity add = Robolectric.buildActivity(StaffAddActivity.class, intent).setup().get();
        StaffForms.waitLoaded(add);
        StaffForms.fill(add, "13900000009", "654321", "赵磊", "S009");
        // Identity tag 1 is expected to save identity "2".
        StaffForms.tap(add, R.id.flow_layout_first, 1);
        StaffForms.tap(add, R.id.flow_layout_second, 2);
        // Position tags 2 and 0 are both chosen, and the saved job is 1, the value of tag 0, not
        // of the first tag tapped.
        StaffForms.tap(add, R.id.flow_layout_second, 0);
        // Department row 2 is shown by name and saved as id list [3].
        StaffForms.chooseDepartment(add, 2);
        assertEquals("市场部", ((TextView) add.findViewById(R.id.tv_depart)).getText().toString());
        StaffForms.save(add);

        StandIn.waitFor(() -> add.isFinishing());
        com.bradenia.killdebug.server.Store.Staff saved = StandInServer.store().staff.get(5);
        assertEquals("赵磊", saved.name);
        assertEquals("2", saved.identity);
        assertEquals(1, saved.job);
        assertEquals("[3]", saved.departmentId.toString());
        // Once the add screen finishes, the list reloads with six rows and the new member last, at
        // position 5.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("赵磊", textAt(5, R.id.tv_name));
    }
}
