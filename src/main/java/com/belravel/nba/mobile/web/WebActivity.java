/*
 * Shows one web page in a WebView, configured entirely from the launching Intent's extras.
 * onCreate reads the extras into fields, appends any requested query parameters to the URL and
 * sets the screen orientation. populateViews then builds the WebView, applies the settings,
 * attaches the chrome client, view client and JavaScript bridge, and loads the page, optionally
 * after fetching Adobe visitor parameters. Later, the title bar refresh button reloads the page
 * and spins while doing so, onActivityResult hands file chooser and camera results back to the
 * chrome client, and the back key walks the page history first.
 */
package com.belravel.nba.mobile.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.belravel.common.android.activity.landscape.LandscapeEligibleActivity;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ThemeManager;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that displays a web page in a WebView.
 */
public class WebActivity extends LandscapeEligibleActivity
        implements Animation.AnimationListener, View.OnClickListener {
    /**
     * Intent extra keys read in onCreate and populateViews; a launcher must use these exact
     * strings, since an absent extra falls back to the defaults given there.
     */
    public static final String EXTRA_MAP = "Web activity extra map";
    public static final String EXTRA_HEADERS = "Web activity extra headers";
    public static final String EXTRA_IS_SSO = "Web activity extra is sso";
    public static final String EXTRA_HTTP_POST = "Web activity http post";
    public static final String EXTRA_HTTP_POST_DATA = "Web activity http post data";
    public static final String EXTRA_ENABLE_STORAGE = "Web Activity extra enable storage";
    public static final String EXTRA_ENABLE_GEO = "Web Activity extra enable geolocation";
    public static final String EXTRA_ENABLE_CAMERA_CAPTURE = "Web Activity extra enable camera capture";
    public static final String EXTRA_LOCK_PORTRAIT = "Web Activity extra lock portrait";
    public static final String EXTRA_DEFAULT_ZOOM = "Web Activity extra default zoom";
    public static final String EXTRA_USE_CACHE = "Web activity extra use cache";
    public static final String EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";
    public static final String EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
    public static final String EXTRA_CALLBACK_URL = "Web activity extra callback url";
    public static final String EXTRA_PAGE_LOAD_JS_CALL = "Web Activity extra page load js call";
    public static final String EXTRA_SHOW_BOTTOM_NAV = "Web Activity extra show bottom nav menu";
    public static final String EXTRA_ENABLE_BUILT_IN_ZOOM = "Web Activity extra enable built in zoom";
    public static final String EXTRA_SEND_SSO_TICKET_ON_LOGOUT = "Web Activity send sso ticket on log out";
    /**
     * Passed to the view client in populateViews; null when the extra is absent.
     */
    protected String callback_url;
    /**
     * JavaScript handed to the view client in populateViews; null when the extra is absent.
     */
    protected String pageLoadJSCall;
    /**
     * Notified after the page load has been issued on every Adobe path in
     * handleAdobeParamsAndLoad; stays null unless something assigns it.
     */
    protected AdobeManager.AdobeAsyncListener adobeAsyncListener;
    /**
     * Query parameters to append to the URL, keyed by name, with ParamType names as values; null
     * means the URL is left unchanged.
     */
    protected HashMap<String,String> map;
    protected boolean enable_camera_capture = false;
    protected boolean overview_mode = false;
    protected boolean wide_viewport = false;
    protected boolean useCache = true;
    protected boolean enable_geo = false;
    protected boolean enable_storage = false;
    protected boolean popup = false;
    protected boolean lock_portrait = false;
    /**
     * Extra request headers, used only for plain GET loads; never null after onCreate.
     */
    protected HashMap<String,String> headers;
    protected boolean isPost;
    /**
     * Body for a POST load; read even when isPost is false, in which case it is ignored.
     */
    protected byte[] postData;
    protected YCNativeWebInterface webInterface;
    /**
     * Null means initWebSettings falls back to ZoomDensity.FAR.
     */
    protected WebSettings.ZoomDensity default_zoom = null;
    protected boolean isSSO;
    protected boolean sendTicketLoggedOut = false;
    protected YinzWebViewClient webViewClient;
    protected WebView webView;
    public enum ParamType {
        TYPE_UNIQUE, TYPE_VENUE, TYPE_CUSTOM;
        /**
         * Maps a parameter value to its type; any string other than the two exact constant names,
         * for example "abc", becomes TYPE_CUSTOM, and then the value itself is sent as the
         * parameter.
         */
        public static ParamType fromString(String string) {
            if (string.equals("TYPE_UNIQUE")) {
                return TYPE_UNIQUE;
            } else if (string.equals("TYPE_VENUE")) {
                return TYPE_VENUE;
            } else {
                return TYPE_CUSTOM;
            }
        }
    }

    /**
     * Chrome client that handles file chooser and camera capture requests of the web view.
     */
    private YinzWebChromeClient webChromeClient;
    /** Refresh button shown in the title bar (see usesRefreshButton())
     */

    protected IconButton refreshButton;
    /**
     * Kept so onAnimationEnd can tell the refresh spin apart from any other animation it is
     * notified about.
     */
    private Animation autorefreshAnimation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Every field is filled before super.onCreate, because populateViews and initWebSettings
        // read them when the view is built.
        Intent intent = getIntent();

        //Try to find a title in the intent
        if (intent.hasExtra("YinzMenuActivity title param")) {
            mTitle = intent.getStringExtra("YinzMenuActivity title param");
        }
        if (intent.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
        if (intent.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
        if (intent.hasExtra("YinzMenuActivity path param"))
            path = intent.getStringExtra("YinzMenuActivity path param");
        if (intent.hasExtra("YinzMenuActivity id param"))
            id = intent.getStringExtra("YinzMenuActivity id param");
        if (intent.hasExtra("YinzMenuActivity url param")) {
            url = intent.getStringExtra("YinzMenuActivity url param");
        }

        // isPost takes precedence over isSSO and headers in load().
        isPost = intent.getBooleanExtra(EXTRA_HTTP_POST, false);
        postData = (byte[]) intent.getSerializableExtra(EXTRA_HTTP_POST_DATA);

        if (intent.hasExtra(EXTRA_HEADERS)) {
            headers = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_HEADERS);
        } else {
            headers = new HashMap<String, String>();
        }

        isSSO =  intent.getBooleanExtra(EXTRA_IS_SSO, false);

        if (analyticsMajorRes != null)
            DLog.v("AnalyticsMajorRes: " + analyticsMajorRes);

        if(intent.hasExtra(EXTRA_DEFAULT_ZOOM)) {
            // Enum valueOf needs an exact constant name such as "FAR" or "CLOSE"; any other string
            // throws IllegalArgumentException here.
            default_zoom = WebSettings.ZoomDensity.valueOf(intent.getStringExtra(EXTRA_DEFAULT_ZOOM));
        }

        wide_viewport = intent.getBooleanExtra(EXTRA_WIDE_VIEWPORT, false);

        overview_mode = intent.getBooleanExtra(EXTRA_OVERVIEW_MODE, false);

        // Geolocation and storage default to on when the extra is missing, while camera capture,
        // portrait lock, wide viewport and overview mode default to off.
        enable_geo = intent.getBooleanExtra(EXTRA_ENABLE_GEO, true);

        //whether to enable local storage of web data, server must support it
        enable_storage = intent.getBooleanExtra(EXTRA_ENABLE_STORAGE, true);

        //whether to enable camera capture of web data, server must support it
        enable_camera_capture = intent.getBooleanExtra(EXTRA_ENABLE_CAMERA_CAPTURE, false);
        lock_portrait = intent.getBooleanExtra(EXTRA_LOCK_PORTRAIT, false);
        useCache = intent.getBooleanExtra(EXTRA_USE_CACHE, true);

        callback_url = intent.getStringExtra(EXTRA_CALLBACK_URL);

        pageLoadJSCall = intent.getStringExtra(EXTRA_PAGE_LOAD_JS_CALL);

        sendTicketLoggedOut = intent.getBooleanExtra(EXTRA_SEND_SSO_TICKET_ON_LOGOUT, false);

        map = (HashMap<String,String>) intent.getSerializableExtra(EXTRA_MAP);

        // Created here rather than in populateViews so the client sees enable_geo and
        // enable_camera_capture, which must already be read above.
        webChromeClient = getWebChromeClient();

        //if there is a parameter, insert it into the URL
        if (map != null) {

            StringBuffer sb = new StringBuffer(url);
            // A URL that already has a query string gets "&" instead of "?", so the new parameters
            // join the existing ones.
            if(!url.contains("?"))
                sb.append("?");
            else
                sb.append("&");
            for (Map.Entry<String, String> pairs : map.entrySet()) {
                if(ParamType.fromString(pairs.getValue()) == ParamType.TYPE_VENUE){
                    Log.d("param", "type venue");
                    Log.d("param", "In Venue = "+ GeoFencedVenueActivity.userIsInVenue());
                    // Venue parameters are sent as 1 or 0 depending on whether the user is
                    // currently in the venue.
                    String isInVenue = GeoFencedVenueActivity.userIsInVenue()?"=1&":"=0&";
                    sb.append(pairs.getKey()).append(isInVenue);

                } else if(ParamType.fromString(pairs.getValue()) == ParamType.TYPE_UNIQUE){
                    Log.d("param", "type unique id");
                    sb.append(pairs.getKey()).append("=").append(AnalyticsManager.getUserId(this.getApplicationContext())).append("&");
                } else {
                    Log.d("param", "custom type");
                    sb.append(pairs.getKey()).append("=").append(pairs.getValue()).append("&");
                }
            }
            // Removes the trailing "&" left by the loop; with an empty map it removes the "?" or
            // "&" added above, so the URL comes out unchanged.
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
            Log.d("param", "url = "+url);
        }

        // onResume calls CookieSyncManager.getInstance(), which requires this createInstance call
        // first.
        CookieSyncManager.createInstance(this);
        super.onCreate(savedInstanceState);

        if(Config.isMLSEApp())
        {
            hideBottomNavBar();
        }

        if(lock_portrait) {

            // When portrait is locked, tablets get NOSENSOR, which ignores rotation without
            // forcing portrait, and phones are forced into portrait.
            if(BaseConfig.isTabletApp || BaseConfig.isTABLET)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    protected void onResume() {

        CookieSyncManager.getInstance().startSync();
        // webView is null until populateViews assigns it, so both lifecycle calls guard against
        // that.
        if(webView != null){
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        CookieSyncManager.getInstance().stopSync();
        if(webView != null){
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * Applies the zoom, viewport, JavaScript, cache, storage and geolocation settings read from
     * the Intent; webView must already be assigned by populateViews.
     */
    protected void initWebSettings() {

        //Allow user to zoom 3rd party websites.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDefaultZoom((default_zoom==null)?WebSettings.ZoomDensity.FAR:default_zoom);
        webView.getSettings().setUseWideViewPort(wide_viewport);
        webView.getSettings().setLoadWithOverviewMode(overview_mode);

        webView.getSettings().setJavaScriptEnabled(true);

        // When caching is allowed, the WebView's default cache mode is left as it is.
        if(!useCache)
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (enable_storage) {
            //HTML Local Storage
            webView.getSettings().setDatabaseEnabled(true);
            // Database path is built under the app's private data directory from its package name.
            String dbPath = "/data/data/" + getApplicationContext().getPackageName() + "/databases";
            DLog.v("Loyalty|Hub", "Setting loyalty hub db path to: " + dbPath);
            webView.getSettings().setDatabasePath(dbPath);
            webView.getSettings().setDomStorageEnabled(true);
        }

        if(enable_geo) {
            DLog.v("Enabling geo in webview");
            WebSettings settings = webView.getSettings();
            settings.setGeolocationEnabled(true);
        } else
            DLog.v("NOT enabling geo in webview");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    protected void setUseWideViewPort(WebSettings webSettings) {
    }

    protected void setLoadWithOverviewMode(WebSettings webSettings) {
    }

    /**
     * Overriding this function gives a chance to override and modify the behavior of the custom WebChromeClient.
     * @return - YinzWebChromeClient
     */
    protected YinzWebChromeClient getWebChromeClient() {
        // Reads enable_geo and enable_camera_capture, so an override called before onCreate has
        // read them would see their field defaults.
        return new YinzWebChromeClient(this, enable_geo, enable_camera_capture);
    }

    /**
     * Overriding the function can give an opportunity to override and change the behavior of Custom WebViewClient - WebView.
     * @return - YinzWebViewClient
     */
    protected YinzWebViewClient getWebViewClient() {
        // Receives the current webView, so this must be called only after populateViews has found
        // it.
        return new YinzWebViewClient(this, webView);
    }

    @Override
    protected void populateViews(){

        this.setContentView(R.layout.web_activity);

        // The refresh animation is started before the settings are applied; animateRefreshButton
        // does nothing while refreshButton is still null.
        webView = (WebView) findViewById(R.id.web_activity_web);

        //override using extra for builtin zoom controls
        if(getIntent()!=null && getIntent().hasExtra(EXTRA_ENABLE_BUILT_IN_ZOOM) ){

            // With the extra present and false, the zoom controls are enabled but their on-screen
            // buttons are hidden; with the extra true, this block changes nothing.
            if(!getIntent().getBooleanExtra(EXTRA_ENABLE_BUILT_IN_ZOOM , true)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }

        } else {
            // With no extra, the zoom controls are enabled but their on-screen buttons are hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        setWebViewRefreshButton();

        initWebSettings();

        webView.setWebChromeClient(webChromeClient);
        // The view client is created after webView is set, and gets the callback URL and page load
        // script before it is attached.
        webViewClient = getWebViewClient();
        webViewClient.setCallbackUrl(callback_url);

        webViewClient.setPageLoadJSCall(pageLoadJSCall);
        webView.setWebViewClient(webViewClient);

        // Creates webInterface before it is registered; page scripts reach it through the name
        // YinzNativeApplication.
        getJSInterface();
        webView.addJavascriptInterface(webInterface, "YinzNativeApplication");

        webView.setVerticalScrollbarOverlay(true);
        webView.overlayVerticalScrollbar();

        showSpinner();

        /* check if Adobe Async call is required */
        if (AdobeManager.acpEnabled()){
            handleAdobeParamsAndLoad();
        } else if(!deferLoad())
            load();
    }

    /**
     * Appends Adobe visitor parameters to url and then loads it. A cached parameter string is used
     * synchronously. Otherwise Identity.getUrlVariables is called, the result is cached for later
     * calls, and the load is posted to the WebView so it runs on the UI thread whatever thread the
     * callback uses. On failure the page still loads, just without the parameters.
     */
    protected void handleAdobeParamsAndLoad() {
        if(!TextUtils.isEmpty(AdobeManager.getAdobeMCUrlParam())) {
            url = AdobeManager.appendAdobeUrlParam(url);
            Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + AdobeManager.getAdobeMCUrlParam() + "]");
            if(!deferLoad())
                load();
            if (adobeAsyncListener!=null) {
                adobeAsyncListener.adobeAsyncComplete();
            }
        } else {
            Identity.getUrlVariables(new AdobeCallbackWithError<String>() {
                @Override
                public void fail(AdobeError adobeError) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!deferLoad())
                                load();
                            if (adobeAsyncListener!=null) {
                                adobeAsyncListener.adobeAsyncComplete();
                            }
                        }
                    });
                }

                @Override
                public void call(final String urlWithAdobeVisitorInfo) {
                    AdobeManager.setAdobeMCUrlParam(urlWithAdobeVisitorInfo);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            url = AdobeManager.appendAdobeUrlParam(url);
                            Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + urlWithAdobeVisitorInfo + "]");
                            if(!deferLoad())
                                load();
                            if (adobeAsyncListener!=null) {
                                adobeAsyncListener.adobeAsyncComplete();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Hook for subclasses; returning true suppresses every automatic load() call, so the subclass
     * must then call load() itself.
     */
    protected boolean deferLoad() {
        return false;
    }

    private void setWebViewRefreshButton(){       //to set refresh button on webViewActivity
        if(usesRefreshButton()){
            animateRefreshButton();
        }
    }

    private static boolean isImageAcceptType(String[] acceptedMimeTypes){
        boolean acceptsImages = false;
        if(acceptedMimeTypes != null && acceptedMimeTypes.length > 0){
            for(String mimeType : acceptedMimeTypes) {
                if (mimeType.contains("image")) {
                    acceptsImages = true;
                    break;
                }
            }
        }
        return acceptsImages;
    }

    /**
     * Chooses one request style, in this order: POST with postData, then a GET with the user's
     * ticket header when isSSO is set, then a GET with the Intent headers when there are any, and
     * finally a plain GET.
     */
    protected void load() {
        if(webView != null) {
            if (isPost) {
					DLog.v("Calling postUrl is WebVew: url: postData is null:"+(postData==null));
                webView.postUrl(url, postData);
            } else if (isSSO) {
                // A fresh map is used, so Intent headers are not sent on SSO loads; if no one is
                // signed in or the ticket is empty, the request carries no extra headers.
                HashMap<String, String> headerMap = new HashMap<String, String>();
                if (BelravelAccountManager.isUserAuthenticated()) {
                    String ticket = BelravelAccountManager.getCachedAccessTicket();
                    if (!TextUtils.isEmpty(ticket)) {
                        headerMap.put("X-BelraVel-Ticket", ticket);
                    }
                }
                webView.loadUrl(url, headerMap);
            } else {
                DLog.v("Calling url in WebView: url: " +url);
                // A missing URL closes the activity, but only on this plain GET path.
                if(url == null){
                    finish();
                    return;
                }
                if (headers != null && headers.size() > 0) {
                    webView.loadUrl(url, headers);
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    protected void getJSInterface() {
        webInterface = new YCNativeWebInterface(this, webView);
    }

    @Override
    public void onBackPressed() {
        //If webView doc can still go back - we'll do that, otherwise fall back to the default handling
        if(webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // file chooser result
        if(requestCode == 666) {

            // On cancel, or when no chooser callback is pending, null is delivered and the
            // callback cleared, so the page's pending chooser request is answered either way.
            if(resultCode != RESULT_OK || webChromeClient.getFileChooserCallback() == null) {
                if (webChromeClient.getFileChooserCallback() != null) {
                    webChromeClient.getFileChooserCallback().onReceiveValue(null);
                }
                webChromeClient.setFileChooserCallback(null);
            } else {
                // A successful pick returns the chosen content URI as a one-element array.
                webChromeClient.getFileChooserCallback().onReceiveValue(new Uri[]{(Uri)data.getData()});
                webChromeClient.setFileChooserCallback(null);
            }
        }

        // camera capture result
        if(requestCode == 99) {
            // The array-based callback is checked before the older single-URI callback; whichever
            // is set receives null on cancel, and both branches clear the stored picture URI.
            if(resultCode != RESULT_OK) {
                if (webChromeClient.getCameraCaptureCallback() != null) {
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }
            } else {
                if (webChromeClient.getCameraCaptureCallback() != null) {
                    // On success the picture URI held by the chrome client is returned, as an
                    // array to the newer callback and as a single URI to the older one.
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(new Uri[]{webChromeClient.getCurrentPictureUrl()});
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(webChromeClient.getCurrentPictureUrl());
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }
            }
        }
    }

    protected boolean usesRefreshButton(){
        return true;
    }

    @Override
    protected void populateTitlebar() {          //to load refresh icon in webViewActivity

        if (usesRefreshButton()) {
            DLog.v("Setting right icon button");
            // Icon choice: a dark or light variant when MULTIPLE_THEMES is set, chosen by the
            // current theme, otherwise the default refresh icon.
            refreshButton = titlebar.setRightIconButton(MULTIPLE_THEMES ? ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? LoadingActivity.RESOURCE_ID_REFRESH_ICON_DARK : LoadingActivity.RESOURCE_ID_REFRESH_ICON_LIGHT : LoadingActivity.RESOURCE_ID_REFRESH_ICON, this, BaseConfig.RESOURCE_VERSION);
            View refreshView = refreshButton.findViewById(LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID);
            // Sets the accessibility description, which onAnimationEnd sets again when it restores
            // the icon.
            refreshView.setContentDescription(getString(LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_DESC));
        }

        // Needs webViewClient, which populateViews assigns.
        webViewClient.setTitle(mTitle);
        super.populateTitlebar();

    }

    @Override
    public void onClick(View v) {
        // Restarts the spin, then reloads the current page; other views fall through to
        // super.onClick.
        if(v.equals(refreshButton)){                 //to reload when header refresh btn is clicked
            setWebViewRefreshButton();
            if(webView != null)
                webView.reload();
        }
        super.onClick(v);
    }



    @Override
    protected boolean hideorshowBottomNav(){

        return false;
    }

    /**
     * Set the refresh button for actionbar to rotate/spin while the webView's page is loading
     */
    protected void animateRefreshButton(){

        // Returns without effect when the title bar has no refresh button yet.
        if(refreshButton==null)
            return;

        //show the auto-refresh icon while the rotation runs
        refreshButton.setImageResource(MULTIPLE_THEMES ? ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON_DARK : LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON_LIGHT : LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON);
        // The activity listens to this animation so onAnimationEnd can swap the static refresh
        // icon back in.
        autorefreshAnimation = AnimationUtils.loadAnimation(this, LoadingActivity.RESOURCE_ID_AUTOREFRESH_ANIMATION);
        autorefreshAnimation.setAnimationListener(this);
        refreshButton.animateIcon(autorefreshAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {

        // Other animations reported to this listener are ignored.
        if (animation.equals(autorefreshAnimation)) {

            //set the icon that rotation finishes with

            if(refreshButton != null){
                // Uses the same theme rule as populateTitlebar to restore the static icon and its
                // accessibility description.
                refreshButton.setImageResource(MULTIPLE_THEMES ? ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? LoadingActivity.RESOURCE_ID_REFRESH_ICON_DARK : LoadingActivity.RESOURCE_ID_REFRESH_ICON_LIGHT : LoadingActivity.RESOURCE_ID_REFRESH_ICON);
                View refreshView = refreshButton.findViewById(LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID);
                refreshView.setContentDescription(getString(LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_DESC));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Get the "Major" analytics descriptor for this activity
     * @return The correct string for the analytics response
     */
    @Override
    public String getAnalyticsMajorString() {
        // Falls back to "WEBSITE" when the major resource is null or empty.
        return TextUtils.isEmpty(analyticsMajorRes)?"WEBSITE":analyticsMajorRes;
    }

    /**
     * Get the "Minor" analytics descriptor for this activity
     * @return The correct string for the analytics response
     */
    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

	@Override
    protected HashMap<String, String> getAdobeExtraVars() {
        // Super may return null, in which case a new map is used.
        HashMap<String, String> adobeExtraVars = super.getAdobeExtraVars();

        if(adobeExtraVars == null) {
            adobeExtraVars = new HashMap<>();
        }
        // Uses the raw analyticsMajorRes, which may be null, not the "WEBSITE" fallback from
        // getAnalyticsMajorString.
        adobeExtraVars.put("pageId",  analyticsMajorRes);
        adobeExtraVars.put("dynamicType", "webpage");
        adobeExtraVars.put("friendlyName", mTitle);
        return adobeExtraVars;
    }

    private boolean isWebNewsStory() {
        return getAnalyticsMajorString().equals(getResources().getString(R.string.analytics_res_major_web_news));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the rest of the activity is torn down.
        webView.destroy();
        super.onDestroy();
    }

    protected void hideBottomNavBar()
    {
        // Called from onCreate after super.onCreate, once tabBarLayout and tabBar exist.
        tabBarLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.GONE);
    }
}
