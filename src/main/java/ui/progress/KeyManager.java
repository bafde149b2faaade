package ui.progress;

import android.util.Base64;

import com.talvaren.android.common_for_app.AesGcmCipher;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * PID block crypto: a fresh AES-256 session key per request, the PID and its SHA-256 HMAC sealed
 * with AES-GCM under that key (IV and AAD taken from the timestamp), and the session key sealed
 * with the RSA public key of the receiver.
 */
public final class KeyManager {
    private static KeyManager instance;

    public static synchronized KeyManager getInstance() {
        if (instance == null) {
            instance = new KeyManager();
        }
        return instance;
    }

    /**
     * The PID timestamp pattern, yyyy-MM-dd'T'HH:mm:ss.
     */
    public String getFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    /**
     * Accepts an X.509 certificate or a bare public key, PEM or Base64.
     */
    public PublicKey getPublicKey(String key) throws Exception {
        return loadPublicKey(key);
    }

    public static PublicKey loadPublicKey(String key) throws Exception {
        return toPublicKey(toKeyBytes(key));
    }

    /**
     * Strips the PEM armour and whitespace and decodes the Base64 body.
     */
    public static byte[] toKeyBytes(String key) {
        String body = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.decode(body, Base64.NO_WRAP);
    }

    private static PublicKey toPublicKey(byte[] keyBytes) throws Exception {
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(keyBytes)).getPublicKey();
        } catch (Exception e) {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        }
    }

    /**
     * A new random 256-bit AES session key for the request stamped with timestamp.
     */
    public static byte[] generateSessionKey(String timestamp) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey().getEncoded();
    }

    public static byte[] deriveBytes(String timestamp) throws Exception {
        return generateSessionKey(timestamp);
    }

    public static String encryptSessionKey(byte[] sessionKey, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(sessionKey), Base64.NO_WRAP);
    }

    public static String encryptSessionKey(byte[] sessionKey, byte[] publicKeyBytes) throws Exception {
        return encryptSessionKey(sessionKey, toPublicKey(publicKeyBytes));
    }

    /**
     * Base64 of the timestamp bytes followed by the AES-GCM ciphertext of the PID.
     */
    public static String encryptPidData(byte[] sessionKey, String pid, String timestamp) throws Exception {
        return new String(AesGcmCipher.encryptWithPlaintextPrefix(timestamp, pid.getBytes("UTF-8"), sessionKey));
    }

    public static String encryptPid(byte[] sessionKey, String pid, String timestamp) throws Exception {
        return encryptPidData(sessionKey, pid, timestamp);
    }

    /**
     * The SHA-256 digest of the PID, sealed with the session key.
     */
    public static String generateHmac(byte[] sessionKey, String pid, String timestamp) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(pid.getBytes("UTF-8"));
        return new String(AesGcmCipher.encrypt(timestamp, digest, sessionKey));
    }

    public static String computeHmac(byte[] sessionKey, String pid, String timestamp) throws Exception {
        return generateHmac(sessionKey, pid, timestamp);
    }
}
