// Stand-in for the Play Store's integrity service, a device service: answers requestIntegrityToken
// with a token for the request's nonce, a JWE (AES key wrap) holding a JWS signed with an EC key,
// both keys given by whoever starts it. Installed as a Robolectric shadow of IntegrityManagerFactory
// (see Factory).
package standin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.JoseException;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.PrivateKey;

public final class PlayIntegrityStandIn implements IntegrityManager {
    private final String packageName;
    private final byte[] decryptionKey;
    private final PrivateKey signingKey;

    public PlayIntegrityStandIn(String packageName, byte[] decryptionKey, PrivateKey signingKey) {
        this.packageName = packageName;
        this.decryptionKey = decryptionKey;
        this.signingKey = signingKey;
    }

    @Override
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        try {
            JSONObject details = new JSONObject()
                    .put("requestPackageName", packageName)
                    .put("nonce", request.nonce())
                    .put("timestampMillis", System.currentTimeMillis());
            JsonWebSignature jws = new JsonWebSignature();
            // The payload holds only requestDetails, without the appIntegrity and deviceIntegrity
            // verdicts of Play's tokens.
            jws.setPayload(new JSONObject().put("requestDetails", details).toString());
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256);
            jws.setKey(signingKey);
            JsonWebEncryption jwe = new JsonWebEncryption();
            jwe.setAlgorithmHeaderValue(KeyManagementAlgorithmIdentifiers.A256KW);
            jwe.setEncryptionMethodHeaderParameter(ContentEncryptionAlgorithmIdentifiers.AES_256_GCM);
            jwe.setKey(new AesKey(decryptionKey));
            jwe.setPayload(jws.getCompactSerialization());
            String token = jwe.getCompactSerialization();
            return Tasks.forResult(new IntegrityTokenResponse() {
                @Override
                public String token() {
                    return token;
                }

                @Override
                public Task<Integer> showDialog(Activity activity, int type) {
                    // Fails every dialog request, where Play's response shows a remediation
                    // dialog.
                    return Tasks.forException(new UnsupportedOperationException("no dialogs here"));
                }
            });
        } catch (JoseException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    /** The shadow that hands out the stand-in: {@code @Config(shadows = PlayIntegrityStandIn.Factory.class)}. */
    @Implements(IntegrityManagerFactory.class)
    public static class Factory {
        public static PlayIntegrityStandIn service;

        @Implementation
        protected static IntegrityManager create(Context context) {
            // Returns the stored service whatever the context, null until a test sets it.
            return service;
        }
    }
}
