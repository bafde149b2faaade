/*
 * Forwards each call straight to the Android Pie signing and version APIs on PackageInfo,
 * SigningInfo and PackageManager with no version check, so callers must confirm the device runs
 * Pie or later before calling any method here.
 */
package app.signing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.NonNull;

/**
 * Static helper methods for using APIs added in Pie ({@link
 * android.os.Build.VERSION_CODES#P}).
 */
public final class SigningCompat {
    public static long getVersionCode(PackageInfo packageInfo) {
        // Combines versionCodeMajor in the upper 32 bits with versionCode in the lower 32.
        return packageInfo.getLongVersionCode();
    }

    public static Signature[] getSigningHistory(@NonNull SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

    public static Signature[] getApkSigners(@NonNull SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    public static boolean hasMultipleSigners(@NonNull SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

    public static boolean hasSigningCertificate(
            @NonNull PackageManager pm, @NonNull String packageName, @NonNull byte[] certificate, int type) {
        // The type argument is a PackageManager CERT_INPUT constant saying whether certificate
        // holds raw X.509 bytes or a SHA-256 digest.
        return pm.hasSigningCertificate(packageName, certificate, type);
    }
}
