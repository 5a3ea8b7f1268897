/*
 * Encrypts and decrypts byte arrays with Blowfish, using a key built from a string. Both public
 * methods pass the fixed algorithm name to a private worker. The worker builds the key with
 * createKey, initialises a Cipher in the matching mode and runs doFinal. Missing input or any
 * exception yields null instead of throwing.
 */
package com.belrovio.util;

import android.text.TextUtils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    public static byte[] encrypt(byte[] raw, String key) {
        return CipherUtils.encryptWith(raw, key, "BlowFish");
    }

    private static byte[] encryptWith(byte[] raw, String key, String algorithmName) {
        byte[] data = null;

        if ((raw != null) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(algorithmName)) {
            try {
                // getBytes uses the platform default charset, so the same key string must produce
                // the same bytes on the encrypting and decrypting side.
                Key sKey = CipherUtils.createKey(key.getBytes(), algorithmName);
                Cipher cipher = Cipher.getInstance(algorithmName);
                cipher.init(Cipher.ENCRYPT_MODE, sKey);
                // Only the bare algorithm name is given, so the provider's default mode and
                // padding apply, and decrypt must use the same name for the bytes to round-trip.
                data = cipher.doFinal(raw);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Stays null when an input is missing or any step throws, so callers must check the result
        // for null.
        return data;
    }

    public static byte[] decrypt(byte[] cipher, String key) {
        return CipherUtils.decryptWith(cipher, key, "BlowFish");
    }

    private static byte[] decryptWith(byte[] cipher, String key, String algorithmName) {
        byte[] data = null;

        if ((cipher != null) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(algorithmName)) {
            try {
                Key sKey = CipherUtils.createKey(key.getBytes(), algorithmName);
                Cipher cip = Cipher.getInstance(algorithmName);
                cip.init(Cipher.DECRYPT_MODE, sKey);
                data = cip.doFinal(cipher);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return data;
    }

    private static Key createKey(byte[] raw, String algorithmName) {
        Key sKey = null;
        byte[] key = null;

        if ((raw != null) && !TextUtils.isEmpty(algorithmName)) {
            try {
                // only the first 8 bytes are used, shorter input is zero-padded
                key = new byte[8];

                for (int i = 0; (i < raw.length) && (i < key.length); i++) {
                    key[i] = raw[i];
                }

                // return a KeySpec instance for the key
                sKey = new SecretKeySpec(key, algorithmName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return sKey;
    }
}
