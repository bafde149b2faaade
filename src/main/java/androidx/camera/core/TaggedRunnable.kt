/*
 * Defers one of several actions until run() is called, choosing it by [tag] and casting [host] and
 * [arg] to the types that action needs. Tags 0 through 22 each have their own branch, and every
 * other tag falls to the last branch. Many branches hand both values to a method of another class.
 * A few do the work inline, such as finishing a JobService job, reporting a timeout to a Flutter
 * MethodChannel result, persisting pending events behind a failure guard, or passing a map entry
 * to a Crashlytics call and completing a TaskCompletionSource. No state is kept beyond the three
 * constructor fields. A host or arg of the wrong type for the tag surfaces as a ClassCastException
 * inside run().
 */
package androidx.camera.core

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.camera.view.`PreviewView$a`
import androidx.media3.exoplayer.d1_2
import androidx.work.impl.x0_2
import com.appsflyer.internal.AFj1xSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import events.AppTokenId
import events.EventQueue
import events.EventStore
import events.PendingEvents
import io.flutter.plugins.camera.`d_2$a`
import java.net.SocketTimeoutException
import java.util.Objects
import guard.FailureGuard

/**
 * Runs one of several captured actions, chosen by [tag], on [host] and [arg].
 */
class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : Runnable {
    override fun run() {
        // Tag values above 22, and any negative tag, reach the final else branch, which expects
        // host to be io.flutter.plugins.firebase.messaging.h_2.
        when (tag) {
            0 -> {
                val useCase = host as b_2
                val observer = arg as androidx.camera.core.impl.u_2.a_2
                observer.a(useCase)
            }

            1 -> {
                val previewSurface = host as x_2.c_2
                val request = arg as g0_2
                (previewSurface as `PreviewView$a`).a(request)
            }

            2 -> {
                val recorder = host as l0_2.h_2
                val previewedFile = arg as l0_2.g_2
                recorder.mOnVideoSavedCallback.b(previewedFile)
            }

            3 ->
                androidx.core.location.c_2.d_2.a(host as androidx.core.location.c_2.d_2)

            4 ->
                d1_2.a_2.B(host as d1_2.a_2, arg as Pair<*, *>)

            5 ->
                androidx.media3.exoplayer.audio.j_2.a_2.a(
                    host as androidx.media3.exoplayer.audio.j_2.a_2,
                    arg as Exception
                )

            6 -> {
                val handlerAndListener = host as androidx.media3.exoplayer.drm.f_2.a_2
                val drmSessionManager = arg as androidx.media3.exoplayer.drm.f_2
                // Only the window index and media period id are read from the host; the session
                // manager receives them as plain values.
                drmSessionManager.k0(handlerAndListener.windowIndex, handlerAndListener.mediaPeriodId)
            }

            7 ->
                androidx.media3.exoplayer.hls.playlist.b_2.b_3.a(
                    host as androidx.media3.exoplayer.hls.playlist.b_2.b_3,
                    arg as Uri
                )

            8 -> {
                val adsLoader = host as androidx.media3.exoplayer.source.ads.b_2
                throw NullPointerException()
            }

            9 -> {
                val frameDropper = host as androidx.media3.exoplayer.video.c_2.g_2
                val thisBlock = arg as androidx.media3.exoplayer.video.q_2.a_2
                // host is only cast here, so a wrong host type still throws before f() is called
                // on arg.
                thisBlock.f()
            }

            10 ->
                androidx.media3.exoplayer.video.p_2.a_2.i(
                    host as androidx.media3.exoplayer.video.p_2.a_2,
                    arg as androidx.media3.exoplayer.g_2
                )

            11 -> {
                val target = host as androidx.room.m_2
                val sql = arg as String
                throw NullPointerException()
            }

            12 ->
                x0_2.a(host as x0_2, arg as com.google.common.util.concurrent.d_2)

            13 ->
                AFj1xSDK.a(host as AFj1xSDK, arg as Context)

            14 -> {
                val appTokenId = host as AppTokenId?
                val appEvents = arg as PendingEvents?
                if (!FailureGuard.isFailing(EventQueue::class.java)) {
                    try {
                        // Both values were cast as nullable, so a null one throws
                        // NullPointerException at the !! here. That exception is caught below
                        // rather than escaping run().
                        EventStore.persist(appTokenId!!, appEvents!!)
                    } catch (e: Throwable) {
                        // Any Throwable, Errors included, is caught and handed to FailureGuard
                        // under the same EventQueue class that the check above uses.
                        FailureGuard.handle(EventQueue::class.java, e)
                    }
                }
            }

            15 ->
                com.facebook.login.m_2.a(host as com.facebook.login.m_2, arg as Bundle)

            16 -> {
                val service: JobService = host as JobInfoSchedulerService
                val parameters = arg as JobParameters
                // Passing false for needsReschedule tells JobScheduler not to retry the job, and
                // the parameters must be the ones the service received in onStartJob.
                service.jobFinished(parameters, false)
            }

            17 ->
                (host as com.google.firebase.crashlytics.internal.common.t_2)
                    .l(arg as com.google.firebase.crashlytics.internal.settings.j_2)

            18 -> {
                val result = host as io.flutter.plugin.common.MethodChannel.Result
                // The cast narrows arg to SocketTimeoutException, so any other exception type
                // throws ClassCastException instead of reaching result.error.
                val exception: Throwable = arg as SocketTimeoutException
                // The Dart side receives the error code TIMEOUT, the message Connection Timeout,
                // and the exception's localized message as details, which may be null.
                result.error("TIMEOUT", "Connection Timeout", exception.localizedMessage)
            }

            19 ->
                `d_2$a`.a(host as `d_2$a`, arg as io.flutter.plugins.camera.features.resolution.d_2)

            20 ->
                io.flutter.plugins.camera.t_2.a(host as io.flutter.plugins.camera.t_2, arg as String)

            21 ->
                io.flutter.plugins.firebase.core.a_2.c(
                    host as io.flutter.plugins.firebase.core.a_2,
                    arg as TaskCompletionSource<*>
                )

            22 -> {
                val arguments = host as Map<*, *>
                val taskCompletionSource = arg as TaskCompletionSource<Any?>
                try {
                    // requireNonNull turns a missing identifier key into a NullPointerException,
                    // and a non-String value fails the cast. Both land in the catch and fail the
                    // task rather than escaping run().
                    val identifier = Objects.requireNonNull(arguments["identifier"]) as String
                    com.google.firebase.crashlytics.c_2.d().j(identifier)
                    // Success completes the task with null, so the caller learns only that the
                    // call finished without an exception.
                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            else ->
                io.flutter.plugins.firebase.messaging.h_2.c(
                    host as io.flutter.plugins.firebase.messaging.h_2,
                    arg as TaskCompletionSource<*>
                )
        }
    }

}
