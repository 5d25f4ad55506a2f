/*
 * Hosts a WebView that opens either a contest page built from user details or a plain URL, chosen
 * by the "key" string extra of the launching intent. onCreate works in order: it reads the extras
 * into fields, configures the WebView, then switches on the key to load the page. For the contest
 * case, launchTradabaleBitsUrl builds an https URL from string resources, the contest id as a path
 * segment and the user details as query parameters. Both of these cases set the action bar title
 * when a page title was passed. CustomWebViewClient keeps links followed inside the page in this
 * WebView.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;

public class WebActivity extends BaseActivity {
  WebView webView;
  Uri.Builder UriBuilder;
  String URI, key, pageTitle, m_androidId;
  String firstName, lastName, email, contestId;

   public static Intent buildIntent(Context context) {
        return new Intent(context, WebActivity.class);
    }

  /**
   * Implement lifecycle methods of Activity
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    // Created here because launchTradabaleBitsUrl appends to it later in this method; it is built
    // only once per activity instance.
    UriBuilder = new Uri.Builder();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      key = bundle.getString("key");
      // Each key reads only its own extras, and the fields that belong to the other key stay null.
      if(key.equals("TradableBits")){
        firstName = bundle.getString("firstName");
        lastName = bundle.getString("lastName");
        email = bundle.getString("email");
        contestId = bundle.getString("contestId");
        pageTitle = bundle.getString("pageTitle");
        m_androidId = bundle.getString("m_androidId");
      } else if (key.equals("regularURL")){
        URI = bundle.getString("url");
        pageTitle = bundle.getString("pageTitle");
      }

    }

    this.webView = findViewById(R.id.web_activity_web_view);
    WebSettings webSettings = webView.getSettings();
    // Pages that depend on scripts or on local storage need both of these settings to work inside
    // the WebView.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webView.setWebViewClient(new CustomWebViewClient());

    switch (key) {
      case "TradableBits":
        launchTradabaleBitsUrl(firstName, lastName, email, contestId, pageTitle, m_androidId);
        break;
      case "regularURL":
        this.webView.loadUrl(URI);
        if(pageTitle != null){
          MembershipsManager.getInstance().setActionBarTitle(pageTitle, this,
                  ContextCompat.getColor(this, R.color.memberships_sdk_actionbar_title_color));
        }
        break;
      // Any other key loads a fixed fallback page and leaves the title unchanged.
      default:
        this.webView.loadUrl("https://www.google.com");
    }
  }

  private void launchTradabaleBitsUrl(String firstName, String lastName, String email, String contestId,
                                      String pageTitle, String m_androidId) {
    this.UriBuilder.scheme("https").authority(getResources().getString(R.string.memberships_sdk_mlse_tradablebits_base_url));
    this.UriBuilder.appendPath(getResources().getString(R.string.memberships_sdk_mlse_tradablebits_path_one))
      .appendPath(contestId)
      .appendQueryParameter("first_name", firstName)
      .appendQueryParameter("last_name", lastName)
      .appendQueryParameter("email", email)
      .appendQueryParameter("user_key", m_androidId);
    Uri requestUri = this.UriBuilder.build();
    String tradableBitsUrl = requestUri.toString();
    // the query carries personal data and the user key, so it is left out of the log
    Log.v("TradableBitsCheck", "requestURL : " + requestUri.buildUpon().clearQuery().build());
    this.webView.loadUrl(tradableBitsUrl);
    if(pageTitle != null){
      MembershipsManager.getInstance().setActionBarTitle(pageTitle, this,
              ContextCompat.getColor(this, R.color.memberships_sdk_actionbar_title_color));
    }
  }

  private class CustomWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String liveStoryPageURL) {
      // A link followed inside the page is loaded into this same WebView.
      view.loadUrl(liveStoryPageURL);
      return super.shouldOverrideUrlLoading(view, liveStoryPageURL);
    }
  }

}
