/* Part of the app's server stand-in (see StubServer): the paths of the wrong screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WrongRoutes {

    static void register(StubServer s) {
        // The student's book: per subject, its semesters (wrong and mastered counts) and how many are not mastered.
        s.route("GET", "/mapi/v1/wrong-info", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : wrong(s).getAsJsonArray("subjects")) {
                if (!call.owns(e)) continue;
                JsonObject subject = e.getAsJsonObject().deepCopy();
                Map<String, JsonObject> semesters = new LinkedHashMap<>();
                int noReview = 0;
                for (JsonObject item : items(s, call, subject.get("subject").getAsString(), null)) {
                    JsonObject semester = semesters.computeIfAbsent(item.get("semesterName").getAsString(), n -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", n);
                        o.addProperty("wrongNum", 0);
                        o.addProperty("reviewNum", 0);
                        return o;
                    });
                    boolean master = item.get("master").getAsBoolean();
                    semester.addProperty("wrongNum", semester.get("wrongNum").getAsInt() + 1);
                    semester.addProperty("reviewNum", semester.get("reviewNum").getAsInt() + (master ? 1 : 0));
                    noReview += master ? 0 : 1;
                }
                subject.addProperty("noReview", noReview);
                subject.add("semesterList", StubServer.GSON.toJsonTree(semesters.values()));
                out.add(subject);
            }
            return out;
        });
        // One subject's questions in one semester.
        s.route("GET", "/mapi/v1/wrong-info/semester-items",
                call -> items(s, call, call.param("subject"), call.param("semesterName")));
        // Mark a question mastered ("1") or not ("0"); kept for later calls.
        s.route("POST", "/v1/wrong-items/mark", call -> {
            for (JsonObject item : items(s, call, call.param("subject"), null))
                if (item.get("questionId").getAsString().equals(call.param("questionId"))) {
                    item.addProperty("master", "1".equals(call.param("master")));
                    return null;
                }
            throw new StubServer.Failure(1000, "题目不存在");
        });
    }

    private static JsonObject wrong(StubServer s) {
        return s.db.getAsJsonObject("wrong");
    }

    /** The student's wrong questions of a subject, of one semester or (null) all. */
    private static List<JsonObject> items(StubServer s, StubServer.Call call, String subject, String semesterName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : wrong(s).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (call.owns(item) && item.get("subject").getAsString().equals(subject)
                    && (semesterName == null || item.get("semesterName").getAsString().equals(semesterName)))
                out.add(item);
        }
        return out;
    }
}
