package com.brisario.mobileprotect.protection

import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityManager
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

import kotlinx.coroutines.runBlocking
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwx.JsonWebStructure
import org.jose4j.lang.JoseException

/**
 * Requests a Play Integrity token and can decrypt and verify it on the device with keys supplied
 * as Base64.
 */
object MPPlayIntegrity {
    /**
     * Holds the nonce from the most recent generateNonce call and is overwritten on every request.
     */
    var lastUsedNonce: String = ""
    private val nonceRandom = SecureRandom()

    fun getIntegrityToken(
        context: Context,
        onCompleteListener: OnCompleteListener<IntegrityTokenResult>,
        base64OfEncodedDecryptionKey: String,
        base64OfEncodedVerificationKey: String
    ) {
        val source: TaskCompletionSource<IntegrityTokenResult> = TaskCompletionSource<IntegrityTokenResult>()
        // The caller's listener is attached before any work starts, so each outcome below, success
        // or failure, reaches it through this source.
        source.getTask().addOnCompleteListener(onCompleteListener)
        try {
            val integrityManager: IntegrityManager = IntegrityManagerFactory.create(context)
            val integrityTokenResponse: OnCompleteListener<IntegrityTokenResponse> =
                OnCompleteListener<IntegrityTokenResponse>() {
                    if (it.isSuccessful()) {
                        val integrityToken: String = it.getResult().token()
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
                                // A decryption or verification failure fails the whole task, and
                                // the raw token is not handed back.
                                source.setException(e)
                            }
                        }
                    } else {
                        // The task can fail without carrying an exception, so a fallback exception
                        // keeps the source from staying unresolved.
                        source.setException(it.getException() ?: IllegalStateException("unknown exception occured"))
                    }
                }

            // build the request with a fresh nonce
            val integrityTokenRequest: IntegrityTokenRequest = runBlocking {
                // The nonce is sent as URL-safe Base64 with no line wraps.
                IntegrityTokenRequest.builder()
                    .setNonce(Base64.encodeToString(generateNonce().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
                    .build()
            }
            integrityManager.requestIntegrityToken(integrityTokenRequest)
                .addOnCompleteListener(integrityTokenResponse)

        } catch (e2: Exception) {
            Log.e("MP_ANDROID", e2.message.toString())
            e2.printStackTrace()
            source.setException(e2)
        }
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, JoseException::class)
    private fun decryptToken(
        base64OfEncodedDecryptionKey: String,
        base64OfEncodedVerificationKey: String,
        integrityToken: String
    ): String {
        // The decryption key is used as a raw AES key, so its decoded length sets the key size.
        val base642Bytes: ByteArray =
            Base64.decode(base64OfEncodedDecryptionKey, Base64.DEFAULT)
        val encryptionKey: SecretKey =
            SecretKeySpec(base642Bytes, 0, base642Bytes.size, "AES")
        val base64Bytes: ByteArray =
            Base64.decode(base64OfEncodedVerificationKey, Base64.DEFAULT)
        // The verification key is expected as an X.509 SubjectPublicKeyInfo encoding of an EC
        // public key.
        val verificationKey: PublicKey = KeyFactory.getInstance("EC").generatePublic(
            X509EncodedKeySpec(base64Bytes)
        )
        //create a JWE object from compact representation
        val jwe: JsonWebEncryption =
            JsonWebStructure.fromCompactSerialization(integrityToken) as JsonWebEncryption
        //decrypt JWE with the AES key
        jwe.setKey(encryptionKey)

        //parse JWS from JWE payload
        val jws: JsonWebSignature =
            JsonWebStructure.fromCompactSerialization(jwe.getPayload()) as JsonWebSignature
        //check JWS signature
        jws.setKey(verificationKey)
        //return the verified JWS payload
        return jws.getPayload()
    }

    /**
     * Picks 50 characters from the 62-character alphanumeric set. joinToString puts ", " between
     * them, so the result is 50 characters plus 49 separators, 148 characters in all.
     */
    fun generateNonce(): String {
        var nonce = ("0123456789"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz")
        val nonceLength = 50
        nonce = (1..nonceLength)
            .map { nonce[nonceRandom.nextInt(nonce.length)] }
            .joinToString()
        lastUsedNonce = nonce
        return nonce
    }
}
