/*
 * Stand-in for the old Twitter Kit tweet composer's screen (not served): the tweet's text in a field and a Tweet
 * button that posts it to the setting tweet_composer_url (the stand-in server); the result is RESULT_OK once posted.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belravel.nba.mobileapp.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ComposerActivity extends Activity {
    static final String EXTRA_TEXT = "tweet composer text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        Button tweet = new Button(this);
        tweet.setText("Tweet");
        tweet.setOnClickListener(v -> post(getString(R.string.tweet_composer_url), text.getText().toString()));
        layout.addView(text);
        layout.addView(tweet);
        setContentView(layout);
    }

    /**
     * Sends the text as plain UTF-8 to the configured URL, with no Twitter session or API call,
     * unlike Twitter Kit's composer, which posts the tweet through the signed-in user's Twitter
     * account.
     */
    private void post(final String url, final String text) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                if (c.getResponseCode() / 100 != 2) return;
            } catch (Exception e) {
                return;
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK);
                finish();
            });
        }).start();
    }
}
