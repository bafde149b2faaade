/*
 * Two accessors: a() returns an untyped Object, and b() returns an androidx.media3.common.c0_2.
 */
package androidx.media3.exoplayer;

public interface x0_2 {
    Object a();

    androidx.media3.common.c0_2 b();
}
