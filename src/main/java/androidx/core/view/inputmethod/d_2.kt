/*
 * Bundles four callback interfaces into one object: field a picks which action runs and field b
 * holds the target, which is cast to the type that action expects. onCommitContent turns content
 * committed by a keyboard into a ContentInfoCompat and passes it to the view's receive-content
 * handling. The other three callbacks route on a to static methods of fragments, activities,
 * dialogs or a listener. A wrong pairing of a and b fails with a ClassCastException when the
 * callback fires, not at construction.
 */
package androidx.core.view.inputmethod

import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

import app.callback3.CancelClickListener
import app.callback3.IntListener

import com.talvaren.android.activity.change_savings.fragments.ChangeSavingsFragment
import com.talvaren.android.activity.minimodule.yes_bank.YesBankTransactionHistoryActivity
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens
import com.talvaren.android.activity.profile.accounts.BankAccountFragment
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesReviewOrderActivity
import com.talvaren.android.activity.startup.yes_bank.FundingBuyingPowerDialog
import com.talvaren.android.common_for_app.ConfirmationMessageCard

class d_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) :
    InputConnectionCompat.OnCommitContentListener,
    IntListener, ActivityResultCallback<Any?>, CancelClickListener {
    
    
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = b as android.view.View
        var opts = opts
        // Flag bit 1 is the grant-read-URI flag; permission is requested only on API 25 and up,
        // and if the request throws, the content is refused with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                info.requestPermission()
            } catch (e: Exception) {
                return false
            }
            // Copies the incoming Bundle so the caller's extras are not changed when the extra is
            // added.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info.unwrap() as android.os.Parcelable?)
        }
        val clip = android.content.ClipData(info.description, android.content.ClipData.Item(info.contentUri))
        // Source 2 marks the content as coming from an input method.
        val transferInputBuilder = ContentInfoCompat.Builder(clip, 2)
        transferInputBuilder.setLinkUri(info.linkUri)
        transferInputBuilder.setExtras(opts)
        // performReceiveContent returns whatever the view left unconsumed, so the result is true
        // only when nothing remains.
        return ViewCompat.performReceiveContent(view, transferInputBuilder.build()) == null
    }
    
    override fun onValue(result: Int) {
        // For example, a = 6 goes to ChangeSavingsFragment, while any other value, such as 3, goes
        // to BankAccountFragment.
        when (a) {
            6 -> ChangeSavingsFragment.launchSendOutwardSmsActivity(
                b as ChangeSavingsFragment,
                result
            )
            
            else -> BankAccountFragment.launchSendOutwardSms(
                b as BankAccountFragment,
                result
            )
        }
    }
    
    
    override fun onActivityResult(result: Any?) {
        // Only 12 and 19 have their own targets; every other value treats b as a
        // ConfirmationMessageCard.
        when (a) {
            12 -> YesBankTransactionHistoryActivity.handleDecipherInfoLiteResult(
                b as YesBankTransactionHistoryActivity,
                result as ActivityResult
            )
            
            19 -> FundingBuyingPowerDialog.onSendOutwardSmsResult(
                b as FundingBuyingPowerDialog,
                result as ActivityResult
            )
            
            else -> ConfirmationMessageCard.handleSendOutwardSmsResult(
                b as ConfirmationMessageCard,
                result as ActivityResult
            )
        }
    }
    
    override fun onClose() {
        when (a) {
            13 -> {
                // With a nullable cast, a null b makes the close a no-op instead of throwing.
                val listener = b as SimBindingScreens.SimBindingCloseListener?
                listener?.onClose()
            }
            
            else -> NewTradesReviewOrderActivity.resetOauthBottomSheetShown(b as NewTradesReviewOrderActivity)
        }
    }
}
