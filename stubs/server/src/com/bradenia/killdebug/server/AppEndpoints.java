/*
 * Stand-in for the app's server: the v_332/* area (the app's version record and the recommended
 * goods).
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.ok;

import com.google.gson.JsonObject;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register() {
        // The app checks its version before anyone logs in, so this one needs no token.
        StandInServer.openRoute("v_332/checkVersion", AppEndpoints::checkVersion);
        StandInServer.route("v_332/getGoodsList", AppEndpoints::getGoodsList);
    }

    private static JsonObject checkVersion(StandInServer.Call call) {
        return ok(StandInServer.store().version);
    }

    private static JsonObject getGoodsList(StandInServer.Call call) {
        return ok(StandInServer.store().goods);
    }
}
