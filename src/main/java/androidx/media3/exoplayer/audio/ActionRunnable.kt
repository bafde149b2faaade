/*
 * Runs one deferred action picked by an integer kind, casting three captured values to the types
 * that action needs. Most branches only cast and forward to a static helper, while kind 4 and the
 * fallback branch do their work inline. Kinds 0 through 9 each have a branch, and every other
 * value falls into the last one. The casts happen only inside run, so a mismatch between kind and
 * captured values shows up as a cast failure when the runnable executes, not when it is built.
 */
package androidx.media3.exoplayer.audio

import android.content.Context
import android.content.Intent
import androidx.media3.common.Format
import androidx.media3.exoplayer.h_2
import com.appsflyer.internal.AFa1zSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import guard.FailureGuard
import handlers.CallHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.crashlytics.f_2
import io.flutter.plugins.firebase.crashlytics.`f_2$a`
import ondevice.OnDeviceInstallTracker
import ondevice.RemoteEventService

/** Runs one of several deferred actions, chosen by [kind], on up to three captured values. */
class g_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {
    override fun run() {
        when (kind) {
        0 -> {
            j_2.a_2.j(first as j_2.a_2?, second as Format?, third as h_2?)
        }
        1 -> {
            AFa1zSDK.e(first as AFa1zSDK?, second as Context?, third as Intent?)
        }
        2 -> {
            // The plugin call takes the result before the value, the reverse of the captured
            // order.
            val plugin = first as com.clevertap.clevertap_plugin.j_2
            val value = second as String?
            val result = third as MethodChannel.Result
            plugin.f0(result, value)
        }
        3 -> {
            com.facebook.appevents.iap.h_2.b(
                first as com.facebook.appevents.iap.h_2?,
                second as com.facebook.appevents.iap.n_2.b_2?,
                third as Runnable?
            )
        }
        4 -> {
            val context = first as Context?
            val prefsName = second as String?
            val applicationId = third as String?
            if (!FailureGuard.isFailing(OnDeviceInstallTracker::class.java)) {
                try {
                    // Mode 0 is Context.MODE_PRIVATE; context and applicationId are forced
                    // non-null, so a null here throws and is caught below.
                    val sharedPreferences = context!!.getSharedPreferences(prefsName, 0)
                    // Each application id gets its own stored timestamp, for example id "app1"
                    // uses key "app1pingForOnDevice".
                    val pingKey = applicationId + "pingForOnDevice"
                    // The install event is sent only once per application id.
                    if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                        // The send has its own guard and catch, so a failed send does not stop the
                        // timestamp below from being written.
                        if (!FailureGuard.isFailing(RemoteEventService::class.java)) {
                            try {
                                RemoteEventService.sendEvents(
                                    RemoteEventService.EventType.MOBILE_APP_INSTALL,
                                    applicationId!!,
                                    emptyList()
                                )
                            } catch (e: Throwable) {
                                FailureGuard.handleThrowable(RemoteEventService::class.java, e)
                            }
                        }
                        // Storing a nonzero time makes the zero check above fail on later runs,
                        // even if the send threw.
                        val editor = sharedPreferences.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                    }
                } catch (e: Throwable) {
                    FailureGuard.handleThrowable(OnDeviceInstallTracker::class.java, e)
                }
            }
        }
        5 -> {
            com.google.firebase.crashlytics.internal.common.t_2.f(
                first as com.google.firebase.crashlytics.internal.common.t_2?,
                second as String?,
                third as String?
            )
        }
        6 -> {
            com.google.firebase.messaging.g_2.b(
                first as com.google.firebase.messaging.g_2?,
                second as Intent?,
                third as TaskCompletionSource<Void>?
            )
        }
        7 -> {
            SessionManager.b(first as SessionManager?, second as Context?, third as PerfSession?)
        }
        8 -> {
            // The call is captured first but passed second, after the value captured in second.
            val call = first as MethodCall?
            com.tekartik.sqflite.q_2.b(second as com.tekartik.sqflite.d_2?, call, third as MethodChannel.Result?)
        }
        9 -> {
            CallHandler.handle(first as CallHandler?, second as MethodCall?, third as MethodChannel.Result?)
        }
        else -> {
            // Any kind outside 0 to 9 lands here; the first two casts are non-null, so a null in
            // either throws before the source is touched.
            val plugin = first as f_2
            val source = second as TaskCompletionSource<Any?>
            val app = third as com.google.firebase.g_2?
            try {
                // An exception while building the result completes the source exceptionally
                // instead of escaping run, so the source's task finishes either way.
                source.setResult(`f_2$a`(plugin, app))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        }

    }

}
