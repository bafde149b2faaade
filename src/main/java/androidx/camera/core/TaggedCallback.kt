package androidx.camera.core

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import com.talvaren.android.R
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens
import com.talvaren.android.common_for_app.FilterBottomSheet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.atomic.AtomicReference
import app.callback3.IntListener
import relay.EventRelay
import relay.RelayEvent
import guard.FailureGuard
import unnamed.ActivityAction

/**
 * Callback that implements several interfaces; [tag] picks the action where one interface has several.
 */
class TaggedCallback(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : androidx.concurrent.futures.b_2.c_2, androidx.media3.common.util.m_2.a_2, IntListener,
    com.facebook.appevents.codeless.g_2.b_2,
    com.google.android.datatransport.runtime.scheduling.persistence.p_2.a_2, EventRelay.Callback,
    Continuation<Any?, Any?>, io.flutter.plugin.common.b_2.d_2 {

    /**
     * Builds and shows the consent sheet only when l1() returns false. Otherwise the call does
     * nothing.
     */
    override fun onValue(position: Int) {
        val activity = host as Activity
        val onConsentListener = arg as SimBindingScreens.SimBindingCloseListener
        val filterBottomSheet = FilterBottomSheet()
        if (!filterBottomSheet.isAdded()) {
            filterBottomSheet.setCancelable(false)
            // Both branches need a support fragment manager. An activity of neither type fails the
            // cast in the else branch.
            if (activity is androidx.fragment.app.FragmentActivity) {
                filterBottomSheet.show(
                    activity.getSupportFragmentManager(),
                    filterBottomSheet.getTag()
                )
            } else {
                filterBottomSheet.show(
                    (activity as androidx.appcompat.app.AppCompatActivity).getSupportFragmentManager(),
                    filterBottomSheet.getTag()
                )
            }
            val bundle = Bundle()
            bundle.putString("viewType", "sim_binding_consent")
            bundle.putString("header", "")
            bundle.putString("content", "")
            bundle.putBoolean("isNtb", true)
            // The position is stored as text, so position 1 is stored as "1".
            bundle.putString("sim_position", position.toString())
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo)
            bundle.putInt("headerColor", R.color.adhar_text)
            bundle.putInt("contentColor", R.color.text_55555A)
            bundle.putString("button_text", "")
            filterBottomSheet.setArguments(bundle)
            filterBottomSheet.setOnConsentClickListener(ActivityAction(activity, 14))
            // A failure while attaching the cancel listener is only printed. The sheet is already
            // shown and stays up without that listener.
            try {
                filterBottomSheet.setOnCancelClickListener(
                    androidx.core.view.inputmethod.d_2(onConsentListener, 13)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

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
