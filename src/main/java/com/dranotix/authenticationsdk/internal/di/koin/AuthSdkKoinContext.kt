/*
 * Keeps a Koin instance that belongs to the SDK alone, created with this object and never started
 * globally, so the host app's Koin is left alone. The fixed modules are loaded at creation.
 * loadModules later adds the Context, environment and region as singles, so anything that depends
 * on them resolves only after Builder.build.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.authenticationSdkDefaultModule
import org.koin.ksp.generated.getModule
import org.koin.ksp.generated.module

/**
 * The authentication SDK's own Koin, apart from the host app's.
 */
internal object AuthSdkKoinContext {
    private val koinApp = koinApplication {
        modules(
            MoshiModule().module,
            SafetixDeviceModule().getModule(),
            authenticationSdkDefaultModule,
            module { single { LoginStateManager() } }
        )
    }

    /**
     * Java callers see koinInstance(), so this getter does not clash with getKoin below.
     */
    @get:JvmName("koinInstance")
    val koin: Koin = koinApp.koin

    fun getKoin(): Koin = koin

    /**
     * allowOverride lets each build replace these singles; the values from the last build apply to
     * every SDK instance.
     */
    fun loadModules(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion) {
        koin.loadModules(
            listOf(module {
                // Always the application context, so no Activity is retained.
                single<Context> { context.applicationContext }
                single { environment }
                single { region }
            }),
            allowOverride = true
        )
    }
}
