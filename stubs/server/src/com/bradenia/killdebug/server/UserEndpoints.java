/*
 * Stand-in for the app's server: the user/* area (login, logout, profile, password, feedback and
 * the company's app settings).
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.fail;
import static com.bradenia.killdebug.server.StandInServer.ok;
import static com.bradenia.killdebug.server.StandInServer.success;

import com.google.gson.JsonObject;

import java.util.UUID;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register() {
        StandInServer.openRoute("user/login", UserEndpoints::login);
        StandInServer.route("user/logout", UserEndpoints::logout);
        StandInServer.route("user/index", UserEndpoints::index);
        StandInServer.route("user/updatePwd", UserEndpoints::updatePwd);
        StandInServer.route("user/feedback", UserEndpoints::feedback);
        StandInServer.route("user/getConfig", UserEndpoints::getConfig);
        StandInServer.route("user/setConfig", UserEndpoints::setConfig);
        // The route itself checks the token: a live one is answered with success.
        StandInServer.route("user/checkToken", call -> success());
    }

    private static JsonObject login(StandInServer.Call call) {
        Store store = StandInServer.store();
        Store.Account account = store.account(call.text("username"));
        if (account == null || !account.password.equals(call.text("password"))) {
            return fail("账号或密码错误");
        }
        account.pushId = call.text("pushId");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    private static JsonObject logout(StandInServer.Call call) {
        StandInServer.store().tokens.remove(call.token);
        return success();
    }

    private static JsonObject index(StandInServer.Call call) {
        Store.Account a = call.account;
        JsonObject data = new JsonObject();
        data.addProperty("logo", a.logo);
        data.addProperty("username", a.name);
        data.addProperty("department", a.department);
        data.addProperty("mobile", a.mobile);
        data.addProperty("company", a.company);
        data.addProperty("introduceUrl", a.introduceUrl);
        data.addProperty("showVideo", a.showVideo);
        return ok(data);
    }

    private static JsonObject updatePwd(StandInServer.Call call) {
        if (!call.account.password.equals(call.text("oldPwd"))) {
            return fail("原密码错误");
        }
        call.account.password = call.text("newPwd");
        return success();
    }

    private static JsonObject feedback(StandInServer.Call call) {
        String question = call.text("question").trim();
        if (question.isEmpty()) {
            return fail("反馈内容不能为空");
        }
        StandInServer.store().feedback.add(
                new Store.Feedback(call.account.username, question, System.currentTimeMillis()));
        return success();
    }

    private static JsonObject getConfig(StandInServer.Call call) {
        return ok(config(call.account));
    }

    private static JsonObject setConfig(StandInServer.Call call) {
        Store.Config c = config(call.account);
        c.watermark = call.number("watermark", c.watermark);
        c.showVideoBoss = call.number("showVideoBoss", c.showVideoBoss);
        c.showVideoStaff = call.number("showVideoStaff", c.showVideoStaff);
        return success();
    }

    /** The settings of the account's company; a company without any starts with all flags 0. */
    private static Store.Config config(Store.Account account) {
        return StandInServer.store().config.computeIfAbsent(account.company, k -> new Store.Config());
    }
}
