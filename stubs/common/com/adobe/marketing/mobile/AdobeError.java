package com.adobe.marketing.mobile;

/**
 * Stand-in for Adobe Experience Platform Mobile core (served by no registry): the error an Adobe call reports.
 */
public class AdobeError {
    public static final AdobeError UNEXPECTED_ERROR = new AdobeError("unexpected error");

    private final String name;

    private AdobeError(String name) {
        this.name = name;
    }

    public String getErrorName() {
        return name;
    }
}
