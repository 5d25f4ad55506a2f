package com.belravel.nba.mobile.home;

/**
 * The launcher of the cards-style apps.
 */
public class NBAHomeActivity extends HomeActivity {
}
