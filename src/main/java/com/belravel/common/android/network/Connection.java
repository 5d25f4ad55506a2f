/*
 * Plain result holder filled by ConnectionFactory; code stays -1 when the request failed before
 * any answer came.
 */
package com.belravel.common.android.network;

import java.util.Map;

/**
 * The answer to one request: status code, body and headers (code -1 when no answer came).
 */
public class Connection {
    public int code = -1;
    public byte[] data;
    public Map<String, String> headers;
}
