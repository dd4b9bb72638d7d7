package com.bradenia.killdebug.boss.staff;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: filling StaffAddActivity's form the way a user does.
 */
final class StaffForms {

    private StaffForms() {
    }

    /** Waits until the options are loaded (the identity tags are shown). */
    static void waitLoaded(StaffAddActivity activity) throws Exception {
        ViewGroup identities = activity.findViewById(R.id.flow_layout_first);
        StandIn.waitFor(() -> identities.getChildCount() > 0);
    }

    static void fill(StaffAddActivity activity, String phone, String pwd, String name, String workNum) {
        ((EditText) activity.findViewById(R.id.tv_customer_detail_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.tv_customer_login_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.tv_customer_detail_name)).setText(name);
        ((EditText) activity.findViewById(R.id.tv_customer_detail_address)).setText(workNum);
    }

    /** Taps the tag at index in one of the two tag layouts. */
    static void tap(StaffAddActivity activity, int layoutId, int index) {
        ((ViewGroup) activity.findViewById(layoutId)).getChildAt(index).performClick();
        idle();
    }

    /** Opens DepartTreePopup, checks the top-level row at index and confirms. */
    static void chooseDepartment(StaffAddActivity activity, int row) {
        activity.findViewById(R.id.tv_depart).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView tree = (RecyclerView) ((ViewGroup) popup.findViewById(R.id.fl_choose_depart)).getChildAt(0);
        tree.getChildAt(row).findViewById(R.id.checkBox).performClick();
        idle();
        popup.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Taps the title bar's right (save) button. */
    static void save(StaffAddActivity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.button1);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
