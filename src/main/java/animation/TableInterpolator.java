/*
 * Maps a fraction in 0..1 to values read from an evenly spaced sample table, pinning inputs
 * outside that range to 0 or 1.
 */
package animation;

import android.view.animation.Interpolator;

import androidx.appcompat.app.l_2;

public abstract class TableInterpolator implements Interpolator {

    private final float[] mValues;
    private final float mStepSize;

    public TableInterpolator(float[] values) {
        mValues = values;
        // Gap between samples in x; five values give 0.25.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        final float[] v = mValues;
        if (x >= 1f)
            return 1f;
        if (x <= 0f)
            return 0;
        // Pick the table segment containing x and interpolate between its two ends
        final int index = (int) (x * (v.length - 1));
        // With five values and x = 0.6: index 2, stepX 0.1, diff 0.4; min keeps bounded + 1 inside
        // the array.
        int bounded = Math.min(index, v.length - 2);
        final float stepX = x - (bounded * mStepSize);
        final float diff = stepX / mStepSize;
        final float a = v[bounded];
        return l_2.lerp(v[bounded + 1], a, diff, a);
    }
}
