/*
 * Adapts one object to several callback interfaces by casting target to whatever type the invoked
 * callback needs. onValue and e ignore kind. onComplete acts only for kind 0 and onSuccess only
 * for kind 4. onResult calls the sell-order handler for kind 11 and the buy-market-order handler
 * for every other kind. A target of the wrong type throws ClassCastException.
 */
package unnamed

import com.talvaren.android.activity.fractions.sell_order.SellOrderActivity
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder
import com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity
import com.talvaren.android.common_for_app.ResultCallback
import com.talvaren.android.response_pojoUtility.PeriodOption
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import io.flutter.plugin.common.MethodChannel

import java.util.concurrent.ScheduledFuture

import kotlin.jvm.functions.Function1

import app.callback3.IntListener

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>,
    ResultCallback<PeriodOption>,
    IntListener,
    OnCompleteListener<Any?>
{
    /**
     * Runs whatever kind is, so target must be a MoneyTransferApprovedActivity.
     */
    override fun onValue(value: Int) {
        MoneyTransferApprovedActivity.launchSendOutwardSms(target as MoneyTransferApprovedActivity, value)
    }

    /**
     * Reports a method-channel error with null details, so target must be a MethodChannel.Result.
     */
    fun e(code: String?, message: String?) {
        (target as MethodChannel.Result).error(code, message, null)
    }

    override fun onResult(position: Int, value: PeriodOption?) {
        when (kind) {
            // The cast to a non-null PeriodOption throws if value is null, on either branch.
            11 -> SellOrderActivity.selectPeriod(target as SellOrderActivity, position, value as PeriodOption)
            else -> ActivityBuyMarketOrder.handlePeriodSelection(
                target as ActivityBuyMarketOrder,
                position,
                value as PeriodOption
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Passing false lets an already running task finish without interruption, and the
            // completed task's result is ignored.
            0 -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> (target as Function1<Any?, Any?>).invoke(result)
        }
    }

}
