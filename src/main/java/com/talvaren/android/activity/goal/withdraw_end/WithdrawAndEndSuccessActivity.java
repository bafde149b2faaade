/*
 * Shows the confirmation screen after a withdrawal succeeds. onCreate sets the layout and a dark
 * green status bar. bindViews then finds the views, reads the Amount extra and calls
 * showSuccessDetails to fill the text and animate the icon. Only after that are both buttons wired
 * to WithdrawAndEndSuccessClickListener. Back presses are swallowed, so the user can leave this
 * screen only through those buttons.
 */
package com.talvaren.android.activity.goal.withdraw_end;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;

public class WithdrawAndEndSuccessActivity extends BaseActivity
{

    MaterialButton next;
    TextView header;
    TextView content;
    ImageView icon;
    ImageView icon2;
    AppCompatTextView tvTakeMeBack;

    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;
    /**
     * Stays 0 when the Amount extra is absent, and the message then shows a zero amount.
     */
    double currentValue = 0;

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        try
        {
            setContentView(R.layout.activity_withdraw_and_end_success);

            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);

            repository = RestRepository.getInstance();

            bindViews();

            try
            {
                onSingleClickListener = new WithdrawAndEndSuccessClickListener(this);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {
                next.setOnClickListener(onSingleClickListener);
                tvTakeMeBack.setOnClickListener(onSingleClickListener);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void bindViews()
    {
        try
        {

            next = findViewById(R.id.next);
            icon = findViewById(R.id.icon);
            icon2 = findViewById(R.id.icon2);
            content = findViewById(R.id.content);
            header = findViewById(R.id.header);
            tvTakeMeBack = findViewById(R.id.tvTakeMeBack);

            try
            {
                if (getIntent() != null && getIntent().hasExtra("Amount"))
                {
                    currentValue = getIntent().getDoubleExtra("Amount", 0.0);
                }
                showSuccessDetails();

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the first icon and shows the success image at full width with wrap-content height;
     * requestLayout applies the changed layout params before the zoom-in animation starts. The
     * content string gets an empty first argument and the rupee-prefixed formatted amount as its
     * second.
     */
    public void showSuccessDetails()
    {
        try
        {

            icon.setVisibility(View.INVISIBLE);
            icon2.setImageResource(R.drawable.ic_withdraw_end_success);
            icon2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            icon2.requestLayout();
            AppUtils.animateZoomIn(icon2);
            header.setText(R.string.goal_withdraw_end_successfully);
            content.setText(getString(R.string.goal_redeem_successfully_contain, "", "₹ "+AppUtils.formatCurrency(String.valueOf(currentValue))));
            next.setText(getString(R.string.kick_off_another_goal));

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing and skips the superclass call, so the back button neither closes this screen
     * nor returns to the withdraw screen.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            // not allow to go back
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
