/*
 * Holds process-wide configuration for the tickets module as one lazily created instance. It keeps
 * the feature flags, the host environment, the team name, the learn-more links and a login
 * configuration per backend. Its constructor also fills the global URL constants from string
 * resources, so those constants are set only once getInstance has run. The country checks read the
 * device's default locale on each call and are independent of the host environment.
 */
package com.dranotix.tickets.login;

import com.dranotix.tickets.login.config.ConfigurationWrapper;

import android.content.Context;
import android.net.Uri;

import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ConfigManager {
    private static ConfigManager sInstance;

    public boolean mBarcodeV2Enabled;
    /**
     * Public and mutable, so any caller can switch prefetching or barcode handling for the whole
     * process.
     */
    public boolean mPrefetchEnabled = true;
    private TicketsSDKSingleton.HostEnvironment hostEnvironment = TicketsSDKSingleton.HostEnvironment.US;
    private boolean assignFlowEnabled = true;
    private boolean transferEnabled = true;
    private boolean archticsOnly;
    private String teamName = "";
    private final Map<String, String> assignFlowLearnMoreURLs = new HashMap<>();
    private final Map<TMLoginApi.BackendName, TMLoginConfiguration> loginConfigurations =
            new EnumMap<>(TMLoginApi.BackendName.class);

    private final ConfigurationWrapper configurationWrapper = new ConfigurationWrapper();

    private ConfigManager(Context context) {
        // The base and host URLs come from resources; HOST_AM_DOMAIN_COOKIE is the host part of
        // the account URL, and Uri.getHost gives null if that string has no host.
        TmxGlobalConstants.TMX_BASE_URL = context.getString(R.string.tickets_tmx_base_url);
        TmxGlobalConstants.HOST_MY_TICKETMASTER = context.getString(R.string.tickets_host_account_url);
        TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE = Uri.parse(TmxGlobalConstants.HOST_MY_TICKETMASTER).getHost();
        TmxGlobalConstants.HOST_AM_TICKETMASTER = context.getString(R.string.tickets_host_am_url);
        // Only the "en-us" key is seeded; other locales have an entry only if a caller adds one
        // through the map returned by getAssignFlowLearnMoreURLs.
        assignFlowLearnMoreURLs.put("en-us", context.getString(R.string.tickets_assign_learn_more_link_prod));
    }

    /**
     * Synchronized so concurrent first calls build one instance; the application context is passed
     * on, so no activity is retained.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConfigManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return configurationWrapper;
    }

    public TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        return hostEnvironment;
    }

    public void setHostEnvironment(TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        this.hostEnvironment = hostEnvironment;
    }

    public String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    public boolean isAssignFlowEnabled() {
        return assignFlowEnabled;
    }

    public Map<String, String> getAssignFlowLearnMoreURLs() {
        return assignFlowLearnMoreURLs;
    }

    public boolean isTransferEnabled() {
        return transferEnabled;
    }

    public boolean isUKEnvironment() {
        return hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK;
    }

    /**
     * The country checks compare the default locale's country code case-insensitively and are all
     * false when the locale has no country.
     */
    public boolean isCanada() {
        return "CA".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isUS() {
        return "US".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isAustralia() {
        return "AU".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isNewZealand() {
        return "NZ".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isMx() {
        return "MX".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public boolean isArchticsOnly() {
        return archticsOnly;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * False until setTeamName stores a name that matches case-insensitively.
     */
    public boolean isClippers() {
        return "clippers".equalsIgnoreCase(teamName);
    }

    public void setLoginConfiguration(TMLoginApi.BackendName backendName, TMLoginConfiguration configuration) {
        loginConfigurations.put(backendName, configuration);
    }

    /**
     * Never returns null: a backend with no stored configuration gets a fresh one with empty
     * strings, the current team name and two nulls. That fallback is not stored, so each such call
     * builds a new one.
     */
    public TMLoginConfiguration getLoginConfiguration(TMLoginApi.BackendName backendName) {
        TMLoginConfiguration configuration = loginConfigurations.get(backendName);
        return configuration != null ? configuration
                : new TMLoginConfiguration("", "", "", "", "", teamName, null, null);
    }
}
