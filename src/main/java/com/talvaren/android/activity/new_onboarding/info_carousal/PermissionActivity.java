/*
 * Lists which phone, SMS and location permission groups are still missing. On the allow button it
 * asks for them group by group through three chained result launchers, then routes onward. The
 * redirectTo extra, read in onCreate, picks the last step: sign-up goes to the main onboarding
 * flow and sign-in goes to the sign-in screen. Each launcher's callback ignores the grant result
 * and starts the next request, so the route is taken whether or not anything is granted.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.adapter.PermissionAdapter;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.parsing_pojoUtility.new_onboarding.permission.PermissionItem;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;

import app.binding.PermissionBinding2;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Built once in setupViews from the groups missing at that moment; it is not rebuilt after the
     * requests.
     */
    protected PermissionAdapter adapter;
    protected PermissionBinding2 binding;
    /**
     * Stays null when the intent lacks the extra; the final callback then opens no screen and the
     * activity stays open.
     */
    protected String redirectTo;

    // Permissions are requested in turn: phone, then SMS, then location.
    private final ActivityResultLauncher<String[]> requestPhonePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // Runs after the phone request returns. Whatever was granted, it moves on to the
                // SMS group, with the SMS launcher receiving that result.
                try {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this,  PermissionUtil.getInstance().getSendSmsPermissions(), this.requestSMSPermissionLauncher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
    /**
     * Registered as field initializers so they exist before the activity starts, as the Activity
     * Result API requires. The lambdas reach launchers declared further down through this, which
     * works because they run only after construction.
     */
    private final ActivityResultLauncher<String[]> requestSMSPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                try {
                    // The SMS result triggers the location request, the last link of the chain.
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this,  PermissionUtil.getInstance().getLocationPermissions(), this.requestLocationPermissionLauncher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
    private final ActivityResultLauncher<String[]> requestLocationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                try {
                    // The comparison ignores case; any value other than sign_up or sign_in ends
                    // the chain with no navigation.
                    if (redirectTo != null && redirectTo.equalsIgnoreCase("sign_up")) {
                        // Resets the stored user config response to null before the sign-up flow
                        // opens.
                        ApplicationData.instance.setUserConfigResponse(null);
                        Intent intent = new Intent(this, OnboardingMainActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (redirectTo != null && redirectTo.equalsIgnoreCase("sign_in")) {
                        AppUtils.logScreenEvent(this, "Sign_in_click", "carousel_screen");

                        Intent intent = new Intent(this, SignInActivity.class);
                        // Passes the origin to SignInActivity under the fromScreen key.
                        intent.putExtra("fromScreen", "signIn");
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = PermissionBinding2.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            AppDateUtils.applyStatusBarColor(this, R.color.onboarding_background_color);
            try {
                if (getIntent() != null && getIntent().hasExtra("redirectTo")) {
                    // Read before setupViews, although it is only used once the location callback
                    // runs.
                    redirectTo = getIntent().getStringExtra("redirectTo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setupViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one item for each permission group that PermissionUtil reports as not held, in phone,
     * SMS, location order; when all three groups are held the list is empty. Any exception returns
     * a new empty list, discarding items already built.
     */
    public ArrayList<PermissionItem> getPermissionList() {
        try {

            ArrayList<PermissionItem> list = new ArrayList<>();
            String[] phonePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            if (!PermissionUtil.getInstance().hasAnyPermission(this, phonePermissions)) {
                PermissionItem phoneItem = new PermissionItem();
                phoneItem.setTitle(ContextCompat.getString(this, R.string.phone_text));
                phoneItem.setDescription(ContextCompat.getString(this, R.string.phone_permission_desc));
                phoneItem.setIcon(R.drawable.ic_permission_call);
                list.add(phoneItem);
            }

            String[] smsPermissions = PermissionUtil.getInstance().getSendSmsPermissions();

            if (!PermissionUtil.getInstance().hasAnyPermission(this, smsPermissions)) {
                PermissionItem smsItem = new PermissionItem();
                smsItem.setTitle(ContextCompat.getString(this, R.string.sms));
                smsItem.setDescription(ContextCompat.getString(this, R.string.sms_permission_desc));
                smsItem.setIcon(R.drawable.ic_permission_sms);
                list.add(smsItem);
            }

            // Location Permissions
            String[] locationPermissions = PermissionUtil.getInstance().getLocationPermissions();
            if (!PermissionUtil.getInstance().hasAnyPermission(this, locationPermissions)) {
                PermissionItem locationItem = new PermissionItem();
                locationItem.setTitle(ContextCompat.getString(this, R.string.location));
                locationItem.setDescription(ContextCompat.getString(this, R.string.location_permission_desc));
                locationItem.setIcon(R.drawable.ic_permission_location);
                list.add(locationItem);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public void setupViews() {
        try {

            binding.recyclerPermission.setLayoutManager(new LinearLayoutManager(this));
            adapter = new PermissionAdapter(this, getPermissionList());
            binding.recyclerPermission.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            binding.buttonAllowPermission.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
              try {
                  // Starts the chain at the phone group on every accepted tap, even when the list
                  // showed nothing missing; the phone result lands in
                  // requestPhonePermissionLauncher's callback above.
                  PermissionUtil.getInstance().requestPermissionsWithLauncher(PermissionActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions(), requestPhonePermissionLauncher);
              } catch (Exception e) {
                  e.printStackTrace();
              }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
