/* Part of the app's server stand-in (see StubServer): the paths of the score screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class ScoreRoutes {

    static void register(StubServer s) {
        // The bound student's exams with total and subject scores and ranks; the client works out changes and medals.
        s.route("GET", "/mapi/v1/score/full-score", call -> {
            if (call.studentId() == null) throw new StubServer.Failure(11, "请先绑定学生");
            JsonArray exams = new JsonArray();
            for (JsonElement e : score(s).getAsJsonArray("exams"))
                if (call.owns(e)) exams.add(e);
            return exams;
        });
        // The home screen's event card; its page is on this server.
        s.route("GET", "/v1/config/event-url", call -> {
            JsonObject event = score(s).getAsJsonObject("eventConfig").deepCopy();
            event.addProperty("url", s.url + event.get("url").getAsString());
            return event;
        });
        // The event card's page (the seed's event url): a plain page with the event's name.
        s.openRoute("GET", "/event", call -> {
            String name = score(s).getAsJsonObject("eventConfig").get("name").getAsString();
            return call.reply("text/html; charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h1>"
                    + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        // The rank the student's score would have in each class of the exam; other classes' only for members (else -1).
        s.route("GET", "/v1/score/rank", call -> {
            JsonArray ranks = new JsonArray();
            boolean member = s.db.getAsJsonObject("payment").get("isMember").getAsInt() == 1;
            for (Map.Entry<String, JsonElement> c : classes(s, call).entrySet()) {
                JsonObject rank = new JsonObject();
                rank.addProperty("className", c.getKey());
                rank.addProperty("rank", member || c.getKey().equals(exam(s, call).get("currentClassName").getAsString())
                        ? rank(s, call, c.getValue(), call.param("score")) : -1);
                ranks.add(rank);
            }
            return ranks;
        });
        // A simulated score: [score, class rank, grade rank], using up one of the exam's chances.
        s.route("GET", "/v1/score/simulation", call -> {
            String examId = call.param("examId"), value = call.param("value");
            JsonObject chances = score(s).getAsJsonObject("chances"), classes = classes(s, call);
            if (chances.get(examId).getAsInt() < 1) throw new StubServer.Failure(9930, "模拟成绩次数已用完");
            chances.addProperty(examId, chances.get(examId).getAsInt() - 1);
            JsonArray grade = new JsonArray(), data = new JsonArray();
            for (Map.Entry<String, JsonElement> c : classes.entrySet()) grade.addAll(c.getValue().getAsJsonArray());
            data.add(value);
            data.add(String.valueOf(rank(s, call, classes.get(call.param("className")), value)));
            data.add(String.valueOf(rank(s, call, grade, value)));
            return data;
        });
        // The simulation chances left for an exam; buying one more costs a study coin.
        s.route("GET", "/v1/shopping/simulation", call -> score(s).getAsJsonObject("chances").get(call.param("examId")));
        s.route("POST", "/v1/shopping/simulation", call -> {
            JsonObject score = score(s), chances = score.getAsJsonObject("chances");
            String examId = call.param("examId");
            JsonObject wallet = s.db.getAsJsonObject("payment");
            int coin = wallet.get("studyCoin").getAsInt();
            if (coin < 1) throw new StubServer.Failure(9927, "学币余额不足");
            wallet.addProperty("studyCoin", coin - 1);
            chances.addProperty(examId, chances.get(examId).getAsInt() + 1);
            return chances.get(examId);
        });
    }

    private static JsonObject score(StubServer s) {
        return s.db.getAsJsonObject("score");
    }

    private static JsonObject classes(StubServer s, StubServer.Call call) {
        return score(s).getAsJsonObject("classScores").getAsJsonObject(call.param("examId"));
    }

    private static JsonObject exam(StubServer s, StubServer.Call call) {
        for (JsonElement e : score(s).getAsJsonArray("exams"))
            if (call.param("examId").equals(e.getAsJsonObject().get("examId").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** 1 + the scores above the given one, not counting the student's own real score of that exam. */
    private static int rank(StubServer s, StubServer.Call call, JsonElement scores, String score) {
        float value = Float.parseFloat(score), own = exam(s, call).get("realScore").getAsFloat();
        int rank = own > value && scores.getAsJsonArray().contains(new JsonPrimitive(own)) ? 0 : 1;
        for (JsonElement e : scores.getAsJsonArray()) if (e.getAsFloat() > value) rank++;
        return rank;
    }
}
