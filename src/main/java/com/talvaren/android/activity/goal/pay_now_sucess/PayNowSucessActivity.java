/*
 * Shows a payment-accepted confirmation for a goal and lets the user leave only through the next
 * button. onCreate calls loadViews, which binds the views, reads the goal id and name from the
 * launch intent and then fills in the success state. After that, a PayNowNextClickListener built
 * on this activity is attached to the button, and it uses those two fields to navigate on.
 */
package com.talvaren.android.activity.goal.pay_now_sucess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;

public class PayNowSucessActivity extends BaseActivity {

    DebouncedClickListener onSingleClickListener;
    ImageView icon, icon2;
    TextView header, content;
    String from = "";
    MaterialButton next;
    private RestRepository repository;
    /**
     * Set only when the launch intent carries the matching extra, otherwise left null. The click
     * listener forwards both unchanged as extras.
     */
    String goalId;
    String goalName;
    double currentValue;

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now_sucess);
        try {
            AppDateUtils.applyStatusBarColor(this,R.color.dark_green);

            repository = RestRepository.getInstance();
            // loadViews must run before the listener is attached, because it assigns next. If it
            // fails, next stays null and the setOnClickListener call below throws into its own
            // catch, leaving the button inert.
            loadViews();
            try {
                onSingleClickListener = new PayNowNextClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                next.setOnClickListener(onSingleClickListener);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @SuppressLint("WrongViewCast")
    public final void loadViews() {
        try {
            next = findViewById(R.id.next);
            icon = findViewById(R.id.icon);
            icon2 = findViewById(R.id.icon2);
            content = findViewById(R.id.content);
            header = findViewById(R.id.header);

            // Extras are copied only when present, so a relaunch without them leaves the earlier
            // values in place.
            if (getIntent() != null) {
                if (getIntent().hasExtra("goalId")) {
                    goalId = getIntent().getStringExtra("goalId");
                }
                if (getIntent().hasExtra("goalName")) {
                    goalName = getIntent().getStringExtra("goalName");
                }
            }
            showSuccessState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    public final void showSuccessState() {
        try {
            icon.setVisibility(View.INVISIBLE);
            icon2.setImageResource(R.drawable.goal_pause_success);
            // The image's existing layout params are edited in place to span the full width at
            // their natural height. Editing them does not by itself start a new layout pass, so
            // requestLayout follows.
            icon2.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            icon2.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            icon2.requestLayout();
            AppUtils.animateZoomIn(icon2);
            header.setText("Payment accepted");
            // The body text is cleared and the button is relabelled, so the screen shows only the
            // header, the animated image and the button.
            content.setText("");
            next.setText(getString(R.string.go_back_to_goals));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
