/*
 * Immutable pair of a page type and a minor string, built by the Pages subclasses and handed to
 * analytics and error dialogs.
 */
package com.belravel.concessions.analytics;

/**
 * A concessions screen as analytics sees it: its type and an optional detail (an order uuid, ...).
 */
public class Page {
    public enum PageType { CLEAR_TERMS_AND_CONDITIONS, WEB }

    private final PageType pageType;
    private final String minor;

    public Page(PageType pageType, String minor) {
        this.pageType = pageType;
        this.minor = minor;
    }

    public PageType getPageType() { return pageType; }
    public String getMinor() { return minor; }
}
