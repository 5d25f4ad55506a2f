/*
 * Runs one app session under Robolectric, driven by options from the app.args system property, and
 * saves the final screen's text and image. Options are read in two passes. The first pass picks
 * the start settings (data directory, link, first start) and launches the app. The second pass
 * replays every action option in its written order on that running app. The main method lets the
 * same test run as a standalone program whose exit status reflects the result.
 */
package com.belravel.nba.mobile;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * Starts the app under Robolectric (see README): -Dapp.args="--data DIR --link yc://... --first-start --tap X --tap @X,Y --swipe up --type id=text --follow X --back --leave --push k=v --js NAME.METHOD=ARGS --tap-notification TITLE --allow".
 * Writes target/launch/screen.png and screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    public static void main(String[] args) {
        // Runs the test class through JUnit so the Robolectric runner sets up the app. Every
        // failure's trace is printed, and the exit status is 0 only when the run succeeded.
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // options: --data DIR, --link URL, --first-start, then --tap ID-OR-TEXT (or @X,Y), --swipe up|down|left|right, --type ID=TEXT (or ID=@read:PATH), --follow LINK-TEXT, --back, --leave,
        // --push KEY=VALUE,KEY=VALUE, --js NAME.METHOD=ARG,ARG (or =@read:PATH), --tap-notification TITLE, --allow and --deny in order (values may hold spaces)
        String[] a = System.getProperty("app.args", "").trim().split("\\s+(?=--)");
        String data = null, link = null;
        boolean firstStart = false;
        for (String o : a) {
            // Seven is the length of "--data " and also of "--link ". The rest of the option is
            // the value.
            if (o.startsWith("--data ")) data = o.substring(7).trim();
            if (o.startsWith("--link ")) link = o.substring(7).trim();
            if (o.trim().equals("--first-start")) firstStart = true;
        }
        // The launch happens before any action runs, however the options are ordered.
        AppDriver d = AppDriver.launch(data, link, firstStart);
        for (String o : a) {
            // "--tap @" is checked before "--tap " because both prefixes match a coordinate tap.
            // For "--tap @120,340" the text between "@" and the comma gives x = 120, and the text
            // after the comma gives y = 340. "--tap-notification" never matches here because it
            // has no space after "tap".
            if (o.startsWith("--tap @")) d.tapAt(Integer.parseInt(o.substring(7, o.indexOf(',')).trim()), Integer.parseInt(o.substring(o.indexOf(',') + 1).trim()));
            else if (o.startsWith("--tap ")) d.tap(o.substring(6).trim());
            if (o.startsWith("--swipe ")) d.swipe(o.substring(8).trim());
            if (o.trim().equals("--leave")) d.leave();
            // The id ends at the first '=', so the typed text may itself contain '='. The text
            // goes through typed, so "@read:" values are resolved at this step.
            if (o.startsWith("--type ")) d.type(o.substring(7, o.indexOf('=')).trim(), typed(o.substring(o.indexOf('=') + 1)));
            if (o.startsWith("--follow ")) d.follow(o.substring(9).trim());
            if (o.trim().equals("--back")) d.back();
            if (o.startsWith("--push ")) {
                Map<String, String> push = new LinkedHashMap<>();
                // Pairs are split on every comma, so values cannot contain commas. Each key ends
                // at its pair's first '=', and the value is kept untrimmed.
                for (String kv : o.substring(7).trim().split(",")) push.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1));
                d.push(push);
            }
            if (o.startsWith("--js ")) d.js(o.substring(5).trim());
            if (o.startsWith("--tap-notification ")) d.tapNotification(o.substring(19).trim());
            // "--allow" answers the permission request with true and "--deny" with false.
            if (o.trim().equals("--allow") || o.trim().equals("--deny")) d.answerPermission(o.trim().equals("--allow"));
        }
        String text = d.screenText();
        System.out.println(text);
        // Creates the output directory first, since the writes below fail if it is missing.
        new File("target/launch").mkdirs();
        Files.write(new File("target/launch/screen.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        d.screenshot(new File("target/launch/screen.png"));
    }

    /**
     * The text to type (or hand a page's bridge): as given, or with @read:PATH what the user reads there at that step (a file,
     * else a path the stand-in server serves, such as a mail in its outbox): a JSON answer's first value (a string or an object).
     */
    static String typed(String value) throws Exception {
        if (!value.startsWith("@read:")) return value;
        String path = value.substring(6).trim();
        File f = new File(path);
        // A path naming an existing file is read from disk; any other path is fetched from the
        // running server's base URL.
        String text = f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                : new String(new URL(StandInServer.get().baseUrl() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Matches only text that opens with a JSON object. It captures the first key's value:
        // either a nested object without inner braces or the run of characters up to a quote,
        // comma or brace. For example {"pin":"123456","to":"x"} gives 123456, and {"a":{"b":1}}
        // gives {"b":1}. Anything else is returned whole, trimmed.
        Matcher json = Pattern.compile("^\\s*\\{\\s*\"[^\"]*\"\\s*:\\s*\"?(\\{[^}]*\\}|[^\",}]*)").matcher(text);
        return json.find() ? json.group(1).trim() : text.trim();
    }
}
