/*
 * Shows a result screen on the resume-success layout. onCreate hides the header and the first
 * icon, shows the success image stretched to full width with a zoom-in animation and the
 * resume-success message, and tints the status bar dark red. Taps on the take-me-back text, the
 * back image and the next button all go to one UnableToReachClickListener built with this
 * activity.
 */
package com.talvaren.android.activity.goal.resume_goal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.button.MaterialButton;

public class UnableToReachActivity extends BaseActivity {

    AppCompatTextView tvTakeMeBack;
    ImageView back;
    MaterialButton next;
    ImageView icon,icon2;
    TextView header,content;
    DebouncedClickListener onSingleClickListener;
    private RestRepository repository;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_goal_success);
        // The same tag string is passed to b_2.logScreenExit in onDestroy. Keep the two in step.
        b_2.logScreenOpen("Goals.UnableToReach");

        AppDateUtils.applyStatusBarColor(this,R.color.dark_red);
        repository = RestRepository.getInstance();
        tvTakeMeBack = findViewById(R.id.tvTakeMeBack);
        back = findViewById(R.id.imageView2);
        next = (MaterialButton) findViewById(R.id.next);
        icon = (ImageView) findViewById(R.id.icon);
        icon2 = (ImageView) findViewById(R.id.icon2);
        content = (TextView) findViewById(R.id.content);
        header = (TextView) findViewById(R.id.header);
        header.setVisibility(View.GONE);
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE header, so the remaining
        // views stay where the layout places them.
        icon.setVisibility(View.INVISIBLE);
        icon2.setImageResource(R.drawable.resume_goal_sucess);
        content.setText(R.string.goal_resume_successfully_contain);


        ViewGroup.LayoutParams params = icon2.getLayoutParams();
        // Only the width is changed. The params object is modified in place, so requestLayout
        // applies it without a setLayoutParams call.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        icon2.requestLayout();
        AppUtils.animateZoomIn(icon2);

        try {
            onSingleClickListener = new UnableToReachClickListener(UnableToReachActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // If building the listener failed, onSingleClickListener is null and all three views are
        // given a null listener.
        try {
            tvTakeMeBack.setOnClickListener(onSingleClickListener);
            back.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();//For back button hardware button
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("Goals.UnableToReach");
    }
}
