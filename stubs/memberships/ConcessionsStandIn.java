/*
 * Stand-in for the concessions server and the card tokenisation service it configures, which are not reachable
 * here (registered with register(server)): the payment configuration of an order (data folder
 * memberships/concessions/configuration.json), the tokenisation of a card (Luhn-checked, never charged; answers a
 * payment token and the card's last four digits), the stored payment methods, which accept only tokens it
 * issued, and the age verification of an order: its terms page (/clear/terms_and_conditions) and its completion
 * with a verification's member asid and auth code.
 */
package memberships;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;
import standin.StandInServer.Request;
import standin.StandInServer.Response;

public final class ConcessionsStandIn {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> paymentMethods = ConcurrentHashMap.newKeySet();
    private final Set<String> verifiedOrders = ConcurrentHashMap.newKeySet();

    public static void register(StandInServer server) {
        ConcessionsStandIn s = new ConcessionsStandIn();
        server.handle("/concessions/", s::handle);
        server.handle("/clear/terms_and_conditions", (r, srv) -> new Response(200, "text/html",
                Files.readAllBytes(srv.file("memberships/concessions/terms_and_conditions.html").toPath())));
    }

    private Response handle(Request r, StandInServer server) throws IOException {
        String path = r.path.substring("/concessions/".length());
        if (path.equals("appetize/configuration")) {
            File f = server.file("memberships/concessions/configuration.json");
            return new Response(200, "application/json", Files.readAllBytes(f.toPath()));
        }
        if (path.startsWith("tokenize/") && path.endsWith("/payment") && r.method.equals("POST")) {
            if (!String.valueOf(r.header("Authorization")).startsWith("bearer ")) return Response.json(401, "{\"error\":\"not signed in\"}");
            JsonObject card = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String number = card.get("card_number").getAsString();
            if (!luhn(number)) return Response.json(422, "{\"error\":\"The card number is not valid\"}");
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return Response.json(200, "{\"spreedly_payment_token\":\"" + token + "\",\"credit_card_last_4\":\""
                    + number.substring(number.length() - 4) + "\",\"card_issuer\":\"card\"}");
        }
        if (path.startsWith("orders/") && path.endsWith("/clear/complete_age_verification") && r.method.equals("POST")) {
            JsonObject verification = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            boolean complete = verification.has("member_asid") && verification.has("auth_code");
            if (complete) verifiedOrders.add(path.split("/")[1]);
            return Response.json(200, "{\"success\":" + complete + ",\"title\":\"" + (complete ? "Age verified" : "Not verified")
                    + "\",\"message\":\"" + (complete ? "You can now order alcohol." : "The verification is incomplete.") + "\"}");
        }
        if (path.startsWith("payment_methods/") && r.method.equals("POST")) {
            JsonObject method = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            boolean known = tokens.contains(method.get("token").getAsString());
            if (known) paymentMethods.add(method.get("display_name").getAsString());
            return Response.json(200, "{\"success\":" + known + ",\"title\":\"" + (known ? "Card saved" : "Card not saved")
                    + "\",\"message\":\"" + (known ? method.get("display_name").getAsString() : "Unknown payment token") + "\"}");
        }
        return null;
    }

    private static boolean luhn(String card) {
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return card.matches("\\d{12,19}") && sum % 10 == 0;
    }
}
