/*
 * Stand-in for the live activities registration service, which is not reachable here. Registered on the
 * StandInServer by StoriesStandIn.register. POST liveactivities/register keeps the device's registration (by
 * device id) and answers the notification tags of live activities, read from the data folder's
 * stories/live_activities.json.
 */
package stories;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.StandInServer;
import standin.StandInServer.Response;

public final class LiveActivitiesStandIn {
    /** Registrations as posted, by device id. */
    public static final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        registrations.clear();
        server.handle("/liveactivities/register", (r, s) -> {
            if (!r.method.equals("POST")) return null;
            JsonObject reg = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            if (!reg.has("deviceId") || reg.get("deviceId").isJsonNull()) return Response.json(400, "{\"error\":\"deviceId missing\"}");
            File tags = s.file("stories/live_activities.json");
            if (tags == null) return Response.json(404, "{\"error\":\"no live activities\"}");
            registrations.put(reg.get("deviceId").getAsString(), reg);
            return Response.json(200, Files.readString(tags.toPath()));
        });
    }
}
