package com.adobe.marketing.mobile;

/**
 * Stand-in for Adobe Experience Platform Mobile identity (served by no registry): with no Adobe service
 * here, asking for the visitor URL variables always fails.
 */
public class Identity {
    public static void getUrlVariables(AdobeCallbackWithError<String> callback) {
        callback.fail(AdobeError.UNEXPECTED_ERROR);
    }
}
