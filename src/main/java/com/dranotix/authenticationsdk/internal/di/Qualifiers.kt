/*
 * Qualifier annotations that tell apart injected values of the same type.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

internal object Qualifiers {
    @Qualifier
    annotation class ApiKey

    @Qualifier
    annotation class UniqueId

    @Qualifier
    annotation class MASharedPreferences
}
