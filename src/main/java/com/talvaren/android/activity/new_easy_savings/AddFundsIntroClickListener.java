/*
 * Opens NewAddFundsActivity from the Easy Savings intro screen, also passing screenFrom as
 * easy_savings, so the add-funds screen treats intro and details launches alike.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsIntroClickListener extends DebouncedClickListener {

    final EasySavingsIntroActivity outerActivity;

    public AddFundsIntroClickListener(EasySavingsIntroActivity t) {
        super();
        outerActivity = t;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Unlike the details-screen listeners, a launch failure is not caught here.
        outerActivity.startActivity(new Intent(outerActivity, NewAddFundsActivity.class)
                .putExtra("screenFrom","easy_savings")
        );
    }

}
