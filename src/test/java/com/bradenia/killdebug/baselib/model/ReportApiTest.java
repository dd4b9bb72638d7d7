/*
 * Calls ReportApi after StandIn.start and StandIn.login, blocking on each reply with blockingFirst
 * and comparing results with StandInServer.store(). One test pages, searches and filters the task
 * list and checks a row's fields. The other deletes a task, then checks the answer for an id that
 * is already gone.
 */
package com.bradenia.killdebug.baselib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.baselib.bean.TaskItem;
import com.bradenia.killdebug.baselib.bean.TaskPage;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.server.StandInServer;
import com.bradenia.killdebug.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportApiTest {
    /**
     * Built with a null context, which every call in these tests works with.
     */
    private final ReportApi api = new ReportApi(null);

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    private List<String> ids(TaskPage page) {
        List<String> ids = new ArrayList<>();
        for (TaskItem item : page.getTask()) {
            ids.add(item.getTaskId());
        }
        return ids;
    }

    @Test
    public void taskListPagesSearchesAndFiltersByDateAndType() {
        int all = StandInServer.store().tasks.size();
        // Arguments run keyword, start date, end date, status list, page, page size. A status of
        // -1 matches every task, so the total equals the store size, and page 2 of size 3 holding
        // three rows means the store has at least six tasks.
        TaskPage page = api.getTaskList("", "", "", Arrays.asList(-1), 2, 3).blockingFirst().getData();
        assertEquals(all, page.getPager().getTotal());
        assertEquals(2, page.getPager().getCurrentPage());
        assertEquals(3, page.getTask().size());

        page = api.getTaskList("白蚁", null, null, Arrays.asList(-1), 1, 20).blockingFirst().getData();
        assertEquals(Arrays.asList("t105"), ids(page));
        TaskItem row = page.getTask().get(0);
        assertEquals("待接受", row.getStatusName());
        assertEquals("2026-12-22 13:30-15:30", row.getTime());
        assertEquals("王芳", row.getStaff());

        // A date range plus a status list of 0 narrows to the same single task that the keyword
        // search found.
        page = api.getTaskList("", "2026-12-01", "2026-12-31", Arrays.asList(0), 1, 20).blockingFirst().getData();
        assertEquals(Arrays.asList("t105"), ids(page));
    }

    @Test
    public void deletingATaskDropsItAndAnUnknownOneFails() {
        // A successful delete reports success in the body. The repeat delete gets a message and
        // null data rather than an error, so blockingFirst reads it like any reply.
        assertEquals(true, api.deleteTask("t105").blockingFirst().getData().isSuccess());
        for (Store.Task task : StandInServer.store().tasks) {
            assertEquals(false, task.id.equals("t105"));
        }
        ApiResponse<SuccessResponse> again = api.deleteTask("t105").blockingFirst();
        assertEquals("任务不存在", again.getMsg());
        assertNull(again.getData());
    }
}
