package com.talvaren.android.activity.byo

import android.view.View
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment
import com.clevertap.android.sdk.inapp.f0_2
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.n_2

/*
 * These `when` arms of the R8-merged dispatcher reach library-private members no app code can call
 * (or own classes/members that are not in the tree), so they stay out of the build; no caller passes
 * these kinds. Moved verbatim from the dispatcher's onClick.
 */
private fun leftOut(kind: Int, target: Any, v: View?) {
        when(kind) {
            9 -> {
                NewTradesMarketOrderTypeFragment.handleButtonClick(target as NewTradesMarketOrderTypeFragment)
            }

            17 -> {
                f0_2.H2(target as f0_2)
            }

            18 -> {
                (target as DeviceAuthDialog).L2()
            }

            else -> {
                n_2.E2(target as n_2)
            }
        }
}
