/*
 * Stand-ins for the membership portal's servers, as handlers of the StandInServer: the Contentful delivery
 * API (entries by id and content type, with linked entries and assets included to the asked depth), the
 * restaurant reservation service (token, availability from the venue's shifts less the stored bookings,
 * booking), the rewards (givex) balance service and the discount-code service (one code per account and offer).
 * Data: <data>/portal/contentful/{entries,assets,content_types,locales}.json, portal/reservation/venues/<id>.json,
 * portal/rewards/cards/<account id>.json. (The SSO profile the portal's launcher reads is accounts.SSOStandIn's.)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PortalStandIns {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> bookings = ConcurrentHashMap.newKeySet();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private PortalStandIns() {
    }

    public static void register(StandInServer server) {
        PortalStandIns s = new PortalStandIns();
        server.handle("/portal/contentful/", (r, srv) -> s.contentful(r, srv));
        server.handle("/portal/reservation/", (r, srv) -> s.reservation(r, srv));
        server.handle("/portal/rewards/givex", (r, srv) -> s.rewards(r, srv));
        server.handle("/portal/discountcodes/sfdiscount", (r, srv) -> s.discountCode(r));
    }

    // --- Contentful delivery: spaces/<space>/environments/<env>/<type>

    private StandInServer.Response contentful(StandInServer.Request r, StandInServer server) throws IOException {
        // No access token is asked for and only the last path segment is read, so any space or
        // environment answers; the Contentful Delivery API answers 401 without a valid token.
        String[] p = r.path.split("/");
        String type = p[p.length - 1];
        if ("locales".equals(type) || "content_types".equals(type)) return array(read(server, type), new JsonObject());
        if (!"entries".equals(type) && !"assets".equals(type)) return null;
        JsonArray items = new JsonArray();
        for (JsonElement e : read(server, type)) {
            JsonObject sys = e.getAsJsonObject().getAsJsonObject("sys");
            // Only sys.id and content_type filter here; other query parameters such as skip,
            // limit, order, locale or field filters are ignored, while Contentful applies them.
            String id = r.query.get("sys.id"), ct = r.query.get("content_type");
            if (id != null && !id.equals(sys.get("id").getAsString())) continue;
            if (ct != null && !ct.equals(sys.getAsJsonObject("contentType").getAsJsonObject("sys").get("id").getAsString())) continue;
            items.add(e);
        }
        Map<String, JsonObject> entries = byId(read(server, "entries")), assets = byId(read(server, "assets"));
        Map<String, JsonObject> inEntries = new LinkedHashMap<>(), inAssets = new LinkedHashMap<>();
        JsonArray level = items;
        // Any include depth is followed here; Contentful allows at most 10.
        for (int depth = Integer.parseInt(r.query.getOrDefault("include", "1")); depth > 0 && level.size() > 0; depth--) {
            JsonArray next = new JsonArray();
            for (JsonElement e : level) collectLinks(e, entries, assets, inEntries, inAssets, next);
            level = next;
        }
        JsonObject includes = new JsonObject();
        includes.add("Entry", toArray(inEntries));
        includes.add("Asset", toArray(inAssets));
        return array(items, includes);
    }

    private static void collectLinks(JsonElement e, Map<String, JsonObject> entries, Map<String, JsonObject> assets,
                                     Map<String, JsonObject> inEntries, Map<String, JsonObject> inAssets, JsonArray next) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) collectLinks(c, entries, assets, inEntries, inAssets, next);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        JsonObject sys = o.has("sys") && o.get("sys").isJsonObject() ? o.getAsJsonObject("sys") : null;
        if (sys != null && "Link".equals(str(sys, "type"))) {
            boolean entry = "Entry".equals(str(sys, "linkType"));
            JsonObject target = (entry ? entries : assets).get(str(sys, "id"));
            Map<String, JsonObject> into = entry ? inEntries : inAssets;
            // A link whose target is missing is just left out; Contentful also lists it as
            // notResolvable under an errors array.
            if (target != null && into.put(str(sys, "id"), target) == null) next.add(target);
            return;
        }
        for (Map.Entry<String, JsonElement> c : o.entrySet())
            if (!"sys".equals(c.getKey())) collectLinks(c.getValue(), entries, assets, inEntries, inAssets, next);
    }

    private static StandInServer.Response array(JsonArray items, JsonObject includes) {
        JsonObject out = new JsonObject();
        JsonObject sys = new JsonObject();
        sys.addProperty("type", "Array");
        out.add("sys", sys);
        // The total is every match and skip and limit are fixed, with all items in one page;
        // Contentful echoes the asked skip and limit (100 by default) and pages the rest.
        out.addProperty("total", items.size());
        out.addProperty("skip", 0);
        out.addProperty("limit", 1000);
        out.add("items", items);
        out.add("includes", includes);
        return StandInServer.Response.json(200, out.toString());
    }

    // --- reservations

    private StandInServer.Response reservation(StandInServer.Request r, StandInServer server) throws IOException {
        String path = r.path.substring("/portal/reservation/".length());
        if (path.equals("auth") && r.method.equals("POST")) {
            if (isBlank(r.header("Ocp-Apim-Subscription-Key"))) return error(401, "missing key");
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return ok(data);
        }
        if (!path.startsWith("venues/")) return null;
        if (!tokens.contains(String.valueOf(r.header("Authorization")))) return error(401, "bad token");
        String venue = path.split("/")[1];
        File file = server.file("portal/reservation/venues/" + venue);
        if (file == null) return error(404, "no venue " + venue);
        JsonObject venueData = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        String date = r.query.get("date");
        int party = Integer.parseInt(r.query.getOrDefault("party_size", "0"));
        boolean seats = party > 0 && party <= venueData.get("maxPartySize").getAsInt();
        if (path.endsWith("/availability") && r.method.equals("GET")) {
            JsonArray shifts = new JsonArray();
            for (JsonElement s : venueData.getAsJsonArray("shifts")) {
                JsonObject shift = s.getAsJsonObject().deepCopy();
                JsonArray times = new JsonArray();
                for (JsonElement t : shift.remove("times").getAsJsonArray()) {
                    String time = t.getAsString();
                    if (seats && within(time, r.query.get("start_time"), r.query.get("end_time"))
                            && !bookings.contains(venue + "|" + date + "|" + time)) {
                        JsonObject slot = new JsonObject();
                        slot.addProperty("time", time);
                        slot.addProperty("type", "book");
                        times.add(slot);
                    }
                }
                shift.add("times", times);
                shifts.add(shift);
            }
            JsonObject data = new JsonObject();
            data.add("availability", shifts);
            return ok(data);
        }
        if (path.endsWith("/book") && r.method.equals("PUT")) {
            String time = r.query.get("time");
            boolean offered = false;
            for (JsonElement s : venueData.getAsJsonArray("shifts"))
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("times")) offered |= t.getAsString().equals(time);
            if (!offered || !seats || !bookings.add(venue + "|" + date + "|" + time)) return error(409, "time not available");
            JsonObject data = new JsonObject();
            data.addProperty("request_id", UUID.randomUUID().toString());
            return ok(data);
        }
        return null;
    }

    private static boolean within(String time, String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("h:mm aa", Locale.US);
            Date t = f.parse(time), s = f.parse(start), e = f.parse(end);
            return s.after(e) ? !t.before(s) || !t.after(e) : !t.before(s) && !t.after(e);
        } catch (ParseException | NullPointerException ex) {
            return false;
        }
    }

    // --- rewards (givex JSON-RPC dc_948: params[4] is the card's account id)

    private StandInServer.Response rewards(StandInServer.Request r, StandInServer server) throws IOException {
        if (isBlank(r.header("Ocp-Apim-API-Key"))) return error(401, "missing key");
        JsonObject call = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        String account = call.getAsJsonArray("params").get(4).getAsString();
        File file = server.file("portal/rewards/cards/" + account);
        JsonArray result = new JsonArray();
        result.add(call.get("id"));
        if (file == null) {
            result.add(150);
        } else {
            JsonObject card = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            result.add(0);
            result.add("");
            result.add("");
            result.add("");
            JsonArray row = new JsonArray();
            row.add(card.get("iso"));
            row.add(card.get("serial"));
            row.add("");
            row.add("");
            row.add("");
            row.add(card.get("balance"));
            JsonArray cards = new JsonArray();
            cards.add(row);
            result.add(cards);
        }
        JsonObject out = new JsonObject();
        out.addProperty("jsonrpc", "2.0");
        out.add("id", call.get("id"));
        out.add("result", result);
        return StandInServer.Response.json(200, out.toString());
    }

    // --- discount codes: one per account and offer (prefix)

    private StandInServer.Response discountCode(StandInServer.Request r) {
        if (isBlank(r.header("Ocp-Apim-Subscription-Key"))) return error(401, "missing key");
        JsonObject req = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        String key = str(req, "Account_Number__c") + "|" + str(req, "Discount_Code_Prefix__c");
        String code = str(req, "Discount_Code_Prefix__c") + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        if (isBlank(str(req, "Account_Number__c")) || isBlank(str(req, "Email_Address__c"))) return error(400, "missing account or email");
        if (codes.putIfAbsent(key, code) != null) return error(409, "code already issued");
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("email", str(req, "Email_Address__c"));
        return StandInServer.Response.json(200, out.toString());
    }

    // --- helpers

    private static JsonArray read(StandInServer server, String name) throws IOException {
        File f = server.file("portal/contentful/" + name);
        return f == null ? new JsonArray()
                : JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static Map<String, JsonObject> byId(JsonArray array) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : array) out.put(str(e.getAsJsonObject().getAsJsonObject("sys"), "id"), e.getAsJsonObject());
        return out;
    }

    private static JsonArray toArray(Map<String, JsonObject> map) {
        JsonArray out = new JsonArray();
        map.values().forEach(out::add);
        return out;
    }

    private static StandInServer.Response ok(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("msg", "OK");
        out.add("data", data);
        return StandInServer.Response.json(200, new Gson().toJson(out));
    }

    private static StandInServer.Response error(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", message);
        return StandInServer.Response.json(status, out.toString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
