/*
 * Tests the details screen for task t101: the details it shows, its four report tabs and their
 * pull-to-refresh. open logs in and builds the activity, then waits for two things. The report
 * ViewPager must have an adapter and the task name must be filled in. page switches to a tab and
 * takes the fragment whose user visible hint is set, then waits for its RecyclerView to hold the
 * expected rows. One test walks the tabs and follows a risk row into RiskSuggestDetailActivity.
 * The other makes refreshes fail by clearing the store's tokens and then by removing the task.
 */
package com.bradenia.killdebug.boss.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.task.RiskSuggestDetailActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BossTaskInfoActivityTest {
    private BossTaskInfoActivity activity;

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the report page at position, once it shows its rows. */
    private RecyclerView page(int position, final int rows) throws Exception {
        final ViewPager pager = activity.findViewById(R.id.vp_report);
        pager.setCurrentItem(position);
        // Idling lets the pager create and show the page at position before its fragment is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        final String title = pager.getAdapter().getPageTitle(position).toString();
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments of other pages stay in the manager, so the user visible hint picks the one
            // on the current page; if none has it, fragment stays null and the next line throws.
            if (f.getUserVisibleHint()) {
                fragment = f;
            }
        }
        final RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Rows load asynchronously, so this waits both for the adapter to hold the expected count
        // and for rows to be laid out before getChildAt is used.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private ViewPager open() throws Exception {
        StandIn.start();
        StandIn.login();
        Intent intent = new Intent().putExtra("taskId", "t101");
        activity = Robolectric.buildActivity(BossTaskInfoActivity.class, intent).setup().get();
        final ViewPager pager = activity.findViewById(R.id.vp_report);
        // A non-empty task name shows the details have arrived, not just the layout.
        StandIn.waitFor(() -> pager.getAdapter() != null && !text(activity.getWindow().getDecorView(), R.id.tv_task_name).isEmpty());
        return pager;
    }

    /** Pulls to refresh twice: a second pull starts only once the failed first one has ended. */
    private static void pullTwiceFailing(SmartRefreshLayout refresh) throws Exception {
        for (int pull = 0; pull < 2; pull++) {
            // Clearing the toast first makes the wait below see this pull's toast rather than an
            // earlier one.
            ShadowToast.reset();
            // autoRefresh gives false when no refresh can start, so the assertion on the second
            // pull fails if the first pull never ended.
            assertTrue(refresh.autoRefresh());
            StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        }
    }

    @Test
    public void aFailedRefreshOfAReportTabEndsAndSaysWhy() throws Exception {
        open();
        SmartRefreshLayout refresh = null;
        for (int i = 0; i < 4; i++) {
            // The SmartRefreshLayout of each tab is the direct parent of its RecyclerView, and
            // after the loop refresh belongs to the last tab.
            refresh = (SmartRefreshLayout) page(i, 2).getParent();
            // the session has expired: each call fails
            StandInServer.store().tokens.clear();
            pullTwiceFailing(refresh);
            // Logging in again restores a valid session, so the next tab's page can load its rows.
            StandIn.login();
        }
        // the server refuses a task it no longer has
        StandInServer.store().tasks.removeIf(t -> t.id.equals("t101"));
        pullTwiceFailing(refresh);
        // Once the task is gone the toast gives the server's reason instead of the session error.
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheDetailsAndEachReportTabAndARiskOpensItsDetail() throws Exception {
        final ViewPager pager = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("后厨鼠类防治", text(root, R.id.tv_task_name));
        assertEquals("已完成", text(root, R.id.tv_task_status));
        assertEquals("刘洋", text(root, R.id.tv_task_workteam));
        assertEquals("粘鼠板、鼠饵站、灭蝇灯", text(root, R.id.tv_task_device));
        assertEquals("建设路10号", text(root, R.id.tv_task_address));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("服务简报", pager.getAdapter().getPageTitle(0));

        RecyclerView brief = page(0, 2);
        assertEquals("服务内容", text(brief.getChildAt(0), R.id.tv_up_text));
        assertEquals("检查后厨粘鼠板3处、鼠饵站2处,更换粘鼠板1块,补充毒饵", text(brief.getChildAt(0), R.id.tv_down_text));

        RecyclerView devices = page(1, 2);
        assertEquals("粘鼠板(鼠类监测)", text(devices.getChildAt(0), R.id.tv_up_text));
        RecyclerView table = devices.getChildAt(0).findViewById(R.id.inner_rv);
        // The inner table is expected to lay out three rows; row 1 holds a label followed by one
        // value per check.
        StandIn.waitFor(() -> table.getChildCount() == 3);
        LinearLayout caught = table.getChildAt(1).findViewById(R.id.ll_check_inner);
        assertEquals("是否捕获", ((TextView) caught.getChildAt(0)).getText().toString());
        assertEquals("是", ((TextView) caught.getChildAt(1)).getText().toString());
        assertEquals("否", ((TextView) caught.getChildAt(2)).getText().toString());

        RecyclerView materials = page(2, 2);
        assertEquals("溴敌隆毒饵", text(materials.getChildAt(0), R.id.tv_up_text));
        assertEquals("200g", text(materials.getChildAt(0), R.id.tv_drug_count));

        RecyclerView risks = page(3, 2);
        assertEquals("风险害虫:褐家鼠", text(risks.getChildAt(0), R.id.tv_risk_vermin));
        risks.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity only returns the intent that was recorded, so the detail screen
        // is built by hand below from that intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RiskSuggestDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r1", opened.getStringExtra("riskId"));

        RiskSuggestDetailActivity detail = Robolectric.buildActivity(RiskSuggestDetailActivity.class, opened).setup().get();
        final EditText suggest = detail.findViewById(R.id.et_suggest);
        StandIn.waitFor(() -> suggest.getText().length() > 0);
        assertEquals("更换排水沟盖板并封堵墙角孔洞", suggest.getText().toString());
        assertEquals("后厨排水沟", text(detail.getWindow().getDecorView(), R.id.tv_risk_position));
        // The detail screen opened from here shows the suggestion read-only.
        assertFalse(suggest.isEnabled());
    }
}
