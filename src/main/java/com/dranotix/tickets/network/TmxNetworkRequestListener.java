/*
 * Callback pair that TmxNetworkResponseListener and TmxNetworkResponseErrorListener forward Volley
 * results to.
 */
package com.dranotix.tickets.network;

public interface TmxNetworkRequestListener {
    void onResponse(String response);

    void onError(int statusCode, String error);
}
