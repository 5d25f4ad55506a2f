/*
 * Stand-in for the accounts (SSO) service, which is not reachable here: under /shell/sso/ it signs users in
 * (auth), registers them (register), links and unlinks their other accounts (link, unlink, with the ticket
 * header), emails a password recovery PIN (forgot: the mail is stored under /shell/sso/outbox/<email>) and
 * signs in with a right PIN (validatepin). A Ticketmaster token that no user holds signs in the user with the email
 * of the member the tickets sign-in server (under /tickets-auth/) answers for it. Users come from the data folder's shell/sso/users.xml; the
 * configuration (GET config) is served from the data folder. The profile (GET and POST profile, with the ticket header)
 * is the signed-in user's: the fields of the data folder's shell/sso/profile.xml with the user's names and email, and
 * the fields the user posted since (a post changes only the fields it carries). Registered with register(server).
 */
package accounts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.StandInServer;

public final class SSOStandIn {
    private static final String PREFIX = "/shell/sso/";

    static final class User {
        final String id;
        String email, password, first, last;
        final Map<String, String> tokens = new ConcurrentHashMap<>();
        final Set<String> linked = ConcurrentHashMap.newKeySet();
        Document profile;

        User(String id) { this.id = id; }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tickets = new ConcurrentHashMap<>();
    private final Map<String, String> pins = new ConcurrentHashMap<>();

    public static void register(StandInServer server) throws Exception {
        SSOStandIn s = new SSOStandIn();
        File f = new File(server.dataDir, "shell/sso/users.xml");
        if (f.isFile()) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getElementsByTagName("User");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                User u = new User(text(e, "YinzId"));
                u.email = text(e, "Email"); u.password = text(e, "Password"); u.first = text(e, "FirstName"); u.last = text(e, "LastName");
                NodeList tokens = e.getElementsByTagName("Token");
                for (int t = 0; t < tokens.getLength(); t++) {
                    Element token = (Element) tokens.item(t);
                    u.tokens.put(token.getAttribute("provider"), token.getTextContent());
                }
                s.users.put(u.id, u);
            }
        }
        server.handle(PREFIX + "profile", s::profile);
        server.handle(PREFIX, (req, srv) -> req.method.equals("POST") ? s.post(req, srv) : null);
    }

    private StandInServer.Response post(StandInServer.Request req, StandInServer srv) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(req.body)).getDocumentElement();
        } catch (Exception e) {
            return error(400, "Bad request", "The request is not XML.");
        }
        String op = req.path.substring(PREFIX.length());
        Element account = first(root);
        switch (op) {
            case "auth": {
                String provider = account.getTagName();
                User u = null;
                if (provider.equals("ANONYMOUS")) {
                    u = users.computeIfAbsent("anonymous-" + text(account, "UserId"), User::new);
                } else if (text(account, "Password") != null) {
                    u = byEmail(text(account, "Email"));
                    if (u != null && !text(account, "Password").equals(u.password)) u = null;
                } else {
                    String token = text(account, "AccessToken") != null ? text(account, "AccessToken") : text(account, "SocialToken");
                    for (User candidate : users.values()) if (token != null && token.equals(candidate.tokens.get(provider))) u = candidate;
                    if (u == null && provider.equals("TICKETMASTER_ARCHTICS")) u = byEmail(ticketsMemberEmail(srv, token));
                }
                if (u == null) return error(401, "Sign in failed", "The email or password is not right.");
                u.linked.add(provider);
                return signedIn(u);
            }
            case "register": {
                String email = text(account, "EmailAddress");
                if (email == null || text(account, "Password") == null) return error(400, "Registration failed", "Email and password are needed.");
                if (byEmail(email) != null) return error(409, "Registration failed", "An account with this email exists already.");
                User u = new User(UUID.randomUUID().toString());
                u.email = email; u.password = text(account, "Password"); u.first = text(account, "FirstName"); u.last = text(account, "LastName");
                u.linked.add(account.getTagName());
                users.put(u.id, u);
                return signedIn(u);
            }
            case "link":
            case "unlink": {
                User u = tickets.get(String.valueOf(req.header("X-BelraVel-Ticket")));
                if (u == null) return error(401, "Not signed in", "Please sign in first.");
                String provider = op.equals("link") ? account.getTagName() : text(root, "Provider");
                if (op.equals("link")) u.linked.add(provider); else u.linked.remove(provider);
                return xml(200, "<" + (op.equals("link") ? "LinkResponse" : "UnlinkResponse") + "><Provider>" + provider + "</Provider><Linked>"
                        + String.join(",", u.linked) + "</Linked></" + (op.equals("link") ? "LinkResponse" : "UnlinkResponse") + ">");
            }
            case "forgot": {
                String email = text(root, "Email");
                if (byEmail(email) == null) return error(404, "Unknown account", "No account has this email.");
                String pin = String.format("%06d", new Random().nextInt(1000000));
                pins.put(email, pin);
                srv.handle(PREFIX + "outbox/" + email, (r, x) -> r.method.equals("GET") ? StandInServer.Response.json(200, "{\"pin\":\"" + pins.get(email) + "\"}") : null);
                return xml(200, "<ForgotPasswordResponse><Sent>true</Sent></ForgotPasswordResponse>");
            }
            case "validatepin": {
                String email = text(root, "Email");
                String pin = pins.get(String.valueOf(email));
                if (pin == null || !pin.equals(text(root, "Pin"))) return error(401, "Wrong PIN", "The PIN is not right.");
                pins.remove(email);
                return signedIn(byEmail(email));
            }
            default:
                return null;
        }
    }

    /** The profile of the user whose ticket the request carries; a post changes the fields it carries. */
    private synchronized StandInServer.Response profile(StandInServer.Request req, StandInServer srv) throws IOException {
        User u = tickets.get(String.valueOf(req.header("X-BelraVel-Ticket")));
        if (u == null) return error(401, "Not signed in", "Please sign in first.");
        try {
            if (u.profile == null) {
                File f = srv.file("shell/sso/profile");
                u.profile = f == null ? DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument() : DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                if (f == null) u.profile.appendChild(u.profile.createElement("Profile"));
                String[][] names = {{"first_name", u.first}, {"last_name", u.last}, {"email", u.email}};
                for (String[] name : names) {
                    if (name[1] == null) continue;
                    Element entry = u.profile.createElement("Entry"), key = u.profile.createElement("Key"), value = u.profile.createElement("Value");
                    key.setTextContent(name[0]);
                    value.setTextContent(name[1]);
                    entry.appendChild(key);
                    entry.appendChild(value);
                    put(u.profile, entry);
                }
            }
            if ("POST".equals(req.method)) {
                NodeList posted = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(req.body)).getElementsByTagName("Entry");
                for (int i = 0; i < posted.getLength(); i++) put(u.profile, (Element) posted.item(i));
            }
            StringWriter out = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(u.profile), new StreamResult(out));
            return new StandInServer.Response(200, "text/xml; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return error(400, "Bad request", e.toString());
        }
    }

    /** Puts the entry in the profile in place of the one with its key. */
    private static void put(Document profile, Element entry) {
        String key = text(entry, "Key");
        NodeList entries = profile.getElementsByTagName("Entry");
        for (int j = entries.getLength() - 1; j >= 0; j--)
            if (key.equals(text((Element) entries.item(j), "Key"))) entries.item(j).getParentNode().removeChild(entries.item(j));
        profile.getDocumentElement().appendChild(profile.importNode(entry, true));
    }

    /** The email of the Ticketmaster member whose token this is, as the tickets sign-in server answers it, or null. */
    private static String ticketsMemberEmail(StandInServer srv, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(srv.baseUrl() + "tickets-auth/member/archtics").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            JsonElement email = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).get("email");
            return email == null ? null : email.getAsString();
        }
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private StandInServer.Response signedIn(User u) {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, u);
        return xml(200, "<LoginResponse><Ticket>" + ticket + "</Ticket><YinzId>" + u.id + "</YinzId></LoginResponse>");
    }

    private static Element first(Element e) {
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return e;
    }

    private static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static StandInServer.Response error(int status, String title, String message) {
        return xml(status, "<Error><Code>" + status + "</Code><Title>" + title + "</Title><Message>" + message + "</Message></Error>");
    }

    private static StandInServer.Response xml(int status, String body) {
        return new StandInServer.Response(status, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }
}
