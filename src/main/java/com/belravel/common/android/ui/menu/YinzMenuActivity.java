/*
 * Hosts a screen inside a shared frame made of a title bar, a progress spinner and a config-driven
 * bottom navigation bar. onCreate reads the title, analytics names, path, id and URL from intent
 * extras, then calls populateViews. A setContentView call, made there or later, wraps the layout
 * in the frame, finds the title bar, spinner and tab bar, and puts an ActionMenuView for the
 * options menu on the title bar. Tab badges are refreshed on resume and whenever a
 * BadgeCountAvailableEvent is posted, until onDestroy drops the subscription.
 */
package com.belravel.common.android.ui.menu;

import com.belravel.common.android.ui.ViewFormatter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.BadgeCountAvailableEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobileapp.databinding.YinzBottomUnderlineTabBinding;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A screen under the app's title bar. Its title, analytics names, data path, id and URL come from the
 * "YinzMenuActivity ... param" extras; subclasses fill populateViews() and populateTitlebar().
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener {
    protected final ViewFormatter format = new ViewFormatter();
    /**
     * Extra keys read once in onCreate; code opening this activity puts its values under these
     * names.
     */
    public static final String EXTRA_TITLE = "YinzMenuActivity title param";
    public static final String EXTRA_MAJOR_RES = "YinzMenuActivity major res param";
    public static final String EXTRA_MINOR_RES = "YinzMenuActivity minor res param";
    public static final String EXTRA_PATH = "YinzMenuActivity path param";
    public static final String EXTRA_ID = "YinzMenuActivity id param";
    public static final String EXTRA_URL = "YinzMenuActivity url param";

    protected static boolean MULTIPLE_THEMES = false;

    protected String mTitle;
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;
    protected String path;
    protected String id;
    protected String url;
    public Titlebar titlebar;
    protected ProgressSpinner spinner;
    protected View tabBarLayout;
    protected View tabBar;
    protected LayoutInflater inflate;
    /** A layout set after onCreate gets its title bar filled at once. */
    private boolean created;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Badge views of the current tab bar; cleared and refilled whenever the bar is rebuilt, so
     * views from an older frame are never updated.
     */
    private final List<TextView> navBadges = new ArrayList<>();
    /**
     * Kept so that onDestroy can unsubscribe from the bus.
     */
    private rx.Subscription badgeSubscription;
    /** The options menu that the screen and its fragments add, shown on the title bar's right. */
    private ActionMenuView menuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = getLayoutInflater();
        Intent i = getIntent();
        // Each field is taken from the intent only while it is still null, so a value a subclass
        // set before onCreate wins over the extra.
        if (mTitle == null) mTitle = i.getStringExtra(EXTRA_TITLE);
        if (analyticsMajorRes == null) analyticsMajorRes = i.getStringExtra(EXTRA_MAJOR_RES);
        if (analyticsMinorRes == null) analyticsMinorRes = i.getStringExtra(EXTRA_MINOR_RES);
        if (path == null) path = i.getStringExtra(EXTRA_PATH);
        if (id == null) id = i.getStringExtra(EXTRA_ID);
        if (url == null) url = i.getStringExtra(EXTRA_URL);
        // Tablets ignore the portrait lock; it is requested before any views are built.
        if (getLockToPortrait() && !BaseConfig.isTABLET) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // If populateViews calls setContentView, titlebar is set by the time the next line checks
        // it; otherwise populateTitlebar is skipped here.
        populateViews();
        if (titlebar != null) populateTitlebar();
        // Set only after the call above, so a setContentView inside populateViews does not fill
        // the title bar twice; every later setContentView fills it itself in titleAndSpinner.
        created = true;
        // RxBus delivers on the main thread, so showNavBadges can touch the badge views directly.
        badgeSubscription = RxBus.getInstance().register(BadgeCountAvailableEvent.class, e -> showNavBadges());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts may have changed while the screen was in the background.
        showNavBadges();
    }

    @Override
    protected void onDestroy() {
        // Without this, the bus would keep calling showNavBadges for a destroyed activity.
        if (badgeSubscription != null) badgeSubscription.unsubscribe();
        super.onDestroy();
    }

    /** The bottom navigation: a tab for each Tab of the app's config bottom_nav, opening its Url; a Badge tab shows the unread count. */
    private void populateTabBar() {
        ((ViewGroup) tabBar).removeAllViews();
        // Rebuilding from scratch keeps tabs from doubling when setContentView runs again.
        navBadges.clear();
        // Each Tab node fills one tab from its Title, Icon and Url attributes, and the tabs appear
        // in config order.
        for (Node item : ConfigLoader.retrieveConfig("bottom_nav").getChildrenWithName("Tab")) {
            // attachToRoot true adds each tab to the bar as it is inflated.
            YinzBottomUnderlineTabBinding tab = YinzBottomUnderlineTabBinding.inflate(getLayoutInflater(), (ViewGroup) tabBar, true);
            tab.tabLabel.setText(item.getAttributeWithName("Title"));
            // Icon is a drawable resource name, resolved at run time in this app's package.
            tab.tabIcon.setImageResource(getResources().getIdentifier(item.getAttributeWithName("Icon"), "drawable", getPackageName()));
            // Url is read when the tab is tapped and handed to the application's URL resolver.
            tab.getRoot().setOnClickListener(v -> BaseApplication.urlResolver.intentForUrl(item.getAttributeWithName("Url"), this, URLResolver.LaunchType.PUSH_TOP));
            if (item.getBooleanAttributeWithName("Badge")) navBadges.add(tab.tabIconBadge);
        }
        // A config with no Tab nodes hides the whole bar.
        tabBarLayout.setVisibility(((ViewGroup) tabBar).getChildCount() > 0 ? View.VISIBLE : View.GONE);
        showNavBadges();
    }

    /** With nav icon badging, the application's count for this screen on the Badge tabs (none when 0). */
    private void showNavBadges() {
        BaseApplication app = BaseApplication.getInstance();
        // Disabled badging counts as 0, which hides every badge below; a count of 3 shows "3" on
        // each Badge tab.
        int count = app.enableNavIconBadging() ? app.getIconBadgeCount(this) : 0;
        for (TextView badge : navBadges) {
            badge.setText(String.valueOf(count));
            // A zero or negative count hides the badge rather than showing it.
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The layout goes under the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        // Each call replaces the whole frame, so titleAndSpinner looks up or builds the title bar,
        // spinner, tab bar and menu again.
        super.setContentView(R.layout.yinz_menu_activity);
        ViewGroup content = findViewById(R.id.yinz_menu_activity_content);
        // attachToRoot true puts the screen's layout inside the frame's content container.
        getLayoutInflater().inflate(layoutResID, content, true);
        titleAndSpinner();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.yinz_menu_activity);
        ((ViewGroup) findViewById(R.id.yinz_menu_activity_content)).addView(view, 0);
        titleAndSpinner();
    }

    private void titleAndSpinner() {
        titlebar = findViewById(R.id.yinz_menu_activity_titlebar);
        spinner = findViewById(R.id.yinz_menu_activity_spinner);
        tabBarLayout = findViewById(R.id.yinz_menu_activity_tab_bar_layout);
        tabBar = findViewById(R.id.yinz_menu_activity_tab_bar);
        // Moves the spinner to the top of its parent's drawing order, above its sibling views.
        spinner.bringToFront();
        // The dark action bar overlay themes the menu's icons and overflow popup to suit the title
        // bar.
        menuView = new ActionMenuView(new ContextThemeWrapper(this, R.style.ThemeOverlay_MaterialComponents_Dark_ActionBar));
        // Routing clicks through onMenuItemSelected with the options panel feature sends them to
        // onOptionsItemSelected of the activity and its fragments, as action bar items would be.
        menuView.setOnMenuItemClickListener(item -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
        // End gravity keeps the menu at the title bar's trailing edge, filling its height.
        titlebar.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        titlebar.setTitle(mTitle);
        // The bar is filled only while hideorshowBottomNav returns true; otherwise it keeps the
        // visibility the frame layout gives it.
        if (hideorshowBottomNav()) populateTabBar();
        if (created) populateTitlebar();
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        // Before the first setContentView there is no menu view, so only the platform menu is
        // invalidated.
        if (menuView == null) return;
        // Clearing first keeps items from being added twice when the menu is built again.
        menuView.getMenu().clear();
        // These panel callbacks reach onCreateOptionsMenu and onPrepareOptionsMenu of the activity
        // and its fragments, filling the title bar menu instead of an action bar.
        onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menuView.getMenu());
        onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuView.getMenu());
    }

    /**
     * Subclasses build their screen here; it runs inside onCreate after the extras are read and
     * before the title bar is filled.
     */
    protected void populateViews() {
    }

    /** Whether the screen stays in portrait (applied in onCreate on phones). */
    protected boolean getLockToPortrait() {
        return false;
    }

    protected void populateTitlebar() {
        // Shows mTitle, which holds the extra or the last setTitle value.
        if (titlebar != null) titlebar.setTitle(getmTitle());
    }

    /** A title set by the screen replaces the one it was given; the label Android passes after creation does not. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A null title clears mTitle as well.
        mTitle = title == null ? null : title.toString();
        if (titlebar != null) titlebar.setTitle(mTitle);
    }

    public String getmTitle() {
        return mTitle;
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    public void hideTitlebar() {
        if (titlebar != null) titlebar.setVisibility(View.GONE);
    }

    protected void hideBottomNavBar() {
        // Hides the bar only in the current frame; a later setContentView builds it again.
        if (tabBarLayout != null) tabBarLayout.setVisibility(View.GONE);
    }

    /** Whether the bottom navigation shows on this screen. */
    protected boolean hideorshowBottomNav() {
        return true;
    }

    public void showSpinner() {
        if (spinner != null) spinner.setVisibility(View.VISIBLE);
    }

    public void postShowSpinner() {
        // Posting to the main looper lets background work show the spinner; it appears only after
        // the current main-thread work ends.
        mainHandler.post(this::showSpinner);
    }

    public void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }

    /** The activity's own view with the id, under the title bar or not. */
    public <T extends View> T superFindViewById(int id) {
        return super.findViewById(id);
    }

    protected boolean isPortraitOrientation() {
        // Any orientation other than landscape, including undefined or square, counts as portrait.
        return getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The page's detail for Adobe analytics. */
    protected String getAdobePageDetail() {
        return null;
    }

    public void hideSpinner() {
        if (spinner != null) spinner.setVisibility(View.GONE);
    }

    protected int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMajorString() {
        // The analytics extra wins; otherwise the subclass's string resource is used, and a
        // resource of 0 means none, giving null.
        if (analyticsMajorRes != null) return analyticsMajorRes;
        int res = getAnalyticsMajorResource();
        return res == 0 ? null : getString(res);
    }

    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    protected HashMap<String, String> getAdobeExtraVars() {
        return new HashMap<>();
    }

    /** Hands the click on to the screen's fragments that listen for clicks (lists whose rows take the screen as listener). */
    @Override
    public void onClick(View v) {
        // Every listening fragment gets every click, so each one has to tell from the view which
        // clicks are its own.
        for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof View.OnClickListener) ((View.OnClickListener) f).onClick(v);
    }

    /** Tints a menu item's icon with the title bar's text colour. */
    public static void tintMenuIcon(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate() gives this icon its own state, so the tint does not spread to other uses of
            // the same drawable resource.
            icon.mutate().setColorFilter(context.getResources().getColor(R.color.titlebar_text, null), PorterDuff.Mode.SRC_IN);
            item.setIcon(icon);
        }
    }
}
