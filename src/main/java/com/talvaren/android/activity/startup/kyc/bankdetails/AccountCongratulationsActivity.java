/*
 * Shows a result screen whose styling depends on the "viewType" extra read in onCreate before init
 * runs. init binds the views and switches to a yellow warning layout for "kycSkip". It reads an
 * optional "requestCode" extra and wires the next button and the bottom card to
 * DashboardNavigator, which opens PersonalInfoActivity or KycMandatory with that code. A span
 * inside the read_more text opens a message bottom sheet. On back press, the same requestCode
 * decides between finishing with a cancel result and showing an exit sheet.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.AppDateUtils;

public class AccountCongratulationsActivity extends BaseActivity {
    TextView read_more;
    Button buttonNext;
    TextView card_bottom;
    TextView header, content;
    View view;
    CheckBox checkBox1, checkBox2, checkBox3;
    String viewType;
    /**
     * Two separate sheet instances: this one shows the read-more message, and
     * bottomSheetFragmentSecond shows the exit prompt on back press.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Stays 0 unless the intent carries "requestCode". It is compared on back press and passed to
     * both navigation targets.
     */
    private int requestCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_account_congratuations);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);

            Intent intent = getIntent();
            // Must be read before init, whose styling branch depends on it. It is null when the
            // extra is absent, which keeps the default layout.
            viewType = intent.getStringExtra("viewType");
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Only this request code finishes with a cancel result; every other value, including
            // the default 0, shows the exit sheet instead.
            if(requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            }else {
                AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void init() {
        try {
            read_more = findViewById(R.id.bottom_tv1);
            buttonNext = findViewById(R.id.buttonNext);
            card_bottom = findViewById(R.id.card_bottom);
            header = findViewById(R.id.header);
            content = findViewById(R.id.content);
            view = findViewById(R.id.view_blank);
            checkBox1 = findViewById(R.id.password_validation_checkBox1);
            checkBox2 = findViewById(R.id.password_validation_checkBox2);
            checkBox3 = findViewById(R.id.password_validation_checkBox3);

            // This branch overrides the dark green status bar set in onCreate with dark yellow. It
            // replaces the header and content text and hides all three checkboxes.
            if (viewType != null && viewType.equals("kycSkip")) {
                AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                view.setBackgroundColor(getResources().getColor(R.color.bg_F9D649));
                header.setText(getResources().getString(R.string.kyc_warning_header));
                content.setText(getResources().getString(R.string.kyc_warning_content));
                header.setTextSize(14);
                checkBox1.setVisibility(View.GONE);
                checkBox2.setVisibility(View.GONE);
                checkBox3.setVisibility(View.GONE);
            }

            // The hasExtra check keeps the default 0 when the caller sent no code.
            if(getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }

            buttonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so the value set above is the one
                    // forwarded.
                    DashboardNavigator.launchActivityAndFinish(AccountCongratulationsActivity.this, requestCode, PersonalInfoActivity.class);
                }
            });
            card_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardNavigator.launchActivityAndFinish(AccountCongratulationsActivity.this, requestCode, KycMandatory.class);

                }
            });
            SpannableString ss = new SpannableString(read_more.getText().toString());
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.bg_0461E5));


            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Returns early if the sheet is already showing, so repeated taps do not stack
                    // copies.
                    if (bottomSheetFragment.isVisible()) {
                        return;
                    }

                    bottomSheetFragment.setVisibleState(true);
                    FilterBottomSheet filterBottomSheet = bottomSheetFragment;
                    FragmentManager fm = getSupportFragmentManager();
                    // The returned Bundle carries viewType "display_message". The lines below add
                    // the header, content, icon, colours and button label the sheet displays.
                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, filterBottomSheet, fm, "viewType", "display_message");
                    args.putString("header", "");
                    args.putString("content", getResources().getString(R.string.congratulation_read_more));
                    args.putInt("icon", R.drawable.ic_need_location);
                    args.putInt("headerColor", R.color.text_181636);
                    args.putInt("contentColor", R.color.text_181636);
                    args.putString("button_text", getResources().getString(R.string.okay));
                    bottomSheetFragment.showWithArguments(args);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the default underline and recolours the span, so the link reads as
                    // coloured text.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.text_0461E5));
                }
            };
            // The span covers characters 81 to 88, since the end index 89 is exclusive. The length
            // check requires at least 89 characters: a 90-character text gets the link, while an
            // 88-character text gets none.
            if (ss.toString().length() > 88)
                ss.setSpan(clickableSpan, 81, 89, SPAN_EXCLUSIVE_EXCLUSIVE);
            read_more.setText(ss);
            read_more.setText(ss, TextView.BufferType.SPANNABLE);
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
            read_more.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
