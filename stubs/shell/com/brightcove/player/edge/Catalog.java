/*
 * Stand-in for the Brightcove player SDK's catalogue (not served by a registry): asks the playback server (setting
 * brightcove_catalog_url, the stand-in server) for accounts/{account}/videos/{id} with the policy key and hands the
 * first source of the answer to the listener on the main thread.
 */
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.belravel.nba.mobileapp.R;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Catalog {
    private final String baseUrl, account, policy;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int generation;

    private Catalog(Builder b) {
        baseUrl = b.emitter.getContext().getString(R.string.brightcove_catalog_url);
        account = b.account;
        policy = b.policy;
    }

    public void findVideoByID(final String id, final VideoListener listener) {
        final int asked = generation;
        new Thread(() -> {
            Video video = null;
            String error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "accounts/" + account + "/videos/" + id).openConnection();
                c.setRequestProperty("Accept", "application/json;pk=" + policy);
                if (c.getResponseCode() / 100 != 2) error = "HTTP " + c.getResponseCode();
                else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    // Only the first entry of sources is kept, as a bare URL, unlike the
                    // Brightcove Video, which holds all its source collections. A missing or empty
                    // sources array ends as an error.
                    video = new Video(json.optString("id", id), json.optString("name"), json.getJSONArray("sources").getJSONObject(0).getString("src"));
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            }
            final Video found = video;
            final String failed = error;
            main.post(() -> {
                if (asked != generation) return;
                if (found != null) listener.onVideo(found);
                else listener.onError(failed);
            });
        }).start();
    }

    /** Answers of earlier requests are no longer handed on. */
    public void removeListeners() {
        generation++;
    }

    public static class Builder {
        private final EventEmitter emitter;
        private final String account;
        private String policy = "";

        public Builder(EventEmitter emitter, String account) {
            this.emitter = emitter;
            this.account = account;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(this);
        }
    }
}
