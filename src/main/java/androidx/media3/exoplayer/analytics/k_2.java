/*
 * Carries a selector that chooses the behaviour of apply, while invoke only null-checks the
 * listener. Selector 0 returns o().b() of the input; any other selector returns the cues' start
 * time.
 */
package androidx.media3.exoplayer.analytics;

public final class k_2 implements androidx.media3.common.util.m_2.a_2, com.google.common.base.f_2 {
    public final int a;

    public k_2(int i) {
        this.a = i;
    }

    /**
     * Keeps only the selector; the callback, text and both longs are not stored.
     */
    public k_2(b_2.a_2 callback, String text, long first, long second, int i) {
        this.a = i;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.a) {
            default:
                ((b_2) listener).getClass();
        }
    }

    @Override
    public Object apply(Object input) {
        Object result;
        switch (this.a) {
            case 0:
                result = ((androidx.media3.exoplayer.hls.o_2) input).o().b();
                break;
            default:
                androidx.media3.extractor.text.c_2 cues = (androidx.media3.extractor.text.c_2) input;
                int i;
                i = androidx.media3.extractor.text.d_2.a;
                long startTimeUs = cues.startTimeUs;
                // When the start time equals that constant the result is 0, and any other value
                // passes through unchanged. Both branches of the conditional are promoted to long,
                // so the result is always a boxed Long, for example 0L.
                result = startTimeUs == -9223372036854775807L ? 0 : startTimeUs;
                break;
        }
        return result;
    }
}
