/*
 * Koin module, read through its annotations, that provides one shared Moshi with reflection-based
 * Kotlin support.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class MoshiModule {
    @Single
    fun moshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
