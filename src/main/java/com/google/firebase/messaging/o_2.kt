/*
 * Packs several callback roles into one object. The integer a picks the behavior, and b_4 holds
 * the object that behavior acts on. As a task continuation, selector 0 turns a result Bundle into
 * a string or an IOException, and other selectors return the result of another Task. The failure
 * and error callbacks pass their input on to b_4. As a message handler, h casts b_4 to the type
 * its selector expects, unpacks arguments from the incoming list, calls one method and mostly
 * replies with a list holding either the result or an encoded error.
 */
package com.google.firebase.messaging

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.j_2

import io.flutter.plugin.common.a_2
import io.flutter.plugins.camera.d_2
import io.flutter.plugins.camera.v_2
import io.flutter.plugins.webviewflutter.a1_2
import io.flutter.plugins.webviewflutter.c1_2
import io.flutter.plugins.webviewflutter.d1_2
import io.flutter.plugins.webviewflutter.h_2
import io.flutter.plugins.webviewflutter.i0_2
import io.flutter.plugins.webviewflutter.l0_2
import io.flutter.plugins.webviewflutter.m2_2
import io.flutter.plugins.webviewflutter.s0_2
import io.flutter.plugins.webviewflutter.v0_2
import io.flutter.plugins.webviewflutter.y0_2

import listeners.FailureForwarder

import java.io.IOException

/**
 * b_4 must have the type that its selector's branch casts to, or that branch fails with
 * ClassCastException. Nothing checks the pair at construction, so a mismatch only shows up when
 * the callback runs.
 */
class o_2(
    @JvmField val b_4: Any,
    @JvmField val a: Int,
) : Continuation<Any?, Any?>,
    v_2,
    OnFailureListener,
    io.flutter.plugin.common.b_2.c_2 {
    /**
     * Selector 0 reads a Bundle from the finished task. Any other selector ignores task and reads
     * the result of the Task held in b_4.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            0 -> {
                b_4 as p_2
                // getResult rethrows an IOException that the task failed with unchanged. Other
                // task failures surface as RuntimeExecutionException.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                if (bundle == null) {
                    // A null result bundle is treated the same as the service being unreachable.
                    throw IOException("SERVICE_NOT_AVAILABLE")
                } else {
                    // Keys are tried in order, so a bundle carrying both registration_id and error
                    // returns the registration_id value. An unregistered value is also returned as
                    // the result rather than thrown.
                    bundle.getString("registration_id")
                        ?: bundle.getString("unregistered")
                        ?: bundle.getString("error")?.let {
                            // An error value of RST maps to INSTANCE_ID_RESET. Any other text, for
                            // example a value X, becomes the IOException message X.
                            if ("RST".equals(it)) {
                                throw IOException("INSTANCE_ID_RESET")
                            } else {
                                throw IOException(it)
                            }
                        }
                        ?: run {
                            bundle.toString()
                            Throwable()
                            // Reached only when none of registration_id, unregistered or error
                            // holds a string.
                            throw IOException("SERVICE_NOT_AVAILABLE")
                        }
                }
            }
            else -> (b_4 as Task<*>).result as j_2
        }
    }

    override fun onFailure(e: Exception) {
        // Failures go to FailureForwarder whatever the selector is, since a is not consulted here.
        FailureForwarder.onTaskFailure(b_4 as FailureForwarder, e)
    }

    override fun c(code: String, description: String) {
        // Only the description reaches d_2.b; the code argument is dropped.
        d_2.b.a(b_4 as d_2.b, description)
    }

    /**
     * Replies share one shape. On success the list holds the returned value, or null for calls
     * that return nothing. On failure it is the list built by that plugin's error helper from the
     * Throwable. Because catch takes Throwable, errors as well as exceptions are reported back
     * rather than thrown.
     */
    override fun h(message: Any?, reply: a_2) {
        when (a) {
            4 -> {
                b_4 as io.flutter.plugins.googlesignin.d_2.b_2
                // wrapped starts empty and gets the result at index 0; the catch replaces the
                // whole list.
                var wrapped = ArrayList<Any?>()
                try {
                    wrapped.add(0, (b_4 as io.flutter.plugins.googlesignin.a_2.b_2).k())
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.googlesignin.d_2.a(exception)
                }
                reply.d(wrapped)
            }

            5 -> {
                b_4 as io.flutter.plugins.localauth.c_2.f_2
                var wrapped = ArrayList<Any?>()
                try {
                    wrapped.add(0, (b_4 as io.flutter.plugins.localauth.b_2).d())
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.localauth.c_2.a(exception)
                }
                reply.d(wrapped)
            }

            6 -> {
                b_4 as io.flutter.plugins.pathprovider.a_2.b_2
                var wrapped = ArrayList<Any?>()
                try {
                    wrapped.add(0, (b_4 as io.flutter.plugins.pathprovider.b_2).e())
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(exception)
                }
                reply.d(wrapped)
            }

            7 -> {
                b_4 as io.flutter.plugins.sharedpreferences.c_2.c_3
                var wrapped = ArrayList<Any?>()
                // The message is key then value. The casts run before the try, so a non-Double at
                // index 1 throws out of h and no reply is sent.
                val args = message as ArrayList<*>
                val key = args[0] as String?
                val value = args[1] as Double?
                try {
                    // g receives value first and key second, the reverse of their order in the
                    // message.
                    wrapped.add(0, (b_4 as io.flutter.plugins.sharedpreferences.a_2).g(value, key))
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.sharedpreferences.c_2.a(exception)
                }
                reply.d(wrapped)
            }

            8 -> {
                b_4 as io.flutter.plugins.urllauncher.a_2.d_2
                var wrapped = ArrayList<Any?>()
                // Only the first message element is used, as the URL, and it may be null.
                val url = (message as ArrayList<*>)[0] as String?
                try {
                    wrapped.add(0, (b_4 as io.flutter.plugins.urllauncher.b_2).b(url))
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.a_2.a(exception)
                }
                reply.d(wrapped)
            }

            9 -> {
                b_4 as i0_2
                // a returns nothing here, so success replies with a list holding one null.
                val request = (message as List<*>)[0] as ClientCertRequest
                val wrapped: List<Any?> =
                    try {
                        b_4.a(request)
                        listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            10 -> {
                b_4 as l0_2
                // Unlike the other branches, this one calls reply.d nowhere itself. Reply is
                // passed to c through l0_2.a_2.a, so any answer comes from there.
                b_4.c((message as List<*>)[0] as CookieManager, l0_2.a_2.a(reply))
            }

            11 -> {
                b_4 as s0_2
                val handler = (message as List<*>)[0] as HttpAuthHandler
                val wrapped: List<Any?> =
                    try {
                        // The value returned by e is sent back as the single list element.
                        listOf(b_4.e(handler))
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            12 -> {
                b_4 as v0_2
                val request = (message as List<*>)[0] as PermissionRequest
                val wrapped: List<Any?> =
                    try {
                        b_4.a(request)
                        listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            13 -> {
                b_4 as y0_2
                val certificate = (message as List<*>)[0] as SslCertificate
                val wrapped: List<Any?> =
                    try {
                        listOf(b_4.f(certificate))
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            14 -> {
                b_4 as a1_2
                val error = (message as List<*>)[0] as SslError
                val wrapped: List<Any?> =
                    try {
                        listOf(b_4.b(error))
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            15 -> {
                b_4 as c1_2
                val args = message as List<*>
                val view = args[0] as View
                // The message holds a View then two Long values, passed to c in the same order.
                val first = args[1] as Long
                val second = args[2] as Long
                val wrapped: List<Any?> =
                    try {
                        b_4.c(
                            view,
                            first,
                            second,
                        )
                        listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }

            else -> {
                // Any selector not matched above, including values below 4, lands here and
                // requires b_4 to be a d1_2.
                b_4 as d1_2
                val args = message as List<*>
                val client = args[0] as m2_2.b_2
                // The message holds a client and a Boolean flag, forwarded unchanged to f.
                val enabled = args[1] as Boolean
                val wrapped: List<Any?> =
                    try {
                        b_4.f(client, enabled)
                        listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        h_2.b(exception)
                    }
                reply.d(wrapped)
            }
        }
    }
}
