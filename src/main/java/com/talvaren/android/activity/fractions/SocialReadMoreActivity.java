/*
 * Activity that only inflates the activity_social_read_more layout on create, with no views,
 * listeners or data of its own.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

public class SocialReadMoreActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_read_more);
    }
}
