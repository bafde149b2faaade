/*
 * Logs the click and shows a KnowMoreOrderBottomSheet describing the conditional fragment's
 * current order type. The first matching type in the order limit, stop, MIT is sent as orderType.
 * If selectedOrderType is null or matches none of them, the key is left out. isSellSelected is
 * added only when true, and isDollarSelected is always true.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.KnowMoreOrderBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Objects;

public final class KnowMoreClickListener extends DebouncedClickListener {
    final ConditionalOrderTypeFragment fragment;

    public KnowMoreClickListener(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        androidx.datastore.preferences.b_2.logInfoClick("TradesBuy/Sell", "KnowMore");
        ConditionalOrderTypeFragment conditionalOrderTypeFragment = this.fragment;
        Objects.requireNonNull(conditionalOrderTypeFragment);
        KnowMoreOrderBottomSheet knowMoreOrderBottomSheet = new KnowMoreOrderBottomSheet();
        Bundle bundle = new Bundle();
        // The limit and MIT checks compare case-insensitively against the localized resource
        // strings. Limit is tested before isStopOrder, so a type that satisfies both is sent as
        // limit.
        if (conditionalOrderTypeFragment.selectedOrderType != null && conditionalOrderTypeFragment.selectedOrderType.equalsIgnoreCase(conditionalOrderTypeFragment.getResources().getString(R.string.order_type_limit))) {
            bundle.putString("orderType", conditionalOrderTypeFragment.getResources().getString(R.string.order_type_limit));
        } else if (conditionalOrderTypeFragment.selectedOrderType != null && conditionalOrderTypeFragment.isStopOrder()) {
            bundle.putString("orderType", conditionalOrderTypeFragment.getResources().getString(R.string.order_type_stop));
        } else if (conditionalOrderTypeFragment.selectedOrderType != null && conditionalOrderTypeFragment.selectedOrderType.equalsIgnoreCase(conditionalOrderTypeFragment.getResources().getString(R.string.order_type_mit))) {
            bundle.putString("orderType", conditionalOrderTypeFragment.getResources().getString(R.string.order_type_mit));
        }
        // When buying, the key is omitted rather than stored as false.
        if (conditionalOrderTypeFragment.isSellSelected) {
            bundle.putBoolean("isSellSelected", true);
        }
        // This flag is set to true whatever the fragment's currency state.
        bundle.putBoolean("isDollarSelected", true);
        knowMoreOrderBottomSheet.setArguments(bundle);
        // The sheet is shown on the activity's fragment manager under the tag
        // "KnowMoreBottomDialog", not on the fragment's child manager.
        knowMoreOrderBottomSheet.show(conditionalOrderTypeFragment.requireActivity().getSupportFragmentManager(), "KnowMoreBottomDialog");
    }
}
