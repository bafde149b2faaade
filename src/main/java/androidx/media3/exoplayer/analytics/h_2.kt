/*
 * Implements several unrelated callback interfaces in one class. Each method casts owner and extra
 * to the types it needs, then forwards them with its own arguments to a helper or to a method on
 * owner. An instance therefore works only through the interface that matches what was stored in
 * those fields. Only invoke reads kind, and all its branches perform the same cast.
 */
package androidx.media3.exoplayer.analytics

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Player
import androidx.media3.common.n_2
import androidx.media3.common.util.m_2

import com.appsflyer.internal.AFa1zSDK
import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFi1kSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.g_2

import io.flutter.plugins.camera.m0_2

import kotlinx.coroutines.Deferred

/** Shared callback object; [kind] selects the variant used by [invoke]. */
class h_2(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : m_2.a_2<Any?>,
    m_2.b_2<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    AFi1gSDK,
    Continuation<Any?, Any?>,
    io.flutter.plugin.common.b_2.d_2<Any?>,
    io.flutter.plugins.firebase.messaging.k_2.a_2 {
    override fun invoke(listener: Any?) {
        // The listener is only type-checked here; no callback is made on it.
        when (kind) {
            0 -> listener as b_2

            2 -> listener as b_2

            else -> listener as b_2
        }
    }

    override fun h(listener: Any?, flags: n_2?) {
        a0_2.v0(
            owner as a0_2?,
            extra as Player?,
            listener as b_2?,
            flags,
        )
    }

    /**
     * Resolves the future when the Deferred held in owner completes, through a handler built from
     * the completer and the deferred; the returned extra serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = owner as Deferred<*>
        deferred.invokeOnCompletion(
            androidx.privacysandbox.ads.adservices.java.internal.a_2(completer, deferred),
        )
        return extra
    }

    override fun onRequestFinished() =
        AFa1zSDK.g(owner as AFa1zSDK?, extra as AFi1kSDK?)

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? =
        (owner as g_2).e(0L, task, extra as Map<String, String>?)

    /**
     * A list reply with more than one element becomes a d_2 built from elements 2, 0 and 1 in that
     * order, and a shorter list calls b(). Any other reply, including null, reports an error built
     * from the channel name in extra.
     */
    override fun d(reply: Any?) =
        (owner as m0_2.s_2).let { callback ->
            val channelName = extra as String?
            when (reply) {
                is List<*> -> when {
                    reply.size > 1 -> callback.a(
                        m0_2.d_2(
                            reply[2],
                            reply[0] as String?,
                            reply[1] as String?,
                        ),
                    )

                    else -> callback.b()
                }

                else -> callback.a(m0_2.a(channelName))
            }
        }
}
