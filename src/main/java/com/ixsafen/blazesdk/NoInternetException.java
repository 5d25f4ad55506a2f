/*
 * BlazeException with a fixed no-connection message and a null second constructor argument,
 * offered as one shared instance.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class NoInternetException extends BlazeException {

    public static final NoInternetException INSTANCE = new NoInternetException();

    public NoInternetException() {
        super("No internet connection.", null);
    }
}
