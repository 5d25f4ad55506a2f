/*
 * Builds the home-screen cards for one game: a game-flow chart, a shot-tracker court and a
 * box-score matchup graph. Each public static method inflates a layout under parent without
 * attaching it. It then sets the card's analytics fields (major, minor, typeMinor), fills the
 * views from the game data and sets a click listener. The listener opens GameStatsTabActivity with
 * the game id and a tab number, and registers a click event with the same "TYPE|id" string. Each
 * card has two overloads: one takes GameStatsCardData and fills the card only for the
 * BasketballStatsCardData subtype, the other takes the specific data object directly. The class
 * keeps no fields, so calls are independent and can come in any order.
 */
package com.belravel.nba.mobile.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.gameflow.NewGameFlowView;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingLinearLayout;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class CardCreator {

    /**
     * Returns a bare inflated card, with no analytics fields and no click listener, when the data
     * is null or not basketball data. Otherwise the layout root is cast to
     * AnalyticsReportingRelativeLayout, so card_view_game_flow_page must have that type as its
     * root or the cast throws.
     */
    static public ViewGroup getGameFlowCard(ViewGroup parent, GameStatsCardData gameStatsCardData, Activity context, final String resource_major){
        DLog.v("in getGameFlowCard");
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup card;
        if(gameStatsCardData == null || !(gameStatsCardData instanceof  BasketballStatsCardData)){
            card = (ViewGroup)inflater.inflate(R.layout.card_view_game_flow_page, parent, false);
        }else{
            final GameFlowData data = ((BasketballStatsCardData)gameStatsCardData).gameFlowData;
            card = (AnalyticsReportingRelativeLayout) inflater.inflate(R.layout.card_view_game_flow_page, parent, false);

            NewGameFlowView flowView = (NewGameFlowView) card.findViewById(R.id.game_flow_view);
            // Hides the flow view's bottom section markers for this compact card.
            flowView.showBottomSectionMarkers(false);


            ((AnalyticsReportingRelativeLayout) card).major = resource_major;
            ((AnalyticsReportingRelativeLayout) card).minor = null;
            ((AnalyticsReportingRelativeLayout) card).typeMinor = "GAME_FLOW|" + gameStatsCardData.id;

            // The analytics fields are set before this check, so a card with no flow data still
            // reports its type. The early return skips the colors, the data and the click
            // listener.
            if(data == null) return card;

            // Decides which side of each point counts as the client team when picking chart
            // colors.
            final boolean client_is_home = data.client_is_home;

            //Show text indicating preview state
            if(data.box_state == BoxScoreData.BoxState.PREVIEW) card.findViewById(R.id.flow_preview_text).setVisibility(View.VISIBLE);
            else card.findViewById(R.id.flow_preview_text).setVisibility(View.GONE);

            // Any exception here, including a null or missing latest point, only skips
            // setTeamColors, so the flow view keeps its default colors and setData below still
            // runs. Example: with client_is_home true, the client color comes from p.home_team and
            // the opponent color from p.away_team; with false the two are swapped.
            try {
                Point p = data.getLatestPoint();
                int client_team_color = LogoFactory.primaryColorIntForTriCode( client_is_home ? p.home_team : p.away_team );
                int opp_team_color = LogoFactory.primaryColorIntForTriCode( client_is_home ? p.away_team : p.home_team );
                flowView.setTeamColors(client_team_color, opp_team_color);
            } catch (Exception e) {
                DLog.v("No data... just catching it for now");
            }
            flowView.setData(data);


            // The listener captures gameStatsCardData and context. The extra keys must match the
            // ones GameStatsTabActivity reads, and tab 0 is passed as the selected type.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent game_stats = new Intent(context, GameStatsTabActivity.class);
                    game_stats.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
                    game_stats.putExtra("Game stats tab activity extra selected type", 0);
                    // Uses the same "GAME_FLOW|id" string as typeMinor, so view and click events
                    // for this card line up.
                    AnalyticsManager.registerCardViewClickEvent(resource_major, null, "GAME_FLOW|"+gameStatsCardData.id,Config.APP_ID);
                    context.startActivity(game_stats);
                }
            });
        }

        return card;
    }

    /**
     * Takes GameFlowData directly and a plain Context, and uses the redesign layout, whose root
     * must be an AnalyticsReportingLinearLayout. Besides the chart, it fills team color
     * indicators, team logos and a per-quarter score table. The id in typeMinor falls back to ""
     * when the data is null.
     */
    static public ViewGroup getGameFlowCard(ViewGroup parent, final GameFlowData gameFlowData, final Context context, final String resource_major){
        DLog.v("in getGameFlowCard");
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup card;
        card = (AnalyticsReportingLinearLayout) inflater.inflate(R.layout.redesign_card_view_game_flow_page, parent, false);

        NewGameFlowView flowView = (NewGameFlowView) card.findViewById(R.id.game_flow_view);
        flowView.showBottomSectionMarkers(false);

        ((AnalyticsReportingLinearLayout) card).major = resource_major;
        ((AnalyticsReportingLinearLayout) card).minor = null;
        ((AnalyticsReportingLinearLayout) card).typeMinor = "GAME_FLOW|" + (gameFlowData != null ? gameFlowData.id : "");

        // Returns the tagged but empty card, with no click listener, when there is no flow data.
        if(gameFlowData == null) return card;

        final boolean client_is_home = gameFlowData.client_is_home;

        //Show text indicating preview state
        if(gameFlowData.box_state == BoxScoreData.BoxState.PREVIEW) card.findViewById(R.id.flow_preview_text).setVisibility(View.VISIBLE);
        else card.findViewById(R.id.flow_preview_text).setVisibility(View.GONE);

        // Same color choice as the other overload: a failure leaves the default colors, and
        // setData below still runs.
        try {
            Point p = gameFlowData.getLatestPoint();
            int client_team_color = LogoFactory.primaryColorIntForTriCode( client_is_home ? p.home_team : p.away_team );
            int opp_team_color = LogoFactory.primaryColorIntForTriCode( client_is_home ? p.away_team : p.home_team );
            flowView.setTeamColors(client_team_color, opp_team_color);
        } catch (Exception e) {
            DLog.v("No data... just catching it for now");
        }
        flowView.setData(gameFlowData);


        // Opens the game stats screen on tab 0 for this game's id, and registers the click under
        // the same type string as typeMinor.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent game_stats = new Intent(context, GameStatsTabActivity.class);
                game_stats.putExtra("YinzMenuActivity id param", gameFlowData.id);
                game_stats.putExtra("Game stats tab activity extra selected type", 0);
                AnalyticsManager.registerCardViewClickEvent(resource_major, null, "GAME_FLOW|"+gameFlowData.id,Config.APP_ID);
                context.startActivity(game_stats);
            }
        });

        // All of these ids must exist in redesign_card_view_game_flow_page. A missing one yields
        // null, and the first use below throws inside the try.
        View awayIndicator = card.findViewById(R.id.away_team_indicator);
        View homeIndicator = card.findViewById(R.id.home_team_indicator);
        ImageView awayLogo = (ImageView) card.findViewById(R.id.away_team_logo);
        ImageView homeLogo = (ImageView) card.findViewById(R.id.home_team_logo);

        // The first quarter has only a total-score view, since its running total is its own score.
        // Later quarters show both the quarter score and the running total.
        FontTextView awayQ1Score = (FontTextView) card.findViewById(R.id.away_team_q1_score);
        FontTextView homeQ1Score = (FontTextView) card.findViewById(R.id.home_team_q1_score);

        FontTextView awayQ2Score = (FontTextView) card.findViewById(R.id.away_team_q2_score);
        FontTextView homeQ2Score = (FontTextView) card.findViewById(R.id.home_team_q2_score);
        FontTextView awayQ2TotalScore = (FontTextView) card.findViewById(R.id.away_team_q2_total_score);
        FontTextView homeQ2TotalScore = (FontTextView) card.findViewById(R.id.home_team_q2_total_score);

        FontTextView awayQ3Score = (FontTextView) card.findViewById(R.id.away_team_q3_score);
        FontTextView homeQ3Score = (FontTextView) card.findViewById(R.id.home_team_q3_score);
        FontTextView awayQ3TotalScore = (FontTextView) card.findViewById(R.id.away_team_q3_total_score);
        FontTextView homeQ3TotalScore = (FontTextView) card.findViewById(R.id.home_team_q3_total_score);

        FontTextView awayQ4Score = (FontTextView) card.findViewById(R.id.away_team_q4_score);
        FontTextView homeQ4Score = (FontTextView) card.findViewById(R.id.home_team_q4_score);
        FontTextView awayQ4TotalScore = (FontTextView) card.findViewById(R.id.away_team_q4_total_score);
        FontTextView homeQ4TotalScore = (FontTextView) card.findViewById(R.id.home_team_q4_total_score);

        // One try covers all filling, so the first exception stops the remaining fields and the
        // card is returned partly filled. Example: with only two sections, Q1 and Q2 are set,
        // get(2) throws, and Q3 and Q4 keep their layout text.
        try {
            awayIndicator.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(gameFlowData.awayTriCode));
            homeIndicator.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(gameFlowData.homeTriCode));
            // Logos are loaded by Picasso only when LogoFactory returns a non-empty URL; otherwise
            // the ImageView keeps its layout content.
            if(!TextUtils.isEmpty(LogoFactory.logoUrl(gameFlowData.awayTriCode, LogoFactory.BackgroundType.LIGHT))) {
                Picasso.get().load(LogoFactory.logoUrl(gameFlowData.awayTriCode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);
            }
            if(!TextUtils.isEmpty(LogoFactory.logoUrl(gameFlowData.homeTriCode, LogoFactory.BackgroundType.LIGHT))) {
                Picasso.get().load(LogoFactory.logoUrl(gameFlowData.homeTriCode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
            }
            // Sections are read by index as quarters 1 to 4. A null or empty list leaves the whole
            // score table as inflated.
            if(gameFlowData.sections != null && gameFlowData.sections.size() > 0) {
                awayQ1Score.setText(gameFlowData.sections.get(0).awayTotalScore);
                homeQ1Score.setText(gameFlowData.sections.get(0).homeTotalScore);

                awayQ2Score.setText(gameFlowData.sections.get(1).awayScore);
                homeQ2Score.setText(gameFlowData.sections.get(1).homeScore);
                awayQ2TotalScore.setText(gameFlowData.sections.get(1).awayTotalScore);
                homeQ2TotalScore.setText(gameFlowData.sections.get(1).homeTotalScore);

                awayQ3Score.setText(gameFlowData.sections.get(2).awayScore);
                homeQ3Score.setText(gameFlowData.sections.get(2).homeScore);
                awayQ3TotalScore.setText(gameFlowData.sections.get(2).awayTotalScore);
                homeQ3TotalScore.setText(gameFlowData.sections.get(2).homeTotalScore);

                awayQ4Score.setText(gameFlowData.sections.get(3).awayScore);
                homeQ4Score.setText(gameFlowData.sections.get(3).homeScore);
                awayQ4TotalScore.setText(gameFlowData.sections.get(3).awayTotalScore);
                homeQ4TotalScore.setText(gameFlowData.sections.get(3).homeTotalScore);
            }

        }
        catch(Exception e){
            e.printStackTrace();
            DLog.e("Error parsing GameFlowData", e);
        }
        return card;
    }

    /**
     * Always sets the analytics fields, using an empty id when the data is null. Court icons,
     * labels and the click listener are set only for basketball data.
     */
    static public ViewGroup getShotTrackerCard(ViewGroup parent,GameStatsCardData gameStatsCardData, Activity context, final String resource_major){
        DLog.v("in getShotTrackerCard");
        LayoutInflater inflater = LayoutInflater.from(context);

        final ViewGroup card = (AnalyticsReportingRelativeLayout) inflater.inflate(R.layout.card_view_shot_tracker_page, parent, false);

        ((AnalyticsReportingRelativeLayout) card).major = resource_major;
        ((AnalyticsReportingRelativeLayout) card).minor = null;
        String gameId = "";
        if (gameStatsCardData != null) {
            gameId = gameStatsCardData.id;
        }
        ((AnalyticsReportingRelativeLayout) card).typeMinor = "SHOT_TRACKER|"+gameId;


        // The instanceof test alone already excludes null; the cast below reads shotTrackerData,
        // which is then dereferenced without a null check.
        if(gameStatsCardData!=null && gameStatsCardData instanceof BasketballStatsCardData){
            final ShotTrackerData data = ((BasketballStatsCardData)gameStatsCardData).shotTrackerData;

            AbsoluteIconView court_view = (AbsoluteIconView) card.findViewById(R.id.st_shot_court);
            court_view.clearIcons();

            ArrayList<ShotTrackerShot> shots;
            String teamName;

            // Picks the home side when Config.APP_ID contains the home tri-code, and the away side
            // in every other case, including when neither code matches. Example: an APP_ID
            // containing the home team's code selects home shots and the home name.
            if(Config.APP_ID.contains(data.homeTeam.triCode)){
                shots = data.homeTeam.shots;
                // The team name comes from boxScoreData, not from the shot tracker data, so
                // boxScoreData and its teams must be non-null here.
                teamName = gameStatsCardData.boxScoreData.homeTeam.name;
            }else{
                shots = data.awayTeam.shots;
                teamName = gameStatsCardData.boxScoreData.awayTeam.name;
            }

            // The preview text shows when the chosen team has no shots yet, and hides otherwise.
            if(shots.size() < 1){
                card.findViewById(R.id.st_preview_text).setVisibility(View.VISIBLE);
            }else{
                card.findViewById(R.id.st_preview_text).setVisibility(View.GONE);
            }

            int shotMisses=0, shotMakes=0;

            // Each shot adds one icon at its x, y position on the court, and any type other than
            // MAKE counts as a miss. Example: shots MAKE, MISS, MAKE give two makes and one miss.
            for(ShotTrackerShot shot:shots){
                int icon_resource;
                if(shot.type == ShotTrackerShot.Type.MAKE){
                    icon_resource = R.drawable.tracker_make_mob;
                    shotMakes++;
                }else{
                    icon_resource = R.drawable.tracker_miss_mob;
                    shotMisses++;
                }
                court_view.addIcon(icon_resource, shot.x, shot.y);
            }

            ((FontTextView)card.findViewById(R.id.shot_tracker_mascot_label)).setText(context.getResources().getString(R.string.team_shot_tracker, teamName.toUpperCase(Locale.US)));
            ((FontTextView)card.findViewById(R.id.shot_tracker_missed)).setText(context.getResources().getString(R.string.shots_missed, shotMisses));
            ((FontTextView)card.findViewById(R.id.shot_tracker_made)).setText(context.getResources().getString(R.string.shots_made, shotMakes));

            // Clicking opens the game stats screen on tab 6 and registers a "SHOT_TRACKER|id"
            // event.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent game_stats = new Intent(context, GameStatsTabActivity.class);
                    game_stats.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
                    game_stats.putExtra("Game stats tab activity extra selected type", 6);
                    AnalyticsManager.registerCardViewClickEvent(resource_major, null, "SHOT_TRACKER|"+gameStatsCardData.id, Config.APP_ID);
                    context.startActivity(game_stats);
                }
            });
        }

        return card;
    }

    /**
     * Takes ShotTrackerData directly. It has no null guard, so shotTrackerData must be non-null
     * because it is read while building typeMinor. Unlike the other overload, the team name comes
     * from the shot tracker team itself.
     */
    static public ViewGroup getShotTrackerCard(ViewGroup parent, final ShotTrackerData shotTrackerData, final Context context, final String resource_major){
        LayoutInflater inflater = LayoutInflater.from(context);

        final ViewGroup card = (AnalyticsReportingRelativeLayout) inflater.inflate(R.layout.card_view_shot_tracker_page, parent, false);

        ((AnalyticsReportingRelativeLayout) card).major = resource_major;
        ((AnalyticsReportingRelativeLayout) card).minor = null;
        ((AnalyticsReportingRelativeLayout) card).typeMinor = "SHOT_TRACKER|"+shotTrackerData.gameId;


        AbsoluteIconView court_view = (AbsoluteIconView) card.findViewById(R.id.st_shot_court);
        // Clears any icons on the court before adding this game's shots.
        court_view.clearIcons();

        ArrayList<ShotTrackerShot> shots;
        String teamName;

        // Same side choice as the other overload: the home side when APP_ID contains the home
        // tri-code, otherwise the away side.
        if(Config.APP_ID.contains(shotTrackerData.homeTeam.triCode)){
            shots = shotTrackerData.homeTeam.shots;
            teamName = shotTrackerData.homeTeam.name;
        }else{
            shots = shotTrackerData.awayTeam.shots;
            teamName = shotTrackerData.awayTeam.name;
        }

        // The preview text shows only while the chosen team has no shots recorded.
        if(shots.size() < 1){
            card.findViewById(R.id.st_preview_text).setVisibility(View.VISIBLE);
        }else{
            card.findViewById(R.id.st_preview_text).setVisibility(View.GONE);
        }

        int shotMisses=0, shotMakes=0;

        // Counts makes and misses while placing one court icon per shot; every non-MAKE type is
        // drawn and counted as a miss.
        for(ShotTrackerShot shot:shots){
            int icon_resource;
            if(shot.type == ShotTrackerShot.Type.MAKE){
                icon_resource = R.drawable.tracker_make_mob;
                shotMakes++;
            }else{
                icon_resource = R.drawable.tracker_miss_mob;
                shotMisses++;
            }
            court_view.addIcon(icon_resource, shot.x, shot.y);
        }

        ((FontTextView)card.findViewById(R.id.shot_tracker_mascot_label)).setText(context.getResources().getString(R.string.team_shot_tracker, teamName.toUpperCase(Locale.US)));
        ((FontTextView)card.findViewById(R.id.shot_tracker_missed)).setText(context.getResources().getString(R.string.shots_missed, shotMisses));
        ((FontTextView)card.findViewById(R.id.shot_tracker_made)).setText(context.getResources().getString(R.string.shots_made, shotMakes));

        // The click uses shotTrackerData.gameId for both the intent extra and the analytics
        // string, and opens tab 6.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent game_stats = new Intent(context, GameStatsTabActivity.class);
                game_stats.putExtra("YinzMenuActivity id param", shotTrackerData.gameId);
                game_stats.putExtra("Game stats tab activity extra selected type", 6);
                AnalyticsManager.registerCardViewClickEvent(resource_major, null, "SHOT_TRACKER|"+shotTrackerData.gameId, Config.APP_ID);
                context.startActivity(game_stats);
            }
        });

        return card;
    }

    /**
     * Builds the matchup card on a LinearLayout root. The analytics fields are set first, with an
     * empty id when the data is null.
     */
    static public ViewGroup getBoxCard(ViewGroup parent, final GameStatsCardData gameStatsCardData, final Activity context, final String resource_major){
        DLog.v("in getBoxCard");
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup card = (AnalyticsReportingLinearLayout) inflater.inflate(R.layout.card_view_stats_graph_page, parent, false);

        ((AnalyticsReportingLinearLayout) card).major = resource_major;
        ((AnalyticsReportingLinearLayout) card).minor = null;
        String gameId = "";
        if (gameStatsCardData != null) {
            gameId = gameStatsCardData.id;
        }
        ((AnalyticsReportingLinearLayout) card).typeMinor = "GAME_MATCHUP|" + gameId;

        // With no data the card is returned tagged but empty and not clickable.
        if(gameStatsCardData ==null) {
            return card;
        }

        // The click opens tab 0 of the game stats screen for this game.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent game_stats = new Intent(context, GameStatsTabActivity.class);
                game_stats.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
                game_stats.putExtra("Game stats tab activity extra selected type", 0);
                AnalyticsManager.registerCardViewClickEvent(resource_major, null, "GAME_MATCHUP|"+gameStatsCardData.id, Config.APP_ID);
                context.startActivity(game_stats);
            }
        });
        // The listener is set before the stat rows are filled, so it is in place even if filling
        // throws.
        return setBoxCardData(card, gameStatsCardData, context);
    }

    /**
     * Requires boxScoreData with both teams and at least one entry in statsSections. Any null or
     * empty value throws to the caller, because nothing here catches it.
     */
    private static ViewGroup setBoxCardData(ViewGroup parent, GameStatsCardData gameStatsCardData, Activity context){

        int awayTeamColor = LogoFactory.primaryColorIntForTriCode(gameStatsCardData.boxScoreData.awayTeam.triCode);
        int homeTeamColor = LogoFactory.primaryColorIntForTriCode(gameStatsCardData.boxScoreData.homeTeam.triCode);

        // Only the first stats section feeds the graph; any later sections are ignored.
        BoxScoreStatList list = gameStatsCardData.boxScoreData.statsSections.get(0);

        // The away logo goes on the left and the home logo on the right. Both are loaded
        // asynchronously by Picasso.
        Picasso.get().load(LogoFactory.logoUrl(gameStatsCardData.boxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into((ImageView)parent.findViewById(R.id.stats_graph_left_logo));
        Picasso.get().load(LogoFactory.logoUrl(gameStatsCardData.boxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into((ImageView)parent.findViewById(R.id.stats_graph_right_logo));

        // Rows are appended to this frame without clearing it, so filling the same card twice
        // would duplicate them.
        LinearLayout frame = (LinearLayout) parent.findViewById(R.id.stats_graph_frame);

        // Adds one graph row per stat in list order, each colored away first and home second.
        // Example: a section with three stats adds three LinearGraphStatView rows.
        for(BoxScoreStat stat:list.stats) {
            LinearGraphStatView statView = new LinearGraphStatView(context);
            statView.setColors(awayTeamColor, homeTeamColor);
            statView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);
            frame.addView(statView);
        }

        // Returns the same view that was passed in, now filled, so getBoxCard can return it
        // directly.
        return parent;
    }
}
