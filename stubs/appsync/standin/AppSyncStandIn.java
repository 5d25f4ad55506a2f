/*
 * Stand-in for the tracker's AWS AppSync GraphQL API (not reachable here), plugged into StandInServer:
 * AppSyncStandIn.register(server) answers POSTs to /tracking/appsync/graphql, the ApiUrl the tracker is given.
 * A query "listX(filter, limit, nextToken)" answers the items of the data file tracking/appsync/listX.json (a JSON
 * array) that match the filter ({"Field": {"eq"|"ne"|"gt"|"ge"|"lt"|"le"|"contains"|"beginsWith"|"between": ..}}),
 * a page of `limit` items with a nextToken while more remain. A subscription "onCreateX(Field: $var, ..)" answers,
 * one JSON object a line, every item of tracking/appsync/onCreateX.json whose fields equal the arguments; of items
 * that are states (with a NowUTC: scores, summaries) only the current one, the latest, as a live server answers first.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSyncStandIn implements StandInServer.Handler {
    public static final String PATH = "/tracking/appsync/graphql";
    private static final Pattern ROOT = Pattern.compile("\\{\\s*(\\w+)\\s*(\\(([^)]*)\\))?");
    private static final Pattern ARG = Pattern.compile("(\\w+)\\s*:\\s*\\$(\\w+)");

    public static void register(StandInServer server) {
        server.handle(PATH, new AppSyncStandIn());
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request, StandInServer server) throws IOException {
        if (!"POST".equals(request.method)) return null;
        try {
            JSONObject body = new JSONObject(request.bodyText());
            String document = body.getString("query");
            JSONObject variables = body.optJSONObject("variables");
            if (variables == null) variables = new JSONObject();
            Matcher root = ROOT.matcher(document);
            if (!root.find()) return error("no root field in " + document);
            String field = root.group(1);
            JSONArray all = items(server, field);
            if (document.trim().startsWith("subscription")) {
                JSONObject match = new JSONObject();
                Matcher arg = ARG.matcher(root.group(3) == null ? "" : root.group(3));
                while (arg.find()) {
                    Object value = variables.opt(arg.group(2));
                    if (value != null && value != JSONObject.NULL) match.put(arg.group(1), new JSONObject().put("eq", value));
                }
                StringBuilder lines = new StringBuilder();
                List<Object> found = filter(all, match);
                double now = Double.NEGATIVE_INFINITY; // states (items with a NowUTC): a live server answers the current one
                for (Object item : found) now = Math.max(now, ((JSONObject) item).optDouble("NowUTC", now));
                for (Object item : found) {
                    if (((JSONObject) item).optDouble("NowUTC", now) < now) continue;
                    lines.append(new JSONObject().put("data", new JSONObject().put(field, typed((JSONObject) item, field))))
                            .append('\n');
                }
                // The whole subscription answer goes back at once in this one HTTP response, which
                // then ends, whereas AppSync pushes subscription data as events over a WebSocket
                // connection that stays open.
                return new StandInServer.Response(200, "application/x-ndjson", lines.toString().getBytes(StandardCharsets.UTF_8));
            }
            List<Object> found = filter(all, variables.optJSONObject("filter"));
            // The token is the decimal offset of the page's first item, for example "20" after a
            // first page of 20, whereas AppSync hands out opaque tokens; a token that is not all
            // digits starts again at offset 0.
            int from = variables.optString("nextToken", "").matches("\\d+") ? Integer.parseInt(variables.getString("nextToken")) : 0;
            int limit = variables.optInt("limit", 100);
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(found.size(), from + limit); i++) page.put(typed((JSONObject) found.get(i), field));
            Object next = from + limit < found.size() ? String.valueOf(from + limit) : JSONObject.NULL;
            JSONObject connection = new JSONObject().put("__typename", type(field) + "Connection").put("items", page).put("nextToken", next);
            return StandInServer.Response.json(200, new JSONObject().put("data", new JSONObject().put(field, connection)).toString());
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    private static JSONArray items(StandInServer server, String field) throws IOException, JSONException {
        File file = server.file("tracking/appsync/" + field);
        return file == null ? new JSONArray() : new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static List<Object> filter(JSONArray items, JSONObject filter) throws JSONException {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (matches(item, filter)) out.add(item);
        }
        return out;
    }

    private static boolean matches(JSONObject item, JSONObject filter) throws JSONException {
        if (filter == null) return true;
        for (Iterator<String> keys = filter.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject condition = filter.optJSONObject(key);
            if (condition == null) continue;
            Object value = item.opt(key);
            for (Iterator<String> ops = condition.keys(); ops.hasNext(); ) {
                String op = ops.next();
                Object expected = condition.get(op);
                if (expected == JSONObject.NULL) continue;
                if (!test(op, value, expected)) return false;
            }
        }
        return true;
    }

    private static boolean test(String op, Object value, Object expected) throws JSONException {
        if (value == null || value == JSONObject.NULL) return "ne".equals(op);
        switch (op) {
            case "eq": return compare(value, expected) == 0;
            case "ne": return compare(value, expected) != 0;
            case "gt": return compare(value, expected) > 0;
            case "ge": return compare(value, expected) >= 0;
            case "lt": return compare(value, expected) < 0;
            case "le": return compare(value, expected) <= 0;
            case "contains": return value.toString().contains(expected.toString());
            case "notContains": return !value.toString().contains(expected.toString());
            case "beginsWith": return value.toString().startsWith(expected.toString());
            case "between": {
                JSONArray range = (JSONArray) expected;
                return compare(value, range.get(0)) >= 0 && compare(value, range.get(1)) <= 0;
            }
            default: return true;
        }
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a.toString().compareTo(b.toString());
    }

    private static JSONObject typed(JSONObject item, String field) throws JSONException {
        return item.has("__typename") ? item : new JSONObject(item.toString()).put("__typename", type(field));
    }

    private static String type(String field) {
        String name = field.replaceFirst("^(list|onCreate)", "");
        return name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
    }

    private static StandInServer.Response error(String message) {
        return StandInServer.Response.json(200, "{\"data\":null,\"errors\":[{\"message\":" + JSONObject.quote(message) + "}]}");
    }
}
