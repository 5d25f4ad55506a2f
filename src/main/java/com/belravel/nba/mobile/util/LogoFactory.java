/*
 * Builds team logo URLs from the config base URL and looks up team colours in the league's teams
 * config node.
 */
package com.belravel.nba.mobile.util;

import android.graphics.Color;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobileapp.R;

/**
 * Team logos by tri-code, served under the config base URL (logos/light|dark/TRI.png), and team colours from the
 * league's teams config.
 */
public class LogoFactory {

	/**
	 * The lower-cased name becomes the URL folder, light or dark.
	 */
	public enum BackgroundType { LIGHT, DARK }

	public static String logoUrl(String triCode, BackgroundType backgroundType) {
		// For example, ("BOS", DARK) gives base + "logos/dark/BOS.png". The tri-code is used
		// exactly as given, including its case.
		return BaseConfig.getBaseUrl() + "logos/" + backgroundType.name().toLowerCase() + "/" + triCode + ".png";
	}

	/** The team's PrimaryColor in the league's teams config; grey for a team it doesn't list. */
	public static int primaryColorIntForTriCode(String triCode) {
		// The config is read on every call, under the name given by a string resource.
		Node teams = ConfigLoader.retrieveConfig(BaseApplication.getInstance().getString(R.string.league_teams_config_name));
		// The first team whose TriCode matches exactly and that has a PrimaryColor wins.
		// Color.parseColor throws IllegalArgumentException on text it cannot parse.
		for (Node team : teams.getChildrenWithName("Team"))
			if (team.getTextForChild("TriCode").equals(triCode) && team.hasChildWithName("PrimaryColor"))
				return Color.parseColor(team.getTextForChild("PrimaryColor"));
		return Color.GRAY;
	}
}
