/*
 * Tests StaffAddActivity's form through StaffForms after login. open passes the staffId extra,
 * null for a new member, and waits until the identity tags have loaded. StandInServer's store
 * starts with five staff members, so a refused save leaves five and an accepted new one appears as
 * the sixth, at index 5. Editing member "4" loads its values into the form and writes the changes
 * back to that member's store entry, while an unknown id leaves the form without options.
 */
package com.bradenia.killdebug.boss.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaffAddActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    private StaffAddActivity open(String staffId) throws Exception {
        Intent intent = new Intent().putExtra("staffId", staffId);
        StaffAddActivity activity = Robolectric.buildActivity(StaffAddActivity.class, intent).setup().get();
        // Tags and other tapped views exist only after this wait, so every test that uses the form
        // opens it this way.
        StaffForms.waitLoaded(activity);
        return activity;
    }

    private static String text(StaffAddActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyPhoneIsRefusedOnSaveAndNothingIsSent() throws Exception {
        StaffAddActivity activity = open(null);
        // opening the form does not check it
        assertNull(ShadowToast.getTextOfLatestToast());
        // Only the phone is empty, so the refusal can only come from the phone rule.
        StaffForms.fill(activity, "", "123456", "赵磊", "");
        StaffForms.save(activity);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(5, StandInServer.store().staff.size());
    }

    @Test
    public void anIndoorIdentityNeedsARoleThenSavesWithTheChosenOne() throws Exception {
        StaffAddActivity activity = open(null);
        View permissionRow = activity.findViewById(R.id.ll_permission);
        // The role row is hidden at first and shown only once the first identity tag is tapped.
        assertEquals(View.INVISIBLE, permissionRow.getVisibility());
        StaffForms.fill(activity, "13900000010", "123456", "周敏", "");
        StaffForms.tap(activity, R.id.flow_layout_first, 0);
        assertEquals(View.VISIBLE, permissionRow.getVisibility());
        // A position tag and department row 1 are set, so the role is the only field left empty
        // and the save is refused for it.
        StaffForms.tap(activity, R.id.flow_layout_second, 0);
        StaffForms.chooseDepartment(activity, 1);
        StaffForms.save(activity);
        assertEquals("角色权限不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(5, StandInServer.store().staff.size());

        activity.findViewById(R.id.tv_permission).performClick();
        StaffForms.idle();
        View finish = activity.findViewById(R.id.tv_finish);
        // The role picker is found through the finish button: its NumberPicker is the last child
        // of the button's grandparent.
        ViewGroup picker = (ViewGroup) finish.getParent().getParent();
        ((NumberPicker) picker.getChildAt(picker.getChildCount() - 1)).setValue(1);
        finish.performClick();
        StaffForms.idle();
        assertEquals("调度员", text(activity, R.id.tv_permission));
        StaffForms.save(activity);
        // The save completes later; a sixth member means it was added at index 5.
        StandIn.waitFor(() -> StandInServer.store().staff.size() == 6);
        Store.Staff saved = StandInServer.store().staff.get(5);
        assertEquals("1", saved.identity);
        assertEquals("2", saved.ruleId);
        // the whole branch is chosen with its department
        assertEquals("[2, 21, 22]", saved.departmentId.toString());
    }

    @Test
    public void editingLoadsTheStaffMemberAndSavesTheChanges() throws Exception {
        StaffAddActivity activity = open("4");
        // The member's values arrive after a request, so the test waits on the phone before
        // reading the other fields.
        StandIn.waitFor(() -> "13900000004".equals(text(activity, R.id.tv_customer_detail_phone)));
        assertEquals("刘洋", text(activity, R.id.tv_customer_detail_name));
        assertEquals("服务一组,服务二组", text(activity, R.id.tv_depart));
        assertEquals("调度员", text(activity, R.id.tv_permission));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission).getVisibility());

        ((EditText) activity.findViewById(R.id.tv_customer_detail_name)).setText("刘洋洋");
        // Position tag 2 is expected to save job 3, while identity, role and departments keep
        // their loaded values.
        StaffForms.tap(activity, R.id.flow_layout_second, 2);
        StaffForms.save(activity);
        // The entry is fetched before the save ends; the assertions after waitFor read the fields
        // the save wrote into this same object.
        Store.Staff staff = StandInServer.store().staff.get(3);
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals("刘洋洋", staff.name);
        assertEquals(3, staff.job);
        assertEquals("1,2", staff.identity);
        assertEquals("2", staff.ruleId);
        assertEquals("[11, 12]", staff.departmentId.toString());
    }

    @Test
    public void aMissingStaffMemberShowsTheErrorState() throws Exception {
        Intent intent = new Intent().putExtra("staffId", "99");
        StaffAddActivity activity = Robolectric.buildActivity(StaffAddActivity.class, intent).setup().get();
        // The error state hides container_root, and because the options never load, the identity
        // layout has no tags.
        StandIn.waitFor(() -> activity.findViewById(R.id.container_root).getVisibility() != View.VISIBLE);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flow_layout_first)).getChildCount());
    }
}
