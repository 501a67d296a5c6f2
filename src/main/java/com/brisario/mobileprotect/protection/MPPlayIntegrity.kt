/*
 * Requests a Play Integrity token bound to a fresh random nonce and reports the outcome through a
 * TaskCompletionSource whose task carries the caller's listener. When both key strings are
 * non-blank, the token is decrypted and its signed payload extracted on the device, giving a
 * result with both the raw token and that payload; otherwise only the raw token is returned. A
 * failure while building the request, a failure reported by the integrity service, or a failure
 * raised during decryption completes the task with an exception instead.
 */
package com.brisario.mobileprotect.protection

import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwx.JsonWebStructure
import org.jose4j.lang.JoseException

object MPPlayIntegrity {
    /**
     * Overwritten by every generateNonce call, so it holds the nonce of the latest request; it
     * stays empty until the first call.
     */
    var lastUsedNonce: String = ""
    private val nonceRandom = SecureRandom()

    fun getIntegrityToken(
        context: Context,
        onCompleteListener: OnCompleteListener<IntegrityTokenResult>,
        base64OfEncodedDecryptionKey: String,
        base64OfEncodedVerificationKey: String
    ) {
        // The listener is attached before any work starts, so it fires as soon as the source
        // receives either setResult or setException.
        val source = TaskCompletionSource<IntegrityTokenResult>()
        source.task.addOnCompleteListener(onCompleteListener)
        try {
            val integrityManager = IntegrityManagerFactory.create(context)
            val integrityTokenResponse =
                OnCompleteListener<IntegrityTokenResponse> {
                    if (it.isSuccessful) {
                        val integrityToken = it.result.token()
                        // This is a blank check, not an empty one, so a key made only of spaces
                        // also skips decryption.
                        if (base64OfEncodedDecryptionKey.isBlank() || base64OfEncodedVerificationKey.isBlank()) {
                            // a key is missing: hand back the raw token only
                            source.setResult(IntegrityTokenResult(integrityToken))
                        } else {
                            try {
                                val decryptedToken = decryptToken(
                                    base64OfEncodedDecryptionKey,
                                    base64OfEncodedVerificationKey,
                                    integrityToken
                                )
                                source.setResult(IntegrityTokenResult(integrityToken, decryptedToken))
                            } catch (e: Exception) {
                                source.setException(e)
                            }
                        }
                    } else {
                        // The service may report failure without an exception object, so a
                        // fallback exception keeps the task from completing with null.
                        source.setException(it.exception ?: IllegalStateException("unknown exception occured"))
                    }
                }

            // build the request with a fresh nonce
            // The nonce is sent as URL-safe Base64 with no line wraps.
            val integrityTokenRequest = IntegrityTokenRequest.builder()
                .setNonce(Base64.encodeToString(generateNonce().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
                .build()
            integrityManager.requestIntegrityToken(integrityTokenRequest)
                .addOnCompleteListener(integrityTokenResponse)

        } catch (e: Exception) {
            // Covers synchronous failures such as creating the manager or building the request;
            // the listener above handles errors reported later by the service.
            Log.e("MP_ANDROID", e.message.toString())
            e.printStackTrace()
            source.setException(e)
        }
    }

    /**
     * Exceptions from key parsing or JOSE processing propagate to the caller, where they complete
     * the task with an exception.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, JoseException::class)
    private fun decryptToken(
        base64OfEncodedDecryptionKey: String,
        base64OfEncodedVerificationKey: String,
        integrityToken: String
    ): String {
        // Both keys arrive as standard Base64, unlike the URL-safe nonce. The decryption key bytes
        // become a raw AES key, and the verification key is parsed as an X.509-encoded EC public
        // key.
        val decryptionKeyBytes = Base64.decode(base64OfEncodedDecryptionKey, Base64.DEFAULT)
        val decryptionKey: SecretKey =
            SecretKeySpec(decryptionKeyBytes, 0, decryptionKeyBytes.size, "AES")
        val verificationKeyBytes = Base64.decode(base64OfEncodedVerificationKey, Base64.DEFAULT)
        val verificationKey: PublicKey = KeyFactory.getInstance("EC").generatePublic(
            X509EncodedKeySpec(verificationKeyBytes)
        )
        //create a JWE object from compact representation
        val jwe = JsonWebStructure.fromCompactSerialization(integrityToken) as JsonWebEncryption
        //decrypt JWE with the AES key
        jwe.key = decryptionKey

        //parse JWS from JWE payload
        val jws = JsonWebStructure.fromCompactSerialization(jwe.payload) as JsonWebSignature
        //check JWS signature
        jws.key = verificationKey
        //return the verified JWS payload
        return jws.payload
    }

    /**
     * Draws 50 characters, each picked uniformly by SecureRandom from the 62 digits and ASCII
     * letters.
     */
    fun generateNonce(): String {
        val characters = ("0123456789"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz")
        val nonceLength = 50
        val nonce = (1..nonceLength)
            .map { characters[nonceRandom.nextInt(characters.length)] }
            .joinToString()
        lastUsedNonce = nonce
        return nonce
    }
}
