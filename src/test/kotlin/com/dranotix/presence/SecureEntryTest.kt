package com.dranotix.presence

import android.app.Activity
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.totp.TOTP
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.Signature
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SecureEntryTest {
    private val secureToken = "entry-token-0042".toByteArray()
    private val eventKeyHex = "3132333435363738393031323334353637383930"

    private fun entryView(): EntryView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return EntryView(activity).also { activity.setContentView(it) }
    }

    private fun token(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    private fun awaitBarcode(view: EntryView): String {
        val pdf417 = view.findViewById<Pdf417View>(R.id.pdf417View)!!
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            pdf417.content?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no barcode shown")
    }

    @Test
    fun showsTheSignedRotatingEntryToken() {
        AndroidKeyStoreStandIn.install()
        val keyId = ByteArray(16) { it.toByte() }
        val pair = KeyPairGenerator.getInstance("EC", "AndroidKeyStore").apply {
            initialize(
                KeyGenParameterSpec.Builder(Base64.getEncoder().withoutPadding().encodeToString(keyId), KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256).build()
            )
        }.generateKeyPair()
        val publicKey = pair.public.encoded
        val b64 = Base64.getEncoder()
        val view = entryView()

        view.setToken(
            token("""{"rt":"${b64.encodeToString(secureToken)}","ek":"$eventKeyHex","dpk":"${b64.encodeToString(publicKey)}","dpks":"${b64.encodeToString(byteArrayOf(9, 9))}"}"""),
            false, null, RetVersion.SignedAndEncrypted(DeviceKey(keyId, "SHA256withECDSA"))
        )

        val payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(awaitBarcode(view)))
        assertArrayEquals(secureToken, payload.secureToken.toByteArray())
        val totp = payload.metadata.totp
        assertEquals(TOTP(eventKeyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).generate(totp.timestamp, false).toInt(), totp.eventTotp)
        val binding = payload.metadata.deviceKeyBinding
        assertArrayEquals(publicKey, binding.devicePublicKey.toByteArray())
        assertArrayEquals(byteArrayOf(9, 9), binding.devicePublicKeySignature.toByteArray())
        val verifier = Signature.getInstance("SHA256withECDSA").apply {
            initVerify(pair.public)
            update(ByteBuffer.allocate(4).putInt(totp.timestamp).array())
        }
        assertTrue(verifier.verify(binding.assertion.signature.toByteArray()))
    }

    @Test
    fun tokensWithoutDeviceKeysOrRotationShowPlainCodes() {
        val view = entryView()
        val b64 = Base64.getEncoder()
        // A rotating token with no device key: the default entry token, without a device signature.
        view.setToken(token("""{"rt":"${b64.encodeToString(secureToken)}","ek":"$eventKeyHex"}"""))
        val payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(awaitBarcode(view)))
        assertArrayEquals(secureToken, payload.secureToken.toByteArray())
        assertTrue(payload.metadata.deviceKeyBinding.assertion.signature.isEmpty)

        view.setToken(token("""{"b":"0123456789012"}"""))
        assertEquals("0123456789012", view.findViewById<Pdf417View>(R.id.pdf417View)!!.content)

        view.setToken("THIRD-PARTY-77", isThirdParty = true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.qrImageView)!!.visibility)
        assertEquals("THIRD-PARTY-77", view.findViewById<QrCodeView>(R.id.qrImageView)!!.content)

        view.setToken(null, errorText = "No ticket")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorLinearLayout)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.pdf417View)!!.visibility)
    }

    @Test
    fun totpFollowsRfc6238() {
        val totp = TOTP("12345678901234567890".toByteArray())
        assertEquals(287082L, totp.generate(59, false))
        assertEquals(81804L, totp.generate(1111111109, false))
        assertEquals(5924L, totp.generate(1234567890, false))
        assertEquals(287082L, totp.generate(59_000, true))
    }
}
