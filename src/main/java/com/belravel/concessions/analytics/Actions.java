/*
 * Gives each action type a subclass whose constructor fixes the type and derives the minor string,
 * so a caller only supplies the raw result code or response.
 */
package com.belravel.concessions.analytics;

import com.belravel.concessions.core.data.model.response.GenericResponse;

public class Actions {
    public static class ClearAgeVerificationLaunchedAction extends Action {
        public ClearAgeVerificationLaunchedAction() { super(ActionType.CLEAR_AGE_VERIFICATION_LAUNCHED, null); }
    }

    public static class ClearAgeVerificationSuccessAction extends Action {
        public ClearAgeVerificationSuccessAction() { super(ActionType.CLEAR_AGE_VERIFICATION_SUCCESS, null); }
    }

    public static class ClearAgeVerificationErrorAction extends Action {
        /**
         * The result code is stored as its decimal text, e.g. 3 becomes "3".
         */
        public ClearAgeVerificationErrorAction(int resultCode) { super(ActionType.CLEAR_AGE_VERIFICATION_ERROR, String.valueOf(resultCode)); }
    }

    public static class ClearAgeVerificationCompleteSuccessAction extends Action {
        /**
         * Takes the server's message as the minor string; the response must not be null, since its
         * getter is called here.
         */
        public ClearAgeVerificationCompleteSuccessAction(GenericResponse response) { super(ActionType.CLEAR_AGE_VERIFICATION_COMPLETE_SUCCESS, response.getMessage()); }
    }

    public static class ClearAgeVerificationCompleteErrorAction extends Action {
        public ClearAgeVerificationCompleteErrorAction(GenericResponse response) { super(ActionType.CLEAR_AGE_VERIFICATION_COMPLETE_ERROR, response.getMessage()); }
    }
}
