/*
 * Shows the result after a goal is cancelled. The screen reads intent extras, then either fills
 * the text at once or first obtains a conversion rate so it can show the amount converted. The
 * rate comes back either directly from requestConversionRate or later through
 * onConversionRateReceived, and both paths store it and call refreshUi. Back presses are ignored,
 * so the next button, handled by CancelGoalSuccessClickListener, is the way off this screen.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.ScreenTracker;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;

public class CancelGoalSuccessActivity extends BaseActivity implements AppUtils.ConversionRateCallback {

    ImageView icon, icon2;
    MaterialButton next;
    TextView content,header;
    /**
     * currentValue stays 0 unless the intent supplies it. ratesUSD stays 0 until a rate arrives.
     */
    double currentValue = 0, ratesUSD;
    boolean from_notification =false;
    String from,goalName;
    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_goal_success);

        ScreenTracker.onScreenCreated("CancelGoalSuccess");

        AppDateUtils.applyStatusBarColor(CancelGoalSuccessActivity.this, R.color.dark_green);
        repository= RestRepository.getInstance();

        try {
            next = findViewById(R.id.next);
            icon = findViewById(R.id.icon);
            icon2 = findViewById(R.id.icon2);

            content = findViewById(R.id.content);
            header = findViewById(R.id.header);

            // refreshUi can run from inside readIntentExtras and writes to these views, so they
            // must be found first.
            readIntentExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Separate try blocks let each step run even when an earlier one failed. If next was not
        // found, the setOnClickListener call throws and is caught.
        try {
            onSingleClickListener = new CancelGoalSuccessClickListener(CancelGoalSuccessActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            next.setOnClickListener(onSingleClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScreenTracker.onScreenDestroyed("CancelGoalSuccess");
    }

    public final void readIntentExtras() {
        try {

            // Each extra is read only when present. Otherwise the field keeps its default: 0,
            // false or null.
            if (getIntent() != null && getIntent().hasExtra("CurrentValue")) {
                currentValue = getIntent().getDoubleExtra("CurrentValue",0);
            }

            if (getIntent() != null && getIntent().hasExtra("from_notification")){
                from_notification = getIntent().getBooleanExtra("from_notification",false);

            }

            if (getIntent() != null && getIntent().hasExtra("from")){
                from = getIntent().getStringExtra("from");

            }

            if (getIntent() != null && getIntent().hasExtra("goalName")){
                goalName = getIntent().getStringExtra("goalName");

            }

            // A zero amount needs no conversion, so the text is filled immediately.
            if (currentValue == 0) {
                refreshUi();

            } else {
                // The amount is shown converted, so the conversion rate is needed first
                try {
                    // A null result leaves the text unfilled here. onConversionRateReceived is
                    // then the path that sets the rate and refreshes.
                    Double v = new AppUtils().requestConversionRate(null, this);
                    if (v != null){
                        ratesUSD = v;
                        refreshUi();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshUi() {
        try {
            // The second icon's layout params are changed in place, so requestLayout is needed for
            // the new size to take effect.
            icon.setVisibility(View.INVISIBLE);

            icon2.setImageResource(R.drawable.cancel_goal_success);

            icon2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            icon2.requestLayout();

            // A "cancelZeroAmount" origin shows the cancelled wording even when currentValue is
            // non-zero.
            if (from!=null && from.equals("cancelZeroAmount")){
                header.setText(getResources().getString(R.string.goal_canceled));
                content.setText(getResources().getString(R.string.goal_canceled_successfully_contain,goalName));

            }

            else if (currentValue == 0) {
                header.setText(getResources().getString(R.string.goal_canceled));
                content.setText(getResources().getString(R.string.goal_canceled_successfully_contain,goalName));

            } else {
                header.setText(R.string.goal_end_successfully);
                 // With currentValue 1000 and rate 2, the product is 2000.0. String.valueOf gives
                 // "2000.0", which is formatted and prefixed with the rupee sign and a space, and
                 // the resource string is then parsed as HTML.
                 content.setText(Html.fromHtml(getString(R.string.goal_end_successfully_contain, "\u20B9 " + AppUtils.formatIndianNumber(String.valueOf(currentValue * ratesUSD)))));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public final void onConversionRateReceived(Double totalUSD) {
        try {
            // The received total is passed back to requestConversionRate. Only a non-null result
            // replaces ratesUSD and redraws the text.
            Double v = new AppUtils().requestConversionRate(totalUSD, this);
            if (v != null) {
                ratesUSD = v;
                refreshUi();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
