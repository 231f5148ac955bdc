/* Part of the app's server stand-in (see StubServer): the paths of the analysis screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

class AnalysisRoutes {

    static void register(StubServer s) {
        // The student's analysed exams, newest first; examIds (comma separated) narrows the list.
        s.route("GET", "/v1/analysis/list", call -> {
            List<String> ids = call.param("examIds") == null ? null : Arrays.asList(call.param("examIds").split(","));
            JsonArray out = new JsonArray();
            for (JsonObject e : exams(s, call))
                if (ids == null || ids.contains(e.get("examId").getAsString())) out.add(e);
            return out;
        });
        // The questions of one subject of an exam.
        s.route("GET", "/mapi/v1/analysis/items", call -> {
            String paperId = null;
            for (JsonObject e : exams(s, call))
                if (e.get("examId").getAsString().equals(call.param("examId")))
                    for (JsonElement sub : e.getAsJsonArray("subjects"))
                        if (sub.getAsJsonObject().get("subject").getAsString().equals(call.param("subject")))
                            paperId = sub.getAsJsonObject().get("paperId").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : questions(s, call, paperId)) {
                JsonObject q = addressed(s, e), item = new JsonObject();
                for (String key : new String[]{"questionId", "name", "picture", "score", "realScore"}) item.add(key, q.get(key));
                item.addProperty("paperId", paperId);
                item.addProperty("isWrong", q.get("realScore").getAsFloat() < q.get("score").getAsFloat());
                out.add(item);
            }
            return out;
        });
        // One question's detail.
        s.route("GET", "/v1/analysis/question", call -> {
            for (JsonElement e : questions(s, call, call.param("paperId")))
                if (e.getAsJsonObject().get("questionId").getAsString().equals(call.param("questionId"))) return addressed(s, e);
            throw new StubServer.Failure(1, "no such question");
        });
        // A question's picture (img/<name>.png): a small PNG of one colour, made from the name.
        s.openRoute("GET", "/img/*", call -> {
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 120 * 80; i++) image.setRGB(i % 120, i / 120, call.tail.hashCode());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return call.reply("image/png", png.toByteArray());
        });
        // A paper's statistics: lost score per question type and score rates per question.
        s.route("GET", "/v1/analysis/question-stat", call -> {
            JsonObject types = new JsonObject();
            JsonArray stats = new JsonArray(), details = new JsonArray();
            for (JsonElement e : questions(s, call, call.param("paperId"))) {
                JsonObject q = e.getAsJsonObject(), stat = new JsonObject();
                float score = q.get("score").getAsFloat(), real = q.get("realScore").getAsFloat();
                for (String key : new String[]{"questionId", "name", "questionType", "score", "realScore", "classNum", "classScore", "gradeNum", "gradeScore"})
                    stat.add(key, q.get(key));
                stat.addProperty("mineScoreRate", real * 100 / score);
                stat.addProperty("classScoreRate", q.get("classScore").getAsFloat() / q.get("classNum").getAsFloat() * 100 / score);
                stat.addProperty("gradeScoreRate", q.get("gradeScore").getAsFloat() / q.get("gradeNum").getAsFloat() * 100 / score);
                stats.add(stat);
                JsonObject type = types.getAsJsonObject(q.get("questionType").getAsString());
                if (type == null) {
                    type = new JsonObject();
                    type.add("questionType", q.get("questionType"));
                    type.addProperty("score", 0f);
                    type.addProperty("realScore", 0f);
                    types.add(q.get("questionType").getAsString(), type);
                    details.add(type);
                }
                type.addProperty("score", type.get("score").getAsFloat() + score);
                type.addProperty("realScore", type.get("realScore").getAsFloat() + real);
            }
            JsonObject report = new JsonObject();
            report.add("questionDetails", details);
            report.add("questionStats", stats);
            return report;
        });
        // An exam's score distribution (20-point bands) and same-level averages.
        s.route("GET", "/v1/analysis/deep-report", call -> {
            JsonElement group = null;
            for (JsonObject e : exams(s, call))
                if (e.get("examId").getAsString().equals(call.param("examId")))
                    group = block(s).getAsJsonObject("deepReport").get(call.param("examId"));
            if (group == null) throw new StubServer.Failure(1, "no report yet");
            return group;
        });
        // Buying a locked subject report for 10 study coins; answers the balance left.
        s.route("GET", "/v1/shopping/analysis", call -> {
            JsonObject subject = paper(s, call, call.param("paperId"));
            if (subject == null) throw new StubServer.Failure(1000, "no such paper");
            JsonObject wallet = s.db.getAsJsonObject("payment");
            int coins = wallet.get("studyCoin").getAsInt();
            if (subject.get("visible").getAsInt() == 2) {
                if (coins < 10) throw new StubServer.Failure(9927, "学币不足");
                wallet.addProperty("studyCoin", coins -= 10);
                subject.addProperty("visible", 1);
            }
            return coins;
        });
        // The school's settings for showing class/grade averages and ranks (1 shown).
        s.route("GET", "/v1/config/school", call -> block(s).get("school"));
    }

    private static JsonObject block(StubServer s) {
        return s.db.getAsJsonObject("analysis");
    }

    /** A question with its pictures (paths under img/ in the seed) as addresses on this server. */
    private static JsonObject addressed(StubServer s, JsonElement question) {
        return JsonParser.parseString(question.toString().replace("\"img/", "\"" + s.url + "/img/")).getAsJsonObject();
    }

    /** The signed-in account's bound student's analysed exams (none without a bound student). */
    private static List<JsonObject> exams(StubServer s, StubServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : block(s).getAsJsonArray("exams")) if (call.owns(e)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The subject entry of a paper of the student's exams, or null. */
    private static JsonObject paper(StubServer s, StubServer.Call call, String paperId) {
        for (JsonObject e : exams(s, call))
            for (JsonElement sub : e.getAsJsonArray("subjects"))
                if (sub.getAsJsonObject().get("paperId").getAsString().equals(paperId)) return sub.getAsJsonObject();
        return null;
    }

    /** The questions of a paper of the student's exams; none for another paper. */
    private static JsonArray questions(StubServer s, StubServer.Call call, String paperId) {
        JsonArray list = paper(s, call, paperId) == null ? null : block(s).getAsJsonObject("questions").getAsJsonArray(paperId);
        return list == null ? new JsonArray() : list;
    }
}
