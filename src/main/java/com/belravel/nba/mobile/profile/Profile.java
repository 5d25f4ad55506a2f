/*
 * Reads and saves the SSO profile over HTTP, wrapping the parsed ProfileData and giving typed
 * getters and setters over its key/value fields. The read observables fetch one of three segments
 * as XML; callers change fields with the put and set methods and then pass the profile to
 * updateProfileObservable, which posts the changed fields and emits the same object. Every
 * observable is built with fromCallable, so no request is made until subscription and failures
 * reach the subscriber's error path.
 */
package com.belravel.nba.mobile.profile;

import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.ProfileValue;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobileapp.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The signed-in user's profile from the SSO service, read for one segment (the user's own data,
 * the combined view of every linked account, or the Ticketmaster Archtics account).
 */
public class Profile {
    private final ProfileData data;

    public Profile(ProfileData data) {
        this.data = data;
    }

    public static Observable<Profile> getProfileObservable() {
        return profileObservable("USER");
    }

    public static Observable<Profile> getCombinedProfileObservable() {
        return profileObservable("COMBINED");
    }

    public static Observable<Profile> getTicketMasterArcticsProfileObservable() {
        return profileObservable("TICKETMASTER_ARCHTICS");
    }

    /** Posts the fields changed since the profile was read and emits the profile as saved. */
    public static Observable<Profile> updateProfileObservable(final Profile profile) {
        return Observable.fromCallable(() -> {
            // The body is a Profile node holding one Entry per pair from toKeyValuePairs(true),
            // each with a Key and a Value child.
            Node root = new Node("Profile");
            for (KeyValuePair pair : profile.data.toKeyValuePairs(true)) {
                Node entry = new Node("Entry");
                entry.addChild(new Node("Key", pair.key));
                entry.addChild(new Node("Value", pair.value));
                root.addChild(entry);
            }
            // The save URL carries no segment parameter; the ticket header goes along when the
            // user is signed in.
            Connection connection = ConnectionFactory.getConnection(profileUrl(null), ConnectionFactory.RequestMethod.POST, headers(),
                    root.toNetworkString().getBytes(StandardCharsets.UTF_8), "application/xml", true, false, true, 30000, 30000);
            // Any status other than 200 throws, so changesSaved runs only after a 200 reply.
            if (connection.code != 200) throw new IllegalStateException("Profile not saved: " + connection.code);
            profile.data.changesSaved();
            return profile;
        });
    }

    private static Observable<Profile> profileObservable(final String segment) {
        return Observable.fromCallable(() -> {
            Connection connection = ConnectionFactory.getConnection(profileUrl(segment), ConnectionFactory.RequestMethod.GET, headers(),
                    null, null, true, false, true, 30000, 30000);
            // A non-200 reply skips parsing; a null node from either path throws, so a profile is
            // only emitted from a parsed node.
            Node node = connection.code == 200 ? NodeFactory.nodeFromBytes(connection.data) : null;
            if (node == null) throw new IllegalStateException("No profile: " + connection.code);
            return new Profile(new ProfileData(node, segment));
        });
    }

    private static String profileUrl(String segment) {
        // The SSO_PROFILE path is appended to the auth base URL; a null segment returns it without
        // query parameters.
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + BaseApplication.getInstance().getString(R.string.SSO_PROFILE);
        if (segment == null) return url;
        Map<String, String> params = new HashMap<>();
        params.put("segment", segment);
        return ConnectionFactory.addQueryParameters(url, params);
    }

    private static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        // Signed-out requests carry no headers at all.
        if (BelravelAccountManager.isUserAuthenticated()) headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
        return headers;
    }

    public String getFirstName() {
        return data.getFirst();
    }

    public String getLastName() {
        return data.getLast();
    }

    public String getEmail() {
        return data.getEmail();
    }

    public ArrayList<String> getTmIdLinks() {
        return data.getTMIdLinks();
    }

    public String getValueByKey(String key) {
        ProfileValue value = data.get(key);
        // null when the key is absent from the profile data.
        return value != null ? value.value : null;
    }

    /** The favourite teams kept under the key, a comma-separated list. */
    public ArrayList<String> getFavoriteTeams(String key) {
        String teams = getValueByKey(key);
        ArrayList<String> names = new ArrayList<>();
        // "A,B" gives [A, B]; a null or empty value gives an empty list.
        if (teams != null && !teams.isEmpty()) names.addAll(Arrays.asList(teams.split(",")));
        return names;
    }

    /** Whether any of the music genres is set "true" in the profile. */
    public Boolean getFavMusicGenre(String[] genres) {
        for (String genre : genres) {
            // Stops at the first genre set to "true"; an empty array gives false.
            if ("true".equals(getValueByKey(genre))) return true;
        }
        return false;
    }

    /** Sets the field's value for the next updateProfileObservable. */
    public void putValue(String key, String value) {
        // Values written here are tagged with the USER source.
        data.put(key, new ProfileValue(value, "USER"));
    }

    /** Keeps the teams' full names under the key, a comma-separated list. */
    public void setFavoriteTeams(String key, List<Team> teams) {
        ArrayList<String> names = new ArrayList<>();
        for (Team team : teams) names.add(team.fullName);
        // Joins full names with commas, the form getFavoriteTeams splits, e.g. two teams give
        // "Name One,Name Two".
        putValue(key, TextUtils.join(",", names));
    }

    public void setEmail(String email) {
        data.setEmail(email, "USER");
    }

    /** Whether the service marked the email address verified. */
    public boolean isEmailVerified() {
        String verified = getValueByKey("emailVerified");
        // Any non-empty value counts as verified; the text itself is not compared.
        return verified != null && !verified.isEmpty();
    }

    /** Whether the user opted in to every one of the communications. */
    public boolean communicationOptIn(String[] optIns) {
        for (String optIn : optIns) {
            // All-or-nothing: one missing or non-"true" value gives false, and an empty array
            // gives true.
            if (!"true".equals(getValueByKey(optIn))) return false;
        }
        return true;
    }

    public void setCommunicaitnOptIn(String[] optIns, boolean optedIn) {
        // Writes "true" or "false", the strings communicationOptIn compares against.
        for (String optIn : optIns) putValue(optIn, String.valueOf(optedIn));
    }

    public void printToLog() {
        DLog.v("Profile", data.toString());
    }
}
