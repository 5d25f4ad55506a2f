/*
 * Appends value and then separator to the caller's builder and returns its full contents: "a,"
 * plus "b" and ',' yields "a,b,".
 */
package com.ixsafen.blazesdk;

public abstract class StringBuilderUtils {

    public static String appendWithSeparator(StringBuilder builder, String value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }
}
