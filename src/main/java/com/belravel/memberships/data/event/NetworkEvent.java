/*
 * Carries a numeric status code, plus an optional message that stays null when the one-argument
 * constructor is used. The constants name common HTTP status values for comparison with getCode.
 */
package com.belravel.memberships.data.event;

public class NetworkEvent {
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int INTERNAL_SERVER_ERROR = 500;


    private final int mCode;
    private String mMessage;

    public NetworkEvent(int code){
        this.mCode = code;
    }

    public NetworkEvent(int code, String message){
        this(code);
        this.mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
