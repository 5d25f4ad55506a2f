package com.belravel.nba.mobile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (see README): -Dapp.args="--data DIR --link yc://... --first-start --tap X --type id=text --allow".
 * Writes target/launch/screen.png and screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // options: --data DIR, --link URL, --first-start, then --tap ID-OR-TEXT, --type ID=TEXT, --allow and --deny in order (values may hold spaces)
        String[] a = System.getProperty("app.args", "").trim().split("\\s+(?=--)");
        String data = null, link = null;
        boolean firstStart = false;
        for (String o : a) {
            if (o.startsWith("--data ")) data = o.substring(7).trim();
            if (o.startsWith("--link ")) link = o.substring(7).trim();
            if (o.trim().equals("--first-start")) firstStart = true;
        }
        AppDriver d = AppDriver.launch(data, link, firstStart);
        for (String o : a) {
            if (o.startsWith("--tap ")) d.tap(o.substring(6).trim());
            if (o.startsWith("--type ")) d.type(o.substring(7, o.indexOf('=')).trim(), o.substring(o.indexOf('=') + 1));
            if (o.trim().equals("--allow") || o.trim().equals("--deny")) d.answerPermission(o.trim().equals("--allow"));
        }
        String text = d.screenText();
        System.out.println(text);
        new File("target/launch").mkdirs();
        Files.write(new File("target/launch/screen.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        d.screenshot(new File("target/launch/screen.png"));
    }
}
