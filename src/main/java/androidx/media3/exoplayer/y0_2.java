/*
 * Source callback that ignores both the source and the timeline it receives, and only calls d1_2.a
 * on the stored owner.
 */
package androidx.media3.exoplayer;

public final class y0_2 implements androidx.media3.exoplayer.source.c0_2.c_2 {
    public final d1_2 a;

    public y0_2(d1_2 owner) {
        this.a = owner;
    }

    @Override // androidx.media3.exoplayer.source.c0_2.c_2
    public final void a(androidx.media3.exoplayer.source.c0_2 source, androidx.media3.common.c0_2 timeline) {
        d1_2.a(this.a);
    }
}
