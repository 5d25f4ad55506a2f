/*
 * Registers the app's URL resolvers on the shared YCUrlResolver in one fixed sequence at startup,
 * mostly through addOrOverrideFeatureResolver and in two places through addIntegrationResolver.
 * init is the single entry point. It needs the calling Activity, because the concessions
 * integration and the two WSC resolvers are built from it, so it has to be called from an Activity
 * rather than from the Application.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;

import com.belravel.integrations.ticketmaster.TicketMasterPresUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;
import com.belravel.integrations.wazeintegration.WazeResolver;
import com.belravel.nba.mobile.resolver.GameTimeResolver;
import com.belravel.nba.mobile.resolver.MembershipPortalResolver;
import com.belravel.nba.mobile.resolvers.DraftResultsResolver;
import com.belravel.nba.mobile.resolvers.MLSEAuthGateResolver;
import com.belravel.nba.mobile.resolvers.MLSEProfileMessageCenterResolver;
import com.belravel.nba.mobile.resolvers.MLSETeamListResolver;
import com.belravel.nba.mobile.resolvers.MLSETeamResolver;
import com.belravel.nba.mobile.resolvers.ProfileLandingResolver;
import com.belravel.nba.mobile.resolvers.RestaurantReservationsResolver;
import com.belravel.nba.mobile.resolvers.TradableBitsResolver;
import com.belravel.nba.mobile.resolvers.UnityResolver;
import com.belravel.nba.mobile.resolvers.WYNGResolver;
import com.belravel.nba.mobile.resolvers.MLSEIntroVideoResolver;
import com.belravel.nba.mobile.resolvers.WallpapersResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.ynzconcessions.ConcessionsIntegration;
import com.belravel.playerpucktracking.PlayerPuckTrackingResolver;

/** Master list of all initialized resolvers
 * at startup
 */
public class IntegrationInitializer {

    /**
     * Registers every URL resolver this app handles. Each call adds or replaces a feature resolver
     * on the shared YCUrlResolver instance, so a later registration for the same feature wins. The
     * concessions integration registers its own resolver with the parent activity as its context.
     */
    public void init(Activity parent) {
        YCUrlResolver.get().addOrOverrideFeatureResolver(new ProfileLandingResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSEProfileMessageCenterResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new WazeResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new WYNGResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TradableBitsResolver());
        // OrbitalLeafsResolver is used without an import, so it resolves from this same package.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new OrbitalLeafsResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSETeamListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSETeamResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSEAuthGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new RestaurantReservationsResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new UnityResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new WallpapersResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSEIntroVideoResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new DraftResultsResolver());
        // This runs between the two groups of feature registrations. Any feature the concessions
        // integration registers can therefore be replaced by a later call in this method that
        // targets the same feature.
        ConcessionsIntegration.initialize(parent);

        // Player puck tracking is registered both as an integration and as a feature resolver
        YCUrlResolver.get().addIntegrationResolver(new PlayerPuckTrackingResolver());
        // Two separate PlayerPuckTrackingResolver objects are created, so the integration list and
        // the feature registration each hold their own instance and share no per-object state.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new PlayerPuckTrackingResolver());

        //Membership Portal Integration + GameTime resolver
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MembershipPortalResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new GameTimeResolver());

        //Ticketmaster / Ignite Gate
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketMasterTicketsUrlResolver());
        // The Ticketmaster and Ignite resolvers come near the end of the sequence, so they take
        // precedence over any earlier registration of the same feature.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TMIgniteGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterPreRetailResolver());
        // This goes through addIntegrationResolver rather than the feature registration, the same
        // path used for puck tracking above.
        YCUrlResolver.get().addIntegrationResolver(new TicketMasterPresUrlResolver());
        // These two are the only resolvers built with the Activity, so they are the reason init
        // takes parent alongside the concessions call.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new com.alletec.wsc.resolvers.WscStoriesResolver(parent));
        YCUrlResolver.get().addOrOverrideFeatureResolver(new com.alletec.wsc.resolvers.WscMomentsResolver(parent));
    }
}
