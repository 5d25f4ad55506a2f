package com.belvolio.membershipportal.di

import android.app.Application
import com.belvolio.membershipportal.data.di.AppModule
import com.belvolio.membershipportal.ui.components.di.UiComponentsModule
import com.belvolio.membershipportal.ui.di.portalModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

private var loadedInto: Koin? = null

/** Starts Koin, or loads the portal's modules into the Koin that runs already (once per Koin), then runs onReady. */
fun initDI(application: Application, onReady: Koin.() -> Unit) {
    val koin = GlobalContext.getOrNull() ?: startKoin { androidContext(application) }.koin
    if (loadedInto !== koin) {
        if (koin.getOrNull<android.content.Context>() == null) loadKoinModules(org.koin.dsl.module { single<android.content.Context> { application } })
        loadKoinModules(listOf(AppModule.instance, portalModule, UiComponentsModule.instance))
        loadedInto = koin
    }
    koin.onReady()
}
