/*
 * Stand-in for the stories SDK's services (configuration, user management, user activity and the analytics
 * audit service), which are not reachable here. Registered on the StandInServer with register(server).
 * Data folder: stories/api_keys.json (the API keys the service accepts), stories/app_config.json (the app
 * configuration it answers) and stories/stories.json (the stories, each with its labels, served by label
 * expression or by ids). Users are created on POST UserManagement and get fresh tokens; PUT exchanges a
 * user's valid refresh token for new tokens (and takes the external id it carries); activity and analytics events are kept as posted.
 */
package stories;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import standin.StandInServer;
import standin.StandInServer.Request;
import standin.StandInServer.Response;

public final class StoriesStandIn {
    public static final String CDN = "/blaze/cdn/v1.3/";
    public static final String AUDIT = "/blaze/audit/v1.3/";

    /** Users by id: external id, tokens and activity. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Analytics events as posted, by endpoint (Track, DoNotTrack). */
    public final Map<String, JsonArray> events = new ConcurrentHashMap<>();

    /** The one registered last (the app's start registers it on each launch). */
    public static volatile StoriesStandIn current;

    public static StoriesStandIn register(StandInServer server) {
        StoriesStandIn s = current = new StoriesStandIn();
        server.handle(CDN, s::cdn);
        server.handle(AUDIT, s::audit);
        LiveActivitiesStandIn.register(server);
        return s;
    }

    private boolean validKey(Request r, StandInServer server) throws IOException {
        File keys = server.file("stories/api_keys.json");
        if (keys == null) return false;
        for (JsonElement k : JsonParser.parseString(Files.readString(keys.toPath())).getAsJsonArray())
            if (k.getAsString().equals(r.query.get("ApiKey"))) return true;
        return false;
    }

    private JsonObject userOf(Request r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        for (JsonObject u : users.values())
            if (u.get("accessToken").getAsString().equals(auth.substring(7))) return u;
        return null;
    }

    private static JsonObject issueTokens(JsonObject user) {
        user.addProperty("accessToken", UUID.randomUUID().toString());
        user.addProperty("refreshToken", UUID.randomUUID().toString());
        JsonObject answer = new JsonObject();
        answer.add("accessToken", user.get("accessToken"));
        answer.add("refreshToken", user.get("refreshToken"));
        answer.add("userId", user.get("userId"));
        return answer;
    }

    private synchronized Response cdn(Request r, StandInServer server) throws IOException {
        if (!validKey(r, server)) return Response.json(401, "{\"error\":\"invalid api key\"}");
        String resource = r.path.substring(CDN.length());
        JsonObject body = r.body.length == 0 ? new JsonObject() : JsonParser.parseString(r.bodyText()).getAsJsonObject();
        switch (resource + " " + r.method) {
            case "AppConfigurations GET": {
                File f = server.file("stories/app_config.json");
                return f == null ? Response.json(404, "{}") : Response.json(200, Files.readString(f.toPath()));
            }
            case "Stories GET":
            case "Stories/ByIds GET": {
                File f = server.file("stories/stories.json");
                if (f == null) return Response.json(404, "{}");
                JsonObject all = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
                String ids = r.query.get("storiesIds");
                JsonArray picked = new JsonArray();
                for (JsonElement e : all.getAsJsonArray("result")) {
                    JsonObject story = e.getAsJsonObject();
                    boolean match = ids != null
                            ? java.util.Arrays.asList(ids.split(",")).contains(story.get("id").getAsString())
                            : matches(r.query.get("labels"), story.getAsJsonArray("labels"));
                    if (match) picked.add(story);
                }
                String max = r.query.get("maxItems");
                while (max != null && picked.size() > Integer.parseInt(max)) picked.remove(picked.size() - 1);
                all.add("result", picked);
                all.addProperty("totalItems", picked.size());
                return Response.json(200, all.toString());
            }
            case "UserManagement POST": {
                JsonObject user = new JsonObject();
                user.addProperty("userId", UUID.randomUUID().toString());
                user.add("externalId", body.get("externalId"));
                JsonObject tokens = issueTokens(user); // before the user is seen: a reader takes every user's token
                users.put(user.get("userId").getAsString(), user);
                return Response.json(200, tokens.toString());
            }
            case "UserManagement PUT": {
                JsonObject token = body.getAsJsonObject("tokenData");
                JsonObject user = token == null || token.get("userId") == null ? null : users.get(token.get("userId").getAsString());
                if (user == null || !user.get("refreshToken").getAsString().equals(token.get("refreshToken").getAsString()))
                    return Response.json(401, "{\"error\":\"invalid refresh token\"}");
                if (body.has("externalId")) user.add("externalId", body.get("externalId"));
                return Response.json(200, issueTokens(user).toString());
            }
            case "UserActivity POST":
            case "UserActivity GET": {
                JsonObject user = userOf(r);
                if (user == null) return Response.json(401, "{\"error\":\"unauthorized\"}");
                JsonObject activity = user.has("activity") ? user.getAsJsonObject("activity") : new JsonObject();
                if (r.method.equals("POST")) {
                    for (String list : new String[] {"viewedMoments", "viewedPages"}) {
                        String key = list.equals("viewedPages") ? "viewedStoryPages" : list;
                        JsonArray kept = activity.has(key) ? activity.getAsJsonArray(key) : new JsonArray();
                        if (body.has(list)) for (JsonElement id : body.getAsJsonArray(list)) if (!kept.contains(id)) kept.add(id);
                        activity.add(key, kept);
                    }
                    // An answer to an interaction replaces the user's earlier answer to it.
                    JsonArray answers = activity.has("interactionResponses") ? activity.getAsJsonArray("interactionResponses") : new JsonArray();
                    if (body.has("interactions")) for (JsonElement e : body.getAsJsonArray("interactions")) {
                        JsonObject answer = new JsonObject();
                        answer.add("interactionId", e.getAsJsonObject().get("id"));
                        answer.add("responseId", e.getAsJsonObject().get("contentId"));
                        for (int i = answers.size() - 1; i >= 0; i--)
                            if (answers.get(i).getAsJsonObject().get("interactionId").equals(answer.get("interactionId"))) answers.remove(i);
                        answers.add(answer);
                    }
                    activity.add("interactionResponses", answers);
                    user.add("activity", activity);
                }
                for (String list : new String[] {"viewedStoryPages", "viewedMoments", "likedMoments", "interactionResponses"})
                    if (!activity.has(list)) activity.add(list, new JsonArray());
                return Response.json(200, activity.toString());
            }
            default:
                return null;
        }
    }

    /** A label expression: a label, or "[or,e1,e2...]" / "[and,e1,e2...]" of expressions. */
    static boolean matches(String expression, JsonArray labels) {
        if (expression == null || labels == null) return false;
        if (!expression.startsWith("[")) return labels.contains(new com.google.gson.JsonPrimitive(expression));
        String body = expression.substring(1, expression.length() - 1);
        java.util.List<String> parts = new java.util.ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ',';
            if (c == '[') depth++;
            if (c == ']') depth--;
            if (c == ',' && depth == 0) { parts.add(body.substring(start, i)); start = i + 1; }
        }
        boolean and = parts.get(0).equals("and");
        for (String part : parts.subList(1, parts.size()))
            if (matches(part, labels) != and) return !and;
        return and;
    }

    private Response audit(Request r, StandInServer server) throws IOException {
        if (!validKey(r, server)) return Response.json(401, "{\"error\":\"invalid api key\"}");
        JsonArray posted = JsonParser.parseString(r.bodyText()).getAsJsonArray();
        events.computeIfAbsent(r.path.substring(AUDIT.length()), k -> new JsonArray()).addAll(posted);
        JsonObject answer = new JsonObject();
        answer.addProperty("received", posted.size());
        return Response.json(200, new Gson().toJson(answer));
    }
}
