/*
 * Adapts one stored target, paired with an integer id, to three callbacks: c taking two strings,
 * the message handler h, and a Play services OnSuccessListener. h switches on id, casts target to
 * the type that branch needs, reads positional arguments from methodCall, calls one method and
 * passes a result list to reply.d. From id 5 on, each branch catches any Throwable from the call
 * and sends the list built from it instead. c and onSuccess ignore id and cast target to their own
 * fixed types.
 */
package com.google.firebase.messaging

import android.net.http.SslCertificate
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebViewClient

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource

import deeplinks.DynamicLinkReceiver

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.`c_2$b_2$c`
import io.flutter.plugins.webviewflutter.c1_2
import io.flutter.plugins.webviewflutter.d1_2
import io.flutter.plugins.webviewflutter.h_2
import io.flutter.plugins.webviewflutter.l0_2
import io.flutter.plugins.webviewflutter.m2_2
import io.flutter.plugins.webviewflutter.v0_2
import io.flutter.plugins.webviewflutter.y0_2
import io.flutter.plugins.webviewflutter.z1_2

/**
 * Both constructor values are stored unchanged; nothing checks that target fits the type that id
 * will select.
 */
class m_2(target: Any?, id: Int) :
    io.flutter.plugins.camera.v_2, io.flutter.plugin.common.b_2.c_2, OnSuccessListener<Any?> {
    val id: Int
    val target: Any?

    init {
        this.target = target
        this.id = id
    }

    /**
     * Both parameters are ignored: the value passed to the target's a always carries null first
     * and the fixed strings shown, whatever arrived.
     */
    override fun c(errorCode: String?, errorMessage: String?) {
        (target as io.flutter.plugins.camera.m0_2.s_2).a(
            io.flutter.plugins.camera.m0_2.d_2(
                null,
                "setExposureModeFailed", "Could not set exposure mode."
            )
        )
    }

    /**
     * methodCall is read only by ids 8 to 13 and the else branch, and every cast of it or its
     * elements happens before any try, so a wrong shape throws out of h.
     */
    override fun h(methodCall: Any?, reply: io.flutter.plugin.common.a_2) {
        when (id) {
            // No try here: the empty argument list and reply are wrapped in result, a task built
            // from plugin and source goes to the cached thread pool, and source plus result are
            // handed to a_2.g.
            2 -> {
                val api = target as io.flutter.plugins.firebase.core.c_2.b_2
                val message2 = ArrayList<Any?>()
                val result = `c_2$b_2$c`(message2, reply)
                val plugin = api as io.flutter.plugins.firebase.core.a_2
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(androidx.camera.core.a_2(21, plugin, source))
                io.flutter.plugins.firebase.core.a_2.g(source, result)
                return
            }
            // As with id 2, reply.d is not called in this branch; result wraps the empty list and
            // reply and goes to the delegate without exception handling.
            4 -> {
                val delegate = target as io.flutter.plugins.googlesignin.d_2.b_2
                val message2 = ArrayList<Any?>()
                val result = io.flutter.plugins.googlesignin.k_2(message2, reply)
                (delegate as io.flutter.plugins.googlesignin.a_2.b_2).e(result)
                return
            }
            5 -> {
                val api = target as io.flutter.plugins.imagepicker.k_2.f_2
                var message2: ArrayList<Any?> = ArrayList()
                try {
                    val delegate = (api as io.flutter.plugins.imagepicker.h_2).d()
                    // A null from d() is thrown as the no_activity error so the catch below turns
                    // it into the same error list as any other failure.
                    if (delegate == null) {
                        throw io.flutter.plugins.imagepicker.k_2.d_2(
                            "no_activity",
                            "image_picker plugin requires a foreground activity."
                        )
                    }
                    // On success the reply list holds exactly one element, the return value of t()
                    // at index 0.
                    message2.add(0, delegate.t())
                } catch (exception: Throwable) {
                    // The list is replaced rather than appended to, so an error reply never
                    // carries a partial result.
                    message2 = io.flutter.plugins.imagepicker.k_2.a(exception)
                }
                reply.d(message2)
                return
            }
            6 -> {
                val api = target as io.flutter.plugins.localauth.c_2.f_2
                var message2: ArrayList<Any?> = ArrayList()
                try {
                    message2.add(0, (api as io.flutter.plugins.localauth.b_2).g())
                } catch (exception: Throwable) {
                    message2 = io.flutter.plugins.localauth.c_2.a(exception)
                }
                reply.d(message2)
                return
            }
            7 -> {
                val api = target as io.flutter.plugins.pathprovider.a_2.b_2
                var message2: ArrayList<Any?> = ArrayList()
                try {
                    message2.add(0, (api as io.flutter.plugins.pathprovider.b_2).f())
                } catch (exception: Throwable) {
                    message2 = io.flutter.plugins.pathprovider.a_2.a(exception)
                }
                reply.d(message2)
                return
            }
            8 -> {
                val delegate = target as io.flutter.plugins.sharedpreferences.c_2.c_3
                var message2: ArrayList<Any?> = ArrayList()
                // Both elements are cast to nullable types, so nulls reach i; a list with fewer
                // than two elements fails here, outside the try.
                val list = methodCall as ArrayList<*>
                val stringArg = list[0] as String?
                val longArg = list[1] as Long?
                try {
                    message2.add(0, (delegate as io.flutter.plugins.sharedpreferences.a_2).i(stringArg, longArg))
                } catch (exception: Throwable) {
                    message2 = io.flutter.plugins.sharedpreferences.c_2.a(exception)
                }
                reply.d(message2)
                return
            }
            9 -> {
                val delegate = target as l0_2
                val list = methodCall as List<Any?>
                val manager = list[0] as CookieManager
                val url = list[1] as String
                val value = list[2] as String
                // The call returns nothing, so success is answered with a one-element list holding
                // null.
                val message2: List<Any?> = try {
                    delegate.e(manager, url, value)
                    listOf(null)
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
            10 -> {
                val delegate = target as v0_2
                val list = methodCall as List<Any?>
                val request = list[0] as PermissionRequest
                val resources = list[1] as List<String>
                val message2: List<Any?> = try {
                    delegate.c(request, resources)
                    listOf(null)
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
            // Unlike ids 9, 10, 12 and 13, this call's return value is sent back as the single
            // list element.
            11 -> {
                val delegate = target as y0_2
                val certificate = (methodCall as List<Any?>)[0] as SslCertificate
                val message2: List<Any?> = try {
                    listOf(delegate.e(certificate))
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
            12 -> {
                val delegate = target as c1_2
                val list = methodCall as List<Any?>
                val view = list[0] as View
                // Both numbers are cast to non-null Long, so a null element throws here before the
                // delegate is called.
                val first = list[1] as Long
                val second = list[2] as Long
                val message2: List<Any?> = try {
                    delegate.d(view, first, second)
                    listOf(null)
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
            13 -> {
                val delegate = target as d1_2
                val list = methodCall as List<Any?>
                val client = list[0] as m2_2.b_2
                // A non-null Boolean is required; a null element throws before the delegate is
                // reached.
                val flag = list[1] as Boolean
                val message2: List<Any?> = try {
                    delegate.e(client, flag)
                    listOf(null)
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
            else -> {
                // Every id not matched above, including 0, 1, 3 and any value over 13, lands here
                // and expects target to be z1_2.
                val delegate = target as z1_2
                val list = methodCall as List<Any?>
                val client = list[0] as WebViewClient
                val flag = list[1] as Boolean
                val message2: List<Any?> = try {
                    delegate.q(client, flag)
                    listOf(null)
                } catch (exception: Throwable) {
                    h_2.b(exception)
                }
                reply.d(message2)
                return
            }
        }
    }

    /**
     * id is ignored; the listener's result is cast to a nullable type, so a null result is passed
     * on to handlePendingLink rather than rejected here.
     */
    override fun onSuccess(firebaseDynamicLinks: Any?) {
        DynamicLinkReceiver.handlePendingLink(
            this.target as DynamicLinkReceiver,
            firebaseDynamicLinks as com.google.firebase.dynamiclinks.c_2?
        )
    }

}
