/*
 * Stand-in for the app's server: the lessons/* area (the video courses: categories, top lessons,
 * a category's lessons page by page, a search by keyword, a lesson's detail).
 */
package com.bradenia.killdebug.server;

import static com.bradenia.killdebug.server.StandInServer.fail;
import static com.bradenia.killdebug.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LessonEndpoints {

    private LessonEndpoints() {
    }

    static void register() {
        StandInServer.seed("/server/seed-lessons.json");
        StandInServer.route("lessons/category", LessonEndpoints::category);
        StandInServer.route("lessons/getTopLessons", LessonEndpoints::topLessons);
        StandInServer.route("lessons/index", LessonEndpoints::index);
        StandInServer.route("lessons/search", LessonEndpoints::search);
        StandInServer.route("lessons/detail", LessonEndpoints::detail);
    }

    private static JsonObject category(StandInServer.Call call) {
        return ok(StandInServer.store().lessonCategories);
    }

    private static JsonObject topLessons(StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (Store.Lesson lesson : StandInServer.store().lessons) {
            if (lesson.top) {
                JsonObject o = new JsonObject();
                o.addProperty("id", lesson.id);
                o.addProperty("cover", lesson.cover);
                list.add(o);
            }
        }
        return ok(list);
    }

    /** The lessons of categoryId ("" = all), one page. */
    private static JsonObject index(StandInServer.Call call) {
        String categoryId = call.text("categoryId");
        List<Store.Lesson> found = new ArrayList<>();
        for (Store.Lesson lesson : StandInServer.store().lessons) {
            if (categoryId.isEmpty() || categoryId.equals(lesson.categoryId)) {
                found.add(lesson);
            }
        }
        return page(call, found);
    }

    /** The lessons whose title or intro holds the keyword, one page. */
    private static JsonObject search(StandInServer.Call call) {
        String keyword = call.text("keyword").trim();
        List<Store.Lesson> found = new ArrayList<>();
        for (Store.Lesson lesson : StandInServer.store().lessons) {
            if (lesson.title.contains(keyword) || lesson.intro.contains(keyword)) {
                found.add(lesson);
            }
        }
        return page(call, found);
    }

    private static JsonObject detail(StandInServer.Call call) {
        for (Store.Lesson lesson : StandInServer.store().lessons) {
            if (lesson.id.equals(call.text("id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", lesson.title);
                o.addProperty("intro", lesson.intro);
                o.addProperty("detail", lesson.detail);
                o.addProperty("cover", lesson.cover);
                o.addProperty("video", lesson.video);
                return ok(o);
            }
        }
        return fail("课程不存在");
    }

    /** Page pageNum (from 1) of pageSize lessons: {list, total}. */
    private static JsonObject page(StandInServer.Call call, List<Store.Lesson> lessons) {
        int pageNum = Math.max(1, call.number("pageNum", 1));
        int pageSize = Math.max(1, call.number("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(lessons.size(), pageNum * pageSize); i++) {
            Store.Lesson lesson = lessons.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", lesson.id);
            o.addProperty("title", lesson.title);
            o.addProperty("intro", lesson.intro);
            o.addProperty("logo", lesson.logo);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", lessons.size());
        return ok(data);
    }
}
