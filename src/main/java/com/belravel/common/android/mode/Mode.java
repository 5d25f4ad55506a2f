/*
 * Immutable, serializable value naming one app mode and the logo URL its title bar shows, so it
 * can be put in a Bundle.
 */
package com.belravel.common.android.mode;

import java.io.Serializable;

/**
 * One mode the app can run in (its content set), shown by name and title-bar logo.
 */
public class Mode implements Serializable {
    private final String name;
    private final String titlebarLogoUrl;

    public Mode(String name, String titlebarLogoUrl) {
        this.name = name;
        this.titlebarLogoUrl = titlebarLogoUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitlebarLogoUrl() {
        return titlebarLogoUrl;
    }
}
