/*
 * Shows the screen that follows a finished sign-up, letting the user start KYC now or skip it.
 * onCreate reads an optional requestCode extra and then calls initViews, which styles two text
 * views with spans and wires both buttons. On back, requestCode decides between cancelling to the
 * dashboard and showing an exit bottom sheet.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.KycSplashActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

import compat.ColorUtils;

public class SignUpCompleteActivity extends BaseActivity {

    private TextView tvDrive,tvCompleteLater,tvCheckDetails3;
    private Button button;
    /**
     * Stays 0 unless the launching intent carries a requestCode extra; only
     * AppUtils.DAHBOARD_NAVIGATION changes what back does.
     */
    private int requestCode=0;

    @Override
    public final void onBackPressed() {
        try {
            // When launched with the dashboard navigation code, back goes to
            // DashboardNavigator.finishWithCancel; any other launch shows a new FilterBottomSheet
            // and does not close the screen.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                AppUtils.showExitBottomSheet(filterBottomSheet, this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sign_up_complete);
            androidx.datastore.preferences.b_2.logScreenOpen("OnBoarding.SignUpComplete");
            // A separate try means a failure while reading the extra cannot skip initViews; in
            // that case requestCode stays 0.
            try {
                if (getIntent() != null) {
                    if (getIntent().hasExtra("requestCode")) {
                        requestCode = getIntent().getIntExtra("requestCode", 0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets tvDrive to drive_wealth with a semibold face on characters 0 to 3 and a bold face on 5
     * to 9 (end indexes are exclusive), so character 4 and everything after 9 keep the view's
     * font. The string must be at least 10 characters long, or setSpan throws and the catch leaves
     * the layout's text in place.
     */
    public final void applyDriveTextSpans() {
        try {
            // Define the regular styles that are constant for all parts
            Typeface textFace = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, this), Typeface.BOLD);
            Typeface textFace2 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_semibold, this), Typeface.BOLD);
            // Use the full input string directly
            String fullText = getString(R.string.drive_wealth);
            // 1. Create the SpannableString from the full text.
            SpannableString spannableString = new SpannableString(fullText);

            // 2. Apply the semibold face to characters 0-4 and the bold face to characters 5-10
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // TypefaceSpan accepts a Typeface object only from API 28; older versions get the
                // same result from faceSpan.
                spannableString.setSpan(new TypefaceSpan(textFace2), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TypefaceSpan(textFace), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(faceSpan(textFace2), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(faceSpan(textFace), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // 3. Set the final combined SpannableString on the text view
            tvDrive.setText(spannableString);

        }catch (Exception e){

            e.printStackTrace();
        }
    }
    /**
     * Returns a span that sets the given typeface on the paint both when measuring and when
     * drawing, so line widths match the drawn glyphs below API 28.
     */
    private static MetricAffectingSpan faceSpan(final Typeface face) {
        return new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(@NonNull TextPaint textPaint) {
                textPaint.setTypeface(face);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setTypeface(face);
            }
        };
    }
    /**
     * Must run after setContentView, because every view comes from findViewById; tvDrive is
     * assigned before applyDriveTextSpans uses it.
     */
    public final void initViews() {
        try {
            tvDrive = findViewById(R.id.tvDrive);
            applyDriveTextSpans();
            tvCompleteLater=findViewById(R.id.tvCompleteLater);
            tvCompleteLater.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    androidx.datastore.preferences.b_2.logSkipClick("OnBoarding.SignUpComplete");

                    // Skip path: a remote config flag picks either the Flutter home_dashboard
                    // route or CommonOnBoardingActivity. Both pass this screen's launching intent
                    // as component_name and use CLEAR_TOP and NEW_TASK, then finish this screen.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(SignUpCompleteActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent=new Intent(SignUpCompleteActivity.this,CommonOnBoardingActivity.class);
                        intent.putExtra("component_name",getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            button=findViewById(R.id.button);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The next path opens KycSplashActivity with a from extra and then finishes,
                    // so back from there does not return here.
                    androidx.datastore.preferences.b_2.logNextClick("OnBoarding.SignUpComplete");

                    Intent intent=new Intent(SignUpCompleteActivity.this, KycSplashActivity.class);
                    intent.putExtra("from","yes_bank_kyc");
                    startActivity(intent);
                    finish();
                }
            });
            
            tvCheckDetails3 = findViewById(R.id.tvCheckDetails3);

            Typeface boldTypeface2 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, this), Typeface.BOLD);
            Typeface mediumTypeface2 =Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular, this), Typeface.NORMAL);


            // The text is the open string, four spaces, then balance_a_c. The logo span covers the
            // fixed offsets 43 and 44, so which characters it replaces depends on the open
            // string's length. Text shorter than 45 characters makes setSpan throw, and
            // tvCheckDetails3 is then left without this text.
            SpannableStringBuilder builder1 = new SpannableStringBuilder(getResources().getString(R.string.open));

            builder1.append("    ").append(getResources().getString(R.string.balance_a_c));

            Drawable drawable = ColorUtils.getDrawable(this, R.drawable.ic_yes_logo_without_margin);
            // Using the intrinsic size makes getBounds().bottom equal the intrinsic height, which
            // the draw override relies on.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // Alignment 0 is ALIGN_BOTTOM, but the overridden draw replaces that vertical
            // placement with its own offset.
            ImageSpan imageSpan = new ImageSpan(drawable, 0)
            {
                @Override
                public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                    Drawable b = getDrawable();
                    // save and restore keep the translation from shifting anything drawn after the
                    // logo.
                    canvas.save();
                    // Starts bottom-aligned, then moves down by half the gap between icon height
                    // and text height. For example, an icon of 60 px with ascent -40 and descent
                    // 10 gives (60 - 50) / 2 = 5 px down; an icon shorter than the text gives a
                    // negative value and moves up.
                    int transY = bottom - b.getBounds().bottom;
                    int iconHeight = b.getIntrinsicHeight();
                    int fontAscent = paint.getFontMetricsInt().ascent;
                    int fontDescent = paint.getFontMetricsInt().descent;

                    // Position vertically centered in the line
                    int centerOfLine = (iconHeight - (fontDescent - fontAscent)) / 2;
                    transY += centerOfLine;
                    canvas.translate(x, transY);
                    b.draw(canvas);
                    canvas.restore();
                }
            };

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder1.setSpan(imageSpan, 43, 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder1.setSpan(imageSpan, 43, 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            tvCheckDetails3.setText(builder1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        androidx.datastore.preferences.b_2.logScreenExit("OnBoarding.SignUpComplete");

    }
}
