/*
 * Opens CustomerDetailActivity for the third stored customer and checks that each field shows that
 * record, with ids shown as their labels. It also checks that the dial button starts a dial intent
 * with the customer's mobile number. The record loads asynchronously, so the test waits for the
 * name before reading the rest.
 */
package com.bradenia.killdebug.boss.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    @Test
    public void showsTheRecordOfTheIdAndDialsItsNumber() throws Exception {
        StandIn.start();
        StandIn.login();
        // The third customer is chosen because its status, type, grade and region give the labels
        // asserted below.
        Store.Member member = StandInServer.store().members.get(2);
        Intent intent = new Intent().putExtra("customerId", member.id);
        CustomerDetailActivity activity = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_customer_detail_name);
        StandIn.waitFor(() -> member.name.equals(name.getText().toString()));
        assertEquals("待激活", text(activity, R.id.tv_customer_detail_status));
        assertEquals(member.address, text(activity, R.id.tv_customer_detail_address));
        assertEquals(member.contact, text(activity, R.id.tv_customer_detail_linkman));
        assertEquals("医院", text(activity, R.id.tv_customer_detail_type));
        assertEquals("C级", text(activity, R.id.tv_customer_detail_level));
        assertEquals("南城区", text(activity, R.id.tv_customer_detail_area));

        // Robolectric records the started intent instead of dialling, so its action and tel: data
        // can be read back.
        activity.findViewById(R.id.tv_dial_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + member.mobile, dial.getDataString());
    }

    private static String text(CustomerDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
