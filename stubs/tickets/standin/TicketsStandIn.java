/*
 * Stand-in for the tickets services (events, transfers and their polling, assigns), which are not reachable here.
 * Handlers on the StandInServer under /tickets/tmx/: events, invites and pending assigns come from the data folder
 * (tickets/tmx/...); accepting an invite or an assign changes what later answers hold, for the run. The tickets of
 * several events and orders (events/securetickets.json) are gathered from the per-event files under
 * events/securetickets/. A transfer posted to transfers.json leaves its available tickets pending for the recipient;
 * cancelling a sent transfer (DELETE transfers/{id}.json) or a listing (DELETE postings/{id}.json) makes its tickets
 * available again.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TicketsStandIn {
    public static final String PREFIX = "/tickets/tmx/";
    private static final Gson GSON = new Gson();
    private static final Pattern ACCEPT_INVITE = Pattern.compile("transfers/([^/]+)/accept\\.json");
    private static final Pattern POLLING = Pattern.compile("transfers/polling/([^/]+)\\.json");
    private static final Pattern TRANSFER = Pattern.compile("transfers/([^/]+)\\.json");
    private static final Pattern POSTING = Pattern.compile("postings/([^/]+)\\.json");
    private static final Pattern EVENT_TICKETS = Pattern.compile("events/securetickets/([^/]+)\\.json");
    private static final Pattern ACCEPT_ASSIGN = Pattern.compile("assign/([^/]+)/accept\\.json");
    /** Polling keys of accepted invites: key to invite id. */
    private final Map<String, String> pollingKeys = new ConcurrentHashMap<>();
    private final Set<String> acceptedInvites = ConcurrentHashMap.newKeySet();
    private final Set<String> acceptedAssigns = ConcurrentHashMap.newKeySet();
    private final Set<String> cancelledTransfers = ConcurrentHashMap.newKeySet();
    private final Set<String> cancelledPostings = ConcurrentHashMap.newKeySet();
    /** Transfers posted in this run: ticket id to its transfer (transfer_id, recipient). */
    private final Map<String, JsonObject> sentTransfers = new ConcurrentHashMap<>();

    public static void install(StandInServer server) {
        TicketsStandIn s = new TicketsStandIn();
        server.handle(PREFIX, (req, srv) -> s.handle(req, srv));
    }

    private StandInServer.Response handle(StandInServer.Request req, StandInServer server) throws IOException {
        String path = req.path.substring(PREFIX.length());
        Matcher m;
        if ((m = ACCEPT_INVITE.matcher(path)).matches() && req.method.equals("POST")) {
            if (!containsId(server, "transfers/invites.json", "invites", "invite_id", m.group(1))) return notFound(path);
            String key = UUID.randomUUID().toString();
            pollingKeys.put(key, m.group(1));
            return StandInServer.Response.json(200, "{\"polling_key\":\"" + key + "\",\"polling_rate\":100}");
        }
        if ((m = POLLING.matcher(path)).matches()) {
            String invite = pollingKeys.get(m.group(1));
            if (invite == null) return StandInServer.Response.json(200, "{\"status\":\"FAILED\"}");
            acceptedInvites.add(invite);
            return StandInServer.Response.json(200, "{\"status\":\"COMPLETED\"}");
        }
        if ((m = ACCEPT_ASSIGN.matcher(path)).matches() && req.method.equals("PUT")) {
            File details = server.file("tickets/tmx/assign/" + m.group(1) + ".json");
            if (details == null || acceptedAssigns.contains(m.group(1))) return notFound(path);
            acceptedAssigns.add(m.group(1));
            return StandInServer.Response.json(200, Files.readString(details.toPath()));
        }
        if (path.equals("transfers.json") && req.method.equals("POST")) {
            return sendTransfer(server, GSON.fromJson(new String(req.body, StandardCharsets.UTF_8), JsonObject.class));
        }
        if ((m = TRANSFER.matcher(path)).matches() && req.method.equals("DELETE")) {
            String id = m.group(1);
            boolean sent = sentTransfers.values().stream().anyMatch(t -> t.get("transfer_id").getAsString().equals(id));
            if (!(sent || ticketHolds(server, "transfer", "transfer_id", id)) || !cancelledTransfers.add(m.group(1))) return notFound(path);
            return StandInServer.Response.json(200, "{\"transfer_id\":\"" + m.group(1) + "\",\"status\":\"CANCELLED\"}");
        }
        if ((m = POSTING.matcher(path)).matches() && req.method.equals("DELETE")) {
            if (!ticketHolds(server, "posting", "posting_id", m.group(1)) || !cancelledPostings.add(m.group(1))) return notFound(path);
            return StandInServer.Response.json(200, "{\"posting_id\":\"" + m.group(1) + "\",\"status\":\"CANCELLED\"}");
        }
        if ((m = EVENT_TICKETS.matcher(path)).matches()) {
            JsonObject body = read(server, path);
            if (body == null) return notFound(path);
            for (JsonElement e : body.getAsJsonArray("tickets")) withCancels(e.getAsJsonObject());
            return StandInServer.Response.json(200, GSON.toJson(body));
        }
        switch (path) {
            case "events/securetickets.json":
                return secureTickets(server, req);
            case "transfers/invites.json":
                return without(server, path, "invites", "invite_id", acceptedInvites);
            case "assigns/pending.json":
                return without(server, path, "pending_assigns", "assign_id", acceptedAssigns);
            default:
                return null;
        }
    }

    /** Sends the listed tickets to the recipient, if each is stored and still available to transfer. */
    private StandInServer.Response sendTransfer(StandInServer server, JsonObject body) throws IOException {
        JsonArray ids = body == null ? null : body.getAsJsonArray("ticket_ids");
        if (ids == null || ids.isEmpty() || !body.has("recipient")) return StandInServer.Response.json(400, "{\"error\":\"ticket_ids and recipient are required\"}");
        Map<String, JsonObject> stored = new java.util.HashMap<>();
        File[] files = new File(server.dataDir, "tickets/tmx/events/securetickets").listFiles();
        for (File f : files == null ? new File[0] : files) {
            for (JsonElement e : GSON.fromJson(Files.readString(f.toPath()), JsonObject.class).getAsJsonArray("tickets")) {
                JsonObject ticket = withCancels(e.getAsJsonObject());
                stored.put(ticket.get("ticket_id").getAsString(), ticket);
            }
        }
        for (JsonElement id : ids) {
            JsonObject ticket = stored.get(id.getAsString());
            if (ticket == null || !"AVAILABLE".equalsIgnoreCase(ticket.get("transfer_status").getAsString())) {
                return StandInServer.Response.json(409, "{\"error\":\"not available: " + id.getAsString() + "\"}");
            }
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("transfer_id", "TR-" + UUID.randomUUID().toString().substring(0, 8));
        transfer.add("recipient", body.get("recipient"));
        for (JsonElement id : ids) sentTransfers.put(id.getAsString(), transfer);
        return StandInServer.Response.json(200, "{\"transfer_id\":\"" + transfer.get("transfer_id").getAsString() + "\",\"status\":\"PENDING\"}");
    }

    /** A ticket whose transfer or listing was cancelled is available again and holds no transfer or listing. */
    private JsonObject withCancels(JsonObject ticket) {
        JsonElement transfer = ticket.get("transfer");
        if (transfer != null && cancelledTransfers.contains(transfer.getAsJsonObject().get("transfer_id").getAsString())) {
            ticket.remove("transfer");
            ticket.addProperty("transfer_status", "AVAILABLE");
        }
        JsonElement posting = ticket.get("posting");
        if (posting != null && cancelledPostings.contains(posting.getAsJsonObject().get("posting_id").getAsString())) {
            ticket.remove("posting");
            ticket.addProperty("posting_status", "AVAILABLE");
        }
        JsonObject sent = sentTransfers.get(ticket.get("ticket_id").getAsString());
        if (sent != null && !cancelledTransfers.contains(sent.get("transfer_id").getAsString())) {
            ticket.add("transfer", sent);
            ticket.addProperty("transfer_status", "TRANSFER PENDING");
        }
        return ticket;
    }

    /** Whether a stored ticket holds the transfer or posting ({@code field}) whose id is given. */
    private static boolean ticketHolds(StandInServer server, String field, String idName, String id) throws IOException {
        File[] files = new File(server.dataDir, "tickets/tmx/events/securetickets").listFiles();
        for (File f : files == null ? new File[0] : files) {
            for (JsonElement e : GSON.fromJson(Files.readString(f.toPath()), JsonObject.class).getAsJsonArray("tickets")) {
                JsonElement held = e.getAsJsonObject().get(field);
                if (held != null && id.equals(held.getAsJsonObject().get(idName).getAsString())) return true;
            }
        }
        return false;
    }

    /** The tickets of the asked events (eventIds[]) and of the host orders (orderIds[]) they hold. */
    private StandInServer.Response secureTickets(StandInServer server, StandInServer.Request req) throws IOException {
        Set<String> events = Set.of(req.query.getOrDefault("eventIds[]", "").split(","));
        Set<String> orders = Set.of(req.query.getOrDefault("orderIds[]", "").split(","));
        JsonArray tickets = new JsonArray();
        File[] files = new File(server.dataDir, "tickets/tmx/events/securetickets").listFiles();
        for (File f : files == null ? new File[0] : files) {
            String eventId = f.getName().replace(".json", "");
            for (JsonElement e : GSON.fromJson(Files.readString(f.toPath()), JsonObject.class).getAsJsonArray("tickets")) {
                JsonElement order = e.getAsJsonObject().get("ref_order_id");
                if (events.contains(eventId) || (order != null && orders.contains(order.getAsString()))) tickets.add(withCancels(e.getAsJsonObject()));
            }
        }
        JsonObject body = new JsonObject();
        body.add("tickets", tickets);
        return StandInServer.Response.json(200, GSON.toJson(body));
    }

    /** The data file's list less the items whose id is in the set. */
    private static StandInServer.Response without(StandInServer server, String path, String list, String idName,
                                                  Set<String> ids) throws IOException {
        JsonObject body = read(server, path);
        if (body == null) return notFound(path);
        JsonArray kept = new JsonArray();
        for (JsonElement e : body.getAsJsonArray(list)) {
            if (!ids.contains(e.getAsJsonObject().get(idName).getAsString())) kept.add(e);
        }
        body.add(list, kept);
        return StandInServer.Response.json(200, GSON.toJson(body));
    }

    private static boolean containsId(StandInServer server, String path, String list, String idName, String id)
            throws IOException {
        JsonObject body = read(server, path);
        if (body == null) return false;
        for (JsonElement e : body.getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get(idName).getAsString())) return true;
        }
        return false;
    }

    private static JsonObject read(StandInServer server, String path) throws IOException {
        File f = server.file("tickets/tmx/" + path);
        return f == null ? null : GSON.fromJson(Files.readString(f.toPath()), JsonObject.class);
    }

    private static StandInServer.Response notFound(String path) {
        return StandInServer.Response.json(404, "{\"error\":\"not found: " + path + "\"}");
    }
}
