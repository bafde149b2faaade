/*
 * Static device helpers. They encrypt a string with AES-GCM into Base64, build a readable device
 * name from build fields, look up the Android ID, and scan the app's own dex for a class-name
 * prefix. packageList splits one comma-separated string into entries and trims the whitespace
 * around each comma.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceUtils {
    public static ArrayList<String> packageList = new ArrayList<>(Arrays.asList("7d6ae6e1dbbe78de693e3ae6aa451c634d2f1b2ff9911b8073d87e002ac704e7,95d5595825c42f15985bc505300c47f8a5efcfad593d9116662af96b160a9766,797054f7ae1c591a346cb70ec81d7148a93ebd20373ad77bfbaa0213d99bc92a,9d7f88d5391175507147c65fbd3308ad2c4b04c4d2317e08dda9837065138352".split("\\s*,\\s*")));
    public static boolean isReadSmsPermissionDeclaredInManifest;
    public static boolean isLocationPermissionDeclaredInManifest;


    /**
     * The caller supplies the IV. GCM appends a 128-bit tag, so the Base64 output covers the
     * ciphertext plus 16 tag bytes. plainText is encoded with the platform default charset. Only
     * BadPaddingException is rewrapped; other key or cipher errors propagate unchanged.
     */
    public static String encryptAesGcm(byte[] iv, String plainText, String secretKeyBase64) throws Exception {
        try {
            // Decode the base64 key
            byte[] keyBytes = Base64.decode(secretKeyBase64, Base64.NO_WRAP);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");

            // Get cipher instance
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // Initialize the cipher for encryption
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

            // Encrypt the plain text
            byte[] encrypted = cipher.doFinal(plainText.getBytes());

            // Encode the result to Base64 and remove any newlines
            return Base64.encodeToString(encrypted, Base64.NO_WRAP).replaceAll("\n", "");
        } catch (BadPaddingException e) {
            throw new Exception("Invalid input String");
        }
    }

    /**
     * If the model does not already begin with the manufacturer (ignoring case), the result is the
     * capitalized manufacturer, a space and the model. For example, google and Pixel 7 give
     * "Google Pixel 7". Otherwise only the capitalized model is returned.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.toLowerCase().startsWith(manufacturer.toLowerCase()))
            return new StringBuilder().append(capitalize(manufacturer)).append(" ").toString() + model;
        return capitalize(model);
    }

    /**
     * Uppercases only the first character. Empty text gives empty text, one character returns that
     * character uppercased, and longer text joins the uppercased first character with the rest.
     */
    private static String capitalize(String text) {
        if (text.length() == 0)
            return "";
        char[] chars = text.toCharArray();
        chars[0] = Character.toUpperCase(chars[0]);
        if (text.length() < 2)
            return new String(chars);
        return chars[0] + text.substring(1);
    }

    /**
     * Any exception while reading the setting gives an empty string. A null from Settings is
     * passed through as is.
     */
    public static String getAndroidId(Context context) {
        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidID;
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }


    /**
     * Opens the app's own code file as a DexFile and walks every class name. It returns true on
     * the first name under the com.aheaditec.talsec prefix. The finally closes the file even on
     * that early return, and an IOException while opening or reading gives false.
     */
    public static boolean hasTalsecPackage(AppCompatActivity activity) {
        try {
            String codePath = activity.getPackageCodePath();
            DexFile dexFile = new DexFile(codePath);
            try {
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement();
                    if (entry.startsWith("com.aheaditec.talsec")) {
                        return true;
                    }
                }
            } finally {
                dexFile.close();
            }
        } catch (IOException e) {
            // Ignore exception, return false
        }
        return false;
    }
}
