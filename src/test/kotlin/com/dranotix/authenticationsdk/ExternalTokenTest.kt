/*
 * Exchanges external identity tokens through ExternalNetworkDataSource, bypassing the app's UI.
 * The data source is built on the SDK's Retrofit instance, and each request goes to the server
 * that start launches before every test. One test covers three outcomes. A known token yields HOST
 * and ARCHTICS tokens. An unknown token without guest creation raises NewUserException. The same
 * token with createGuest set gets the server's 404 back as a ServerException.
 */
package com.dranotix.authenticationsdk

import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.remote.ExternalNetworkDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ExternalTokenTest {
    @Before
    fun start() { AuthTestSupport.startServer() }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Built when JUnit creates the test instance, before start runs; only the requests themselves
     * reach the server.
     */
    private val source = ExternalNetworkDataSource(
        NetworkUtils.retrofit(ApplicationProvider.getApplicationContext()).create(ExternalAPI::class.java),
        "leafs-android",
        HeadersBuilder("3.10.0")
    )

    private fun login(token: String, createGuest: Boolean) = runBlocking {
        // Every argument but the token and the guest flag is fixed, so the two tests' cases differ
        // only in those.
        source.loginWithExternalToken("HOST", "en-ca", "leafs-android", "tickets", "leafs", token, createGuest)
    }

    @Test
    fun exchangesAKnownTokenAndTellsANewUser() {
        // toMap keys the returned tokens by AuthSource, so each source's token is looked up on its
        // own.
        val tokens = login("ext-id-token-7", false).toMap()
        assertNotNull(tokens[AuthSource.HOST]?.accessToken)
        assertNotNull(tokens[AuthSource.ARCHTICS]?.idToken)
        assertEquals(true, tokens[AuthSource.ARCHTICS]?.isExternal)

        // The try with fail inside passes only when the expected exception escapes; the empty
        // catch is the passing path.
        try {
            login("ext-unknown", false)
            fail("a new user is expected")
        } catch (e: NewUserException) {
        }
        try {
            login("ext-unknown", true)
            fail("a server error is expected")
        } catch (e: ServerException) {
            // The exception carries the HTTP status the server answered.
            assertEquals(404, e.code)
        }
    }
}
