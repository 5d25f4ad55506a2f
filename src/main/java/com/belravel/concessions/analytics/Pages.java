/*
 * Fixes the page type for each screen: the terms page carries its order uuid as minor and the web
 * page its url.
 */
package com.belravel.concessions.analytics;

public class Pages {
    public static class ClearTermsAndConditionsPage extends Page {
        public ClearTermsAndConditionsPage(String orderUuid) {
            super(PageType.CLEAR_TERMS_AND_CONDITIONS, orderUuid);
        }
    }

    public static class WebPage extends Page {
        public WebPage(String url) {
            super(PageType.WEB, url);
        }
    }
}
