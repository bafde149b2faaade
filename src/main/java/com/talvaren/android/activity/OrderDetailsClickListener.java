/*
 * Routes clicks on the order details screen by view id, with the debouncing done by the
 * DebouncedClickListener base class. A cancel tap logs an event and opens a yes/no dialog, and
 * CancelOrderDialogListener reads this object's activity field to cancel the order. Other ids open
 * support, go back, open stock details or copy the order number. Any id not listed does nothing.
 */
package com.talvaren.android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import androidx.datastore.preferences.b_2;

public final class OrderDetailsClickListener extends DebouncedClickListener {
    /**
     * This field is package-private so that CancelOrderDialogListener can reach the activity
     * through this listener.
     */
    final OrderDetailsActivity orderDetailsActivity;

    public OrderDetailsClickListener(OrderDetailsActivity activity) {
        this.orderDetailsActivity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancelOrder:
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_BUY_TRADE_CANCEL_ORDER_CLICK, bundle);
                String message = orderDetailsActivity.getString(R.string.are_you_sure_cancel_order);
                // Nothing is cancelled here; cancellation runs only from the dialog's positive
                // callback in CancelOrderDialogListener.
                AppUtils.showConfirmationDialog(orderDetailsActivity,
                        orderDetailsActivity.getString(R.string.app_name),
                        message,
                        orderDetailsActivity.getString(R.string.yes),
                        orderDetailsActivity.getString(R.string.no),
                        new CancelOrderDialogListener(this));
                break;
            case R.id.note_tv:
                MixpanelEvents.trackSectionStatus(orderDetailsActivity, "get support", "OrderDetailsActivity", true);
                Intent intent = new Intent(orderDetailsActivity, SupportActivity.class);
                orderDetailsActivity.startActivity(intent);
                break;
            case R.id.ivBack:
                orderDetailsActivity.onBackPressed();
                break;
            case R.id.ivStockDetails:
                // The click is logged with the stock name before the details screen opens.
                b_2.logGoalBuyTradeStockDetailsClick(OrderDetailsActivity.getStockName(orderDetailsActivity));
                OrderDetailsActivity.openStockDetails(orderDetailsActivity);
                break;
            case R.id.ivCopyOrderNumber:
                // Switch cases share one scope in Java, so this assigns the bundle variable
                // declared in the cancel case instead of declaring a new one.
                bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Rewards");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_MENU_REFER_COPY_CLICK, bundle);
                ClipboardManager clipboard = (ClipboardManager) orderDetailsActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is the clip's description, while the copied text is the order number
                // read from the activity.
                ClipData clip = ClipData.newPlainText("label", OrderDetailsActivity.getOrderNumber(orderDetailsActivity));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(orderDetailsActivity, "Order number copied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
