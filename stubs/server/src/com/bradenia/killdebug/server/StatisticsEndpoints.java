/*
 * Stand-in for the app's server: the statistics/* area. Every answer is counted from the stored
 * tasks dated within startTime..endTime (yyyy-MM-dd, both days included): work hours and
 * satisfaction per staff member, service counts per customer, each with a per-day list for the
 * chart that the staffId/memberId asked ("0" = all) narrows; and the customers per type or grade.
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.fail;
import static com.bradenia.killdebug.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class StatisticsEndpoints {

    private StatisticsEndpoints() {
    }

    static void register() {
        StandInServer.route("statistics/workingHours", StatisticsEndpoints::workingHours);
        StandInServer.route("statistics/serviceTimes", StatisticsEndpoints::serviceTimes);
        StandInServer.route("statistics/satisfaction", StatisticsEndpoints::satisfaction);
        StandInServer.route("statistics/memberCount", StatisticsEndpoints::memberCount);
        StandInServer.seed("/server/seed-tasks.json");
    }

    /** Expected and actual hours per staff member (all of them) and per day (of the staff asked). */
    private static JsonObject workingHours(StandInServer.Call call) {
        List<Store.Task> tasks = inRange(call);
        String staffId = call.text("staffId");
        Map<String, JsonObject> staff = new TreeMap<>();
        Map<String, JsonObject> days = new TreeMap<>();
        for (Store.Task t : tasks) {
            JsonObject row = row(staff, t.staffId, t.staffName);
            add(row, "expectTime", t.expectHours);
            add(row, "factTime", t.actualHours);
            if (all(staffId) || staffId.equals(t.staffId)) {
                JsonObject day = day(days, t.date);
                add(day, "expectTime", t.expectHours);
                add(day, "factTime", t.actualHours);
            }
        }
        JsonObject data = new JsonObject();
        data.add("staffList", list(staff));
        data.add("dayList", list(days));
        return ok(data);
    }

    /**
     * Planned (every task), actual (in progress or later) and finished service counts: one page of
     * the customers, and per day of the customer asked.
     */
    private static JsonObject serviceTimes(StandInServer.Call call) {
        List<Store.Task> tasks = inRange(call);
        String memberId = call.text("memberId");
        Map<String, JsonObject> members = new TreeMap<>();
        Map<String, JsonObject> days = new TreeMap<>();
        for (Store.Task t : tasks) {
            count(row(members, t.memberId, t.memberName), t);
            if (all(memberId) || memberId.equals(t.memberId)) {
                count(day(days, t.date), t);
            }
        }
        int page = Math.max(1, call.number("pageNum", 1));
        int pageSize = Math.max(1, call.number("pageSize", 20));
        JsonArray all = list(members);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            rows.add(all.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("total", all.size());
        JsonObject data = new JsonObject();
        data.add("pageInfo", pageInfo);
        data.add("memberList", rows);
        data.add("dayList", list(days));
        return ok(data);
    }

    /**
     * Comments, satisfied comments and their ratio per staff member (all of them), and per day with
     * comments (of the staff asked).
     */
    private static JsonObject satisfaction(StandInServer.Call call) {
        List<Store.Task> tasks = inRange(call);
        String staffId = call.text("staffId");
        Map<String, JsonObject> staff = new TreeMap<>();
        Map<String, JsonObject> days = new TreeMap<>();
        for (Store.Task t : tasks) {
            JsonObject row = row(staff, t.staffId, t.staffName);
            comment(row, t.comment);
            if (t.comment != null && (all(staffId) || staffId.equals(t.staffId))) {
                comment(day(days, t.date), t.comment);
            }
        }
        JsonObject data = new JsonObject();
        data.add("staffList", list(staff));
        data.add("dayList", list(days));
        return ok(data);
    }

    /** The customers per type name (type 0) or grade name (type 1). */
    private static JsonObject memberCount(StandInServer.Call call) {
        int type = call.number("type", 0);
        if (type != 0 && type != 1) {
            return fail("统计类型不存在");
        }
        Map<String, Set<String>> groups = new TreeMap<>();
        Store store = StandInServer.store();
        for (Store.Member m : store.members) {
            String name = type == 0 ? Store.name(store.memberTypes, m.typeId) : Store.name(store.memberGrades, m.gradeId);
            groups.computeIfAbsent(name, k -> new HashSet<>()).add(m.id);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Set<String>> e : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", e.getKey());
            row.addProperty("count", e.getValue().size());
            data.add(row);
        }
        return ok(data);
    }

    /** The tasks dated within the call's startTime..endTime; an empty bound leaves that side open. */
    private static List<Store.Task> inRange(StandInServer.Call call) {
        String start = call.text("startTime");
        String end = call.text("endTime");
        List<Store.Task> found = new ArrayList<>();
        for (Store.Task t : StandInServer.store().tasks) {
            if ((start.isEmpty() || t.date.compareTo(start) >= 0) && (end.isEmpty() || t.date.compareTo(end) <= 0)) {
                found.add(t);
            }
        }
        return found;
    }

    private static boolean all(String id) {
        return id.isEmpty() || "0".equals(id);
    }

    /** The row of id (made with its name on first use). */
    private static JsonObject row(Map<String, JsonObject> rows, String id, String name) {
        JsonObject row = rows.get(id);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", name);
            rows.put(id, row);
        }
        return row;
    }

    private static JsonObject day(Map<String, JsonObject> days, String date) {
        JsonObject day = days.get(date);
        if (day == null) {
            day = new JsonObject();
            day.addProperty("date", date);
            days.put(date, day);
        }
        return day;
    }

    /** Adds hours to a sum kept to one decimal. */
    private static void add(JsonObject o, String key, float hours) {
        double sum = (o.has(key) ? o.get(key).getAsDouble() : 0) + hours;
        o.addProperty(key, Math.round(sum * 10) / 10.0);
    }

    private static void increment(JsonObject o, String key, boolean when) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + (when ? 1 : 0));
    }

    private static void count(JsonObject o, Store.Task t) {
        increment(o, "planTimes", true);
        increment(o, "trueTimes", t.status >= 2);
        increment(o, "doneTimes", t.status == 4);
    }

    /** Counts a comment (none counts nothing) and writes the satisfied share as "75%". */
    private static void comment(JsonObject o, Integer comment) {
        increment(o, "allTimes", comment != null);
        increment(o, "satisfiedTimes", comment != null && comment == 1);
        int all = o.get("allTimes").getAsInt();
        int satisfied = o.get("satisfiedTimes").getAsInt();
        o.addProperty("satisfaction", (all == 0 ? 0 : Math.round(100.0 * satisfied / all)) + "%");
    }

    private static JsonArray list(Map<String, JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows.values()) {
            array.add(row);
        }
        return array;
    }
}
