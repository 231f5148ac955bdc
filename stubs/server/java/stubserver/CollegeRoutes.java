/* Part of the app's server stand-in (see StubServer): the paths of the college screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CollegeRoutes {

    static void register(StubServer s) {
        // One page of all colleges, filtered by region and type (empty or absent: any); page counts from 1.
        s.route("GET", "/mapi/v1/college", call -> {
            String region = call.param("region"), type = call.param("type");
            int count = Integer.parseInt(call.param("count")), from = (Integer.parseInt(call.param("page")) - 1) * count;
            JsonArray page = new JsonArray();
            int i = 0;
            for (JsonElement e : college(s).getAsJsonArray("colleges")) {
                JsonObject c = e.getAsJsonObject();
                if ((region == null || region.equals(c.get("region").getAsString()))
                        && (type == null || type.equals(c.get("type").getAsString())) && i++ >= from && page.size() < count)
                    page.add(listed(s, call, c));
            }
            return page;
        });
        // The signed-in student's target colleges.
        s.route("GET", "/mapi/v1/college/target", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : college(s).getAsJsonArray("colleges"))
                if (targets(s, call).contains(e.getAsJsonObject().get("collegeId"))) list.add(listed(s, call, e.getAsJsonObject()));
            return list;
        });
        // Sets a target; a full list answers TARGET_COLLEGE_OVER.
        s.route("POST", "/mapi/v1/college/target", call -> {
            JsonArray targets = targets(s, call);
            JsonPrimitive id = new JsonPrimitive(call.param("collegeId"));
            if (targets.contains(id)) return null;
            if (targets.size() >= college(s).get("targetLimit").getAsInt())
                throw new StubServer.Failure(9923, "目标大学已满");
            targets.add(id);
            return null;
        });
        s.route("DELETE", "/mapi/v1/college/target/*", call -> {
            targets(s, call).remove(new JsonPrimitive(call.tail));
            return null;
        });
    }

    private static JsonObject college(StubServer s) {
        return s.db.getAsJsonObject("college");
    }

    private static JsonArray targets(StubServer s, StubServer.Call call) {
        JsonObject all = college(s).getAsJsonObject("targets");
        String account = call.account.get("account").getAsString();
        if (!all.has(account)) all.add(account, new JsonArray());
        return all.getAsJsonArray(account);
    }

    /** A college as the lists show it: with isTarget 1 when the student has set it. */
    private static JsonObject listed(StubServer s, StubServer.Call call, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("isTarget", targets(s, call).contains(c.get("collegeId")) ? 1 : 0);
        return out;
    }
}
