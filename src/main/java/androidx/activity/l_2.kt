/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a target and a
 * kind code, and run casts the target to the type that kind expects before calling into it.
 * Nothing checks the pairing at construction, so a target of the wrong type for its kind fails
 * with a ClassCastException only when run executes.
 */
package androidx.activity

import android.content.Context
import androidx.appcompat.widget.c1_2
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.room.MultiInstanceInvalidationClient
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1gSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.search.SearchView
import com.google.android.material.search.j_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Runs one of several deferred actions on [b], chosen by [a].
class l_2(target: Any, kind: Int) : Runnable {
    /**
     * Kinds 0 to 17 pick fixed actions; every other value falls to the task completion branch.
     */
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any = target

    override fun run() {
        when (a) {
            0 -> k_2.f_2.a(b as k_2.f_2)
            1 -> Fragment.e0(b as Fragment)
            2 -> (b as DashMediaSource).q(false)
            3 -> androidx.media3.exoplayer.hls.o_2.u(b as androidx.media3.exoplayer.hls.o_2)
            4 -> {
                val context = b as Context
                // Each kind 4 run builds a new executor with no core threads and zero keep-alive,
                // so its single worker ends once the queued task finishes.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(c1_2(context, 8))
            }
            5 -> MultiInstanceInvalidationClient.a(b as MultiInstanceInvalidationClient)
            6 -> {
                b as androidx.room.m_2
                throw NullPointerException()
            }
            7 -> androidx.work.impl.background.systemalarm.d_2.b(b as androidx.work.impl.background.systemalarm.d_2)
            8 -> AFLogger.a(b as Array<AFg1gSDK>)
            9 -> scheduled.ScheduledTask.execute(b as scheduled.ScheduledTask)
            10 -> posted.PostedTask.execute(b as posted.PostedTask)
            11 -> (b as com.facebook.internal.o_2.a_2).a()
            12 -> SearchView.e(b as SearchView)
            13 -> j_2.b(b as j_2)
            14 -> SideSheetBehavior.c_2.a(b as SideSheetBehavior.c_2)
            15 -> com.google.firebase.messaging.m0_2.a_2.a(b as com.google.firebase.messaging.m0_2.a_2)
            16 -> AppStartTrace.n(b as AppStartTrace)
            17 -> (b as io.flutter.plugin.common.MethodChannel.Result).success("CONNECTION_SECURE")
            else -> {
                // Any kind outside 0 to 17 lands here: the source gets a null result if the call
                // returns normally, or the thrown Exception otherwise, so a waiter on its task is
                // released either way.
                val source = b as TaskCompletionSource<Void?>
                try {
                    com.google.firebase.crashlytics.c_2.d().g()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
        }
    }
}
