/*
 * Opens a cancelable WatchListBottomSheet under the tag "view_watch_list" as soon as the activity
 * is created.
 */
package com.talvaren.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.activity.watch_list.WatchListBottomSheet;

public class WatchListActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WatchListBottomSheet bottomSheet = new WatchListBottomSheet();
        bottomSheet.setCancelable(true);
        // After recreation, the fragment manager restores a sheet already shown under this tag, so
        // this check avoids showing a second copy.
        if (getSupportFragmentManager().findFragmentByTag("view_watch_list") != null) {
            return;
        }
        bottomSheet.show(getSupportFragmentManager(),"view_watch_list");
    }
}
