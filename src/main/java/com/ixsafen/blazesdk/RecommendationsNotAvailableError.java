/*
 * Creates one shared instance when the class loads, carrying a message that the Recommendations
 * feature is not in the current plan.
 */
package com.ixsafen.blazesdk;

public final class RecommendationsNotAvailableError extends SdkError {
    public static final RecommendationsNotAvailableError instance;

    static {
        instance = new RecommendationsNotAvailableError();
    }

    public RecommendationsNotAvailableError() {
        super(null, "The 'Recommendations' feature is not included in your current plan. Please contact support to discuss upgrade options.", null, 5, null);
    }
}
