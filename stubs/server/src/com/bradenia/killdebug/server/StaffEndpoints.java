/*
 * Stand-in for the app's server: the staff/* area (the staff list with search and paging, the
 * department tree, the staff options, and a staff member's detail, save and delete).
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.fail;
import static com.bradenia.killdebug.server.StandInServer.ok;
import static com.bradenia.killdebug.server.StandInServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StaffEndpoints {

    private StaffEndpoints() {
    }

    static void register() {
        StandInServer.seed("/server/seed-staff.json");
        StandInServer.route("staff/index", StaffEndpoints::index);
        StandInServer.route("staff/getDepartments", StaffEndpoints::getDepartments);
        StandInServer.route("staff/getStaffTypes", StaffEndpoints::getStaffTypes);
        StandInServer.route("staff/detail", StaffEndpoints::detail);
        StandInServer.route("staff/save", StaffEndpoints::save);
        StandInServer.route("staff/del", StaffEndpoints::del);
    }

    /** The staff whose name or mobile holds the keyword, one page of them, and the pager. */
    private static JsonObject index(StandInServer.Call call) {
        Store store = StandInServer.store();
        String keyword = call.text("keyword").trim();
        int pageNum = Math.max(1, call.number("pageNum", 1));
        int pageSize = Math.max(1, call.number("pageSize", 20));
        List<Store.Staff> found = new ArrayList<>();
        for (Store.Staff s : store.staff) {
            if (keyword.isEmpty() || s.name.contains(keyword) || s.mobile.contains(keyword)) {
                found.add(s);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            Store.Staff s = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", s.id);
            row.addProperty("name", s.name);
            row.addProperty("status", s.status);
            row.addProperty("mobile", s.mobile);
            row.addProperty("department", departmentNames(s.departmentId));
            row.addProperty("job", jobName(s.job));
            rows.add(row);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("page", pageNum);
        pager.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.add("pager", pager);
        data.add("staff", rows);
        return ok(data);
    }

    private static JsonObject getDepartments(StandInServer.Call call) {
        return ok(StandInServer.store().departments);
    }

    /** The job and identity groups, each value unchosen (status 0), and the role rules. */
    private static JsonObject getStaffTypes(StandInServer.Call call) {
        Store.StaffTypes types = StandInServer.store().staffTypes;
        JsonObject data = new JsonObject();
        data.add("job", group(types.job));
        data.add("identity", group(types.identity));
        data.add("rules", StandInServer.GSON.toJsonTree(types.rules));
        return ok(data);
    }

    private static JsonObject detail(StandInServer.Call call) {
        Store.Staff s = find(call.text("id"));
        if (s == null) {
            return fail("员工不存在");
        }
        JsonObject data = StandInServer.GSON.toJsonTree(s).getAsJsonObject();
        data.addProperty("departmentName", departmentNames(s.departmentId));
        data.addProperty("ruleName", ruleName(s.ruleId));
        return ok(data);
    }

    /** A new staff member when no id is sent, else the update of that one. */
    private static JsonObject save(StandInServer.Call call) {
        Store store = StandInServer.store();
        String id = call.text("id");
        Store.Staff s;
        if (id.isEmpty()) {
            s = new Store.Staff();
            int max = 0;
            for (Store.Staff other : store.staff) {
                max = Math.max(max, Integer.parseInt(other.id));
            }
            s.id = String.valueOf(max + 1);
        } else {
            s = find(id);
            if (s == null) {
                return fail("员工不存在");
            }
        }
        for (Store.Staff other : store.staff) {
            if (other != s && other.mobile.equals(call.text("mobile"))) {
                return fail("手机号码已存在");
            }
        }
        s.name = call.text("name");
        s.pwd = call.text("pwd");
        s.workNum = call.text("workNum");
        s.status = call.number("status", 0);
        s.mobile = call.text("mobile");
        s.job = call.number("job", 0);
        s.identity = call.text("identity");
        s.ruleId = call.text("ruleId");
        s.departmentId = new ArrayList<>();
        JsonElement departments = call.body.get("departmentId");
        if (departments != null && departments.isJsonArray()) {
            for (JsonElement e : departments.getAsJsonArray()) {
                s.departmentId.add(e.getAsString());
            }
        }
        if (id.isEmpty()) {
            store.staff.add(s);
        }
        return success();
    }

    private static JsonObject del(StandInServer.Call call) {
        Store.Staff s = find(call.text("id"));
        if (s == null) {
            return fail("员工不存在");
        }
        StandInServer.store().staff.remove(s);
        return success();
    }

    private static Store.Staff find(String id) {
        for (Store.Staff s : StandInServer.store().staff) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject group(Store.OptionGroup group) {
        JsonArray values = new JsonArray();
        for (Store.Option o : group.values) {
            JsonObject value = new JsonObject();
            value.addProperty("id", o.id);
            value.addProperty("name", o.name);
            value.addProperty("status", 0);
            values.add(value);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", group.type);
        data.add("values", values);
        return data;
    }

    /** The names of the departments with these ids, comma-joined, in the tree's order. */
    private static String departmentNames(List<String> ids) {
        List<String> names = new ArrayList<>();
        addDepartmentNames(StandInServer.store().departments, ids, names);
        return String.join(",", names);
    }

    private static void addDepartmentNames(List<Store.Department> departments, List<String> ids, List<String> names) {
        for (Store.Department d : departments) {
            if (ids.contains(String.valueOf(d.id))) {
                names.add(d.name);
            }
            addDepartmentNames(d.children, ids, names);
        }
    }

    private static String jobName(int job) {
        for (Store.Option o : StandInServer.store().staffTypes.job.values) {
            if (o.id == job) {
                return o.name;
            }
        }
        return "";
    }

    private static String ruleName(String ruleId) {
        for (Store.Rule r : StandInServer.store().staffTypes.rules) {
            if (r.id.equals(ruleId)) {
                return r.name;
            }
        }
        return "";
    }
}
