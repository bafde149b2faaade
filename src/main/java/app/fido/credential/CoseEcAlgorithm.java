/*
 * Enum of algorithm constants implementing Algorithm; each carries a fixed int (ES256, for
 * example, holds -7) that getAlgoValue returns.
 */
package app.fido.credential;

import androidx.annotation.NonNull;

import com.google.android.gms.fido.fido2.api.common.Algorithm;

public enum CoseEcAlgorithm implements Algorithm {
    @NonNull ED256(-260),
    @NonNull ED512(-261),
    @NonNull ED25519(-8),
    @NonNull ES256(-7),
    @NonNull ECDH_HKDF_256(-25),
    @NonNull ES384(-35),
    @NonNull ES512(-36);

    private final int value;

    CoseEcAlgorithm(int i) {
        this.value = i;
    }

    @Override
    public int getAlgoValue() {
        return this.value;
    }
}
