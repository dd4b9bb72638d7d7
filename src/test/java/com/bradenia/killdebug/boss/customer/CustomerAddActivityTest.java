/*
 * Drives CustomerAddActivity under Robolectric against the store of StandInServer, covering a full
 * add, the order of the empty-field checks, and an edit. The helpers open the screen and wait for
 * the form root to show, type into fields, pick options from the bottom picker, and save through
 * the menu. Each click or save is followed by idling the main looper, so posted work runs before
 * the next assertion. Results are read straight from the store's member list, which is held by
 * reference.
 */
package com.bradenia.killdebug.boss.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerAddActivityTest {
    /**
     * This is the store's own list, so adds and edits show here without fetching it again.
     */
    private List<Store.Member> members;
    private CustomerAddActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        members = StandInServer.store().members;
    }

    private void open(Intent intent) throws Exception {
        // setup runs create, start and resume. The form root stays hidden until the record has
        // loaded, which is why the next line waits.
        activity = Robolectric.buildActivity(CustomerAddActivity.class, intent).setup().get();
        View form = activity.findViewById(R.id.container_root);
        StandIn.waitFor(() -> form.getVisibility() == View.VISIBLE);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void save() {
        // Saving is the options item with id android.R.id.button1, clicked through the activity
        // shadow.
        shadowOf(activity).clickMenuItem(android.R.id.button1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker of the row and takes its option at index. */
    private void pick(int rowId, int index) {
        click(rowId);
        View finish = activity.findViewById(R.id.tv_finish);
        // The picker's layout is the grandparent of the finish button, and its last child is the
        // NumberPicker. The value is a zero-based option index.
        ViewGroup layout = (ViewGroup) finish.getParent().getParent();
        ((NumberPicker) layout.getChildAt(layout.getChildCount() - 1)).setValue(index);
        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsACustomerWithAllFieldsAndTheListShowsIt() throws Exception {
        // The screen is started from the customer tab's plus button. Robolectric only records the
        // started intent, so it is opened by hand with open.
        View host = CustomerFragmentTest.showList();
        host.findViewById(R.id.iv_customer_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((Activity) host.getContext()).getNextStartedActivity();
        assertEquals("新增客户", intent.getStringExtra("titleName"));
        open(intent);
        // The count is taken after the screen has loaded, so only the save can change it.
        int before = members.size();

        type(R.id.tv_customer_detail_name, "百味鲜餐厅");
        type(R.id.tv_customer_detail_phone, "13711112222");
        type(R.id.tv_customer_login_pwd, "654321");
        type(R.id.tv_customer_detail_linkman, "林经理");
        type(R.id.tv_customer_detail_address, "和平街88号");
        pick(R.id.tv_customer_detail_type, 2);
        pick(R.id.tv_customer_detail_level, 1);
        pick(R.id.tv_customer_detail_area, 3);
        // Option index 2 of the type picker shows as the third type.
        assertEquals("医院", ((TextView) activity.findViewById(R.id.tv_customer_detail_type)).getText().toString());
        ((SwitchButton) activity.findViewById(R.id.sb_report_review)).setChecked(true);

        click(R.id.tv_customer_combine);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView staff = popup.findViewById(R.id.rv_popup);
        // The popup list fills asynchronously, and waiting until it has one row per staff member
        // makes its first two children real rows.
        StandIn.waitFor(() -> staff.getChildCount() == StandInServer.store().staff.size());
        // Two staff rows are ticked and then confirmed. The field shows their names joined by a
        // comma, in row order.
        for (View v : new View[]{staff.getChildAt(0), staff.getChildAt(1), popup.findViewById(R.id.tv_ok)}) {
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张伟,李娜", ((TextView) activity.findViewById(R.id.tv_customer_combine)).getText().toString());

        save();
        StandIn.waitFor(() -> activity.isFinishing());
        // A new customer is inserted at index 0 of the store list.
        Store.Member added = members.get(0);
        assertEquals(before + 1, members.size());
        assertEquals("百味鲜餐厅", added.name);
        // Each id is the picked index plus one: type 2 gives "3", level 1 gives "2" and area 3
        // gives "4".
        assertEquals(Arrays.asList("3", "2", "4"), Arrays.asList(added.typeId, added.gradeId, added.regionId));
        assertEquals(Arrays.asList("1", "2"), added.staffIds);
        // The checked switch is sent as reportCheck 1.
        assertEquals(1, added.reportCheck);
        assertEquals(1, added.status);

        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list screen is still alive underneath and shows the new customer as its first row.
        StandIn.waitFor(() -> list.getChildCount() > 0 && "百味鲜餐厅".equals(CustomerFragmentTest.nameAt(list, 0)));
    }

    @Test
    public void theFiveEmptyFieldChecksComeInOrderAndSendNothing() throws Exception {
        // An empty intent opens the screen with no customer id, so it adds rather than edits.
        open(new Intent());
        int before = members.size();
        int[] fields = {R.id.tv_customer_detail_name, R.id.tv_customer_detail_phone, R.id.tv_customer_login_pwd,
                R.id.tv_customer_detail_linkman, R.id.tv_customer_detail_address};
        String[] messages = {"客户名称不能为空", "手机号码不能为空", "登录密码不能为空", "联系人不能为空", "客户地址不能为空"};
        // Each save stops at the first empty field with its toast. Filling that field with "x"
        // moves the next save to the next check, so the five messages must come in this order.
        for (int i = 0; i < fields.length; i++) {
            save();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(fields[i], "x");
        }
        // The sleep and idle give any request that might have been sent time to land before the
        // store count is compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, members.size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void editingChangesTheCustomer() throws Exception {
        // This is a customer other than the first, and it is opened by id so the form loads and
        // edits it.
        Store.Member member = members.get(1);
        open(new Intent().putExtra("customerId", member.id).putExtra("titleName", "客户详情"));
        EditText name = activity.findViewById(R.id.tv_customer_detail_name);
        // The name field fills asynchronously, so the test waits for it before reading the other
        // fields.
        StandIn.waitFor(() -> member.name.equals(name.getText().toString()));
        assertEquals(member.contact, ((EditText) activity.findViewById(R.id.tv_customer_detail_linkman)).getText().toString());

        type(R.id.tv_customer_detail_linkman, "新联系人");
        // Level index 0 maps to gradeId "1".
        pick(R.id.tv_customer_detail_level, 0);
        save();
        StandIn.waitFor(() -> activity.isFinishing());
        assertEquals("新联系人", member.contact);
        assertEquals("1", member.gradeId);
        assertEquals(member.name, name.getText().toString());
        // The staff ids were not touched in the form, so the loaded value is sent back unchanged.
        assertEquals(Arrays.asList("1"), member.staffIds);
    }
}
