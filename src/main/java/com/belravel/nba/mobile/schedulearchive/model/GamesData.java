/*
 * Plain holders for the schedule archive's rows; nothing here parses, so every field is filled
 * from outside. Game carries a game's details, with the opponent as a nested Team, or it is an
 * inline ad when its ad field is set. isInlineAd is the one test that tells the two apart.
 */
package com.belravel.nba.mobile.schedulearchive.model;

/**
 * The schedule archive's rows: the season's games of the configured team, with inline ads among them.
 */
public class GamesData {

    public static class Team {
        public String triCode;
        public String city;
        public String name;
        public String record;
    }

    public static class Ad {
        public String id;
        public String title;
        public String image_url;
        public String clickthrough_url;
        public String doubleclick_id;
    }

    /** A game (type S scheduled, C current, F final, B bye week), or an inline ad when ad is set. */
    public static class Game {
        public String id;
        public String type;
        public String timestamp;
        public String date;
        public String week;
        public String venue;
        public String tv;
        public boolean home;
        public boolean isTBA;
        public Team opponentTeam;
        public String homeScore;
        public String awayScore;
        public String gameState;
        public String quarterShorthand;
        public String clock;
        public String buttonTitle;
        public String buttonYCURL;
        public Ad ad;

        /**
         * Only ad decides. A Game that has both game fields and an ad still counts as an ad.
         */
        public boolean isInlineAd() {
            return ad != null;
        }
    }
}
