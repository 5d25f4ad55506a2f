package com.belravel.nba.mobile.util;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * Team logos by tri-code, served under the config base URL (logos/light|dark/TRI.png).
 */
public class LogoFactory {

	public enum BackgroundType { LIGHT, DARK }

	public static String logoUrl(String triCode, BackgroundType backgroundType) {
		return BaseConfig.getBaseUrl() + "logos/" + backgroundType.name().toLowerCase() + "/" + triCode + ".png";
	}
}
