/*
 * Stand-in for the stories SDK's moments content service, which is not reachable here. Registered on the
 * StandInServer by StoriesStandIn.register. Data folder: stories/moments.json (the moments, each with its
 * labels), served by label expression or by ids; PUT .../Moments/{id}/Like keeps each moment's likes as posted.
 */
package stories;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.StandInServer;
import standin.StandInServer.Request;
import standin.StandInServer.Response;

public final class MomentsStandIn {
    public static final String MOMENTS = StoriesStandIn.CDN + "Moments";

    /** Whether each moment is liked, as last put. */
    public final Map<String, Boolean> likes = new ConcurrentHashMap<>();

    public static MomentsStandIn register(StandInServer server) {
        MomentsStandIn s = new MomentsStandIn();
        server.handle(MOMENTS, s::moments);
        return s;
    }

    private synchronized Response moments(Request r, StandInServer server) throws IOException {
        File keys = server.file("stories/api_keys.json");
        if (keys == null || !Files.readString(keys.toPath()).contains("\"" + r.query.get("ApiKey") + "\""))
            return Response.json(401, "{\"error\":\"invalid api key\"}");
        File f = server.file("stories/moments.json");
        if (f == null) return Response.json(404, "{}");
        JsonObject all = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        String[] path = r.path.substring(MOMENTS.length()).split("/");
        if (r.method.equals("PUT") && path.length == 3 && path[2].equals("Like")) {
            likes.put(path[1], Boolean.parseBoolean(r.query.get("like")));
            return Response.json(200, "{}");
        }
        if (!r.method.equals("GET")) return null;
        String ids = r.query.get("momentsIds");
        JsonArray picked = new JsonArray();
        for (JsonElement e : all.getAsJsonArray("result")) {
            JsonObject moment = e.getAsJsonObject();
            boolean match = ids != null
                    ? Arrays.asList(ids.split(",")).contains(moment.get("id").getAsString())
                    : r.path.endsWith("/Trending") || StoriesStandIn.matches(r.query.get("labels"), moment.getAsJsonArray("labels"));
            if (match) {
                Boolean liked = likes.get(moment.get("id").getAsString());
                if (liked != null && liked) moment.addProperty("likes", moment.has("likes") ? moment.get("likes").getAsInt() + 1 : 1);
                picked.add(moment);
            }
        }
        String max = r.query.get("maxItems");
        while (max != null && picked.size() > Integer.parseInt(max)) picked.remove(picked.size() - 1);
        all.add("result", picked);
        all.addProperty("totalItems", picked.size());
        return Response.json(200, all.toString());
    }
}
