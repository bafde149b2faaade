package androidx.core.view.inputmethod

import android.content.Intent
import android.net.http.SslCertificate
import android.os.Message
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import androidx.lifecycle.w_2
import androidx.media3.common.Player
import androidx.media3.common.util.m_2
import androidx.media3.exoplayer.source.k0_2
import androidx.media3.exoplayer.t0_2
import com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerAddFundsActivity
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityOld
import com.talvaren.android.activity.minimodule.yes_bank.YesBankActivity
import com.talvaren.android.activity.profile.moneyTransfer.DepositsFragment
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment
import com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity
import com.talvaren.android.activity.startup.yes_bank.AddFundsBottomSheet
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity
import com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity
import com.talvaren.android.common_for_app.ImagePicker
import com.baseflow.geolocator.errors.ErrorCallback
import com.baseflow.geolocator.errors.ErrorCodes
import com.clevertap.android.sdk.task.i_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.a0_2

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.`c_2$a_2$c`
import io.flutter.plugins.imagepicker.k_2
import io.flutter.plugins.videoplayer.q_2
import io.flutter.plugins.webviewflutter.FlutterAssetManager
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi
import io.flutter.plugins.webviewflutter.b1_2
import io.flutter.plugins.webviewflutter.c1_2
import io.flutter.plugins.webviewflutter.d1_2
import io.flutter.plugins.webviewflutter.e0_2
import io.flutter.plugins.webviewflutter.q0_2
import io.flutter.plugins.webviewflutter.q1_2
import io.flutter.plugins.webviewflutter.y0_2
import io.flutter.plugins.webviewflutter.z0_2

import kotlin.text.Charsets

/*
 * The members and `when` arms of the R8-merged d_2 that implement internal interfaces of libraries
 * (media3, CleverTap, Firebase Crashlytics/Sessions/Remote Config/Messaging, datatransport) or of
 * Flutter plugins (geolocator, Firebase core, Google Sign-In, image picker, video player, webview,
 * path provider, url launcher) that no served library has, or call own screens/members that are not
 * in the tree; no app caller passes these kinds (the app's one caller, TaggedCallback, uses kind 13
 * as the consent sheet's cancel listener). Moved verbatim from d_2.kt; this file stays out of the build.
 */
private class d_2LeftOut(
    @JvmField val b: Any?,
    @JvmField val a: Int
) :
    m_2.a_2, t0_2.a_2, androidx.media3.exoplayer.rtsp.d_2.a_2,
    k0_2.a_2,
    ErrorCallback, i_2, uf.b_2.a_2,
    androidx.core.view.accessibility.b_2, yh.a_2.a_3, SuccessContinuation<Any?, Any?>,
    pf.h_2, io.flutter.plugin.common.b_2.c_2, w_2, q_2.c_2, OnCompleteListener<Any?> {
    fun onValue(result: Int) {
        when (a) {
            7 -> InvestedUserDashboardFragment.launchSendOutwardSms(
                b as InvestedUserDashboardFragment,
                result
            )
            
            10 -> ReviewTransferDetailsActivityOld.launchSendOutwardSms(
                b as ReviewTransferDetailsActivityOld,
                result
            )
            
        }
    }

    fun onActivityResult(result: Any?) {
        when (a) {
            8 -> BuyingPowerAddFundsActivity.onDecipherInfoLiteResult(
                b as BuyingPowerAddFundsActivity,
                result as ActivityResult
            )
            
            9 -> ReviewTransferDetailsActivityNew.onSendOutwardSmsResult(
                b as ReviewTransferDetailsActivityNew,
                result as ActivityResult
            )
            
            11 -> YesBankActivity.onSendOutwardSmsResult(
                b as YesBankActivity,
                result as ActivityResult
            )
            
            15 -> {
                val fragment = b as DepositsFragment
                val activityResult = result as ActivityResult
                val intent = activityResult.data
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. Any other result code is ignored in
                // this case and in case 18.
                if (activityResult.resultCode == -1) {
                    fragment.handleActivityResultOk(intent, "launchSendOutwardSMSActivity")
                } else if (activityResult.resultCode == 0) {
                    fragment.handleActivityResultCanceled(intent, "launchSendOutwardSMSActivity")
                }
            }
            
            18 -> {
                val activity = b as TradesBuyActivity
                val activityResult = result as ActivityResult
                val intent = activityResult.data
                if (activityResult.resultCode == -1) {
                    activity.handleActivityResultOk(intent, "launchTokenActivity")
                } else if (activityResult.resultCode == 0) {
                    activity.handleActivityResultCanceled(intent, "launchTokenActivity")
                }
            }
            
            // This is the only branch that casts to Map<*, *>?, so its launcher must deliver a map
            // and not an ActivityResult.
            20 -> GoalPaymentsMediatorActivity.handlePermissionsMapResult(
                b as GoalPaymentsMediatorActivity,
                result as Map<*, *>?
            )
            
            21 -> MoneyTransferApprovedActivity.handleSendOutwardSmsResult(
                b as MoneyTransferApprovedActivity,
                result as ActivityResult
            )
            
            22 -> AddFundsBottomSheet.handleSendOutwardSmsResult(
                b as AddFundsBottomSheet,
                result as ActivityResult
            )
            
            23 -> TransactionResultActivity.handleTokenActivityResult(
                b as TransactionResultActivity,
                result as ActivityResult
            )
            
            24 -> {
                val callback = b as ImagePicker.ImagePickerCallback
                val activityResult = result as ActivityResult
                try {
                    // An OK result with no data intent counts as a cancel, so the callback always
                    // gets exactly one of the two calls.
                    if (activityResult.resultCode == -1 && activityResult.data != null) {
                        callback.onImagePicked(activityResult.data!!.data)
                    } else {
                        callback.onPickCancelled()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
        }
    }
    
    
    override fun onSuccess(result: Any?) {
        val inboxFragment = b as com.clevertap.android.sdk.inbox.g_2
        com.clevertap.android.sdk.inbox.g_2.a(inboxFragment)
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        // Case 3 chains to the task returned by `b`. Every other value completes at once with `b`
        // as the result.
        when (a) {
            3 -> {
                return (b as com.google.firebase.remoteconfig.f_2).e() as Task<Any?>
            }
            
            else -> {
                return Tasks.forResult<Any?>(b as com.google.firebase.remoteconfig.internal.g_2.a_2)
            }
        }
    }
    
    /**
     * The finished task is forwarded only in the else branch. Case 0 uses `b` as an Intent and may
     * pass null.
     */
    override fun onComplete(result: Task<Any?>) {
        when (a) {
            0 -> {
                com.google.firebase.messaging.k0_2.a(b as Intent?)
            }
            
            else -> {
                (b as io.flutter.plugins.googlesignin.a_2.b_2).m(result)
            }
        }
    }
    fun onClose() {
        when (a) {
            16 -> NewTradesMarketOrderTypeFragment.handleClose(b as NewTradesMarketOrderTypeFragment)
        }
    }
    
    override fun onError(errorCode: ErrorCodes) {
        val result = b as io.flutter.plugin.common.d_2.a_2
        // The error code's string form becomes the platform error code, and its description
        // becomes the message, with no details.
        result.error(errorCode.toString(), errorCode.toDescription(), null)
    }
    
    override fun i(provider: yh.b_2?) {
        when (a) {
            1 -> com.google.firebase.crashlytics.a_2.a(b as com.google.firebase.crashlytics.a_2, provider)
            else -> com.google.firebase.crashlytics.internal.i_2.a(
                b as com.google.firebase.crashlytics.internal.d_2,
                provider
            )
        }
    }
    
    override fun apply(input: Any?): Any {
        val event = input as a0_2
        // The session event is encoded to JSON text first. The returned value is those bytes in
        // UTF-8.
        val json: String = (SessionEvents.SESSION_EVENT_ENCODER as com.google.firebase.encoders.json.d_2).a(event)
        // The event type name is read but not used.
        event.b().name
        return json.toByteArray(Charsets.UTF_8)
    }
    
    override operator fun invoke(listener: Any?) {
        when (a) {
            // Only case 1 notifies the player listener with `b`. The other cases deliver nothing.
            1 -> (listener as Player.c_2).g0(b as androidx.media3.common.k_2)
            else -> {
                // Nothing to deliver to analytics listeners.
            }
        }
    }
    
    /**
     * Each branch answers a platform channel message. The reply is a list: the return value, or
     * null for void calls, sits at index 0 on success. On failure the list is the error form built
     * from the Throwable. `reply` must be non-null, because `!!` throws before anything is sent.
     */
    override fun h(input: Any?, reply: io.flutter.plugin.common.a_2?) {
        when (a) {
            6 -> {
                val results = ArrayList<Any?>()
                // The first argument may be null. The work runs on the shared cached thread pool,
                // and its outcome reaches the reply through `source` once that completes.
                val firstArg = (input as ArrayList<*>)[0] as String?
                val resultCallback = `c_2$a_2$c`(results, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(androidx.camera.view.f_2(14, firstArg, source))
                io.flutter.plugins.firebase.core.a_2.g(source, resultCallback)
            }
            
            9 -> {
                val results = ArrayList<Any?>()
                // The result list is filled asynchronously by `b`, not in this call.
                val resultCallback = io.flutter.plugins.googlesignin.h_2(results, reply)
                (b as io.flutter.plugins.googlesignin.a_2.b_2).p(resultCallback)
            }
            
            10 -> k_2.f_2.c(
                b as k_2.f_2, input, reply
            )
            
            11 -> {
                var results: ArrayList<Any?> = ArrayList()
                try {
                    // Writing at index 0 of an empty list gives the single-element success form.
                    results.add(0, (b as io.flutter.plugins.pathprovider.b_2).d())
                } catch (e: Throwable) {
                    // Any Throwable, including errors that are not exceptions, is turned into an
                    // error reply instead of escaping the channel handler.
                    results = io.flutter.plugins.pathprovider.a_2.a(e)
                }
                reply!!.d(results)
            }
            
            12 -> {
                var results: ArrayList<Any?> = ArrayList()
                try {
                    results.add(0, (b as io.flutter.plugins.urllauncher.b_2).h())
                } catch (e: Throwable) {
                    results = io.flutter.plugins.urllauncher.a_2.a(e)
                }
                reply!!.d(results)
            }
            
            13 -> io.flutter.plugins.videoplayer.h_2.a_2.a(
                b as io.flutter.plugins.videoplayer.h_2.a_2, input, reply
            )
            
            15 -> {
                val api = b as io.flutter.plugins.webviewflutter.c_2
                val args = input as List<*>
                // Arguments arrive as a positional list. A wrong type or missing index throws
                // here, outside the try, so no reply is sent.
                val longValue = args[0] as Long
                val wrapped: List<Any?> = try {
                    api.i(longValue)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            16 -> {
                val api = b as e0_2
                val args = input as List<*>
                val message = args[0] as Message
                val wrapped: List<Any?> = try {
                    api.c(message)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            17 -> {
                val api = b as io.flutter.plugins.webviewflutter.m0_2
                val args = input as List<*>
                val callback = args[0] as WebChromeClient.CustomViewCallback
                val wrapped: List<Any?> = try {
                    api.b(callback)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            18 -> {
                val api = b as q0_2
                val args = input as List<*>
                val assetManager = args[0] as FlutterAssetManager
                // The two arguments are read by position, at index 0 and 1. Their order must match
                // what the sender encodes.
                val path = args[1] as String
                val wrapped: List<Any?> = try {
                    listOf(api.a(assetManager, path))
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            19 -> {
                val api = b as y0_2
                val args = input as List<*>
                val certificate = args[0] as SslCertificate
                // Only the call itself is inside the try. Cast failures on the arguments are not
                // wrapped into an error reply.
                val wrapped: List<Any?> = try {
                    listOf(api.a(certificate))
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            20 -> {
                val api = b as z0_2
                val args = input as List<*>
                val name = args[0] as SslCertificate.DName
                val wrapped: List<Any?> = try {
                    listOf(api.b(name))
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            21 -> {
                val api = b as b1_2
                val args = input as List<*>
                val handler = args[0] as SslErrorHandler
                val wrapped: List<Any?> = try {
                    api.a(handler)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            22 -> {
                val api = b as c1_2
                val args = input as List<*>
                val view = args[0] as View
                val booleanValue = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    api.e(view, booleanValue)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            23 -> {
                val api = b as d1_2
                val args = input as List<*>
                val client = args[0] as WebChromeClientProxyApi.WebChromeClientImpl
                val booleanValue = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    api.g(client, booleanValue)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
            
            else -> {
                // Every channel case not listed above lands here, so `b` must then be the storage
                // API.
                val api = b as q1_2
                val args = input as List<*>
                val storage = args[0] as WebStorage
                val wrapped: List<Any?> = try {
                    api.a(storage)
                    listOf(null)
                } catch (e: Throwable) {
                    io.flutter.plugins.webviewflutter.h_2.b(e)
                }
                reply!!.d(wrapped)
            }
        }
    }
    
    /**
     * The value may be null and is passed on as a nullable RemoteMessage.
     */
    override fun l(value: Any?) {
        io.flutter.plugins.firebase.messaging.h_2.e(
            b as io.flutter.plugins.firebase.messaging.h_2, value as RemoteMessage?
        )
    }
    
    override fun f(): Any? {
        return (b as com.google.android.datatransport.runtime.scheduling.persistence.c_2).k()
    }
}
