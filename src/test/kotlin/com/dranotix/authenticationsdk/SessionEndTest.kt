package com.dranotix.authenticationsdk

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    @Before
    fun start() { AuthTestSupport.startServer() }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun logoutEndsTheSessionAndAnExpiredTokenCountsAsNone() {
        val auth = AuthTestSupport.build("leafs-android")
        val token = AuthTestSupport.signIn(auth)
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Data)

        runBlocking { auth.logout(ApplicationProvider.getApplicationContext()) }
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
        assertEquals(Either.Error(Error.NotLoggedIn), runBlocking { auth.fetchUserDetails() })
        // The server ended the session too: the old token no longer reads member details.
        val member = URL("http://127.0.0.1:8765/tickets-auth/member/host").openConnection() as HttpURLConnection
        member.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, member.responseCode)

        auth.authRepository.saveAuthToken(auth.apiKey, AuthSource.HOST, AuthToken("stale", System.currentTimeMillis() - 1))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }
}
