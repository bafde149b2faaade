package unnamed

import android.view.View

import androidx.activity.result.ActivityResult
import androidx.camera.core.impl.o_2
import androidx.lifecycle.w_2
import androidx.media3.common.Player
import androidx.media3.common.util.m_2
import androidx.media3.exoplayer.e1_2

import com.talvaren.android.activity.change_savings.fragments.ChangeSavingsFragment
import com.talvaren.android.activity.dashboard.ActivateAndLinkCashBottomSheet
import com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment
import com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerAddFundsActivity
import com.talvaren.android.activity.minimodule.yes_bank.YesBankActivity
import com.talvaren.android.activity.minimodule.yes_bank.YesBankTransactionHistoryActivity
import com.talvaren.android.activity.profile.accounts.BankAccountFragment
import com.talvaren.android.activity.profile.moneyTransfer.DepositsFragment
import com.talvaren.android.activity.protrade.proTradeViewAll.ProTradeResearchFragment
import com.talvaren.android.activity.startup.yes_bank.FundingBuyingPowerDialog
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementSheet
import com.talvaren.android.common_for_app.ImagePicker
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.z_2
import com.google.firebase.components.u_2
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import java.util.concurrent.atomic.AtomicReference
import app.callback3.CancelClickListener
import playback.ScrollBehaviorOverrider
import app.callback4.ViewClickListener

/*
 * The members and `when` arms of the R8-merged CallbackAdapter that implement internal interfaces of
 * libraries (concurrent-futures, lifecycle, media3, Guava, Material tabs, activity-result, Firebase
 * components/Crashlytics, biometric, CameraX) or of Flutter plugins (geolocator, Firebase core) that
 * no served library has, or call own screens/members that are not in the tree; no app caller passes
 * these kinds (the app's one caller, SellOrderActivity, uses kind 11 as PeriodAdapter's
 * ResultCallback). Moved verbatim from CallbackAdapter.kt; this file stays out of the build.
 */
private class CallbackAdapterLeftOut(val target: Any?, val kind: Int) :
    io.flutter.plugin.common.b_2.c_2<Any?>,
    w_2<Any?>,
    androidx.concurrent.futures.b_2.c_2<Any?>,
    m_2.a_2<Any?>,
    androidx.media3.common.util.f_2<Any?>,
    androidx.activity.result.a_2<Any?>,
    com.google.android.material.tabs.g_2.b_2,
    CancelClickListener,
    ViewClickListener,
    com.baseflow.geolocator.errors.a_2,
    com.google.firebase.components.e_2<Any?>,
{
    override fun onViewClick(view: View?, position: Int) {
        ProTradeResearchFragment.openItemDetailAlt(target as ProTradeResearchFragment, position)
    }

    override fun a(errorCode: com.baseflow.geolocator.errors.b_2) {
        (target as io.flutter.plugin.common.d_2.a_2).error(
            errorCode.toString(),
            errorCode.f(),
            null
        )
    }

    override fun accept(o: Any?) {
        (target as z_2.a_2<androidx.media3.extractor.text.c_2>).h(o as androidx.media3.extractor.text.c_2)
    }

    /**
     * Kind 2 only parks the completer in the reference for later completion, and its string is
     * returned as is.
     */
    override fun b(completer: androidx.concurrent.futures.b_2.a_2<Any?>): Any? {
        return when (kind) {
            2 -> {
                (target as AtomicReference<Any?>).set(completer)
                "startRecording"
            }
            else -> o_2.b(target as o_2, completer)
        }
    }

    override fun c(tab: TabLayout.g_2, position: Int) {
        GoalPortfolioMiniModuleActivity.onTabConfigured(target as GoalPortfolioMiniModuleActivity, tab, position)
    }

    /**
     * The kind picks both the target type and the expected shape of o, either ActivityResult or a
     * permission map.
     */
    override fun d(o: Any?) {
        when (kind) {
            9 -> {
                val fragment = target as ChangeSavingsFragment
                val result = o as ActivityResult
                val intent = result.data
                // -1 is RESULT_OK, 0 is RESULT_CANCELED
                if (result.resultCode == -1) {
                    // Result codes other than -1 and 0 fall through with no call at all.
                    fragment.onTokenSuccess(intent, "launchTokenActivity")
                } else if (result.resultCode == 0) {
                    fragment.onTokenCancelled(intent, "launchTokenActivity")
                }
            }
            10 -> ActivateAndLinkCashBottomSheet.displayPermissionResult(
                target as ActivateAndLinkCashBottomSheet,
                o as Map<String, Boolean>
            )
            12 -> InvestedUserDashboardFragment.onBellSmsResult(
                target as InvestedUserDashboardFragment,
                o as ActivityResult
            )
            14 -> BuyingPowerAddFundsActivity.onSimBindingScreen(
                target as BuyingPowerAddFundsActivity,
                o as ActivityResult
            )
            15 -> YesBankActivity.displayPermissionResult(target as YesBankActivity, o as Map<String, Boolean>)
            16 -> YesBankTransactionHistoryActivity.onSimBindingScreen(
                target as YesBankTransactionHistoryActivity,
                o as ActivityResult
            )
            18 -> {
                val fragment = target as BankAccountFragment
                val result = o as ActivityResult
                val intent = result.data
                // -1 is RESULT_OK, 0 is RESULT_CANCELED
                if (result.resultCode == -1) {
                    // Result codes other than -1 and 0 fall through with no call at all.
                    fragment.onTokenSuccess(intent, "launchTokenActivity")
                } else if (result.resultCode == 0) {
                    fragment.onTokenCancelled(intent, "launchTokenActivity")
                }
            }
            19 -> DepositsFragment.displayPermissionResult(target as DepositsFragment, o as Map<String, Boolean>)
            22 -> FundingBuyingPowerDialog.displayPermissionResult(
                target as FundingBuyingPowerDialog,
                o as Map<String, Boolean>
            )
            24 -> TransactionResultActivity.displayPermissionResult(
                target as TransactionResultActivity,
                o as Map<String, Boolean>
            )
            25 -> UploadBankStatementSheet.onFilePicked(target as UploadBankStatementSheet, o as ActivityResult)
            else -> {
                // Any kind not listed above, including unknown ones, lands here and needs an
                // ImagePickerCallback target.
                val callback = target as ImagePicker.ImagePickerCallback
                val result = o as ActivityResult
                try {
                    // A -1 result with null data still counts as a cancel.
                    if (result.resultCode == -1 && result.data != null) {
                        callback.onImagePicked(result.data!!.data)
                    } else {
                        callback.onPickCancelled()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCancel() {
        // The nullable cast makes a null target a no-op, but a non-null target of another type
        // still throws.
        val listener = target as com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingDialog.OnCloseListener?
        if (listener != null) {
            listener.onClose()
        }
    }

    override fun h(message: Any?, reply: io.flutter.plugin.common.a_2<Any?>) {
        val api = target as ToggleHandler
        // The message must be a list whose first element is a ToggleMessage.
        val params = (message as List<Any?>)[0] as ToggleMessage
        // On success the reply is a one-element list holding null, and any Throwable is wrapped
        // instead, so exactly one reply is sent.
        val wrapped: List<Any?> = try {
            api.toggle(params)
            listOf(null)
        } catch (error: Throwable) {
            ResultUtils.wrapError(error)
        }
        reply.d(wrapped)
    }

    override fun invoke(o: Any?) {
        when (kind) {
            5 -> {
                val playbackInfo = target as e1_2
                val listener = o as Player.c_2
                // The listener receives the playback state taken from the target.
                listener.K(playbackInfo.playbackState)
            }
            6 -> {
                val event = target as ScrollBehaviorOverrider
                (o as Player.c_2).d(event)
            }
            else -> o as androidx.media3.exoplayer.analytics.b_2
        }
    }

    override fun j(container: u_2): Any? {
        return when (kind) {
            // Kind 0 hands back the target unchanged and ignores the container. The same number
            // means something else in onComplete.
            0 -> target
            else -> CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)
        }
    }

    override fun l(value: Any?) {
        androidx.biometric.k_2.t2(target as androidx.biometric.k_2, value as Boolean?)
    }

    fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> {
                val result = target as io.flutter.plugins.firebase.core.c_2.g_2<Any?>
                if (task.isSuccessful) {
                    result.success(task.result)
                } else {
                    // A cancelled Task is not successful and has a null exception, so null can
                    // reach this call.
                    result.a(task.exception)
                }
            }
        }
    }

    fun onSuccess(result: Any?) {
        when (kind) {
            else -> com.baseflow.geolocator.location.e_2.g(target as com.baseflow.geolocator.location.e_2)
        }
    }
}
