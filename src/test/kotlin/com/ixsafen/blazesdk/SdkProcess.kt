/*
 * Puts the stories SDK back to how a new process finds it, between Robolectric tests that share
 * one JVM. The plugin calls reset before each test's app is set up, but only once an earlier app
 * has set ApplicationHolder.application. reset first waits for a sign-in refresh and for the HTTP
 * calls of the SDK's two Retrofit clients. It then clears the user's activity, the started flag
 * and key, the stories and moments caches, and androidx.startup's and ProcessLifecycleOwner's
 * state, so that the next app's start runs the SDK's initializer and the process lifecycle afresh.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The stories SDK as a new process holds it. The test JVM outlives each test's app: the SDK's singletons keep the
 * last test's application, the user's activity, caches and started flag, and androidx.startup runs the SDK's initializer once
 * a JVM. [SdkProcessResetPlugin] resets it before each test's app starts.
 */
object SdkProcess {
    /**
     * Gets a declared (possibly private) field by reflection and makes it accessible, so that get
     * and set work on it.
     */
    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Waits for a sign-in an earlier test's app left running, and (up to 8 s) for its calls, retried for up to 6 s,
     * whose answers would reach this app's start; then forgets everything the SDK holds.
     */
    @JvmStatic
    fun reset() {
        // This is the store's own AtomicBoolean, so the loop below sees its changes as they
        // happen.
        val refreshing = field(AuthSessionStore::class.java, "refreshInProgress").get(AuthSessionStore) as AtomicBoolean
        // Drops clients that are not built yet (null) and any whose call factory is not an
        // OkHttpClient, so the wait below skips them.
        val clients = listOf(ApiServiceFactory.blazeRetrofit, ApiServiceFactory.analyticsRetrofit).mapNotNull { it?.callFactory() as? OkHttpClient }
        // Makes up to 1400 checks 50 ms apart, so it waits at most 70 s while a refresh runs; once
        // the refresh ends, the remaining checks pass without sleeping.
        for (i in 0 until 1400) if (refreshing.get()) Thread.sleep(50)
        // Likewise waits up to 160 × 50 ms = 8 s while either dispatcher still runs a call; a call
        // that outlasts that is not waited for.
        for (i in 0 until 160) if (clients.any { it.dispatcher.runningCallsCount() > 0 }) Thread.sleep(50)
        // The database stays open (as a device keeps its file; the SDK's objects hold its DAOs): the user's activity goes.
        if (BlazeDatabase.instance() != null) Thread { UserActivitySync.clearLocalCaches() }.apply { start(); join() }
        // With the application null, the plugin skips reset until another app sets it. With the
        // started flag false, code waiting on it (as StoryPlayerTest's launch does) waits for this
        // app's start.
        ApplicationHolder.application = null
        BlazeSDK.sdkInitialized.set(false)
        BlazeSDK.apiKey = ""
        // Calls wait on these until the SDK has started; what still waits on them from before (the analytics loop of
        // ProcessLifecycleOwner's one resume in the JVM) goes on once this start is done. A completed one is made
        // pending again in place: the JIT takes a final field's value as a constant, so a new one could go unseen.
        val state = field(Class.forName("kotlinx.coroutines.JobSupport"), "_state\$volatile")
        // EMPTY_ACTIVE is kotlinx.coroutines' state for an active job with no handlers, so a
        // deferred set to it reads as not completed and await suspends again.
        val pending = field(Class.forName("kotlinx.coroutines.JobSupportKt"), "EMPTY_ACTIVE").get(null)
        // Only completed deferreds are reset; one still pending keeps its waiters as they are.
        for (deferred in listOf(CoroutineDelayer.initialized, CoroutineDelayer.started)) if (deferred.isCompleted) state.set(deferred, pending)
        StoriesRepositoryImpl.cacheKeys.clear()
        @Suppress("UNCHECKED_CAST")
        (field(StoriesRepositoryImpl::class.java, "storiesByWidget").get(StoriesRepositoryImpl) as MutableStateFlow<Map<String, Any>>).value = emptyMap()
        (field(StoriesRepositoryImpl::class.java, "fetchedFor").get(StoriesRepositoryImpl) as MutableMap<*, *>).clear()
        MomentsRepository.momentsCacheMap.clear()
        (field(MomentsWidgetDataManager::class.java, "settings").get(MomentsWidgetDataManager) as MutableMap<*, *>).clear()
        (field(MomentsWidgetDataManager::class.java, "items").get(MomentsWidgetDataManager) as MutableMap<*, *>).clear()
        field(ActivityTracker::class.java, "current").set(ActivityTracker, null)
        StoryPlayerViewHolder.soundEnabled = true
        // androidx.startup runs each initializer once a JVM: the next app's startup provider runs them again, for that
        // app (the SDK's, ProcessLifecycleOwner's), and the process's lifecycle counts that app's screens from none.
        field(AppInitializer::class.java, "sInstance").set(null, null)
        val process = ProcessLifecycleOwner.get()
        // With both counts at 0 and stopSent true, the next app's first activity start brings
        // startedCounter to 1 and dispatches ON_START again, as in a new process.
        for (counter in listOf("startedCounter", "resumedCounter")) field(ProcessLifecycleOwner::class.java, counter).setInt(process, 0)
        for (sent in listOf("pauseSent", "stopSent")) field(ProcessLifecycleOwner::class.java, sent).setBoolean(process, true)
    }
}

/**
 * Resets the SDK before each test's app starts, once an earlier test's app has had it: a later app would otherwise
 * find it started, with that app's user, and its calls would go out before this app's start.
 */
class SdkProcessResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // On the JVM's first test no app has run yet, so nothing is reset.
        if (ApplicationHolder.application != null) SdkProcess.reset()
    }
}
