/*
 * Shows a header and body text passed through the intent extras header and description, on a
 * shared layout whose unrelated parts are hidden. onCreate reads the extras into fields before
 * binding the views, because bindViews copies those fields into the TextViews; swapping the order
 * would leave the layout's default text in place. The back image finishes the activity. Any
 * exception during setup is printed, not rethrown, so a failed lookup leaves the later steps
 * undone.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.google.android.material.card.MaterialCardView;

import compat.ColorUtils;

public class TermsConditionTextActivity extends BaseActivity {

    MaterialCardView cv_marketTime;
    private TextView common_header;
    private TextView commonheader_content;
    private TextView common_navigation;
    private ImageView commonLoaderIv;
    private ImageView commonPatternsIv;
    private ImageView backbuttonIv;
    private AppCompatImageView commonHeaderImage;

    private TextView content;

    private String header;
    private String description;

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_terms_condition_text);

            readIntentExtras();
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each extra is read only when present, so a missing key leaves its field null and bindViews
     * then keeps whatever text the layout defines.
     */
    public final void readIntentExtras() {
        try {
            if (
                    getIntent() != null
                            && getIntent().getExtras() != null
            ) {
                if (getIntent().hasExtra("header")) {
                    header = getIntent().getStringExtra("header");
                }
                if (getIntent().hasExtra("description")) {
                    description = getIntent().getStringExtra("description");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews() {
        try {
            this.cv_marketTime = (MaterialCardView) findViewById(R.id.cv_marketTime);

            this.common_header = (TextView) findViewById(R.id.common_header);
            this.commonheader_content = (TextView) findViewById(R.id.common_header_content);
            this.common_navigation = (TextView) findViewById(R.id.navigation_text);
            this.commonLoaderIv = (ImageView) findViewById(R.id.common_step_icon);
            this.commonPatternsIv = (ImageView) findViewById(R.id.image_logo);
            this.backbuttonIv = (ImageView) findViewById(R.id.back);
            this.content = (TextView) findViewById(R.id.content);
            this.commonHeaderImage = (AppCompatImageView) findViewById(R.id.common_header_image);

            // The listener only closes this screen; no result is set for the caller.
            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    TermsConditionTextActivity.this.finish();
                }
            });

            // The header width is forced to match its parent, whatever the layout set, so the
            // title spans the full row.
            final ViewGroup.LayoutParams layoutParams = this.common_header.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.common_header.setLayoutParams(layoutParams);

            // These parts of the shared layout have no content on this screen, so GONE removes
            // them from layout instead of only hiding them.
            this.cv_marketTime.setVisibility(View.GONE);
            this.commonheader_content.setVisibility(View.GONE);
            this.commonLoaderIv.setVisibility(View.GONE);
            this.common_navigation.setVisibility(View.GONE);

            this.commonPatternsIv.setVisibility(View.VISIBLE);
            this.commonPatternsIv.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_pattern_terms_conditions_remittance));


            this.commonHeaderImage.setVisibility(View.VISIBLE);
            this.commonHeaderImage.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_yes_bank_original_logo));


            // A nested try reports a failure while setting the text separately, after the views
            // above have already been configured.
            try {
                if (header != null) {
                    this.common_header.setText(header);
                }

                if (description != null) {
                    this.content.setText(description);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
