package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.security.KeyStore
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class DeviceBindingTest {
    @Before
    fun start() {
        AuthTestSupport.startServer()
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun bindsTheDeviceKeyOnceAndAnswersTheBindingLimit() {
        val auth = AuthTestSupport.build("leafs-android")
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "EV-1", "com.example") } is BaseResult.GenericError)
        AuthTestSupport.signIn(auth)

        val first = runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "EV-1", "com.example") }
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val alias = keyStore.aliases().toList().single()
        val verifier = Signature.getInstance("SHA256withECDSA").apply {
            initVerify(keyStore.getCertificate(alias).publicKey)
            update("EV-1".toByteArray())
        }
        assertTrue(verifier.verify(Base64.getDecoder().decode((first as BaseResult.Success).value)))

        // The stored key is used again while the key store holds it: no second binding.
        assertTrue(runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "EV-2", "com.example") } is BaseResult.Success)
        assertEquals(listOf(alias), keyStore.aliases().toList())

        // With the private key gone, a new key must be bound, past the account's limit of one.
        keyStore.deleteEntry(alias)
        val second = runBlocking { auth.boundDeviceIdSignature(context, AuthSource.HOST, "EV-1", "com.example") }
        assertEquals("Maximum number of device key bindings reached", (second as BaseResult.NetworkError).message)
        assertTrue(keyStore.aliases().toList().isEmpty())
    }
}
