/*
 * Shows the activity_bank_upload_signature layout on creation, with no setup beyond
 * BaseActivity's.
 */
package com.talvaren.android;

import android.os.Bundle;

import com.talvaren.android.activity.startup.BaseActivity;

public class NotInUseActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_upload_signature);
    }
}
