/*
 * Enum of algorithm constants implementing Algorithm; each carries a fixed negative int (RS256,
 * for example, holds -257) that getAlgoValue returns unchanged. LEGACY_RS1 is marked deprecated.
 */
package app.fido.credential;

import androidx.annotation.NonNull;

import com.google.android.gms.fido.fido2.api.common.Algorithm;

public enum CoseRsaAlgorithm implements Algorithm {
    @NonNull RS256(-257),
    @NonNull RS384(-258),
    @NonNull RS512(-259),
    @Deprecated @NonNull LEGACY_RS1(-262),
    @NonNull PS256(-37),
    @NonNull PS384(-38),
    @NonNull PS512(-39),
    @NonNull RS1(-65535);

    private final int value;

    CoseRsaAlgorithm(int i) {
        this.value = i;
    }

    @Override
    public int getAlgoValue() {
        return this.value;
    }
}
