/*
 * Opens a web page while passing an identifier to it by one of three methods chosen from intent
 * extras: an HTTP header, a cookie plus a Cookie header, or a query parameter. onCreate reads the
 * extras and opens private preferences before the base activity starts. The extras give the
 * parameter name, id type, passing method, domain restriction, multi-id JSON map, header prefix
 * and extra-header JSON. load then builds the URL and the header map and loads the web view.
 * getIdValue turns each id type into a string, using the account state, the install id, or a
 * random UUID stored per URL in preferences. When the domain restriction is on, links to another
 * host open outside the app.
 */
package com.belravel.nba.mobile.web;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.util.config.Config;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic web activity that passes an id to the webpage as a header, cookie or URL parameter
 */

public class ThirdPartyIdWebActivity extends WebActivity {

    //Generic Web Activity (third party) extras
    public static final String THIRD_PARTY_HEADER_STRING = "third party web activity header string extra";
    /**
     * These extra keys are read in onCreate. Missing strings fall back through fromString to
     * GENERATEDID and HEADER, and a missing restrict flag means false.
     */
    public static final String THIRD_PARTY_ID_TYPE = "third party web activity id type extra";
    public static final String THIRD_PARTY_RESTRICT_DOMAIN = "third party web activity restrict domain extra";
    public static final String THIRD_PARTY_PASSING_METHOD = "third party web activity value passing method";
    public static final String THIRD_PARTY_IDMAP = "third party web activity IDMap JSON extra";
    public static final String THIRD_PARTY_HEADER_ID_PREFIX = "third party web activity header id extra";
    public static final String THIRD_PARTY_EXTRA_HEADERS = "third party web activity extra headers extra";

    /**
     * Names the preferences file that maps each page URL to its generated id.
     */
    private static final String THIRD_PARTY_WEB_ID_PREFS_FILE = "third party id web activity preferences file";

    private String headerString;
    private ThirdPartyIdType idType;
    private boolean restrictDomain;
    ThirdPartyPassingMethod method;
    public String idMapJSON;
    private String headerIdPrefix;
    private SharedPreferences prefs;
    private String extraHeadersString;
    /**
     * Filled from the extra-headers JSON. It stays null when that extra is empty or the text can't
     * be parsed as a JSON object.
     */
    private HashMap<String, String> extraHeadersMap;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        headerString = getIntent().getStringExtra(THIRD_PARTY_HEADER_STRING);

        idType = ThirdPartyIdType.fromString(getIntent().getStringExtra(THIRD_PARTY_ID_TYPE));
        restrictDomain = getIntent().getBooleanExtra(THIRD_PARTY_RESTRICT_DOMAIN, false);
        method = ThirdPartyPassingMethod.fromString(getIntent().getStringExtra(THIRD_PARTY_PASSING_METHOD));

        idMapJSON = getIntent().getStringExtra(THIRD_PARTY_IDMAP);
        headerIdPrefix = getIntent().getStringExtra(THIRD_PARTY_HEADER_ID_PREFIX);
        extraHeadersString = getIntent().getStringExtra(THIRD_PARTY_EXTRA_HEADERS);

        if (!TextUtils.isEmpty(extraHeadersString)) {
            getAdditionalHeadersFromJson(extraHeadersString);
        }

        // prefs must be assigned before any id lookup, because getgeneratedId reads and writes it.
        prefs = getSharedPreferences(THIRD_PARTY_WEB_ID_PREFS_FILE, MODE_PRIVATE);

        super.onCreate(savedInstanceState);
    }

    protected YinzWebViewClient getWebViewClient()
    {
        return new YinzWebViewClient(this, webView)
        {
            protected boolean handleStandardUrl(String url)
            {
                // The base client is asked first, and if it handled the URL this returns true.
                // Otherwise, with restrictDomain off, returning false leaves the URL to the web
                // view.
                boolean load = super.handleStandardUrl(url);

                if (!load)
                {
                    if (restrictDomain) {
                        URL u;
                        URL webU;
                        try {
                            // The activity's own url is compared with the requested one. If either
                            // fails to parse, the URL is left to the web view.
                            webU = new URL(ThirdPartyIdWebActivity.this.url);
                            u = new URL(url);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            return false;
                        }
                        // A host that differs from the page's host, for example a link to host b
                        // from a page on host a, is sent to an outside handler through ACTION_VIEW
                        // in a new task and reported as handled. Same-host links fall through to
                        // false and load in place.
                        if (u != null && !webU.getHost().equals(u.getHost())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            i.setFlags(i.getFlags()
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            ThirdPartyIdWebActivity.this.startActivity(i);
                            return true;
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            }
        };

    }

    protected void load(){

        // The extra headers are copied into a fresh map, so the passing methods below add to the
        // copy and never change extraHeadersMap.
        Map<String,String> extra = new HashMap<>();
        if (extraHeadersMap != null && !extraHeadersMap.isEmpty()) {
            for (String key : extraHeadersMap.keySet()) {
                extra.put(key, extraHeadersMap.get(key));
            }
        }

        switch (method) {
            case COOKIE:

                try {
                    URL u = new URL(url);

                    //Enables cookies.
                    CookieManager.getInstance().setAcceptCookie(true);
                    //Remove any old cookies for the session
                    CookieManager.getInstance().removeSessionCookie();
                    //Set id as a cookie with the correct header string +"=" as the key so it can be appened as
                    //headerstring=id

                    String headerAndId = headerString + "=" + URLEncoder.encode(getIdValue(idType), "UTF-8");
                    CookieManager.getInstance().setCookie(u.getHost(), headerAndId);

                } catch (MalformedURLException e) {
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block adds a Cookie header even when the URL can't be parsed or
                    // encoding fails. Unlike the stored cookie, this header value is not
                    // URL-encoded.
                    extra.put("Cookie", headerString + "=" + getIdValue(idType));
                }
                break;

            case PARAM:
                // Appends headerString=id with & when the URL already has a query and with ?
                // otherwise. For example, page?a=1 becomes page?a=1&h=id and page becomes
                // page?h=id; the id is not encoded.
                if (url.contains("?")) {
                    url = url +"&"+ headerString + "=" + getIdValue(idType);
                } else {
                    url = url +"?"+ headerString + "=" + getIdValue(idType);
                }
                break;
            case HEADER:
                // For the multi-id type every header comes from the JSON map. This branch has no
                // break, so it falls into default, which only breaks.
                if (idType == ThirdPartyIdType.MULTIPLEIDTYPE) {
                    extra.putAll(getHeaderMapForMultiID());
                } else {
                    // A prefix, when given, goes directly before the id with no separator added;
                    // for example, prefix "Bearer " and id abc give "Bearer abc".
                    String headerStringWithPrefix = getIdValue(idType);
                    if (!TextUtils.isEmpty(headerIdPrefix)) {
                        headerStringWithPrefix = headerIdPrefix + headerStringWithPrefix;
                    }
                    extra.put(headerString, headerStringWithPrefix);
                    break;
                }

            default:
                break;
        }

        DLog.v("Calling url in ThirdPartyIdWebView: url: " + url);

        // A null url ends the activity instead of loading a page.
        if (url == null) {
            finish();
        }
        else {
            webView.loadUrl(url, extra);
        }
    }

    public HashMap<String, String> getHeaderMapForMultiID() {

        HashMap<String,String> multiIDHashMap = new HashMap<>();
        // Expects an object holding a "keys" object that maps id type names to header names. For
        // example, {"keys":{"INSTALLID":"X-Install"}} yields header X-Install carrying the install
        // id, and an unknown type name resolves to GENERATEDID through fromString. Text that fails
        // isValid is logged and gives an empty map; a JSON array passes isValid, but the object
        // parse then throws, and the caught exception leaves the map empty.
        if (isValid(idMapJSON)) {
            try {
                JSONObject obj = new JSONObject(idMapJSON);
                JSONObject keys = obj.getJSONObject("keys");
                for (int i = 0; i < keys.length(); i++) {
                    String idTypeKey = keys.names().get(i).toString();
                    multiIDHashMap.put(keys.getString(idTypeKey), getIdValue(ThirdPartyIdType.fromString(idTypeKey)));
                }

            } catch (JSONException e) {

            }
        } else {
            // Not a valid JSONString
            DLog.v("ThirdPartyIdWeb", "Invalid JSON for IDType - MultipleIDType");
        }

        return multiIDHashMap;
    }



    /**
     * Returns true when the text parses as either a JSON object or a JSON array.
     */
    public boolean isValid(String test) {

        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    protected String getIdValue(ThirdPartyIdType type){

        String idString = "";

        switch (type) {
            case YINZID:

                // A signed-in user gets the account manager's id; otherwise the install id is used
                // in its place.
                if (BelravelAccountManager.isUserAuthenticated()){
                    idString = BelravelAccountManager.getYinzId();
                } else {
                    idString = ((NBAMobileApplication) getApplication()).getInstallID();
                }
                break;

            // These three types all resolve to the install id.
            case DEVICEID:
            case YINZCAMDEVICEID:
            case INSTALLID:
                idString = ((NBAMobileApplication) getApplication()).getInstallID();
                break;
            case YINZCAMTICKET:
                // Without sign-in, the ticket type falls back to the literal "guest" when the
                // Config app check is true, and to the install id otherwise.
                if (Config.isMLSEApp()){
                    idString = (BelravelAccountManager.isUserAuthenticated() ? BelravelAccountManager.getCachedAccessTicket() : "guest");
                } else {
                    idString = (BelravelAccountManager.isUserAuthenticated() ? BelravelAccountManager.getCachedAccessTicket() : ((NBAMobileApplication) getApplication()).getInstallID());
                }
                break;
            // This type always yields an empty string.
            case TMPRESENCETOKEN:
                idString = "";
                break;
            // The generated type and any other type get a random id that persists per URL.
            case GENERATEDID:
            default:
                idString = getgeneratedId();
        }
        return idString;
    }

    private String getgeneratedId() {

        String idString;

        //If shared pref contains url, pull from prefs and set to idString
        if (prefs.contains(url)) {
            idString = prefs.getString(url, "");
        } else {
            //Generate a random id for this url
            //Commit id to shared prefs, set to idString
            idString = UUID.randomUUID().toString();
            prefs.edit().putString(url, idString).commit();
        }
        return idString;
    }

    /**
     * Copies each top-level key of the JSON object with its value as a string; getString converts
     * non-string values to their string form. A parse error is printed and leaves the map null or
     * partly filled.
     */
    private void getAdditionalHeadersFromJson(String jsonString) {

        try {
            JSONObject jObject = new JSONObject(jsonString);
            extraHeadersMap = new HashMap<>();
            Iterator<?> keys = jObject.keys();
            while( keys.hasNext() ) {
                String key = (String)keys.next();
                String value = jObject.getString(key);
                extraHeadersMap.put(key,value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public enum ThirdPartyIdType {
        YINZID,
        INSTALLID,
        YINZCAMTICKET,
        GENERATEDID,
        MULTIPLEIDTYPE,
        YINZCAMDEVICEID,
        DEVICEID,
        TMPRESENCETOKEN;


        /**
         * Matches the upper-cased text to a constant name, so "installid" gives INSTALLID. Null,
         * empty or unknown text gives GENERATEDID, which has no branch of its own and is reached
         * through the final else.
         */
        public static ThirdPartyIdType fromString(String idString){

            if (TextUtils.isEmpty(idString)){
                return GENERATEDID;

            } else if (YINZID.name().equals(idString.toUpperCase())) {
                return YINZID;

            } else if (INSTALLID.name().equals(idString.toUpperCase())) {
                return INSTALLID;

            } else if (YINZCAMTICKET.name().equals(idString.toUpperCase())) {
                return YINZCAMTICKET;

            } else if (TMPRESENCETOKEN.name().equals(idString.toUpperCase())) {
                return TMPRESENCETOKEN;

            } else if (MULTIPLEIDTYPE.name().equals(idString.toUpperCase())) {
                return MULTIPLEIDTYPE;

            } else if (YINZCAMDEVICEID.name().equals(idString.toUpperCase())) {
                return YINZCAMDEVICEID;

            } else if (DEVICEID.name().equals(idString.toUpperCase())) {
                return DEVICEID;
            } else {
                return GENERATEDID;
            }
        }
    }

    public enum ThirdPartyPassingMethod {
        HEADER,
        COOKIE,
        PARAM;

        /**
         * Uses the same case-insensitive matching: "cookie" gives COOKIE, while null, empty,
         * "header" or any unknown text gives HEADER.
         */
        public static ThirdPartyPassingMethod fromString(String key) {
            if (TextUtils.isEmpty(key)) {
                return HEADER;
            } else if (COOKIE.name().equals(key.toUpperCase())) {
                return COOKIE;
            } else if (PARAM.name().equals(key.toUpperCase())) {
                return PARAM;
            } else {
                return HEADER;
            }
        }
    }
}
