/*
 * The private constructor and the static INSTANCE field allow only one instance, which has no
 * other members.
 */
package com.belvolio.tracking.appsync;

/**
 * Singleton holder.
 */
public final class QueryHolder {
    public static final QueryHolder INSTANCE = new QueryHolder();

    private QueryHolder() {
    }
}
