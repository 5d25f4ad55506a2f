/*
 * Build adds entries and nothing here removes them. Values are typed Any, so readers must cast.
 */
package com.dranotix.authenticationsdk.internal.di

/**
 * The component of each configured SDK instance, keyed by its API key (and, for Modern Accounts,
 * also by the consumer key its login screen looks up).
 */
internal object SingletonComponentProvider {
    val componentsMap: MutableMap<String, Any> = mutableMapOf()
}
