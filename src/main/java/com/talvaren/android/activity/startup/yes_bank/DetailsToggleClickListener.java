package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import compat.ColorUtils;

public final class DetailsToggleClickListener extends DebouncedClickListener {
    final NewGenStatusOrderDetailsPaymentsActivity activity;

    public DetailsToggleClickListener(final NewGenStatusOrderDetailsPaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        // A hidden card is shown with the up arrow. A VISIBLE or INVISIBLE card is
        // hidden with the down arrow, so the arrow always matches the new state.
        if (NewGenStatusOrderDetailsPaymentsActivity.getCldetailsCard(this.activity).getVisibility() == View.GONE) {
        	NewGenStatusOrderDetailsPaymentsActivity.getCldetailsCard(this.activity).setVisibility(View.VISIBLE);
        	NewGenStatusOrderDetailsPaymentsActivity.getImgArrowOrderHistory(this.activity).setImageDrawable(ColorUtils.getDrawable(this.activity, R.drawable.ic_arrow___up_circle_blue));
        }
        else {
        	NewGenStatusOrderDetailsPaymentsActivity.getCldetailsCard(this.activity).setVisibility(View.GONE);
        	NewGenStatusOrderDetailsPaymentsActivity.getImgArrowOrderHistory(this.activity).setImageDrawable(ColorUtils.getDrawable(this.activity, R.drawable.ic_arrow___down_circle_blue));
        }
    }
}
