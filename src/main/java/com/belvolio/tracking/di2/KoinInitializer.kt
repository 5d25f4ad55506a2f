/*
 * Starts Koin on the first call with modules built from the given AWS settings. On each later
 * call, it unloads and reloads the tracking client and app modules in the running Koin application
 * instead of starting Koin again.
 */
package com.belvolio.tracking.di2

import android.app.Application
import com.belvolio.tracking.di3.createModules
import com.belvolio.tracking.aws.AwsConfig
import com.belvolio.tracking.di.TrackingClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

object KoinInitializer {
    fun initialize(
        context: Application,
        awsConnectionParameters: AwsConfig
    ) {
        val koinInstance = GlobalContext.getKoinApplicationOrNull()

        // GlobalContext holds no application until startKoin has run, so null marks the first call
        // in this process.
        if (koinInstance == null) {
            // Initialize Koin with the first set of modules
            startKoin {
                KoinStartLambda(
                    context,
                    awsConnectionParameters
                ).configure(this)
            }
        } else {
            // Unload the previous modules and load new ones
            val previousModule = TrackingClient(awsConnectionParameters)
            val newModule = AppModule

            // Runs before the load below, and both module lists are built from the same settings
            // and AppModule.
            koinInstance.koin.unloadModules(
                createModules(
                    previousModule,
                    newModule
                    )
                )
            koinInstance.modules(
                createModules(
                    TrackingClient(
                        awsConnectionParameters
                    ),
                    newModule
                    )
                )
        }
    }



}
