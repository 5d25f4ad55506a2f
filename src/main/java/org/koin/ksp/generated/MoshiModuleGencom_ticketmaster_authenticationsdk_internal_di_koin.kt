/*
 * Provides Moshi through Koin: a single definition calls MoshiModule.moshi() on first request,
 * reuses that instance afterwards, and is also registered under Moshi::class.
 */
package org.koin.ksp.generated

import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_dranotix_authenticationsdk_internal_di_koin_MoshiModule : Module
get() {
    return module {
            
            val moshiModule = MoshiModule()
            single(null, false) { 
                moshiModule.moshi(
                    )
                 }.bind(Moshi::class)
}
}

val MoshiModule.module : Module
get() {
    return com_dranotix_authenticationsdk_internal_di_koin_MoshiModule
}
