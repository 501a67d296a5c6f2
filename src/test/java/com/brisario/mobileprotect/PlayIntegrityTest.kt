/*
 * Checks MPPlayIntegrity.getIntegrityToken against a PlayIntegrityStandIn service that is given a
 * fresh AES key and the private half of a fresh EC key pair. Each test installs the service
 * through the shadowed factory, requests a token with requestToken and inspects the Task it gets
 * back. With both matching keys it expects the decrypted payload, with a blank key only the raw
 * token, with wrong keys a JoseException, and with no shadow an IntegrityServiceException. The
 * @After hook clears the service so that no later test inherits it.
 */
package com.brisario.mobileprotect

import android.util.Base64
import com.brisario.mobileprotect.protection.IntegrityTokenResult
import com.brisario.mobileprotect.protection.MPPlayIntegrity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityServiceException
import org.jose4j.lang.JoseException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.PlayIntegrityStandIn
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import javax.crypto.KeyGenerator

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityTest {
    /**
     * A new 256-bit AES key for each test instance; its Base64 form is the decryption key handed
     * to the SDK.
     */
    private val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded
    /**
     * An EC key pair on the P-256 curve: the service gets the private half and the SDK gets the
     * public half as its verification key.
     */
    private val ecKeys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private val decryptionKey = Base64.encodeToString(aesKey, Base64.NO_WRAP)
    /**
     * The public key's X.509 encoding, in Base64 with no line breaks.
     */
    private val verificationKey = Base64.encodeToString(ecKeys.public.encoded, Base64.NO_WRAP)

    /**
     * Starts the request, then drives the main looper through waitUntil until the completion
     * callback has stored its Task. The returned Task is therefore already complete, or the test
     * fails after five seconds.
     */
    private fun requestToken(decryptionKey: String, verificationKey: String): Task<IntegrityTokenResult> {
        var done: Task<IntegrityTokenResult>? = null
        MPPlayIntegrity.getIntegrityToken(app, { done = it }, decryptionKey, verificationKey)
        waitUntil("integrity token") { done != null }
        return done!!
    }

    private fun startService() {
        PlayIntegrityStandIn.Factory.service = PlayIntegrityStandIn(app.packageName, aesKey, ecKeys.private)
    }

    @After
    fun stopService() {
        PlayIntegrityStandIn.Factory.service = null
    }

    @Test
    @Config(shadows = [PlayIntegrityStandIn.Factory::class], instrumentedPackages = ["com.google.android.play.core.integrity"])
    fun tokenIsDecryptedAndVerifiedWithTheGivenKeys() {
        startService()
        val result = requestToken(decryptionKey, verificationKey).result
        val details = JSONObject(result.decryptedToken!!).getJSONObject("requestDetails")
        // The expected nonce is lastUsedNonce's bytes in URL-safe Base64 with no line wrap, the
        // form the request details must echo.
        val nonce = Base64.encodeToString(MPPlayIntegrity.lastUsedNonce.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        assertEquals(nonce, details.getString("nonce"))
        assertEquals(app.packageName, details.getString("requestPackageName"))
        // A compact JWE has five dot-separated parts, so token is still the encrypted form while
        // decryptedToken holds the plain JSON.
        assertEquals(5, result.token.split('.').size)
    }

    @Test
    @Config(shadows = [PlayIntegrityStandIn.Factory::class], instrumentedPackages = ["com.google.android.play.core.integrity"])
    fun aMissingKeyGivesTheRawTokenOnly() {
        startService()
        // One pair has an empty decryption key and the other a blank verification key. In both
        // cases decryption is skipped, decryptedToken stays null, and the raw token is still
        // returned.
        listOf("" to verificationKey, decryptionKey to " ").forEach { (decryption, verification) ->
            val result = requestToken(decryption, verification).result
            assertTrue(result.token.isNotEmpty())
            assertNull(result.decryptedToken)
        }
    }

    @Test
    @Config(shadows = [PlayIntegrityStandIn.Factory::class], instrumentedPackages = ["com.google.android.play.core.integrity"])
    fun wrongKeysFailTheTask() {
        startService()
        // A 32-byte AES key that is not the one the service was given, so decryption must fail.
        val otherKey = Base64.encodeToString(ByteArray(32) { 7 }, Base64.NO_WRAP)
        assertTrue(requestToken(otherKey, verificationKey).exception is JoseException)
        // A second, unrelated EC key pair whose public key does not match the private key the
        // service holds.
        val otherSigner = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val otherVerification = Base64.encodeToString(otherSigner.public.encoded, Base64.NO_WRAP)
        assertTrue(requestToken(decryptionKey, otherVerification).exception is JoseException)
    }

    @Test
    fun requestFailsWithoutThePlayStore() {
        assertTrue(requestToken(decryptionKey, verificationKey).exception is IntegrityServiceException)
    }
}
