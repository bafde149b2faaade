/*
 * Preference tokens are sealed under the current key. Decrypt falls back to the previous-key
 * instance when the current key cannot open the text. Each call builds its own Cipher, and
 * failures come back as an empty string rather than an exception.
 */
package preferences;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of the tokens kept in preferences. The stored text is Base64 of a random
 * 12-byte IV followed by the cipher text. Text that the key does not open is read with the previous key,
 * if one is given, so tokens stored under it stay readable.
 */
public final class Encryption {

    /**
     * GCM needs no padding. With a 12-byte IV and a 128-bit tag, "abc" (3 bytes) becomes 12 + 3 +
     * 16 = 31 bytes, which is 44 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKey key;
    /**
     * Null for a single-key instance. create(key, previousKey) builds this with
     * create(previousKey), so the fallback reaches back one key only.
     */
    private final Encryption previous;

    private Encryption(SecretKey key, Encryption previous) {
        this.key = key;
        this.previous = previous;
    }

    public static Encryption create(SecretKey key) {
        return new Encryption(key, null);
    }

    public static Encryption create(SecretKey key, SecretKey previousKey) {
        return new Encryption(key, create(previousKey));
    }

    public static SecretKey generateKey(byte[] keyBytes) throws NoSuchAlgorithmException {
        return new SecretKeySpec(keyBytes, "AES");
    }

    public String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call gets a new IV, because repeating an IV under one GCM key would expose the
            // plaintexts.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Even an empty plaintext yields 28 bytes, so "" here only ever means failure.
            return "";
        }
    }

    public String decrypt(String encryptedText) {
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 12 bytes are the IV. A wrong key or altered text fails the tag check in
            // doFinal and lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (previous != null) {
                // If the previous key also fails, that instance prints its own trace and returns
                // "".
                return previous.decrypt(encryptedText);
            }
            e.printStackTrace();
            return "";
        }
    }
}
