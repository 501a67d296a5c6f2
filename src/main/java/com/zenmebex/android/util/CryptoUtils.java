/*
 * Computes an HMAC-SHA256 of a string under a string key, both encoded with the platform default
 * charset, and returns the 32-byte tag as 64 lowercase hex characters.
 */
package com.zenmebex.android.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String hmacSha256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA256"));
        return bytesToHex(mac.doFinal(data.getBytes()));
    }

    private static String bytesToHex(byte[] data) {
        char[] hexChars = "0123456789abcdef".toCharArray();
        char[] hex = new char[data.length * 2];

        for ( int j = 0; j < data.length; ++j ) {
            // Masking turns a negative byte such as -1 into 255, so both nibble indexes stay
            // within 0..15; 255 encodes as "ff".
            int v = data[j] & 0xFF;
            hex[j*2] = hexChars[v >>> 4];
            hex[j*2+1] = hexChars[v & 0x0F];
        }

        return new String(hex);
    }
}
