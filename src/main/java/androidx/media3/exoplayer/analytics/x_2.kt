/*
 * Implements many listener and message-handler interfaces in one class. Each method casts receiver
 * to the target it needs, and kind either picks a branch (in h and onSuccess) or is itself the
 * argument passed on (in b). Most of the code is h, which handles incoming channel messages: it
 * casts receiver to the API for its kind, reads arguments by position from the message list and
 * calls the API. It then answers through reply.d with a list holding the result, null for a call
 * with no result, or an error list built from a caught Throwable. A few kinds pass message and
 * reply to a static helper or to a result object instead of replying themselves.
 */
package androidx.media3.exoplayer.analytics

import android.net.http.SslCertificate
import android.view.View
import android.webkit.SslErrorHandler

import androidx.media3.common.util.m_2

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.`c_2$b_2$a`
import io.flutter.plugins.webviewflutter.OverScrollMode
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi
import io.flutter.plugins.webviewflutter.b1_2
import io.flutter.plugins.webviewflutter.c1_2
import io.flutter.plugins.webviewflutter.d1_2
import io.flutter.plugins.webviewflutter.t0_2
import io.flutter.plugins.webviewflutter.y0_2

import okhttp3.Call
import okhttp3.EventListener

import org.json.JSONException
import org.json.JSONObject

/** Shared listener object; [kind] selects the receiver type and the handler used. */
class x_2(
    val receiver: Any?,
    val kind: Int,
) : m_2.a_2<Any?>, androidx.core.view.accessibility.i_2, OnSuccessListener<Any?>,
    io.flutter.plugin.common.b_2.d_2<Any?>, io.flutter.plugins.camera.k_2.b_2,
    io.flutter.plugin.common.b_2.c_2<Any?>, androidx.lifecycle.w_2<Any?>,
    io.flutter.plugins.imagepicker.f_2.f_3, io.flutter.plugins.videoplayer.q_2.b_2, EventListener.Factory {
    override fun invoke(listener: Any?) {
        // The listener is only type-checked here; no callback is made on it.
        listener as b_2
    }

    /**
     * Here kind is not a selector but the value handed to N on the side sheet; the method always
     * reports the action as handled by returning true.
     */
    override fun b(view: View?): Boolean {
        (receiver as SideSheetBehavior<*>).N(kind)
        return true
    }

    override fun a(value: String?) =
        io.flutter.plugins.imagepicker.f_2.a(receiver as io.flutter.plugins.imagepicker.f_2?, value)

    /**
     * Every call gets the same receiver back, so all calls share one EventListener.
     */
    override fun create(call: Call): EventListener =
        receiver as EventListener

    override fun d(reply: Any?) {
        // The handled flag ends up in a(...) on the receiver's b field, reached through a chain of
        // casts. For example, a reply of {"handled": true} gives a(true), and a null reply gives
        // a(false).
        val channelReply = receiver as io.flutter.embedding.engine.systemchannels.d_2.a_2
        // The reply carries a "handled" flag; a missing or malformed reply counts as not handled.
        val handled = if (reply != null) {
            try {
                (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                e.toString()
                false
            }
        } else {
            false
        }
        ((channelReply as com.canhub.cropper.j_2).b
            as io.flutter.embedding.android.x_2.c_2.a_2
            as io.flutter.embedding.android.x_2.b_2.a_2)
            .a(handled)
    }

    /**
     * Kinds 7 and 11 leave all decoding and replying to their static helpers, and kinds 3 and 5
     * hand reply to a result object instead of answering here; every other branch ends in a single
     * reply.d call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun h(message: Any?, reply: io.flutter.plugin.common.a_2<Any?>) {
        when (kind) {
            // No reply is sent in this branch. Instead, wrapped and reply go into the result
            // object, which a_2.g receives together with the same TaskCompletionSource that the
            // task queued on the shared cached thread pool is built with.
            3 -> {
                val api = receiver as io.flutter.plugins.firebase.core.c_2.b_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val appNameArg = args[0] as String?
                val optionsArg = args[1] as io.flutter.plugins.firebase.core.c_2.e_2?
                val result = `c_2$b_2$a`(wrapped, reply)
                val core = api as io.flutter.plugins.firebase.core.a_2
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    androidx.media3.exoplayer.z0_2(core, optionsArg, appNameArg, taskCompletionSource, 1),
                )
                io.flutter.plugins.firebase.core.a_2.g(taskCompletionSource, result)
            }

            // As in kind 3, the reply is left to the result object, which h receives along with
            // the string and boolean arguments taken from positions 0 and 1.
            5 -> {
                val api = receiver as io.flutter.plugins.googlesignin.d_2.b_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val stringArg = args[0] as String?
                val booleanArg = args[1] as Boolean?
                val result = io.flutter.plugins.googlesignin.i_2(wrapped, reply)
                (api as io.flutter.plugins.googlesignin.a_2.b_2).h(stringArg, booleanArg, result)
            }

            7 -> io.flutter.plugins.imagepicker.k_2.f_2.b(
                receiver as io.flutter.plugins.imagepicker.k_2.f_2?,
                message,
                reply,
            )

            // The API's return value becomes element 0, so a result of true is sent as [true]; a
            // throw replaces the whole list with the error list from c_2.a.
            8 -> {
                val api = receiver as io.flutter.plugins.localauth.c_2.f_2
                var wrapped = ArrayList<Any?>()
                try {
                    wrapped.add(0, (api as io.flutter.plugins.localauth.b_2).e())
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.localauth.c_2.a(e)
                }
                reply.d(wrapped)
            }

            9 -> {
                val api = receiver as io.flutter.plugins.pathprovider.a_2.b_2
                var wrapped = ArrayList<Any?>()
                try {
                    wrapped.add(0, (api as io.flutter.plugins.pathprovider.b_2).c())
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(e)
                }
                reply.d(wrapped)
            }

            // The call returns nothing, so success is sent as a list holding only null.
            10 -> {
                val api = receiver as io.flutter.plugins.urllauncher.a_2.d_2
                var wrapped = ArrayList<Any?>()
                try {
                    (api as io.flutter.plugins.urllauncher.b_2).c()
                    wrapped.add(0, null)
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.a_2.a(e)
                }
                reply.d(wrapped)
            }

            11 -> io.flutter.plugins.videoplayer.h_2.a_2.c(
                receiver as io.flutter.plugins.videoplayer.h_2.a_2?,
                message,
                reply,
            )

            // Success of this no-result call is reported as [null]. Any Throwable is turned into
            // the webview error list by h_2.b, the same wrapper the remaining webview branches
            // use.
            13 -> {
                val api = receiver as io.flutter.plugins.webviewflutter.c_2
                val wrapped: List<Any?> = try {
                    api.e()
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }

            // Argument casts run before the try, so a message of the wrong shape throws out of h
            // instead of producing an error reply. The string is first passed through api.b, and
            // the converted value is then handed, with the instance id, to the object reached by
            // a().d().
            14 -> {
                val api = receiver as t0_2
                val args = message as List<Any?>
                val instanceIdArg = args[0] as Long
                val valueArg = args[1] as String
                val wrapped: List<Any?> = try {
                    api.a().d().b(api.b(valueArg), instanceIdArg)
                    listOf(null)
                } catch (throwable: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(throwable)
                }
                reply.d(wrapped)
            }

            // The result of b for the certificate is sent back as the single element of the reply
            // list.
            15 -> {
                val api = receiver as y0_2
                val args = message as List<Any?>
                val certificateArg = args[0] as SslCertificate
                val wrapped: List<Any?> = try {
                    listOf(api.b(certificateArg))
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }

            16 -> {
                val api = receiver as io.flutter.plugins.webviewflutter.z0_2
                val args = message as List<Any?>
                val principalArg = args[0] as SslCertificate.DName
                val wrapped: List<Any?> = try {
                    listOf(api.c(principalArg))
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }

            17 -> {
                val api = receiver as b1_2
                val args = message as List<Any?>
                val handlerArg = args[0] as SslErrorHandler
                val wrapped: List<Any?> = try {
                    api.d(handlerArg)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }

            18 -> {
                val api = receiver as c1_2
                val args = message as List<Any?>
                val viewArg = args[0] as View
                val overScrollModeArg = args[1] as OverScrollMode
                val wrapped: List<Any?> = try {
                    api.f(viewArg, overScrollModeArg)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }

            else -> {
                // Any kind not matched above, for example 0 or 12, lands here and treats receiver
                // as d1_2, so kind has to agree with the receiver's type.
                val api = receiver as d1_2
                val args = message as List<Any?>
                val instanceArg = args[0] as WebChromeClientProxyApi.WebChromeClientImpl
                val valueArg = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    api.c(instanceArg, valueArg)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply.d(wrapped)
            }
        }
    }

    /**
     * For kind 0 a null message does nothing; otherwise r_2.b receives the message's a0() value
     * before p() is called on the FirebaseMessaging. Any other kind treats receiver as a
     * one-argument function and discards what it returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val messaging = receiver as FirebaseMessaging
                val message = result as CloudMessage?
                if (message != null) {
                    com.google.firebase.messaging.r_2.b(message.a0())
                    messaging.p()
                }
            }

            else -> (receiver as (Any?) -> Any?).invoke(result)
        }
    }

    override fun l(value: Any?) =
        io.flutter.plugins.firebase.messaging.h_2.a(
            receiver as io.flutter.plugins.firebase.messaging.h_2?,
            value as String?,
        )
}
