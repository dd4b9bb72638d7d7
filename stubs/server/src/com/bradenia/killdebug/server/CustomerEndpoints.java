/*
 * Stand-in for the app's server: the member/* area (the company's customers: their list, detail,
 * save and delete, and the types, grades and regions to file them under) and tools/getStaffs (the
 * staff a customer can be linked to).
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

final class CustomerEndpoints {

    private CustomerEndpoints() {
    }

    static void register() {
        StandInServer.seed("/server/seed-customers.json");
        StandInServer.route("member/getTypes", CustomerEndpoints::getTypes);
        StandInServer.route("member/index", CustomerEndpoints::index);
        StandInServer.route("member/getDetail", CustomerEndpoints::getDetail);
        StandInServer.route("member/save", CustomerEndpoints::save);
        StandInServer.route("member/del", CustomerEndpoints::del);
        StandInServer.route("tools/getStaffs", CustomerEndpoints::getStaffs);
    }

    private static JsonObject getTypes(StandInServer.Call call) {
        Store store = StandInServer.store();
        JsonObject data = new JsonObject();
        data.add("types", StandInServer.GSON.toJsonTree(store.memberTypes));
        data.add("grades", StandInServer.GSON.toJsonTree(store.memberGrades));
        data.add("regions", StandInServer.GSON.toJsonTree(store.memberRegions));
        return ok(data);
    }

    /** One page of the customers whose name, contact or mobile holds the keyword. */
    private static JsonObject index(StandInServer.Call call) {
        String keyword = call.text("keyword").trim();
        int pageNum = Math.max(1, call.number("pageNum", 1));
        int pageSize = Math.max(1, call.number("pageSize", 20));
        List<Store.Member> found = new ArrayList<>();
        for (Store.Member m : StandInServer.store().members) {
            if (keyword.isEmpty() || contains(m.name, keyword) || contains(m.contact, keyword)
                    || contains(m.mobile, keyword)) {
                found.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            Store.Member m = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("memberId", m.id);
            row.addProperty("name", m.name);
            row.addProperty("status", m.status);
            row.addProperty("address", m.address);
            // Planned: the customer's tasks; served: those finished (status 4, as the statistics count them).
            int planNum = 0;
            int serviceNum = 0;
            for (Store.Task t : StandInServer.store().tasks) {
                if (m.id.equals(t.memberId)) {
                    planNum++;
                    serviceNum += t.status == 4 ? 1 : 0;
                }
            }
            row.addProperty("planNum", planNum);
            row.addProperty("serviceNum", serviceNum);
            row.addProperty("contact", m.contact);
            row.addProperty("mobile", m.mobile);
            rows.add(row);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("pageNo", pageNum);
        pager.addProperty("totalCount", found.size());
        JsonObject data = new JsonObject();
        data.add("pager", pager);
        data.add("members", rows);
        return ok(data);
    }

    /** The customer with the names of its type, grade, region and linked staff. */
    private static JsonObject getDetail(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Member m = store.member(call.text("memberId"));
        if (m == null) {
            return fail("客户不存在");
        }
        JsonObject data = StandInServer.GSON.toJsonTree(m).getAsJsonObject();
        data.addProperty("type", Store.name(store.memberTypes, m.typeId));
        data.addProperty("grade", Store.name(store.memberGrades, m.gradeId));
        data.addProperty("region", Store.name(store.memberRegions, m.regionId));
        List<String> staffs = new ArrayList<>();
        for (String id : m.staffIds) {
            Store.Staff s = store.staff(id);
            staffs.add(s == null ? "" : s.name);
        }
        data.addProperty("staffs", String.join(",", staffs));
        return ok(data);
    }

    /** Adds a customer (no id sent: a new id) or updates the one with the id sent. */
    private static JsonObject save(StandInServer.Call call) {
        Store store = StandInServer.store();
        String name = call.text("name").trim();
        if (name.isEmpty()) {
            return fail("客户名称不能为空");
        }
        String id = call.text("id");
        Store.Member m;
        if (id.isEmpty()) {
            m = new Store.Member();
            m.id = String.valueOf(store.nextMemberId());
            store.members.add(0, m);
        } else {
            m = store.member(id);
            if (m == null) {
                return fail("客户不存在");
            }
        }
        m.name = name;
        m.address = call.text("address");
        m.pwd = call.text("pwd");
        m.status = call.number("status", 0);
        m.mobile = call.text("mobile");
        m.contact = call.text("contact");
        m.typeId = call.text("typeId");
        m.gradeId = call.text("gradeId");
        m.regionId = call.text("regionId");
        m.reportCheck = call.number("reportCheck", 0);
        m.openCustomer = call.number("openCustomer", 0);
        m.customerSign = call.number("customerSign", 0);
        m.staffSign = call.number("staffSign", 0);
        m.comment = call.number("comment", 0);
        m.staffIds = new ArrayList<>();
        JsonElement staffIds = call.body.get("staffIds");
        if (staffIds != null && staffIds.isJsonArray()) {
            for (JsonElement e : staffIds.getAsJsonArray()) {
                m.staffIds.add(e.getAsString());
            }
        }
        return success();
    }

    private static JsonObject del(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Member m = store.member(call.text("memberId"));
        if (m == null) {
            return fail("客户不存在");
        }
        store.members.remove(m);
        return success();
    }

    /** The staff whose name holds the keyword, as {id, name}. */
    private static JsonObject getStaffs(StandInServer.Call call) {
        return ok(StandInServer.store().staffNamed(call.text("keyword").trim()));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
