/*
 * A mutable, serializable pair of strings, so it can be put into Intent extras and bundles.
 */
package com.belravel.common.android.util;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
