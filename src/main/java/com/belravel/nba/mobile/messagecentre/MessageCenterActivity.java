/*
 * Fetches push messages for the configured tags on an io thread, then on the main thread fills a
 * plain list and stores the newest timestamp as read. The messages field keeps the rows' order so
 * a tap's position finds its message and link.
 */
package com.belravel.nba.mobile.messagecentre;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.message.Notifications;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the push messages of the message center tags; a tap opens a message's link, and opening
 * the list marks every message read.
 */
public class MessageCenterActivity extends YinzMenuActivity {
    /**
     * Kept in the same order as the adapter's rows, so a tapped row's position is its message's
     * index here.
     */
    private final ArrayList<Notifications.Notification> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setId(R.id.message_list);
        setContentView(list);
        setTitle(getString(R.string.message_center_title));
        Observable.fromCallable(this::load).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications -> show(list, notifications), error -> show(list, new Notifications()));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String url = messages.get(position).url;
            // Messages without a link do nothing when tapped.
            if (url != null) YCUrlResolver.get().intentForUrl(url, this, com.belravel.common.integration.util.URLResolver.LaunchType.PUSH_TOP);
        });
    }

    private Notifications load() {
        Map<String, String> params = new HashMap<>();
        // since is sent as 0 and tags as the configured array joined with commas, e.g.
        // {"news","scores"} becomes tags=news,scores.
        params.put("since", "0");
        params.put("tags", String.join(",", getResources().getStringArray(R.array.message_center_tags)));
        Connection connection = ConnectionFactory.getConnection(ConnectionFactory.addQueryParameters(getString(R.string.push_server_url)
                + getString(R.string.path_notifications), params), ConnectionFactory.RequestMethod.GET, null, null, null, true, false, true, 30000, 30000);
        return new Gson().fromJson(new String(connection.data, StandardCharsets.UTF_8), Notifications.class);
    }

    private void show(ListView list, Notifications notifications) {
        messages.clear();
        messages.addAll(notifications.getNotifications());
        ArrayList<String> rows = new ArrayList<>();
        // Starts from the stored timestamp and keeps the largest seen, so the stored value never
        // moves back: stored 100 with messages at 90 and 150 stores 150; stored 200 with the same
        // messages keeps 200.
        long newest = MessageCache.retrieveTimestamp(this);
        for (Notifications.Notification message : messages) {
            rows.add(message.title + "\n" + message.message);
            newest = Math.max(newest, message.timestamp);
        }
        MessageCache.storeTimestamp(this, newest);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
