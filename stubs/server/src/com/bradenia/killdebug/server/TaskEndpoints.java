/*
 * Stand-in for the app's server: the task area (the task list, a task's settings, its save and
 * delete, what a task is given - customers with their device items and tasks, staff, service
 * ranges, labels, pest-risk options, types -, a task's details and its service report).
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.GSON;
import static com.bradenia.killdebug.server.StandInServer.fail;
import static com.bradenia.killdebug.server.StandInServer.ok;
import static com.bradenia.killdebug.server.StandInServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TaskEndpoints {

    private static final String[] STATUS_NAMES = {"待接受", "已接受", "进行中", "已提交报告", "已完成"};

    private TaskEndpoints() {
    }

    static void register() {
        StandInServer.seed("/server/seed-tasks.json");
        StandInServer.route("task/index", TaskEndpoints::index);
        StandInServer.route("task/schedulingDel", TaskEndpoints::delete);
        StandInServer.route("task/getMembers", TaskEndpoints::getMembers);
        StandInServer.route("task/getStaffs", TaskEndpoints::getStaffs);
        StandInServer.route("task/screenList", call -> ok(StandInServer.store().taskTypes));
        StandInServer.route("task/getServerTypes", call -> ok(StandInServer.store().serverTypes));
        StandInServer.route("task/getTaskLabels", call -> ok(StandInServer.store().taskLabels));
        StandInServer.route("task/getPestRisk", call -> ok(StandInServer.store().pestRisk));
        StandInServer.route("v_332/addTask", TaskEndpoints::save);
        StandInServer.route("task/edit", TaskEndpoints::edit);
        StandInServer.route("v_329/taskDetail", TaskEndpoints::detail);
        StandInServer.route("v_329/reportTab", TaskEndpoints::reportTab);
        StandInServer.route("v_329/reportBrief", call -> report(call, "brief"));
        StandInServer.route("v_329/reportDevice", call -> report(call, "device"));
        StandInServer.route("v_329/reportMateriel", call -> report(call, "material"));
        StandInServer.route("v_329/reportRisk", call -> report(call, "risk"));
        StandInServer.route("task/getRiskDetail", TaskEndpoints::riskDetail);
    }

    /**
     * One page of the tasks whose name or customer holds the keyword, dated from startTime to
     * endTime (yyyy-MM-dd, either may be empty) and of the types asked (-1 or none: all), the
     * latest first.
     */
    private static JsonObject index(StandInServer.Call call) {
        String keyword = call.text("keyword").trim();
        String start = call.text("startTime");
        String end = call.text("endTime");
        List<Integer> types = new ArrayList<>();
        if (call.body.has("types")) {
            for (JsonElement e : call.body.getAsJsonArray("types")) {
                types.add(e.getAsInt());
            }
        }
        boolean allTypes = types.isEmpty() || types.contains(-1);
        int pageNum = Math.max(1, call.number("pageNum", 1));
        int pageSize = Math.max(1, call.number("pageSize", 20));
        List<Store.Task> found = new ArrayList<>();
        for (Store.Task t : StandInServer.store().tasks) {
            if ((keyword.isEmpty() || contains(t.name, keyword) || contains(t.memberName, keyword))
                    && (start.isEmpty() || t.date.compareTo(start) >= 0)
                    && (end.isEmpty() || t.date.compareTo(end) <= 0)
                    && (allTypes || types.contains(t.type))) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((Store.Task t) -> t.date + " " + t.startTime).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            Store.Task t = found.get(i);
            Store.Member m = StandInServer.store().member(t.memberId);
            JsonObject row = new JsonObject();
            row.addProperty("taskId", t.id);
            row.addProperty("status", t.status);
            row.addProperty("statusName", STATUS_NAMES[t.status]);
            row.addProperty("type", name(StandInServer.store().serverTypes, t.rangeId));
            row.addProperty("serverType", name(StandInServer.store().taskLabels, t.labelId));
            row.addProperty("time", time(t));
            row.addProperty("name", t.name);
            row.addProperty("address", m == null ? "" : m.address);
            row.addProperty("staff", t.staffName);
            rows.add(row);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("currentPage", pageNum);
        pager.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.add("task", rows);
        data.add("pager", pager);
        return ok(data);
    }

    private static JsonObject delete(StandInServer.Call call) {
        Store.Task task = task(call.text("taskId"));
        if (task == null) {
            return fail("任务不存在");
        }
        StandInServer.store().tasks.remove(task);
        return success();
    }

    /** The customers whose name holds the keyword, each with its device items and its tasks. */
    private static JsonObject getMembers(StandInServer.Call call) {
        String keyword = call.text("keyword").trim();
        JsonArray rows = new JsonArray();
        for (Store.Member m : StandInServer.store().members) {
            if (!keyword.isEmpty() && !contains(m.name, keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", m.id);
            row.addProperty("name", m.name);
            JsonArray tags = new JsonArray();
            for (Store.Device d : devices(m.id)) {
                JsonObject tag = GSON.toJsonTree(d).getAsJsonObject();
                tag.addProperty("checked", 0);
                tags.add(tag);
            }
            row.add("tags", tags);
            JsonArray tasks = new JsonArray();
            for (Store.Task t : StandInServer.store().tasks) {
                if (t.memberId.equals(m.id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("taskId", t.id);
                    item.addProperty("name", t.name);
                    item.addProperty("number", t.code);
                    item.addProperty("rangeId", t.rangeId);
                    item.addProperty("labelId", t.labelId);
                    item.addProperty("taskType", t.type);
                    item.addProperty("serviceBrief", t.briefSwitch);
                    item.addProperty("materialUse", t.materialSwitch);
                    item.addProperty("riskFollow", t.riskSwitch);
                    item.addProperty("scenePhoto", t.photoSwitch);
                    item.addProperty("deviceCheck", t.deviceSwitch);
                    item.addProperty("deviceItems", String.join(",", t.devices));
                    item.addProperty("startTime", t.startTime);
                    item.addProperty("endTime", t.endTime);
                    item.addProperty("needTime", String.valueOf(Math.round(t.expectHours)));
                    item.addProperty("serviceContent", t.content);
                    tasks.add(item);
                }
            }
            row.add("tasks", tasks);
            rows.add(row);
        }
        return ok(rows);
    }

    /** The staff whose name holds the keyword. */
    private static JsonObject getStaffs(StandInServer.Call call) {
        return ok(StandInServer.store().staffNamed(call.text("keyword").trim()));
    }

    /** Keeps a new task (no taskId: a new id, 待接受) or the changes of the task taskId. */
    private static JsonObject save(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Member member = store.member(call.text("memberId"));
        if (member == null) {
            return fail("客户不存在");
        }
        Store.Staff staff = store.staff(call.text("staffId"));
        if (staff == null) {
            return fail("服务人员不存在");
        }
        String taskId = call.text("taskId");
        Store.Task task;
        if (taskId.isEmpty()) {
            task = new Store.Task();
            task.id = nextTaskId();
            store.tasks.add(task);
        } else {
            task = task(taskId);
            if (task == null) {
                return fail("任务不存在");
            }
        }
        task.memberId = member.id;
        task.memberName = member.name;
        task.staffId = staff.id;
        task.staffName = staff.name;
        task.name = call.text("taskName");
        task.code = call.text("taskCode");
        task.type = call.number("type", 0);
        task.rangeId = call.text("serverType");
        task.labelId = call.text("label");
        task.date = call.text("date");
        task.startTime = call.text("startTime");
        task.endTime = call.text("endTime");
        task.expectHours = call.number("workHour", 0);
        task.deviceSwitch = call.number("deviceSwitch", 0);
        task.devices = strings(call.body.getAsJsonArray("deviceType"));
        task.materialSwitch = call.number("materielSwitch", 0);
        task.riskSwitch = call.number("riskSwitch", 0);
        task.briefSwitch = call.number("briefingSwitch", 0);
        task.photoSwitch = call.number("pcitureSwitch", 0);
        task.workerIds = strings(call.body.getAsJsonArray("teamwork"));
        task.content = call.text("remarks");
        task.pestEva = call.number("pestRiskSwitch", 0);
        task.pestOption = call.text("pestRiskId");
        return success();
    }

    /** The task's settings, keyed as the form reads them. */
    private static JsonObject edit(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Task t = task(call.text("taskId"));
        if (t == null) {
            return fail("任务不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberId", t.memberId);
        data.addProperty("memberName", t.memberName);
        data.addProperty("taskName", t.name);
        data.addProperty("taskCode", t.code);
        data.addProperty("type", t.type);
        data.addProperty("serverType", t.rangeId);
        data.addProperty("serverTypeName", name(store.serverTypes, t.rangeId));
        data.addProperty("label", t.labelId);
        data.addProperty("labelName", name(store.taskLabels, t.labelId));
        data.addProperty("briefingSwitch", t.briefSwitch);
        data.addProperty("materielSwitch", t.materialSwitch);
        data.addProperty("riskSwitch", t.riskSwitch);
        data.addProperty("pcitureSwitch", t.photoSwitch);
        data.addProperty("deviceSwitch", t.deviceSwitch);
        data.addProperty("pestRiskSwitch", t.pestEva);
        data.addProperty("pestRiskId", t.pestOption);
        data.addProperty("staffId", t.staffId);
        data.addProperty("staffName", t.staffName);
        data.add("teamwork", GSON.toJsonTree(t.workerIds));
        data.addProperty("teamworkName", workerNames(t, ","));
        data.addProperty("date", t.date);
        data.addProperty("startTime", t.startTime);
        data.addProperty("endTime", t.endTime);
        data.addProperty("workHour", t.expectHours);
        data.addProperty("remarks", t.content);
        data.add("deviceType", GSON.toJsonTree(t.devices));
        data.add("allDevice", GSON.toJsonTree(devices(t.memberId)));
        return ok(data);
    }

    /** The task as its details screen shows it. */
    private static JsonObject detail(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Task t = task(call.text("taskId"));
        if (t == null) {
            return fail("任务不存在");
        }
        Store.Member m = store.member(t.memberId);
        List<String> devices = new ArrayList<>();
        for (Store.Device d : devices(t.memberId)) {
            if (t.devices.contains(d.key)) {
                devices.add(d.name);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", t.id);
        data.addProperty("memberId", t.memberId);
        data.addProperty("name", t.name);
        data.addProperty("status", t.status);
        data.addProperty("statusName", STATUS_NAMES[t.status]);
        data.addProperty("time", time(t));
        data.addProperty("serverType", name(store.serverTypes, t.rangeId));
        data.addProperty("label", name(store.taskLabels, t.labelId));
        data.addProperty("staff", t.staffName);
        data.addProperty("workteam", workerNames(t, "、"));
        data.addProperty("device", String.join("、", devices));
        data.addProperty("remarks", t.content);
        data.addProperty("contact", m == null ? "" : m.contact);
        data.addProperty("mobile", m == null ? "" : m.mobile);
        data.addProperty("address", m == null ? "" : m.address);
        data.addProperty("isComment", t.comment == null ? 0 : 1);
        return ok(data);
    }

    /** A tab for each part of the report the task has switched on, with the call that gives it. */
    private static JsonObject reportTab(StandInServer.Call call) {
        Store.Task t = task(call.text("taskId"));
        if (t == null) {
            return fail("任务不存在");
        }
        JsonArray tabs = new JsonArray();
        if (t.briefSwitch == 1) {
            tabs.add(tab("服务简报", "brief", "v_329/reportBrief"));
        }
        if (t.deviceSwitch == 1) {
            tabs.add(tab("设备检查", "device", "v_329/reportDevice"));
        }
        if (t.materialSwitch == 1) {
            tabs.add(tab("耗材使用", "material", "v_329/reportMateriel"));
        }
        if (t.riskSwitch == 1) {
            tabs.add(tab("风险跟进", "risk", "v_329/reportRisk"));
        }
        JsonObject data = new JsonObject();
        data.add("tabs", tabs);
        return ok(data);
    }

    private static JsonObject tab(String name, String type, String requestName) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("type", type);
        tab.addProperty("requestName", requestName);
        return tab;
    }

    /** One part of the task's report; a task with no report yet gives an empty part. */
    private static JsonObject report(StandInServer.Call call, String part) {
        Store.Task t = task(call.text("taskId"));
        if (t == null) {
            return fail("任务不存在");
        }
        switch (part) {
            case "brief":
                return ok(t.brief == null ? new Store.Brief() : t.brief);
            case "device":
                return ok(t.deviceChecks);
            case "material":
                return ok(t.materials);
            default:
                return ok(t.risks);
        }
    }

    private static JsonObject riskDetail(StandInServer.Call call) {
        Store.Task t = task(call.text("taskId"));
        if (t != null) {
            for (Store.Risk r : t.risks) {
                if (r.id.equals(call.text("riskId"))) {
                    return ok(r);
                }
            }
        }
        return fail("风险不存在");
    }

    /** The customer's device items. */
    private static List<Store.Device> devices(String memberId) {
        List<Store.Device> devices = StandInServer.store().memberDevices.get(memberId);
        return devices == null ? new ArrayList<>() : devices;
    }

    private static Store.Task task(String id) {
        for (Store.Task t : StandInServer.store().tasks) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** "t" and one more than the largest number of the task ids. */
    private static String nextTaskId() {
        int max = 0;
        for (Store.Task t : StandInServer.store().tasks) {
            max = Math.max(max, Integer.parseInt(t.id.substring(1)));
        }
        return "t" + (max + 1);
    }

    private static String time(Store.Task t) {
        return t.date + " " + t.startTime + "-" + t.endTime;
    }

    private static String workerNames(Store.Task t, String separator) {
        List<String> names = new ArrayList<>();
        for (String id : t.workerIds) {
            Store.Staff s = StandInServer.store().staff(id);
            names.add(s == null ? id : s.name);
        }
        return String.join(separator, names);
    }

    private static Store.Item option(List<Store.Item> options, String id) {
        for (Store.Item o : options) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String name(List<Store.Item> options, String id) {
        Store.Item o = option(options, id);
        return o == null ? "" : o.name;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
