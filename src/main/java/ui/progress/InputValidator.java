package ui.progress;

import android.content.Context;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import app.device.DeviceUtils;
import app.device.SecurityChecks;

import callbacks.ApiErrorListener;

import com.google.gson.JsonObject;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import com.talvaren.android.common_for_app.AesGcmCipher;

import java.security.SecureRandom;
import java.text.DecimalFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared checks and crypto of the consent SDK screens: field validators, the root check, the
 * AES-GCM request envelope, RSA sealing with the server's key, and the listeners the host set.
 */
public final class InputValidator {
    public static ApiErrorListener authenticationCallBack;
    public static BottomSheetListener bottomCancelCallBack;

    // ---- validators ----

    public static boolean isNumeric(String value) {
        return value != null && value.matches("[0-9]+");
    }

    public static boolean isAlphanumeric(String value) {
        return value != null && value.matches("[a-zA-Z0-9]+");
    }

    public static boolean isValidText(String value) {
        return value != null && value.matches("[a-zA-Z ]+");
    }

    public static boolean isValidName(String value) {
        return isValidText(value);
    }

    public static boolean isValidInput(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValidCustomerId(String value) {
        return isNumeric(value);
    }

    public static boolean isValidAccountNumber(String value) {
        return isAlphanumeric(value);
    }

    public static boolean isValidAmount(String value) {
        return value != null && value.matches("[0-9]+(\\.[0-9]+)?");
    }

    public static boolean isValidReferenceNumber(String value) {
        return isAlphanumeric(value);
    }

    public static boolean isValidPartnerReferenceNumber(String value) {
        return isAlphanumeric(value);
    }

    public static boolean isValidPartnerReference(String value) {
        return isAlphanumeric(value);
    }

    public static boolean validatePartnerReference(String value) {
        return isAlphanumeric(value);
    }

    public static boolean isValidToken(String value) {
        return isValidInput(value);
    }

    public static boolean isValidDeviceToken(String value) {
        return isValidInput(value);
    }

    public static boolean validateDeviceToken(String value) {
        return isValidInput(value);
    }

    /**
     * Aadhaar data the PID block carries: digits only (the PID screen then asks for the six of an OTP).
     */
    public static boolean isValidAadhaarData(String value) {
        return isNumeric(value);
    }

    /**
     * Luhn check of the card number digits.
     */
    public static boolean validateCardNumber(String number) {
        if (!isNumeric(number)) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    public static String formatAmount(double amount) {
        return new DecimalFormat("##,##,##0.00").format(amount);
    }

    // ---- device ----

    /**
     * Rooted devices are not supported. context must be the hosting AppCompatActivity.
     */
    public static boolean isDeviceUnsupported(Context context) {
        AppCompatActivity activity = (AppCompatActivity) context;
        return SecurityChecks.isRooted(activity, DeviceUtils.hasTalsecPackage(activity));
    }

    public static boolean isDeviceNotSupported(Context context) {
        return isDeviceUnsupported(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static void initializeCrypto() {
        AesGcmCipher.getInstance();
    }

    public static void prepareDevice() {
        AesGcmCipher.getInstance();
    }

    // ---- AES-GCM request envelope ----

    public static String encrypt(byte[] iv, String plainText, String secretKeyBase64) throws Exception {
        return DeviceUtils.encryptAesGcm(iv, plainText, secretKeyBase64);
    }

    public static String encryptPayload(byte[] iv, String plainText, String secretKeyBase64) throws Exception {
        return encrypt(iv, plainText, secretKeyBase64);
    }

    public static String encryptRequest(byte[] iv, String plainText, String secretKeyBase64) throws Exception {
        return encrypt(iv, plainText, secretKeyBase64);
    }

    public static String encryptWithIv(byte[] iv, String plainText, String secretKeyBase64) throws Exception {
        return encrypt(iv, plainText, secretKeyBase64);
    }

    /**
     * cipherText is Base64 of the ciphertext with its 16-byte tag appended.
     */
    public static String decrypt(String cipherText, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }

    public static String decryptPayload(String cipherText, byte[] key, byte[] iv) throws Exception {
        return decrypt(cipherText, key, iv);
    }

    // ---- RSA sealing with the server's key ----

    /**
     * RSA/OAEP (SHA-1, MGF1) under the certificate or public key, Base64 without line breaks.
     */
    public static String encrypt(String plainText, String certificate) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyManager.loadPublicKey(certificate));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String encryptPayload(String plainText, String certificate) throws Exception {
        return encrypt(plainText, certificate);
    }

    public static String encryptWithCard(String plainText, String key) throws Exception {
        return encrypt(plainText, key);
    }

    public static String encryptMpin(String plainText, String key) throws Exception {
        return encrypt(plainText, key);
    }

    /**
     * Seals the PIN block with the signing key. The ETB caller handles only the key-factory
     * failures (NoSuchAlgorithmException, InvalidKeySpecException), so those pass through and any
     * other cipher failure is rethrown unchecked.
     */
    public static String sign(String plainText, String key) throws java.security.NoSuchAlgorithmException, java.security.spec.InvalidKeySpecException {
        try {
            return encrypt(plainText, key);
        } catch (java.security.NoSuchAlgorithmException | java.security.spec.InvalidKeySpecException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seals the JSON text of source for the holder of key (an RSA public key or certificate), which is longer than
     * RSA alone can take: the text goes under a fresh AES-256 key with AES-GCM, that key under the RSA key. target
     * gets "key" (the sealed AES key), "iv" and "data" (the sealed text), each Base64.
     */
    public static void signRequest(JsonObject source, JsonObject target, String key) throws Exception {
        byte[] aesKey = new byte[32];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(aesKey);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        target.addProperty("key", encrypt(Base64.encodeToString(aesKey, Base64.NO_WRAP), key));
        target.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
        target.addProperty("data", Base64.encodeToString(cipher.doFinal(source.toString().getBytes("UTF-8")), Base64.NO_WRAP));
    }

    public static void buildParams(JsonObject source, JsonObject target, String key) throws Exception {
        signRequest(source, target, key);
    }

    public static void encryptMetadata(JsonObject source, JsonObject target, String key) throws Exception {
        signRequest(source, target, key);
    }
}
