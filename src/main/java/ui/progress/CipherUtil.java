/*
 * hashWithKey and encryptPin forward unchanged to hashWithSalt. All three give the same one-way
 * hex digest for the same value and salt, not a ciphertext.
 */
package ui.progress;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * PIN and detail hashing: PBKDF2 with HMAC-SHA512 keyed by the salt or key the server hands out,
 * printed as lowercase hex.
 */
public final class CipherUtil {
    private static final int ITERATIONS = 10000;
    /**
     * A 512-bit result is 64 bytes, printed as 128 hex characters.
     */
    private static final int KEY_LENGTH = 512;

    public static String hashWithSalt(String value, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // salt.getBytes() uses the platform default charset, which is UTF-8 on Android.
        PBEKeySpec spec = new PBEKeySpec(value.toCharArray(), salt.getBytes(), ITERATIONS, KEY_LENGTH);
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).getEncoded();
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // The mask maps negative bytes to 0–255, so -1 prints as "ff" rather than failing the
            // two-digit width.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    public static String hashWithKey(String value, String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return hashWithSalt(value, key);
    }

    public static String encryptPin(String pin, String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return hashWithSalt(pin, key);
    }
}
