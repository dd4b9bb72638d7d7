/*
 * Exercises the customer tab of the home screen against StandInServer's store: the first page and
 * its counts, load more, search, a failed load more, delete by long press, and the error view with
 * retry. setUp logs in and waits until the first page of 20 rows is bound. The static helpers are
 * shared with CustomerAddActivityTest, which opens its screen from this list.
 */
package com.bradenia.killdebug.boss.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {
    private View host;
    private RecyclerView list;
    private List<Store.Member> members;

    /** Opens the 客户 tab of the home screen and waits for its first page. */
    static View showList() throws Exception {
        View host = StandIn.openTab(R.id.tv_linkman, CustomerFragment.class);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The first page holds 20 rows. Waiting for laid-out children as well makes getChildAt and
        // nameAt usable straight away.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        return host;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so this only
     * works for positions currently on screen.
     */
    static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_customer_name)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        members = StandInServer.store().members;
        host = showList();
        list = host.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsTheCustomersSearchNarrowsAndLoadMoreBringsTheNextPage() throws Exception {
        // The list keeps the store's order, so row 0 is the first stored member.
        assertEquals(members.get(0).name, nameAt(list, 0));
        // the stand-in holds 6 tasks of 川味火锅(东门店), 4 of them finished
        TextView plan = list.getChildAt(0).findViewById(R.id.tv_plan_service);
        assertEquals("计划服务: 6次", plan.getText().toString());
        TextView served = list.getChildAt(0).findViewById(R.id.tv_finish_service);
        assertEquals("已经服务: 4次", served.getText().toString());

        // Scrolling to the last row of the first page and past it triggers load more. The count
        // then reaches every stored member, so one more page holds the rest.
        list.scrollToPosition(19);
        list.scrollBy(0, 10000);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == members.size());

        EditText key = host.findViewById(R.id.et_customer_query_key);
        // The search runs on the IME done action, not while typing. Two customers match.
        key.setText("医院");
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(nameAt(list, 0).contains("医院"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndTheNextOneAsksForThatPageAgain() throws Exception {
        // A load more is made to fail: the rows already shown must stay, and the next load more
        // must ask for the same page again.
        StandIn.failALoadMoreThenLoadMore(list, members.size());
    }

    @Test
    public void longPressAndConfirmDeletesTheCustomer() throws Exception {
        // The id is kept before deleting so the store lookup afterwards can show the record is
        // gone.
        String id = members.get(0).id;
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除客户", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, StandInServer.store().member(id));
        // The adapter drops the row, so 20 rows become 19.
        assertEquals(19, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedLoadShowsTheErrorViewAndItsRetryLoadsAgain() throws Exception {
        // With no tokens, the server refuses the next request, here the search.
        StandInServer.store().tokens.clear();
        EditText key = host.findViewById(R.id.et_customer_query_key);
        key.setText("医院");
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View refreshLayout = host.findViewById(R.id.refreshLayout);
        // On failure the refresh layout is hidden, and whichever sibling is left visible is the
        // error view.
        StandIn.waitFor(() -> refreshLayout.getVisibility() == View.GONE);
        ViewGroup states = (ViewGroup) refreshLayout.getParent();
        View error = null;
        for (int i = 0; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                error = states.getChildAt(i);
            }
        }
        assertEquals("加载失败,点击重试", ((TextView) error).getText().toString());

        // The retry must succeed, so the session is restored before clicking the error view.
        StandIn.login();
        error.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> refreshLayout.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
    }
}
