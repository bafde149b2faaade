/*
 * Thin facade over a zzff delegate. Each public method forwards straight to one delegate call, and
 * the class holds no state beyond that delegate.
 */
package measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.internal.i4_2;

import java.util.List;
import java.util.Map;

public final class MeasurementWrapper {

    private final zzff delegate;

    /**
     * Adds nothing to i4_2. It gives setEventInterceptor a public type to accept, so callers need
     * not import the internal package.
     */
    public interface EventInterceptor extends i4_2 {
    }

    public MeasurementWrapper(zzff measurementWrapper) {
        this.delegate = measurementWrapper;
    }

    public final void clearUserProperty(@NonNull String name) {
        // Passes null for both trailing arguments, so callers supply only the property name.
        this.delegate.zzw(name, null, null);
    }

    @NonNull
    public final List getConditionalUserProperties(String pattern) {
        return this.delegate.zzq(pattern, "");
    }

    public final int getMaxUserProperties(@NonNull String eventName) {
        return this.delegate.zza(eventName);
    }

    @NonNull
    public final Map getUserProperties(boolean needCurrent) {
        // Both leading arguments are fixed to null, so needCurrent is the only input the caller
        // controls.
        return this.delegate.zzr(null, null, needCurrent);
    }

    public final void logEvent(@NonNull String type, @NonNull String params, Bundle name) {
        this.delegate.zzz(type, params, name);
    }

    public final void setConditionalUserProperty(@NonNull Bundle origin) {
        this.delegate.zzF(origin);
    }

    public final void setEventInterceptor(@NonNull EventInterceptor interceptor) {
        this.delegate.zzC(interceptor);
    }

    public final void setLanguage(@NonNull String languageCode) {
        // The first two arguments and the final flag are fixed literals, so every call differs
        // only in the language code passed.
        this.delegate.zzP("fcm", "_ln", languageCode, true);
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.delegate.zzI(measurementEnabled);
    }
}
