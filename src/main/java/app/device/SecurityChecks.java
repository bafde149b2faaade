/*
 * Root detection that combines RootBeer's checks with two extra probes: a "which su" lookup and
 * the generation of an attested KeyStore key. isRooted runs the extra probes only when RootBeer
 * finds no root and reducedPermissions is false. The attestation options depend on device features
 * and on three preferences, each defaulting to true. A ProviderException from key generation
 * counts as a root sign, except for a StrongBox-unavailable error, a KeyStore-exception cause on
 * API 33 and later, or a cause whose message mentions device ids.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.KeyStoreException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import androidx.appcompat.app.AppCompatActivity;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public final class SecurityChecks {

    /**
     * Generates an attested P-256 EC key in the Android KeyStore, using the current date as challenge.
     */
    public static void generateAttestationKey(boolean attestWithStrongBox, boolean includeDeviceProperties, boolean useAttestKey) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException, ProviderException {
        // The same date sets the certificate's start and, through its toString bytes, the
        // attestation challenge. The challenge therefore changes from one call to the next.
        Date attestationStartDate = new Date();
        final int purposes;
        // API 31 and later use the attest-key purpose value when it is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && useAttestKey)
            purposes = 128;
        else
            purposes = 4;
        // The alias is fixed, so every call generates its key under the same KeyAttestation entry.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("KeyAttestation", purposes)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setCertificateNotBefore(attestationStartDate)
                .setAttestationChallenge(attestationStartDate.toString().getBytes());

        // StrongBox is requested only on API 28 and later, and only when the caller asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (attestWithStrongBox)
                builder = builder.setIsStrongBoxBacked(true);
        }
        // Device-property attestation and the custom certificate subject are applied only on API
        // 31 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (includeDeviceProperties)
                builder.setDevicePropertiesAttestationIncluded(true);
            builder.setCertificateSubject(new X500Principal("CN=App Attest Key"));
        }

        // Errors from initialize or generateKeyPair surface as the declared exceptions, which
        // isRooted sorts into root signs or ignored cases.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        keyPairGenerator.initialize(builder.build());
        keyPairGenerator.generateKeyPair();
    }

    public static boolean isRooted(AppCompatActivity ctx, boolean reducedPermissions) {
        boolean isRooted = new RootBeer(ctx).isRooted(); // general root checks

        // additional checks:
        if (!isRooted) {
            // With reduced permissions the extra probes are skipped, and a RootBeer negative is
            // the final answer.
            if (reducedPermissions)
                return false;
            boolean suFound;
            boolean attestationFailed = false;
            Process localProcess = null;
            try {
                localProcess = Runtime.getRuntime().exec(new String[]{"which", "su"});

                // Any output line from which means an su binary was found on the path. No output
                // gives null, and so false.
                suFound = new BufferedReader(new InputStreamReader(localProcess.getInputStream())).readLine() != null;
            } catch (Throwable e) {
                // An exec failure does not count as su found.
                suFound = false;
            } finally {
                // Destroys the child process whether or not reading it succeeded.
                if (localProcess != null) {
                    localProcess.destroy();
                }
            }
            try {
                boolean strategySupported = false;
                boolean propertiesSupported = false;
                boolean attestKeySupported = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PackageManager packageManager = ctx.getPackageManager();
                    strategySupported = packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    attestKeySupported = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_KEYSTORE_APP_ATTEST_KEY);
                    propertiesSupported = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_DEVICE_ID_ATTESTATION);
                }

                // Each option is used only when the device supports it and its preference is still
                // true.
                SharedPreferences sharedPref = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
                boolean useStrongBox = sharedPref.getBoolean("prefer_strongbox", true);
                boolean useIncludingProperties = sharedPref.getBoolean("prefer_including_props", true);
                boolean useAttestationKey = sharedPref.getBoolean("prefer_attest_key", true);
                generateAttestationKey(strategySupported && useStrongBox, propertiesSupported && useIncludingProperties, attestKeySupported && useAttestationKey);

            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e) {
                // ignored
            } catch (ProviderException e) {
                Throwable cause = e.getCause();
                // For example, a ProviderException with a null cause sets attestationFailed to
                // true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && e instanceof StrongBoxUnavailableException) {
                    // not treated as a root indicator
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && cause instanceof KeyStoreException) {
                    // not treated as a root indicator
                } else attestationFailed = !(cause != null && cause.getMessage() != null && cause.getMessage().contains("device ids"));
            }
            // A non-short-circuit OR, so either probe alone marks the device as rooted.
            isRooted = suFound | attestationFailed;
        }
        return isRooted;
    }
}
