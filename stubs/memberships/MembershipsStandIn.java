/*
 * Stand-in for the memberships SDK's two services, which are not reachable here: the restaurant reservations
 * service (auth, venues, availability, book, reservations, cancel) under /memberships/reservations/ and the
 * stored value (credits) service under /memberships/credits/. Venues, seeded reservations, request templates,
 * customers and accounts come from the data folder's memberships/ files; bookings and cancellations change the
 * stored reservations and the free tables. Registered on the StandInServer with register(server).
 */
package memberships;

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
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import standin.StandInServer;
import standin.StandInServer.Request;
import standin.StandInServer.Response;

public final class MembershipsStandIn {
    private static final String RESERVATIONS = "/memberships/reservations/";
    private static final String CREDITS = "/memberships/credits/";

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private JsonArray venues;
    private JsonArray reservations;

    public static void register(StandInServer server) {
        MembershipsStandIn s = new MembershipsStandIn();
        server.handle(RESERVATIONS, s::reservations);
        server.handle(CREDITS, s::credits);
    }

    private synchronized Response reservations(Request r, StandInServer server) throws IOException {
        String[] p = r.path.substring(RESERVATIONS.length()).split("/");
        if (venues == null) {
            venues = read(server, "reservations/venues.json").getAsJsonArray();
            reservations = read(server, "reservations/reservations.json").getAsJsonArray();
        }
        if (p[0].equals("auth") && r.method.equals("POST")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return ok(obj("token", token));
        }
        if (!tokens.contains(String.valueOf(r.header("Authorization")))) return Response.json(401, "{\"status\":401}");
        if (p[0].equals("venues") && p.length == 1) {
            JsonObject data = new JsonObject();
            data.add("results", venues);
            data.addProperty("limit", venues.size());
            return ok(data);
        }
        if (p[0].equals("venues") && p.length == 3) {
            JsonObject venue = venue(p[1]);
            if (venue == null) return Response.json(404, "{\"status\":404}");
            return p[2].equals("availability") ? availability(venue, r) : book(venue, r);
        }
        if (p[0].equals("reservations") && p.length == 1) {
            JsonArray mine = new JsonArray();
            for (JsonElement e : reservations) {
                JsonObject res = e.getAsJsonObject();
                String venueId = r.query.get("venue_id");
                if (res.get("email").getAsString().equalsIgnoreCase(r.query.get("email"))
                        && (venueId == null || venueId.isEmpty() || venueId.equals(res.get("venue_id").getAsString()))) mine.add(res);
            }
            JsonObject data = new JsonObject();
            data.add("results", mine);
            return ok(data);
        }
        if (p[0].equals("reservations") && p.length == 3 && p[2].equals("cancel")) {
            for (JsonElement e : reservations)
                if (e.getAsJsonObject().get("id").getAsString().equals(p[1])) {
                    e.getAsJsonObject().addProperty("status", "CANCELED");
                    return ok(obj("reservation_id", p[1]));
                }
            return Response.json(404, "{\"status\":404}");
        }
        return null;
    }

    /** The venue's slots between start_time and end_time; a slot is bookable while it has a free table for the date. */
    private Response availability(JsonObject venue, Request r) {
        long start = minutes(r.query.get("start_time")), end = minutes(r.query.get("end_time"));
        JsonArray times = new JsonArray();
        for (JsonElement slot : venue.getAsJsonArray("slots")) {
            long m = minutes(slot.getAsString());
            if (m < start || m > end) continue;
            JsonObject t = new JsonObject();
            t.addProperty("time", clock(m, "h:mm a"));
            t.addProperty("type", free(venue, r.query.get("date"), m) ? "book" : "request");
            times.add(t);
        }
        JsonObject shift = new JsonObject();
        shift.addProperty("name", "Dinner");
        shift.add("times", times);
        JsonArray availability = new JsonArray();
        availability.add(shift);
        JsonObject data = new JsonObject();
        data.add("availability", availability);
        return ok(data);
    }

    private Response book(JsonObject venue, Request r) {
        long m = minutes(r.query.get("time"));
        if (!free(venue, r.query.get("date"), m)) return Response.json(409, "{\"status\":409,\"error\":\"no table left at this time\"}");
        JsonObject res = new JsonObject();
        String id = "res-" + (reservations.size() + 1);
        res.addProperty("id", id);
        res.addProperty("venue_id", venue.get("id").getAsString());
        res.addProperty("date", r.query.get("date"));
        res.addProperty("arrival_time", clock(m, "hh:mm a"));
        res.addProperty("max_guests", Long.parseLong(r.query.get("party_size")));
        res.addProperty("first_name", r.query.get("first_name"));
        res.addProperty("last_name", r.query.get("last_name"));
        res.addProperty("phone_number", r.query.get("phone"));
        res.addProperty("email", r.query.get("email"));
        res.addProperty("notes", "Client notes:" + r.query.getOrDefault("notes", ""));
        res.addProperty("status", "CONFIRMED");
        reservations.add(res);
        JsonObject data = obj("reservation_id", id);
        data.addProperty("reservation_reference_code", id.toUpperCase(Locale.US));
        return ok(data);
    }

    private boolean free(JsonObject venue, String date, long minute) {
        int taken = 0;
        for (JsonElement e : reservations) {
            JsonObject res = e.getAsJsonObject();
            if (res.get("venue_id").getAsString().equals(venue.get("id").getAsString()) && res.get("date").getAsString().equals(date)
                    && minutes(res.get("arrival_time").getAsString()) == minute && !res.get("status").getAsString().equals("CANCELED")) taken++;
        }
        return taken < venue.get("tables").getAsInt();
    }

    private JsonObject venue(String id) {
        for (JsonElement v : venues) if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject();
        return null;
    }

    /**
     * getXml?method=X answers the request template X; getCustomer and getAccount take the identifier and the
     * CRC32 of the filled template, refuse a CRC that does not match, and answer the record as an escaped
     * ResultSet inside a return element.
     */
    private Response credits(Request r, StandInServer server) throws IOException {
        String call = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (call.equals("getXml")) {
            File f = server.file("memberships/credits/" + r.query.get("method") + ".xml");
            return f == null ? Response.json(404, "{}") : new Response(200, "text/plain", Files.readAllBytes(f.toPath()));
        }
        String method = call.equals("getCustomer") ? "customer" : call.equals("getAccount") ? "account" : null;
        if (method == null) return null;
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        String id = body.get("identifier").getAsString();
        String template = new String(Files.readAllBytes(server.file("memberships/credits/" + method + ".xml").toPath()), StandardCharsets.UTF_8);
        String condition = method.equals("customer") ? "EmailAddress" : "AccountPOSRef";
        String filled = template.replace("Condition name=\"" + condition + "\" value=\"\"", "Condition name=\"" + condition + "\" value=\"" + id + "\"")
                .replaceAll(">([ ]*)<", ">\n$1<");
        CRC32 crc = new CRC32();
        crc.update(filled.getBytes(StandardCharsets.UTF_8));
        if (!Long.toHexString(crc.getValue()).equals(body.get("crc32").getAsString())) return new Response(400, "text/plain", "crc mismatch".getBytes());
        JsonObject record = read(server, "credits/" + method + "s.json").getAsJsonObject().getAsJsonObject(id);
        StringBuilder meta = new StringBuilder(), cols = new StringBuilder();
        if (record != null) for (String k : record.keySet()) {
            meta.append("<RSColumn name=\"").append(k).append("\"/>");
            cols.append("<Col>").append(record.get(k).getAsString()).append("</Col>");
        }
        String resultSet = "<Result><ResultSet><ResultSetMetaData>" + meta + "</ResultSetMetaData><Rows><Row>" + cols + "</Row></Rows></ResultSet></Result>";
        String answer = "<Envelope><Body><response><return>" + resultSet.replace("<", "&lt;").replace(">", "&gt;") + "</return></response></Body></Envelope>";
        return new Response(200, "text/xml", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement read(StandInServer server, String name) throws IOException {
        File f = server.file("memberships/" + name);
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** Minutes since midnight of a "7:30 PM" or "07:30 PM" time. */
    private static long minutes(String clock) {
        try {
            return format("h:mm a").parse(clock.trim()).getTime() / 60000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a time: " + clock);
        }
    }

    private static String clock(long minutes, String pattern) {
        return format(pattern).format(new Date(minutes * 60000));
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static Response ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data);
        return Response.json(200, new Gson().toJson(o));
    }
}
