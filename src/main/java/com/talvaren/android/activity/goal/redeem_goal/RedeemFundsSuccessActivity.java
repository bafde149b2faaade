/*
 * Shows the success screen after a redeem. onCreate sets the layout and status bar color, finds
 * the views, reads the fromScreen, Amount and order_number extras, and fills the screen. The next
 * button gets RedeemSuccessClickListener. The message and button label depend on fromScreen:
 * "goal" and "change_saving" each get their own text, while any other value sets only the icons
 * and header. Screen open and exit are logged in onCreate and onDestroy.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;
import androidx.datastore.preferences.b_2;

public class RedeemFundsSuccessActivity extends BaseActivity {

    MaterialButton next;
    ImageView icon;
    ImageView icon2;
    TextView content;
    TextView header;
    /**
     * Defaults to empty so the comparisons in populateSuccessViews still run when the extra is
     * absent.
     */
    String fromScreen = "";
    String from = "";
    String value = "";
    String currentValue;
    String orderNumber;
    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_funds_success);
        b_2.logScreenOpen("RedeemSuccess");

        AppDateUtils.applyStatusBarColor(this, R.color.dark_green);

        repository = RestRepository.getInstance();

        try {
            next = findViewById(R.id.next);
            icon = findViewById(R.id.icon);
            icon2 = findViewById(R.id.icon2);
            content = findViewById(R.id.content);
            header = findViewById(R.id.header);
            // Must run after the findViewById calls, because it fills these views through
            // populateSuccessViews.
            readIntentExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set the OnClickListener
        try {
            onSingleClickListener = new RedeemSuccessClickListener(RedeemFundsSuccessActivity.this);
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
    public void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("RedeemSuccess");
    }

    /*
     * Purpose : Used to get Intent extras from previous activities
     */
    public final void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().hasExtra("fromScreen")) {
                fromScreen = getIntent().getStringExtra("fromScreen");
            }
            if (getIntent() != null && getIntent().hasExtra("Amount")) {
                currentValue = getIntent().getStringExtra("Amount");
            }
            if (getIntent() != null && getIntent().hasExtra("order_number")) {
                orderNumber = getIntent().getStringExtra("order_number");
            }
            populateSuccessViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /*
     * Purpose : Shows the success message for the screen the user came from
     */
    public final void populateSuccessViews() {

        try {
            // The first icon is hidden but keeps its space, since INVISIBLE views still take part
            // in layout.
            icon.setVisibility(View.INVISIBLE);

            icon2.setImageResource(R.drawable.goal_pause_success);
            // The new height and width on the existing layout params take effect only once
            // requestLayout is called.
            icon2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            icon2.requestLayout();
            AppUtils.animateZoomIn(icon2);

            header.setText(R.string.goal_redeem_successfully);


            // Example: an Amount extra of "1250" becomes "₹" followed by the formatIndianNumber
            // result for "1250".
            value = "\u20b9" + AppUtils.formatIndianNumber(String.valueOf(currentValue));
            if (fromScreen.equalsIgnoreCase("goal")) {
                // The goal text is parsed as HTML, so markup in the string resource is rendered.
                // The change_saving text is set as plain text with the order number and amount
                // filled in.
                content.setText(Html.fromHtml(getString(R.string.goal_redeem_successfully1, value)));
                next.setText(getString(R.string.go_back_to_goals));
            } else if (fromScreen.equalsIgnoreCase("change_saving")) {
                content.setText(getString(R.string.goal_redeem_successfully_contain, orderNumber, value));
                next.setText(getString(R.string.go_back_to_change_savings));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
