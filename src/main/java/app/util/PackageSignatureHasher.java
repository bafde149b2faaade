/*
 * Computes the SHA-1 digest of an installed package's signing certificate, looked up through the
 * Play services package manager wrapper.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PackageSignatureHasher {

    private static volatile int cachedValue = -1;

    /**
     * Throws NameNotFoundException when the package is not installed; returns null when it has no
     * signatures, more than one, or no SHA-1 digest could be made; otherwise returns the 20-byte
     * digest.
     */
    @Deprecated
    public static byte[] getSha1Signature(@NonNull Context context, @NonNull String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        // Up to two attempts to obtain a SHA-1 digest instance
        MessageDigest sha1 = null;
        for (int i = 0; i < 2; i++) {
            try {
                sha1 = MessageDigest.getInstance("SHA1");
                if (sha1 != null) {
                    break;
                }
            } catch (NoSuchAlgorithmException e) { }
        }
        if (sha1 == null) {
            return null;
        }
        // Digests only the first entry, which the length check above guarantees is the sole one.
        return sha1.digest(packageInfo.signatures[0].toByteArray());
    }
}
