/*
 * Immutable value passed to the host's AnalyticsCallbacks: an action type plus a free-form minor
 * string. The minor string is null for the launch and success actions and carries a result code or
 * a server message for the others.
 */
package com.belravel.concessions.analytics;

/**
 * Something the user did on a concessions screen: its type and an optional detail.
 */
public class Action {
    public enum ActionType {
        CLEAR_AGE_VERIFICATION_LAUNCHED, CLEAR_AGE_VERIFICATION_SUCCESS, CLEAR_AGE_VERIFICATION_ERROR,
        CLEAR_AGE_VERIFICATION_COMPLETE_SUCCESS, CLEAR_AGE_VERIFICATION_COMPLETE_ERROR
    }

    private final ActionType actionType;
    private final String minor;

    public Action(ActionType actionType, String minor) {
        this.actionType = actionType;
        this.minor = minor;
    }

    public ActionType getActionType() { return actionType; }
    public String getMinor() { return minor; }
}
