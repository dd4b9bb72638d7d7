/*
 * Checks the four statistics calls of RecordApi against the tasks seeded in StandInServer: working
 * hours, service counts page by page, satisfaction, and customer counts per grade. Each call is
 * blocked on for its first emission. The rows are flattened to strings by the private helpers at
 * the end, so one assertEquals fixes both the values and their order. The last test shows that a
 * range with no tasks gives empty lists and a zero total, not nulls.
 */
package com.bradenia.killdebug.boss.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.StandIn;
import com.bradenia.killdebug.boss.bean.DailyStats;
import com.bradenia.killdebug.boss.bean.DayStaffList;
import com.bradenia.killdebug.boss.bean.MemberStats;
import com.bradenia.killdebug.boss.bean.NameCount;
import com.bradenia.killdebug.boss.bean.SatisfactionItem;
import com.bradenia.killdebug.boss.bean.StaffTimeItem;
import com.bradenia.killdebug.boss.bean.StatisticsBean;
import com.bradenia.killdebug.boss.bean.StatsResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The four statistics calls against the stand-in's seed tasks (stubs/server/data/server/seed-tasks.json:
 * September to November 2026).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordApiTest {
    /**
     * JUnit makes a new test instance for each test method, so each test also gets its own
     * RecordApi.
     */
    private final RecordApi api = new RecordApi(null);

    @Before
    public void setUp() throws Exception {
        // start has to run before login, and every call below needs the session that login leaves.
        StandIn.start();
        StandIn.login();
    }

    @Test
    public void workingHoursSumsEachStaffMemberAndEachDayOfTheStaffAsked() {
        // Staff "0" gives a row for every staff member, as expected/actual hours. The day rows add
        // up all staff on each day: expected 4.0+7.0+1.5 = 12.5 equals 5.0+2.0+1.5+4.0, and actual
        // 4.5+8.0+1.5 = 14.0 equals 5.5+2.0+1.5+5.0.
        DayStaffList all = api.getStaffRecord("2026-09-01", "2026-09-30", "0").blockingFirst().getData();
        assertEquals(Arrays.asList("1 张伟 4.0/4.5", "2 李娜 7.0/8.0", "3 王芳 1.5/1.5"), staff(all.getStaffList()));
        assertEquals(Arrays.asList("2026-09-03 5.0/5.5", "2026-09-10 2.0/2.0", "2026-09-17 1.5/1.5", "2026-09-24 4.0/5.0"),
                hourDays(all.getDayList()));

        // With staff "1", the staff list still holds all three members, but the days cover only
        // that member. They give 2.0+2.0 = 4.0 expected and 2.5+2.0 = 4.5 actual, which is its
        // 4.0/4.5 row above.
        DayStaffList one = api.getStaffRecord("2026-09-01", "2026-09-30", "1").blockingFirst().getData();
        assertEquals(3, one.getStaffList().size());
        assertEquals(Arrays.asList("2026-09-03 2.0/2.5", "2026-09-10 2.0/2.0"), hourDays(one.getDayList()));
    }

    @Test
    public void serviceTimesCountsPlannedActualAndFinishedTasksPageByPage() {
        // Page 1 of size 2 holds two member rows as planned/actual/finished. The total counts
        // members, not rows on the page, so 5 members make three pages. The daily list does not
        // shrink with the page size.
        StatsResult first = api.queryPage(1, 2, "2026-10-01", "2026-11-30", "0").blockingFirst().getData();
        assertEquals(1, first.getPageInfo().getPage());
        assertEquals(5, first.getPageInfo().getTotal());
        assertEquals(Arrays.asList("1 川味火锅(东门店) 2/1/1", "2 老城南小吃 2/2/1"), members(first.getMemberStats()));
        assertEquals(8, first.getDailyStats().size());

        // Page 3 of size 2 holds only the fifth member. Member "7" narrows the daily rows to that
        // member: 1+1+1 = 3 planned, 1+1+0 = 2 actual and 1+1+0 = 2 finished, which matches its
        // 3/2/2 row.
        StatsResult last = api.queryPage(3, 2, "2026-10-01", "2026-11-30", "7").blockingFirst().getData();
        assertEquals(Arrays.asList("7 仁和中医院 3/2/2"), members(last.getMemberStats()));
        assertEquals(Arrays.asList("2026-10-08 1/1/1", "2026-11-05 1/1/1", "2026-11-26 1/0/0"), serviceDays(last.getDailyStats()));
    }

    @Test
    public void satisfactionCountsCommentsPerStaffMemberAndPerCommentedDayOfTheStaffAsked() {
        // Satisfaction is satisfied over all comments as a whole percentage, so 3 of 5 gives 60%.
        StatisticsBean all = api.getStaffSummary("2026-09-01", "2026-11-30", "0").blockingFirst().getData();
        assertEquals(Arrays.asList("1 张伟 5/3 60%", "2 李娜 3/3 100%", "3 王芳 2/2 100%"), satisfaction(all.getStaffList()));

        // Only days on which staff "1" has a comment appear. The five days sum to 5 comments with
        // 3 satisfied, the same as that member's 5/3 row.
        StatisticsBean one = api.getStaffSummary("2026-09-01", "2026-11-30", "1").blockingFirst().getData();
        assertEquals(Arrays.asList("2026-09-03 1/1 100%", "2026-09-10 1/0 0%", "2026-10-08 1/1 100%",
                "2026-10-22 1/0 0%", "2026-11-19 1/1 100%"), commentDays(one.getDayList()));
    }

    @Test
    public void memberCountCountsCustomersPerGradeAndRefusesAnUnknownType() {
        List<String> grades = new ArrayList<>();
        // Type 1 groups customers by grade, and 9+8+8 gives 25 customers.
        for (NameCount c : api.queryByType(1).blockingFirst().getData()) {
            grades.add(c.getName() + " " + c.getCount());
        }
        assertEquals(Arrays.asList("A级 9", "B级 8", "C级 8"), grades);
        assertEquals(5, api.queryByType(0).blockingFirst().getData().size());

        // An unknown type still emits a response, with code 500 and a message, instead of an error
        // on the stream, so blockingFirst returns it.
        ApiResponse<List<NameCount>> unknown = api.queryByType(2).blockingFirst();
        assertEquals(500, unknown.getCode());
        assertEquals("统计类型不存在", unknown.getMsg());
    }

    @Test
    public void aRangeWithoutTasksGivesEmptyLists() {
        DayStaffList hours = api.getStaffRecord("2020-01-01", "2020-12-31", "0").blockingFirst().getData();
        // A page size of 200 keeps paging from hiding any rows, so an empty list here means no
        // tasks at all.
        StatsResult services = api.queryPage(1, 200, "2020-01-01", "2020-12-31", "0").blockingFirst().getData();
        StatisticsBean comments = api.getStaffSummary("2020-01-01", "2020-12-31", "1").blockingFirst().getData();
        assertTrue(hours.getStaffList().isEmpty() && hours.getDayList().isEmpty());
        assertTrue(services.getMemberStats().isEmpty() && services.getDailyStats().isEmpty());
        assertEquals(0, services.getPageInfo().getTotal());
        assertTrue(comments.getStaffList().isEmpty() && comments.getDayList().isEmpty());
    }

    /**
     * Each helper turns one kind of row into "id name a/b…" text in list order. A failed assertion
     * then shows the whole table at once.
     */
    private static List<String> staff(List<StaffTimeItem> items) {
        List<String> rows = new ArrayList<>();
        for (StaffTimeItem i : items) {
            rows.add(i.getId() + " " + i.getName() + " " + i.getExpectTime() + "/" + i.getFactTime());
        }
        return rows;
    }

    private static List<String> members(List<MemberStats> items) {
        List<String> rows = new ArrayList<>();
        for (MemberStats i : items) {
            rows.add(i.getId() + " " + i.getName() + " " + i.getPlanTimes() + "/" + i.getTrueTimes() + "/" + i.getDoneTimes());
        }
        return rows;
    }

    private static List<String> satisfaction(List<SatisfactionItem> items) {
        List<String> rows = new ArrayList<>();
        for (SatisfactionItem i : items) {
            rows.add(i.getId() + " " + i.getName() + " " + i.getAllTimes() + "/" + i.getSatisfiedTimes() + " " + i.getSatisfaction());
        }
        return rows;
    }

    /**
     * DailyStats is shared by three calls, and each day helper reads only the fields filled by the
     * call it checks.
     */
    private static List<String> hourDays(List<DailyStats> days) {
        List<String> rows = new ArrayList<>();
        for (DailyStats d : days) {
            rows.add(d.getDate() + " " + d.getExpectTime() + "/" + d.getFactTime());
        }
        return rows;
    }

    private static List<String> serviceDays(List<DailyStats> days) {
        List<String> rows = new ArrayList<>();
        for (DailyStats d : days) {
            rows.add(d.getDate() + " " + d.getPlanTimes() + "/" + d.getTrueTimes() + "/" + d.getDoneTimes());
        }
        return rows;
    }

    private static List<String> commentDays(List<DailyStats> days) {
        List<String> rows = new ArrayList<>();
        for (DailyStats d : days) {
            rows.add(d.getDate() + " " + d.getAllTimes() + "/" + d.getSatisfiedTimes() + " " + d.getSatisfaction());
        }
        return rows;
    }
}
