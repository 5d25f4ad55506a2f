/*
 * onCreate builds a DataLoader whose URL and load check defer to this activity's overridable
 * methods, then starts the first load without forcing it. Each reload shows the spinner. The
 * loader calls loadCallback or loadJSONCallback on its worker thread, which forward to
 * loadWithNode or loadWithJSON, and then posts populateCallback or loadFailedCallback to the main
 * thread, both of which hide the spinner. The callbacks are final, so subclasses hook in only
 * through loadWithNode, loadWithJSON and populate.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobileapp.R;

/**
 * A YinzMenuActivity that loads its feed (getLoadingUrl(), by default the config's base URL + path +
 * id) under a spinner, hands it to loadWithNode() and then calls populate().
 */
public class LoadingActivity extends YinzMenuActivity implements DataLoader.LoadFunctionWrapper {
    /**
     * Every refresh and autorefresh icon variant uses the same drawable.
     */
    public static final int RESOURCE_ID_REFRESH_ICON = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_REFRESH_ICON_DARK = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_REFRESH_ICON_LIGHT = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_AUTOREFRESH_ICON = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_AUTOREFRESH_ICON_DARK = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_AUTOREFRESH_ICON_LIGHT = R.drawable.yc_refresh;
    public static final int RESOURCE_ID_AUTOREFRESH_ANIMATION = R.anim.yc_rotate;
    public static final int RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID = R.id.icon_button_icon;
    public static final int RESOURCE_ID_REFRESH_ICON_ACC_DESC = R.string.yc_refresh;

    private DataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An anonymous subclass, so the loader's hooks read this activity's current values on each
        // dispatch.
        loader = new DataLoader(0, this) {
            @Override
            protected String getLoadingUrl() {
                String url = LoadingActivity.this.getLoadingUrl();
                // With no URL, the feed is the base URL plus the path plus the id: base "B/", path
                // "scores/" and id "12" give "B/scores/12". A path resource takes the place of the
                // path field, and a null path or id adds nothing.
                return url != null ? url : BaseConfig.getBaseUrl()
                        + (getLoadingPath() == 0 ? (path == null ? "" : path) : getString(getLoadingPath())) + getLoadingId();
            }

            @Override
            protected boolean loadRequired() {
                // When this returns false and the reload is not forced, the loader skips the fetch
                // and only populates.
                return LoadingActivity.this.loadRequired();
            }
        };
        // The first load is not forced, so loadRequired() can skip it.
        reload(false);
    }

    /** Loads the feed again (always when force is true) and repopulates. */
    protected void reload(boolean force) {
        // Only populateCallback and loadFailedCallback hide the spinner again.
        showSpinner();
        loader.dispatchLoad(this, force);
    }

    /** The string resource of the feed's path (0: the path extra). */
    protected int getLoadingPath() {
        return 0;
    }

    protected String getLoadingId() {
        return id == null ? "" : id;
    }

    /** The feed's URL; null: the base URL, the path and the id. */
    protected String getLoadingUrl() {
        return url;
    }

    protected boolean loadRequired() {
        return true;
    }

    /** Whether the screen's feed is one that changes while it shows (live results). */
    public boolean shouldAutoupdate() {
        return false;
    }

    /** Another league whose server the feed comes from; null: the app's own. */
    protected String getOverrideLeagueString() {
        return null;
    }

    protected void loadWithNode(Node node) {
    }

    protected void loadWithJSON(String json) {
    }

    /** The loaded data's extra Adobe variables are ready for the page view. */
    protected void loadedAdobeExtraVarsReady() {
    }

    protected void populate() {
    }

    protected boolean getLockToPortrait() {
        return false;
    }

    @Override
    public final void loadCallback(Node node) {
        // Runs on the loader's worker thread, so loadWithNode and loadWithJSON must not touch
        // views.
        loadWithNode(node);
    }

    @Override
    public final void loadJSONCallback(String jsonObjectStr) {
        loadWithJSON(jsonObjectStr);
    }

    @Override
    public final void populateCallback() {
        // The result can arrive after the screen has closed; returning here keeps populate from
        // touching the views of a finished activity.
        if (isFinishing() || isDestroyed()) return;
        hideSpinner();
        populate();
    }

    @Override
    public void loadFailedCallback() {
        // Only hides the spinner: populate is not called, and the screen keeps whatever it showed
        // before.
        hideSpinner();
    }
}
