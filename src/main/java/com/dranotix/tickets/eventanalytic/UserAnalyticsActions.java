/*
 * String names for user actions and for the keys of their extra data. Each constant holds its
 * string, read back through its getter rather than name(), which would give the constant's own
 * name. Action names are long dotted strings, while data keys are short, such as event_id.
 */
package com.dranotix.tickets.eventanalytic;

public class UserAnalyticsActions {
    public enum Action {
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.presencesdk.action.MYTICKETSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.presencesdk.action.MYTICKETBARCODESCREENSHOWED"),
        ACTION_MY_TICKETS_HELP("com.dranotix.presencesdk.action.MYTICKETSHELP"),
        ACTION_TRANSFERCANCELLED("com.dranotix.presencesdk.action.TRANSFERCANCELLED");

        /**
         * Final and set once in the constructor, so a constant's string never changes.
         */
        private final String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }

        public String getActionName() {
            return actionName;
        }
    }

    public enum ActionData {
        EVENT_ID("event_id"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id");

        private final String actionDataName;

        ActionData(String actionDataName) {
            this.actionDataName = actionDataName;
        }

        public String getActionDataName() {
            return actionDataName;
        }
    }
}
