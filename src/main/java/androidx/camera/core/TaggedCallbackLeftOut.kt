package androidx.camera.core

import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicReference
import relay.EventRelay
import relay.RelayEvent
import guard.FailureGuard

/*
 * The members of the R8-merged TaggedCallback that implement internal interfaces of libraries
 * (concurrent-futures, media3, Facebook codeless events, datatransport, Firebase Remote Config) or
 * the Flutter camera plugin, or own classes that are not in the tree (relay.EventRelay); no served
 * library has those names, and the app's only caller (SimBindingScreens, tag 0) uses it as the SIM
 * sheet's IntListener. Moved verbatim from TaggedCallback.kt; this file stays out of the build.
 */
private class TaggedCallbackLeftOut(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : androidx.concurrent.futures.b_2.c_2, androidx.media3.common.util.m_2.a_2,
    com.facebook.appevents.codeless.g_2.b_2,
    com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2, EventRelay.Callback,
    Continuation<Any?, Any?>, io.flutter.plugin.common.b_2.d_2 {

    override fun a() {
        val appSettings = host as com.facebook.internal.p_2?
        val applicationId = arg as String?
        if (!FailureGuard.isFailing(com.facebook.appevents.codeless.b_2::class.java)) {
            try {
                // A null applicationId throws IllegalStateException here, which is caught below
                // and handed to FailureGuard.
                checkNotNull(applicationId)
                val gkStatus = appSettings != null && appSettings.d()
                val sdkReady = com.facebook.m0_2.f()
                // Proceeds only when settings exist, d() returns true and m0_2.f() returns true.
                // Missing settings count as false.
                if (gkStatus && sdkReady) {
                    com.facebook.appevents.codeless.b_2.INSTANCE.b(applicationId)
                }
            } catch (e: Throwable) {
                FailureGuard.handle(com.facebook.appevents.codeless.b_2::class.java, e)
            }
        }
    }

    override fun apply(database: Any?): Any? {
        return com.google.android.datatransport.runtime.scheduling.persistence.p_2.G(
            host as com.google.android.datatransport.runtime.scheduling.persistence.p_2,
            arg as com.google.android.datatransport.runtime.n_2,
            database as SQLiteDatabase
        )
    }

    /**
     * Keeps the completer in host so it can be completed later. Returns a label built from the id,
     * for example "0-status", or "null-status" for a null id.
     */
    override fun b(completer: androidx.concurrent.futures.b_2.a_2): Any? {
        val completerReference = host as AtomicReference<Any?>
        val cameraID = arg as String?
        completerReference.set(completer)
        return "$cameraID-status"
    }

    /**
     * A list longer than one element is read as code, message and details and reported as an
     * error. A shorter list counts as success. A reply that is not a list produces the error built
     * from cameraName.
     */
    override fun d(reply: Any?) {
        val result = host as io.flutter.plugins.camera.m0_2.s_2
        val cameraName = arg as String?
        if (reply is List<*>) {
            val values = reply
            if (values.size > 1) {
                val errorCode = values[0] as String?
                val errorMessage = values[1] as String?
                val errorDetails = values[2]
                result.a(io.flutter.plugins.camera.m0_2.d_2(errorDetails, errorCode, errorMessage))
            } else {
                result.b()
            }
        } else {
            result.a(io.flutter.plugins.camera.m0_2.a(cameraName))
        }
    }

    /**
     * Forwards each event to the first callback and then the second. If the first throws, the
     * second is not called.
     */
    override fun onEvent(report: RelayEvent) {
        val first = host as EventRelay.Callback
        val second = arg as EventRelay.Callback
        first.onEvent(report)
        second.onEvent(report)
    }

    /**
     * Only tag 2 forwards eventTime and mediaLoadData. The other tags just check the event type,
     * and a wrong type throws ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (tag) {
            1 -> event as androidx.media3.exoplayer.analytics.b_2
            2 -> {
                val eventTime = host as androidx.media3.exoplayer.analytics.b_2.a_2
                val mediaLoadData = arg as androidx.media3.exoplayer.source.a0_2
                (event as androidx.media3.exoplayer.analytics.b_2).d(eventTime, mediaLoadData)
            }
            3 -> event as androidx.media3.exoplayer.analytics.b_2
            else -> event as androidx.media3.exoplayer.analytics.b_2
        }
    }

    /**
     * The task captured in arg is passed on, not the task parameter.
     */
    override fun then(task: Task<Any?>): Any? {
        return com.google.firebase.remoteconfig.internal.j_2.a(
            host as com.google.firebase.remoteconfig.internal.j_2,
            arg as Task<*>
        )
    }
}
