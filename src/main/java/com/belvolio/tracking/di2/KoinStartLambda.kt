/*
 * Applies startup configuration to a KoinApplication by binding the Android application context,
 * then loading the tracking client and app modules built from the AWS settings.
 */
package com.belvolio.tracking.di2

import android.app.Application
import com.belvolio.tracking.di3.loadModules
import com.belvolio.tracking.aws.AwsConfig
import com.belvolio.tracking.di.TrackingClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KoinStartLambda(
    private val context: Application,
    private val awsConnectionParameters: AwsConfig
) {

    fun configure(koinApplication: KoinApplication) = with(koinApplication) {
        androidContext(context)

        loadModules(TrackingClient(awsConnectionParameters), AppModule)
    }

}
