/*
 * Turns app links into Intents and can start them. The single instance created by init holds two
 * registries: a map of feature resolvers keyed by link name, and an ordered list of integration
 * resolvers. getResolver checks the map first, then the list in registration order. Every
 * resolveUrl and intentForUrl overload ends in resolveUrl(YCUrl, Context, LaunchType), which asks
 * intentFor for the Intent and then launches it according to the LaunchType. Registered resolvers
 * run before the built-in names, so registering HOME or WEBSITE takes over their built-in
 * handling.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.web.ThirdPartyIdWebActivity;
import com.belravel.nba.mobile.web.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's link router: yc://feature/NAME?... and yc://action/NAME?... go to the resolver registered for
 * NAME (feature resolvers first, then integration resolvers); HOME and GT_BOX open the classes given to
 * init, WEBSITE the app's web screen, CMS_AUTH the CMS sign-in to the hidden settings; other links open in the browser.
 */
public class YCUrlResolver implements URLResolver {
    private static final String TAG = "YCUrlResolver";
    /**
     * Replaced by each init call; get returns null before the first one.
     */
    private static YCUrlResolver instance;

    /** Told when a resolved feature finished what it had to do before its screen opens. */
    public interface YCResolverStateListener {
        void onSuccess();
    }

    /**
     * May be null, in which case a HOME link with no registered resolver gives no Intent.
     */
    private final Class homeActivityClass;
    /**
     * May be null, in which case a GT_BOX link with no registered resolver gives no Intent.
     */
    private final Class boxScoreActivityClass;
    /**
     * Holds one resolver per feature name. A resolver that lists several features appears under
     * each of them.
     */
    private final Map<String, AbstractYcUrlResolver> featureResolvers = new HashMap<>();
    /**
     * Kept in registration order, which decides the winner when two integration resolvers list the
     * same name.
     */
    private final List<AbstractYcUrlResolver> integrationResolvers = new ArrayList<>();

    private YCUrlResolver(Class homeActivityClass, Class boxScoreActivityClass) {
        this.homeActivityClass = homeActivityClass;
        this.boxScoreActivityClass = boxScoreActivityClass;
    }

    public static void init(Class homeActivityClass, Class boxScoreActivityClass) {
        instance = new YCUrlResolver(homeActivityClass, boxScoreActivityClass);
    }

    public static YCUrlResolver get() {
        return instance;
    }

    /** Registers the resolver for each of its features that has none yet. */
    public void addFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String feature : resolver.getFeatures()) {
            // The first registration for a name keeps it, and later calls here cannot displace it.
            if (!featureResolvers.containsKey(feature)) featureResolvers.put(feature, resolver);
        }
    }

    /** Registers the resolver for each of its features, replacing any earlier one. */
    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
        // The last registration wins for each name, even over one added with addFeatureResolver.
        for (String feature : resolver.getFeatures()) featureResolvers.put(feature, resolver);
    }

    public void addIntegrationResolver(AbstractYcUrlResolver resolver) {
        integrationResolvers.add(resolver);
    }

    public AbstractYcUrlResolver getResolver(String feature) {
        AbstractYcUrlResolver resolver = featureResolvers.get(feature);
        // Integration resolvers are searched only when the map has none. The loop stops after the
        // first resolver that lists the feature, and null is returned when none does.
        for (int i = 0; resolver == null && i < integrationResolvers.size(); i++) {
            for (String f : integrationResolvers.get(i).getFeatures()) {
                if (f.equals(feature)) resolver = integrationResolvers.get(i);
            }
        }
        return resolver;
    }

    public Intent resolveUrl(String url, Context context) {
        // The default launch type pushes the new screen on top of the caller.
        return resolveUrl(new YCUrl(url), context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(YCUrl url, Context context) {
        return resolveUrl(url, context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(String url, Context context, LaunchType launchType) {
        return resolveUrl(new YCUrl(url), context, launchType);
    }

    @Override
    public Intent intentForUrl(String url, Context context, LaunchType launchType) {
        return resolveUrl(new YCUrl(url), context, launchType);
    }

    /** Builds the Intent for the link and, unless DO_NOT_LAUNCH, starts it. */
    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        // A null or empty link returns null and starts nothing.
        if (url == null || TextUtils.isEmpty(url.toStringUrl())) return null;
        Intent intent = intentFor(url, context);
        DLog.v(TAG, "resolved " + url + " to " + intent);
        if (intent != null && launchType != LaunchType.DO_NOT_LAUNCH) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The new screen is started before the caller finishes, so REPLACE_TOP swaps it in. A
            // non-Activity context has nothing to finish.
            if (launchType == LaunchType.REPLACE_TOP && context instanceof Activity) ((Activity) context).finish();
        }
        // The Intent is returned even when it was not launched, so DO_NOT_LAUNCH callers can start
        // it themselves. It is null when the link resolves to nothing.
        return intent;
    }

    private Intent intentFor(YCUrl url, Context context) {
        // Any link that is not a yc link goes to the system's ACTION_VIEW handler.
        if (!url.isYCLink()) return new Intent(Intent.ACTION_VIEW, Uri.parse(url.toStringUrl()));
        String name = url.getName();
        // A yc link without a name resolves to nothing.
        if (name == null) return null;
        AbstractYcUrlResolver resolver = getResolver(name);
        if (resolver != null) return resolver.resolve(url, context);
        if (name.equals("HOME") && homeActivityClass != null) {
            // CLEAR_TOP returns to an existing home screen in the task and closes the screens
            // above it.
            return new Intent(context, homeActivityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (name.equals("WEBSITE") || name.equals("WEB")) return websiteIntent(url, context);
        if (name.equals("CMS_AUTH")) return new Intent(context, CMSAuthActivity.class);
        if (name.equals("GT_BOX") && boxScoreActivityClass != null) {
            // The box score receives the link's id query value under YinzMenuActivity's id key; a
            // missing id puts null.
            return new Intent(context, boxScoreActivityClass).putExtra("YinzMenuActivity id param", url.getQueryParameter("id"));
        }
        DLog.v(TAG, "no resolver for " + url);
        return null;
    }

    /**
     * yc://feature/WEBSITE/?url=..&title=..&sso=true&post=true&postData=..&headers={json}&callbackURL=..: the
     * page in the app's web screen; sso sends the signed-in user's ticket, post sends postData as the body.
     * With IDType (&passingMethod=header|cookie|param&header=..&headerIdPrefix=..&IDMap={json}&restrictDomain=true)
     * the page gets that id in ThirdPartyIdWebActivity, with the headers as its extra headers.
     */
    private Intent websiteIntent(YCUrl url, Context context) {
        String page = url.getQueryParameter("url");
        // Without a url parameter there is no page to open, so the link resolves to nothing.
        if (TextUtils.isEmpty(page)) return null;
        String idType = url.getQueryParameter("IDType");
        // IDType picks the third-party screen. title, majorResource and callbackURL pass through
        // as given, or null when absent. sso is true only for the text "true", in any case.
        Intent i = new Intent(context, TextUtils.isEmpty(idType) ? WebActivity.class : ThirdPartyIdWebActivity.class)
                .putExtra(YinzMenuActivity.EXTRA_URL, page)
                .putExtra(YinzMenuActivity.EXTRA_TITLE, url.getQueryParameter("title"))
                .putExtra(YinzMenuActivity.EXTRA_MAJOR_RES, url.getQueryParameter("majorResource"))
                .putExtra(WebActivity.EXTRA_IS_SSO, "true".equalsIgnoreCase(url.getQueryParameter("sso")))
                .putExtra(WebActivity.EXTRA_CALLBACK_URL, url.getQueryParameter("callbackURL"));
        // Like sso, post accepts "true" in any case.
        if ("true".equalsIgnoreCase(url.getQueryParameter("post"))) {
            String body = url.getQueryParameter("postData");
            // A missing postData sends an empty body. The text is encoded as UTF-8 bytes.
            i.putExtra(WebActivity.EXTRA_HTTP_POST, true).putExtra(WebActivity.EXTRA_HTTP_POST_DATA, (body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
        }
        String headers = url.getQueryParameter("headers");
        if (!TextUtils.isEmpty(headers)) {
            // Each JSON member becomes one header: for example, {"X-Team":"BOS"} gives the header
            // X-Team with value BOS.
            HashMap<String, String> map = new HashMap<>();
            try {
                JSONObject json = new JSONObject(headers);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                // Bad JSON is only logged. The map keeps any members read before the error and is
                // still attached, possibly empty.
                DLog.v(TAG, "bad headers in " + url);
            }
            i.putExtra(WebActivity.EXTRA_HEADERS, map);
        }
        if (!TextUtils.isEmpty(idType)) {
            // The raw headers JSON is also passed to the third-party screen as its extra headers,
            // alongside the parsed map.
            i.putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_ID_TYPE, idType)
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_PASSING_METHOD, url.getQueryParameter("passingMethod"))
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_HEADER_STRING, url.getQueryParameter("header"))
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_HEADER_ID_PREFIX, url.getQueryParameter("headerIdPrefix"))
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_IDMAP, url.getQueryParameter("IDMap"))
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_RESTRICT_DOMAIN, "true".equalsIgnoreCase(url.getQueryParameter("restrictDomain")))
                    .putExtra(ThirdPartyIdWebActivity.THIRD_PARTY_EXTRA_HEADERS, headers);
        }
        return i;
    }
}
