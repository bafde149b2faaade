package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.binding.VkycConditionsBinding;

import java.util.ArrayList;
import java.util.List;

import compat.ColorUtils;

public class CreateMPinActivity extends AppCompatActivity {

    VkycConditionsBinding binding;
    String packageName = "in.irisbyyes.app";
    /**
     * Built once when the field is initialised, so a later change to packageName does not reach
     * this URL.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
    /**
     * Holds this activity so the anonymous click listeners can pass it to the analytics calls; it
     * is set in onCreate before any click can happen.
     */
    Context context;


    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VkycConditionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        context = this;
        MixpanelEvents.trackPageNavigation(this, "Screen_viewed", getClass().getSimpleName(),"createMPIN","yesBankMPINRequired");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Timeline steps
        List<TimelineItem> items = new ArrayList<>();
        items.add(new TimelineItem("Login to iris app", null, ColorUtils.getDrawable(this, R.drawable.icon_time_line_1)));
        // Only this row has a subtitle; the other three pass null.
        items.add(new TimelineItem("Authenticate using credentials", "(Don’t know your customer ID?)", ColorUtils.getDrawable(this, R.drawable.icon_time_line_2)));
        items.add(new TimelineItem("Set a 6 digit MPIN", null, ColorUtils.getDrawable(this, R.drawable.icon_time_line_3)));
        items.add(new TimelineItem("Return to Nimbus app with Northwind MPIN", null, ColorUtils.getDrawable(this, R.drawable.icon_time_line_4)));

        TimelineAdapter adapter = new TimelineAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);


        binding.btnContinueToVKYC.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // open the partner app, or its Play Store page when it is not installed
                MixpanelEvents.trackPageNavigation(context, "goToIrisClicked", context.getClass().getSimpleName(),"createMPIN","yesBankMPINRequired");
                // Analytics is logged first, so the click is recorded even when opening the app or
                // store fails.
                openTargetApp();
            }
        });
        binding.tvCreateMpin.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MixpanelEvents.trackPageNavigation(context, "downloadNowClicked", context.getClass().getSimpleName(),"createMPIN","yesBankMPINRequired");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
                startActivity(intent);
            }
        });
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }

    private void openTargetApp() {
        try {
            // Returns null when the package is not installed or has no launcher entry, which
            // selects the store branch.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                // App not installed, try to open the Play Store
                try {
                    // Try market:// URI format first
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException e) {
                    // Fallback to https:// URI format
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                }
            }
        } catch (Exception e) {
            // The outer catch covers a failed launch of the installed app and a failed https
            // fallback, and reports either with a short toast.
            e.printStackTrace();
            Toast.makeText(this, "Unable to open app or Play Store", Toast.LENGTH_SHORT).show();
        }
    }


}
