/*
 * When an int value arrives, the callback treats [host] as an Activity and [arg] as a SIM-binding
 * close listener. It builds a new FilterBottomSheet and shows it non-cancellable through the
 * activity's support fragment manager. Its arguments bundle is filled for the sim_binding_consent
 * view, with the received position stored as a string. Consent clicks go to an ActivityAction on
 * the activity, and cancel clicks go to a wrapper around the close listener. An exception while
 * registering that wrapper is only printed.
 */
package androidx.camera.core

import android.app.Activity
import android.os.Bundle
import com.talvaren.android.R
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens
import com.talvaren.android.common_for_app.FilterBottomSheet
import app.callback3.IntListener
import unnamed.ActivityAction

/**
 * Callback that implements several interfaces; [tag] picks the action where one interface has several.
 */
class TaggedCallback(
    @JvmField val tag: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : IntListener {

    override fun onValue(position: Int) {
        // Both casts run before anything is shown, so a host that is not an Activity or an arg of
        // another type throws ClassCastException and no sheet appears.
        val activity = host as Activity
        val onConsentListener = arg as SimBindingScreens.SimBindingCloseListener
        val filterBottomSheet = FilterBottomSheet()
        if (!filterBottomSheet.isAdded()) {
            filterBottomSheet.setCancelable(false)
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
            // The position is stored as a String under sim_position, so a reader must parse it
            // back; for example, position 1 becomes "1".
            bundle.putString("sim_position", position.toString())
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo)
            bundle.putInt("headerColor", R.color.adhar_text)
            bundle.putInt("contentColor", R.color.text_55555A)
            bundle.putString("button_text", "")
            filterBottomSheet.setArguments(bundle)
            filterBottomSheet.setOnConsentClickListener(ActivityAction(activity, 14))
            try {
                filterBottomSheet.setOnCancelClickListener(
                    androidx.core.view.inputmethod.d_2(onConsentListener, 13)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
