/* Part of the app's server stand-in (see StubServer): the paths of the mine screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

class MineRoutes {

    static void register(StubServer s) {
        // Profile and study settings: each sent field is kept in the account's info (as account-info shows it).
        s.route("PUT", "/v1/user-center/public-info", call -> {
            JsonObject info = keep(call, "nickname", "nickname", "gender", "gender", "avatar", "avatar");
            if (call.param("avatar") == null) return null;
            JsonObject data = new JsonObject();
            data.add("updatedAvatar", info.get("avatar"));
            return data;
        });
        s.route("PUT", "/v1/user-center/study-info", call -> {
            JsonObject info = keep(call, "studySection", "studySection", "entranceExamTime", "examYear",
                    "scienceType", "scienceType", "examProvince", "examProvince");
            if (call.param("examSubject") != null) info.add("examSubject", JsonParser.parseString(call.param("examSubject")));
            if (call.param("schoolId") == null) return null;
            for (JsonElement e : mine(s).getAsJsonArray("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (!school.get("schoolId").getAsString().equals(call.param("schoolId"))) continue;
                JsonObject kept = new JsonObject();
                kept.add("schoolId", school.get("schoolId"));
                kept.add("name", school.get("name"));
                kept.add("code", school.get("regionCode"));
                info.add("school", kept);
                return null;
            }
            throw new StubServer.Failure(1000, "学校不存在");
        });
        // Schools: the partner ones (isPrior=1), or those whose name holds the keyword, page by page.
        s.route("GET", "/v1/school", call -> {
            String keyword = call.param("keyword");
            int size = call.param("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("pageSize"));
            int skip = call.param("page") == null ? 0 : (Integer.parseInt(call.param("page")) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(s).getAsJsonArray("schools")) {
                JsonObject school = e.getAsJsonObject();
                if ("1".equals(call.param("isPrior")) && !school.has("isPrior")) continue;
                if (keyword != null && !school.get("name").getAsString().contains(keyword)) continue;
                if (skip-- <= 0 && list.size() < size) list.add(school);
            }
            JsonObject data = new JsonObject();
            data.add("schoolList", list);
            return data;
        });
        s.route("GET", "/mapi/v1/setting/checkVersion", call -> {
            JsonObject data = mine(s).getAsJsonObject("version").deepCopy();
            int latest = data.remove("versionCode").getAsInt();
            data.addProperty("needUpdate", latest > Integer.parseInt(call.param("version")) ? 1 : 0);
            data.addProperty("downLoadURL", s.url + data.get("downLoadURL").getAsString());
            return data;
        });
        // The upgrade's download (the version's downLoadURL): the file that stands for the app's package.
        s.openRoute("GET", "/mine/app.apk", call -> call.reply("application/vnd.android.package-archive",
                Files.readAllBytes(Paths.get("stubs/server/app.apk"))));
        // The QQ group of the asking device type.
        s.route("GET", "/mapi/v1/setting/qqGroupKey", call -> {
            JsonElement group = mine(s).getAsJsonObject("qqGroup").get(String.valueOf(call.param("deviceType")));
            if (group == null) throw new StubServer.Failure(1000, "no QQ group for this device type");
            return group;
        });
    }

    private static JsonObject mine(StubServer s) {
        return s.db.getAsJsonObject("mine");
    }

    /** Copies each sent param (name, then info field) into the signed-in account's info. */
    private static JsonObject keep(StubServer.Call call, String... pairs) {
        JsonObject info = call.account.getAsJsonObject("info");
        for (int i = 0; i < pairs.length; i += 2)
            if (call.param(pairs[i]) != null) info.addProperty(pairs[i + 1], call.param(pairs[i]));
        return info;
    }
}
