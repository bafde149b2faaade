/*
 * Defers one of several actions until run() is called, selected by [tag], with [host] and [arg]
 * cast to what that action needs. Tags 0 through 23 have their own branches, and other tags go to
 * the last one. Several branches work inline: they schedule delayed profile-installer work on the
 * main looper, and they detect which Facebook and billing library classes are present, logging an
 * initialize event when that set changes. Others run a Callable into a completer, append CPU and
 * memory gauge readings, forward an exception to a Flutter MethodChannel result, and pass a
 * key/value pair to Crashlytics while completing a TaskCompletionSource. No state is held beyond
 * the three fields.
 */
package androidx.camera.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import android.view.ViewGroup
import androidx.media3.exoplayer.d1_2
import androidx.profileinstaller.ProfileInstallerInitializer
import com.appsflyer.internal.AFi1cSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.concurrent.`g_2$a`
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import consumers.ValueConsumer
import events.AppTokenId
import events.EventLogger
import events.EventQueue
import events.LoggedEvent
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable

/**
 * Runs one of several captured actions, chosen by [tag], on [host] and [arg].
 */
class TaggedTask(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : Runnable {
    override fun run() {
        // Any tag above 23, or any negative tag, falls to the else branch, which expects a
        // messaging h_2 host.
        when (tag) {
            0 -> {
                val consumer = host as ValueConsumer
                val surface = arg as Surface
                consumer.accept(d_2(3, surface))
            }

            1 ->
                androidx.camera.core.impl.o_2.a(host as androidx.camera.core.impl.o_2, arg as String)

            2 ->
                androidx.camera.view.n_2.g(host as androidx.camera.view.n_2, arg as g0_2)

            3 ->
                androidx.core.location.c_2.d_2.c(host as androidx.core.location.c_2.d_2, arg as String)

            4 ->
                androidx.fragment.app.f_2.a(host as androidx.fragment.app.c_2.g_2, arg as ViewGroup)

            5 ->
                d1_2.a_2.n(host as d1_2.a_2, arg as Pair<*, *>)

            6 ->
                androidx.media3.exoplayer.audio.j_2.a_2.c(
                    host as androidx.media3.exoplayer.audio.j_2.a_2,
                    arg as androidx.media3.exoplayer.g_2
                )

            7 -> {
                val handlerAndListener = host as androidx.media3.exoplayer.drm.f_2.a_2
                val drmSessionManager = arg as androidx.media3.exoplayer.drm.f_2
                drmSessionManager.q0(handlerAndListener.windowIndex, handlerAndListener.mediaPeriodId)
            }

            8 ->
                androidx.media3.exoplayer.source.l0_2.u(
                    host as androidx.media3.exoplayer.source.l0_2,
                    arg as androidx.media3.extractor.h0_2
                )

            9 -> {
                val initializer = host as ProfileInstallerInitializer
                val context = arg as Context
                // Both handlers are bound to the main looper, so the delayed work runs on the main
                // thread whatever thread runs this task.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // Random delay before the profile work is posted
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // Math.max(1000, 1) is 1000, so nextInt is 0 to 999 and the delay is 5000 to 5999
                // ms. For example, a draw of 250 posts the context-based runnable after 5250 ms.
                handler.postDelayed(androidx.activity.l_2(context, 4), (nextInt + 5000).toLong())
            }

            10 ->
                AFi1cSDK.a(host as AFi1cSDK, arg as Context)

            11 ->
                com.clevertap.android.sdk.task.k_2.b(host as com.clevertap.android.sdk.task.k_2, arg)

            12 ->
                EventQueue.add(host as AppTokenId, arg as LoggedEvent)

            13 -> {
                val context = host as Context
                val eventLogger = arg as EventLogger
                val bundle = Bundle()
                // The arrays are parallel: classNames[i] pairs with keys[i] and with bit i of the
                // mask. Entries must therefore stay in the same order, and both arrays need at
                // least 11 entries for the loop.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var bitmask = 0
                // If only the Core (i=0) and Login (i=1) classes load, bitmask is 1 or 2 = 3, and
                // the bundle gets core_lib_included and login_lib_included set to 1. Absent kits
                // get no key at all.
                for (i in 0 until 11) {
                    val className = classNames[i]
                    val key = keys[i]
                    try {
                        // Class.forName also initializes the class when it is found. Only
                        // ClassNotFoundException is caught, so other linkage errors escape run().
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // Kit not bundled; its bit stays clear.
                    }
                }
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // With nothing stored, the default 0 is compared, so a first run that finds no
                // kits logs nothing. A changed mask is both saved and logged once, and an
                // unchanged mask skips both.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // apply() writes asynchronously, so the log call below does not wait for the
                    // preference to reach disk.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    eventLogger.log("fb_sdk_initialize", bundle)
                }
            }

            14 -> {
                val name = host as String
                com.facebook.appevents.codeless.f_2.a(arg as com.facebook.appevents.codeless.f_2, name)
            }

            15 -> {
                val callable = host as Callable<*>
                val completer = arg as com.google.firebase.concurrent.g_2.b_2
                try {
                    // Any Exception from call(), checked ones included, goes to the completer's
                    // failure method. Errors are not caught and escape run().
                    val result = callable.call()
                    (completer as `g_2$a`).a(result)
                } catch (e: Exception) {
                    (completer as `g_2$a`).b(e)
                }
            }

            16 ->
                com.google.firebase.crashlytics.internal.common.t_2.b(
                    host as com.google.firebase.crashlytics.internal.common.t_2,
                    arg as Throwable
                )

            17 ->
                FirebaseMessaging.a(host as FirebaseMessaging, arg as TaskCompletionSource<*>)

            18 -> {
                val cpuCollector = host as com.google.firebase.perf.session.gauges.a_2
                val timer = arg as Timer
                // A null reading from e(timer) is dropped, so cpuMetricReadings grows only by
                // non-null readings.
                val reading = cpuCollector.e(timer)
                if (reading != null) {
                    cpuCollector.cpuMetricReadings.add(reading)
                }
            }

            19 -> {
                val memoryCollector = host as com.google.firebase.perf.session.gauges.d_2
                val timer = arg as Timer
                // A null reading is skipped here too, so memoryMetricReadings only gains non-null
                // readings.
                val reading = memoryCollector.e(timer)
                if (reading != null) {
                    memoryCollector.memoryMetricReadings.add(reading)
                }
            }

            20 ->
                (host as com.google.firebase.remoteconfig.interop.rollouts.f_2)
                    .a(arg as com.google.firebase.remoteconfig.interop.rollouts.e_2)

            21 ->
                (host as com.tekartik.sqflite.d_2).f(arg as com.tekartik.sqflite.operation.d_2)

            22 -> {
                val result = host as io.flutter.plugin.common.MethodChannel.Result
                val exception = arg as Exception
                // The exception's toString() becomes the error code, and the message and details
                // are both empty strings.
                result.error(exception.toString(), "", "")
            }

            23 -> {
                val arguments = host as Map<*, *>
                val taskCompletionSource = arg as TaskCompletionSource<Any?>
                try {
                    // A missing key or value throws from requireNonNull, and a non-String fails
                    // the cast. Either way the task fails through setException instead of the
                    // exception escaping run().
                    val key = Objects.requireNonNull(arguments["key"]) as String
                    val value = Objects.requireNonNull(arguments["value"]) as String
                    com.google.firebase.crashlytics.c_2.d().i(key, value)
                    // The task completes with null after the call, and it carries no value back to
                    // the caller.
                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            else ->
                io.flutter.plugins.firebase.messaging.h_2.b(
                    host as io.flutter.plugins.firebase.messaging.h_2,
                    arg as TaskCompletionSource<*>
                )
        }
    }

}
