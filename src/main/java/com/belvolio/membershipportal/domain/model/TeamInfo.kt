/*
 * A team's theme colours and images, with defaults for every field, so TeamInfo() is a blank Leafs
 * theme on white.
 */
package com.belvolio.membershipportal.domain.model

import android.graphics.Color

/** The team's theme: read from its portal entry, or fixed per team for the web view. */
data class TeamInfo(
    val team: Team = Team.LEAFS,
    val portalName: String = "",
    val title: String = "",
    val resourceUrl: String = "",
    val primaryColor: Int = Color.TRANSPARENT,
    val secondaryColor: Int = Color.TRANSPARENT,
    val tertiaryColor: Int = Color.TRANSPARENT,
    val backgroundColor: Int = Color.WHITE,
    val headerBackgroundColor: Int = Color.WHITE,
    val headerTextColor: Int = Color.BLACK,
    val accentTextColor: Int = Color.BLACK,
    val linkTextColor: Int = Color.BLACK,
    val accentBackgroundColor: Int = Color.WHITE,
    val backgroundImageUrl: String = "",
    val statusBarColor: StatusBarMode = StatusBarMode.LIGHT
) {
    /** LIGHT: a white status bar with dark icons; DARK: a black one with light icons. */
    enum class StatusBarMode(val color: Int) {
        /**
         * The mode's color is the status bar fill: white for LIGHT and black for DARK.
         */
        LIGHT(Color.WHITE),
        DARK(Color.BLACK)
    }
}
