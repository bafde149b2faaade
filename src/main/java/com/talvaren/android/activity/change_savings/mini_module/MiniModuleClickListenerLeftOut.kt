package com.talvaren.android.activity.change_savings.mini_module

import android.view.View
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityOld
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity

/*
 * These `when` arms of the R8-merged dispatcher reach library-private members no app code can call
 * (or own classes/members that are not in the tree), so they stay out of the build; no caller passes
 * these kinds. Moved verbatim from the dispatcher's onClick.
 */
private fun leftOut(kind: Int, target: Any, v: View?) {
        when(kind) {
            7 -> {
                ReviewTransferDetailsActivityOld.retryCreateSr(target as ReviewTransferDetailsActivityOld)
            }

            19 -> {
                TransactionResultActivity.submitTransfer(target as TransactionResultActivity)
            }

            21 -> {
                // Only branch that uses the clicked view, and v can be null here.
                com.facebook.k_2.a(target as com.facebook.k_2, v)
            }

            else -> {
                com.google.android.material.textfield.d_2.u(target as com.google.android.material.textfield.d_2)
            }
        }
}
