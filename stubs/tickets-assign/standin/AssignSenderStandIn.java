/*
 * Stand-in for the assign sender endpoints of the tickets services, which are not reachable here. A handler on the
 * StandInServer under /tickets/tmx/: POST assigns.json creates an assign (to the member or to a recipient),
 * PUT assign/{id}.json changes its tickets, PUT assign/{id}/recipient.json changes its recipient, DELETE
 * assign/{id}.json cancels it, and GET assign/{id}.json answers the assigns made this run. Assigns live for the run.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AssignSenderStandIn {
    private static final Gson GSON = new Gson();
    private static final Pattern ASSIGN = Pattern.compile("assign/([^/]+)(/recipient)?\\.json");
    private final Map<String, JsonObject> assigns = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    public static void install(StandInServer server) {
        AssignSenderStandIn s = new AssignSenderStandIn();
        server.handle(TicketsStandIn.PREFIX, (req, srv) -> s.handle(req, srv));
    }

    private StandInServer.Response handle(StandInServer.Request req, StandInServer server) {
        String path = req.path.substring(TicketsStandIn.PREFIX.length());
        if (path.equals("assigns.json") && req.method.equals("POST")) {
            JsonObject body = GSON.fromJson(req.bodyText(), JsonObject.class);
            String id = "AS-S" + next.getAndIncrement();
            body.addProperty("assign_id", id);
            body.addProperty("assign_url", server.baseUrl() + "tickets/tmx/assign/" + id + ".json");
            body.addProperty("status", "PENDING");
            body.add("tickets", kept(body.getAsJsonArray("tickets")));
            assigns.put(id, body);
            return answer(body);
        }
        Matcher m = ASSIGN.matcher(path);
        if (!m.matches()) return null;
        JsonObject assign = assigns.get(m.group(1));
        if (assign == null) return req.method.equals("GET") ? null : notFound(path);
        switch (req.method) {
            case "GET":
                return StandInServer.Response.json(200, GSON.toJson(assign));
            case "DELETE":
                assigns.remove(m.group(1));
                return StandInServer.Response.json(200, "{}");
            case "PUT":
                JsonObject body = GSON.fromJson(req.bodyText(), JsonObject.class);
                if (body.has("recipient")) assign.add("recipient", body.get("recipient"));
                assign.add("tickets", kept(body.getAsJsonArray("tickets")));
                assign.addProperty("status", m.group(2) != null ? "REASSIGN_SUCCESS" : "PENDING");
                return answer(assign);
            default:
                return notFound(path);
        }
    }

    /** The tickets of a request less those it marks removed. */
    private static JsonArray kept(JsonArray tickets) {
        JsonArray kept = new JsonArray();
        for (JsonElement t : tickets) {
            JsonElement type = t.getAsJsonObject().get("type");
            if (type == null || !type.getAsString().equals("removed")) kept.add(t);
        }
        return kept;
    }

    private static StandInServer.Response answer(JsonObject assign) {
        JsonObject r = new JsonObject();
        for (String k : new String[] {"assign_id", "assign_url", "status"}) r.add(k, assign.get(k));
        return StandInServer.Response.json(200, GSON.toJson(r));
    }

    private static StandInServer.Response notFound(String path) {
        return StandInServer.Response.json(404, "{\"error\":\"not found: " + path + "\"}");
    }
}
