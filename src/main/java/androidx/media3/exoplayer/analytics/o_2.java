/*
 * Holds three objects that run passes to EventScheduler.scheduleEvent as scheduler, request and
 * event; run then returns null. The fields must hold those three types in that order, or the casts
 * fail. invoke only null-checks the listener.
 */
package androidx.media3.exoplayer.analytics;

public final class o_2 implements androidx.media3.common.util.m_2.a_2, guard.CriticalGuard.Section {
    public final Object a;
    public final Object b;
    public final Object c;

    public o_2(Object transport, Object request, Object event) {
        this.a = transport;
        this.b = request;
        this.c = event;
    }

    @Override
    public void invoke(Object listener) {
        ((b_2) listener).getClass();
    }

    @Override
    public Object run() {
        scheduler.EventScheduler.scheduleEvent((scheduler.EventScheduler) this.a,
                (com.google.android.datatransport.runtime.n_2) this.b,
                (com.google.android.datatransport.runtime.i_2) this.c);
        return null;
    }

}
