/*
 * Builds an isolated Koin container from the generated default module and the signing module,
 * exposed as koin; call loadModules before resolving anything that needs a Context.
 */
package com.dranotix.presence

import android.content.Context

import com.dranotix.presence.signing.di.SigningModule

import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.defaultModule
import org.koin.ksp.generated.getModule

object SecureEntryKoinContext {
    private val featureModules = module {
        includes(SigningModule().getModule())
    }

    val modules: List<Module> = listOf(
        defaultModule,
        featureModules
    )

    /**
     * koinApplication does not start the global Koin context, so lookups go only through koin.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin = koinApp.koin

    // Registers the given context as a singleton in this isolated Koin instance
    fun loadModules(context: Context) {
        koin.loadModules(
            listOf(
                module {
                    single<Context> { context }
                }
            )
        )
    }
}
