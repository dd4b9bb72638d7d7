/*
 * Checks the department chooser after login: it shows the tree that a StaffAddActivity has already
 * loaded, refuses to confirm while nothing is checked, and after a row is expanded and a child
 * checked, returns that department's id and name with RESULT_OK and finishes. Confirming is done
 * by clicking the android.R.id.button1 menu item through the activity's shadow.
 */
package com.bradenia.killdebug.boss.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseDepartmentActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @Test
    public void showsTheLoadedTreeAndReturnsTheChosenDepartment() throws Exception {
        // the tree is the one the staff form loads
        StaffForms.waitLoaded(Robolectric.buildActivity(StaffAddActivity.class).setup().get());
        ChooseDepartmentActivity activity = Robolectric.buildActivity(ChooseDepartmentActivity.class).setup().get();
        // The tree's RecyclerView is the first child of container_root.
        RecyclerView tree = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.container_root)).getChildAt(0);
        // Three top-level departments are shown before anything is expanded.
        StandIn.waitFor(() -> tree.getChildCount() == 3);
        assertEquals("行政部", ((TextView) tree.getChildAt(1).findViewById(R.id.node_name_view)).getText().toString());

        shadowOf(activity).clickMenuItem(android.R.id.button1);
        StaffForms.idle();
        assertEquals("请先选择数据", ShadowToast.getTextOfLatestToast());

        // Clicking the first row expands it: its two children join the three rows, giving five.
        tree.getChildAt(0).performClick();
        StaffForms.idle();
        assertEquals(5, tree.getChildCount());
        // Position 1 is now the first child of the expanded row, expected to be department "11".
        tree.getChildAt(1).findViewById(R.id.checkBox).performClick();
        StaffForms.idle();
        shadowOf(activity).clickMenuItem(android.R.id.button1);
        StaffForms.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("11", result.getStringExtra("departmentId"));
        assertEquals("服务一组", result.getStringExtra("departmentName"));
        assertTrue(activity.isFinishing());
    }
}
