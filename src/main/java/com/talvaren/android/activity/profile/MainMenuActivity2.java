package com.talvaren.android.activity.profile;

import android.content.Context;
import android.os.Bundle;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;

/**
 * Profile main menu opened from the home screen's profile image. MainMenuClickListener reads
 * context, isFromMF and bottomSheetFragment from it; isFromMF comes from the "isFromMF" extra.
 */
public class MainMenuActivity2 extends BaseActivity {

    public Context context;
    public boolean isFromMF = false;
    public FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isFromMF = getIntent().getBooleanExtra("isFromMF", false);
    }
}
