/*
 * Encrypts a byte array with AES in GCM mode, taking both the nonce and the additional
 * authenticated data from the tail of a UTF-8 message string. The last 16 message bytes become the
 * AAD, and the last 12 of those same bytes become the IV. Both static methods build the cipher
 * identically and return Base64 bytes without line wrapping. One returns only the ciphertext,
 * while the other puts the full message bytes in front of it before encoding.
 */
package com.talvaren.android.common_for_app;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    private static AesGcmCipher mInstance;

    /**
     * The message must encode to at least 16 UTF-8 bytes; a shorter one gives copyOfRange a
     * negative start and it throws. The result is the Base64 form of doFinal's output, which in
     * GCM carries the authentication tag after the encrypted data.
     */
    public static byte[] encrypt(String message, byte[] data, byte[] secretKeyBytes) throws Exception {
        byte[] messageWithIV = message.getBytes("UTF-8");
        int length_message_w_IV = messageWithIV.length;
        // For a 20-byte message the AAD is bytes 4 to 19 and the IV is bytes 8 to 19, so the IV is
        // the last 12 bytes of the AAD.
        byte[] aad = Arrays.copyOfRange(messageWithIV, messageWithIV.length - 16, messageWithIV.length);
        byte[] initial = Arrays.copyOfRange(messageWithIV, messageWithIV.length - 12, messageWithIV.length);
        int len_aad = aad.length;
        int length_of_iv = initial.length;
        final Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKeyBytes, "AES"), new IvParameterSpec(initial));
        encryptCipher.updateAAD(aad);
        byte[] cipherText = encryptCipher.doFinal(data);
        String cipherTextWithIV = new String(cipherText);
        return Base64.encode(cipherText, Base64.NO_WRAP);
    }

    public static byte[] encryptWithPlaintextPrefix(String message, byte[] data, byte[] secretKeyBytes) throws Exception {
        byte[] messageWithIV = message.getBytes("UTF-8");
        int length_message_w_IV = messageWithIV.length;
        byte[] aad = Arrays.copyOfRange(messageWithIV, messageWithIV.length - 16, messageWithIV.length);
        byte[] initial = Arrays.copyOfRange(messageWithIV, messageWithIV.length - 12, messageWithIV.length);
        int len_aad = aad.length;
        int length_of_iv = initial.length;
        final Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKeyBytes, "AES"), new IvParameterSpec(initial));
        encryptCipher.updateAAD(aad);
        byte[] cipherText = encryptCipher.doFinal(data);
        // The buffer holds the whole message bytes (including the IV and AAD tail) followed by the
        // ciphertext, so a receiver can take both from the front of the decoded output.
        byte[] encodedCipherTextWithIV = ByteBuffer.allocate(messageWithIV.length + cipherText.length).put(messageWithIV).put(cipherText).array();
        String cipherTextWithIV = new String(encodedCipherTextWithIV);
        return Base64.encode(encodedCipherTextWithIV, Base64.NO_WRAP);
    }

    /**
     * Creates the shared instance on the first call; the method is synchronized and also locks the
     * class, so concurrent first calls still get one object.
     */
    public static synchronized AesGcmCipher getInstance() {
        AesGcmCipher aesGcmCipher;
        synchronized (AesGcmCipher.class) {
            if (mInstance == null) {
                mInstance = new AesGcmCipher();
            }
            aesGcmCipher = mInstance;
        }
        return aesGcmCipher;
    }
}
