/*
 * Prepares Koin for the portal and then runs onReady against it. The portal's modules are reloaded
 * only when the Application differs from the last one they were loaded for.
 */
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
import org.koin.core.context.unloadKoinModules

/**
 * Lives for the whole process, so a repeated call with the same Application skips the reload.
 */
private var loadedFor: Application? = null

/**
 * Starts Koin, or loads the portal's modules into the Koin that runs already (once per application: its singletons
 * are made again for another Application), then runs onReady.
 */
fun initDI(application: Application, onReady: Koin.() -> Unit) {
    // Reuses a Koin instance that is already running, and starts one only if there is none.
    val koin = GlobalContext.getOrNull() ?: startKoin { androidContext(application) }.koin
    if (loadedFor !== application) {
        val modules = listOf(AppModule.instance, portalModule, UiComponentsModule.instance)
        // Unloading first drops the earlier definitions and their singletons, so the reloaded
        // modules build fresh ones for this Application.
        unloadKoinModules(modules)
        // The added module binds Context to this application, which code such as
        // Environment.endpoints resolves.
        loadKoinModules(listOf(org.koin.dsl.module { single<android.content.Context> { application } }) + modules)
        loadedFor = application
    }
    koin.onReady()
}
