/*
 * Screen that asks the server for a video-KYC session and reacts to the answer. The extras url,
 * requestCode and from_vkyc choose the mode: pre-request shows a start panel and calls
 * requestVkycStatus at once, and update-status shows the waiting panel and opens url with an
 * ACTION_VIEW intent. requestVkycStatus needs a location point and a component id first; it asks
 * LocationHelper or KycComponentManager for whichever is missing, and only when both are present
 * posts to v1/yes_bank_kyc/. Replies arrive through onError2 and onComplete, and a session URL
 * from a successful reply is passed on as the onboarding step vkyc_update_status.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback4.ActionListener;
import app.callback4.PointListener;
import app.callback3.PositionListener;
import app.response2.ApiResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.response_pojoUtility.yes_bank.vkyc_response.Timings;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;

import vkycrequest.RequestBuilder;
import vkycrequest.RequestExtras;
import compat.ColorUtils;
import unnamed.BundleUtil;

import java.util.ArrayList;
import java.util.List;

public class VKYCWebviewActivity extends BaseActivity implements ApiCallback, PointListener, PositionListener {

    /**
     * This overlay is shown while a component lookup or the status request runs, and hidden when
     * its result arrives.
     */
    FrameLayout progressBar;
    private ConstraintLayout constraintVKYCPreRequest;
    private ConstraintLayout constraintVKYCUpdating;
    private TextView tvGoToDashboardVKYCUpdating;
    private TextView tvVKYCUpdating;
    private TextView tvRetryVKYCUpdating;
    private Button buttonVKYCPreRequest;
    private View view_blank;
    /**
     * One sheet instance is reused for every unavailable message; showVkycUnavailable does nothing
     * while it is already added.
     */
    FilterBottomSheet bottomSheetFragmentFifth = new FilterBottomSheet();
    /**
     * Starts from the url extra and is replaced by the URL from a successful status reply.
     */
    String url = "";
    /**
     * Stays 0 when the extra is absent; the value DAHBOARD_NAVIGATION changes back handling and
     * the skip path, and the code is also passed to launchOnboardingStep and handleErrorCode.
     */
    private int requestCode = 0;
    /**
     * Mode taken from the from_vkyc extra; when it is empty, neither branch of updateViewForFrom
     * runs and no request is sent on open.
     */
    private String from = "";
    /**
     * Read from the vkyc config value in onCreate; when it is null or empty, requestVkycStatus
     * fetches components and reads it again.
     */
    private String componentId;
    private RestRepository repository;
    private LocationHelper getCurrentLocation;
    /**
     * Both coordinates stay null until onPointChanged delivers a point, and while both are null
     * requestVkycStatus only asks for a location.
     */
    private Double latitude;
    private Double longitude;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order is needed: the repository and componentId must exist and the extras must be
        // read before init, because init ends in updateViewForFrom, which can post the request at
        // once.
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the screen may open without some of its
        // views wired.
        try {
            setContentView(R.layout.activity_vkycwebview);
            repository = RestRepository.getInstance();
            componentId = DashboardNavigator.getConfigValue("vkyc");
            readIntentExtras();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError2(Object res, String componentName) {

        try {
            switch (componentName) {

                case "v1/yes_bank_kyc/":
                    // res is turned back into text and parsed with Gson into ApiResponse; a parse
                    // failure is only printed by the outer catch.
                    ApiResponse apiResponse = (new Gson()).fromJson(res.toString(), ApiResponse.class);
                    progressBar.setVisibility(View.GONE);

                    // There are three outcomes: a true status with a URL sends that URL as the
                    // only list item for the step vkyc_update_status; the error code
                    // ERROR_CODE_VKYC shows the unavailable sheet; any other error code goes to
                    // AppUtils.handleErrorCode.
                    if (apiResponse != null && apiResponse.getStatus() && apiResponse.getData().getUrl() != null) {
                        url = apiResponse.getData().getUrl();
                        progressBar.setVisibility(View.GONE);
                        if (url != null) {
                            ArrayList<String> vkycList = new ArrayList<>();
                            vkycList.add(url);
                            DashboardNavigator.launchOnboardingStep(this, "vkyc_update_status", requestCode, vkycList);
                        }
                    } else if (apiResponse != null && apiResponse.getErrorStatus() != null && apiResponse.getErrorStatus().getErrorCode() != null) {
                        if (apiResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_CODE_VKYC)) {
                            // A VKYC-unavailable reply that carries no data shows nothing at all.
                            if (apiResponse.getData() != null) {
                                List<Timings> timings = apiResponse.getData().getTimings();
                                showVkycUnavailable(apiResponse.getData().getContent(), timings);
                            }
                        } else {
                            AppUtils.handleErrorCode(this, apiResponse.getErrorStatus().getErrorCode(), requestCode, apiResponse.getMessage());
                        }
                    } else {
                        // A body with neither a URL nor an error code maps to the generic error
                        // code, with request code 0 and an empty message.
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String component) {
        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndex(int data) {
    }

    /**
     * The data value is not used; this logs a skip-for-now event and, only when the screen was
     * opened with DAHBOARD_NAVIGATION, finishes through DashboardNavigator.finishWithCancel.
     */
    @Override
    public void onPosition(final int data) {
        try {
            MixpanelEvents.trackSectionStatus(this, "skip for now", "VKYCWebviewActivity", true);
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            }
        } catch (Exception e) {
            // An exception is logged as an error event that carries its message, then printed.
            MixpanelEvents.trackError(this, "skip for now", "VKYCWebviewActivity", false, BundleUtil.getErrorMessage(e, ""));
            e.printStackTrace();
        }
    }

    /**
     * The point is only stored and no request is sent from here, so the start button or retry must
     * call requestVkycStatus again once a point exists.
     */
    @Override
    public void onPointChanged(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 44 are handled; a granted first result requests a location
        // if LocationHelper's own permission check passes, while a denial or an empty result array
        // shows the permission-required dialog.
        if (requestCode == 44) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(this);
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With DAHBOARD_NAVIGATION the skip dialog is shown with this activity as its listener;
        // otherwise a cancelable confirmation sheet shows the close-session text, and confirming
        // it opens SignInActivity with fromScreen set to signIn and finishes this screen.
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
            AppUtils.showSkipKycDialog(this, this);
        } else {
            boolean paddingValue = true;
            String content = getString(R.string.close_session);
            String btnLeft = getResources().getString(R.string.ok);
            FilterBottomSheet etBottom = new FilterBottomSheet();
            etBottom.setCancelable(paddingValue);
            Bundle bundle = BundleUtil.showWithBundle(etBottom, getSupportFragmentManager(), "viewType", "confirmation");
            bundle.putString("content", content);
            bundle.putString("button_text", btnLeft);
            etBottom.setArguments(bundle);
            etBottom.setConfirmationClickInterface(new ActionListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(VKYCWebviewActivity.this, SignInActivity.class);
                    intent.putExtra("fromScreen", "signIn");
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Wires the views and their listeners, then applies the mode; the location request sits in its
     * own try, so a LocationHelper failure does not stop the view setup.
     */
    public void init() {
        try {

            try {
                getCurrentLocation = new LocationHelper(this, this);
                // A location is requested here only if permission is already held; nothing in this
                // method asks for the permission.
                if (getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvGoToDashboardVKYCUpdating = findViewById(R.id.tvGoToDashboardVKYCUpdating);
            // The remote flag IS_NEW_HOME_DASHBOARD_ENABLED picks the destination; in both cases
            // the current intent travels as component_name, NEW_TASK and CLEAR_TOP are set, and
            // this screen finishes.
            tvGoToDashboardVKYCUpdating.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {
                    MixpanelEvents.trackSectionStatus(VKYCWebviewActivity.this, "go to dashboard", "VKYCWebviewActivity", true);
                    RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();

                    if (remoteConfig.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        // Navigate to NEW Home Dashboard - FlutterSdkEntryMiniModuleActivity with route "home_dashboard"
                        Intent intent = new Intent(VKYCWebviewActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // Navigate to OLD Home Dashboard - CommonOnBoardingActivity
                        Intent intent = new Intent(VKYCWebviewActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            tvVKYCUpdating = findViewById(R.id.tvVKYCUpdating);
            tvVKYCUpdating.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {

                    MixpanelEvents.trackSectionStatus(VKYCWebviewActivity.this, "get support", "VKYCWebviewActivity", true);

                    // SupportActivity opens on top without finishing this screen, so pressing back
                    // returns here.
                    Intent intent = new Intent(VKYCWebviewActivity.this, SupportActivity.class);
                    startActivity(intent);
                }
            });

            view_blank = findViewById(R.id.view_blank);
            progressBar = findViewById(R.id.progress_overlay);

            constraintVKYCPreRequest = findViewById(R.id.constraintVKYCPreRequest);
            constraintVKYCUpdating = findViewById(R.id.constraintVKYCUpdating);

            tvRetryVKYCUpdating = findViewById(R.id.tvRetryVKYCUpdating);

            // Retry and the pre-request button both only call requestVkycStatus, which may just
            // fetch a location or a component id on that tap and post nothing.
            tvRetryVKYCUpdating.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {
                    MixpanelEvents.trackSectionStatus(VKYCWebviewActivity.this, "retry", "VKYCWebviewActivity", true);
                    requestVkycStatus();
                }
            });
            buttonVKYCPreRequest = findViewById(R.id.buttonVKYCPreRequest);

            buttonVKYCPreRequest.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    requestVkycStatus();
                }
            });

            // This must run after every view is looked up, because it sets their visibility and
            // may start the request that shows progressBar.
            updateViewForFrom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // read the value from intent extras.
    public void readIntentExtras() {

        try {
            // Each extra is read only when present, so absent ones keep their defaults: an empty
            // url and from, and a requestCode of 0.
            if (getIntent() != null && getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
            if (getIntent() != null && getIntent().hasExtra("from_vkyc")) {
                from = getIntent().getStringExtra("from_vkyc");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateViewForFrom() {

        try {

            // Mode names are compared ignoring case; pre-request shows the start panel, hides the
            // updating panel, colors the band with bg_00B871 and starts the request at once.
            if (from.equalsIgnoreCase("vkyc_pre_request")) {

                constraintVKYCPreRequest.setVisibility(View.VISIBLE);
                constraintVKYCUpdating.setVisibility(View.GONE);
                view_blank.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));

                requestVkycStatus();
            } else if (from.equalsIgnoreCase("vkyc_update_status")) {
                // Update-status shows the updating panel, colors the band with bg_0461E5 and opens
                // url with any app that handles ACTION_VIEW for it.
                view_blank.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_0461E5));
                constraintVKYCPreRequest.setVisibility(View.GONE);
                constraintVKYCUpdating.setVisibility(View.VISIBLE);
                if (url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showVkycUnavailable(String content, List timings) {

        // Returning while the sheet is already added keeps a second unavailable reply from showing
        // it again.
        if (bottomSheetFragmentFifth.isAdded())
            return;
        boolean paddingValue = true;
        bottomSheetFragmentFifth.setCancelable(paddingValue);

        String header = getApplicationContext().getString(R.string.vkyc_unavailable);
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentFifth, bottomSheetFragmentFifth, getSupportFragmentManager(), "viewType", "vkyc_availablity");
        bundle.putString("header", header);
        bundle.putString("content", content);
        // The raw list is cast to an ArrayList of Parcelable, so the caller must pass an ArrayList
        // whose items can be parceled.
        bundle.putParcelableArrayList("timings", (ArrayList<? extends Parcelable>) timings);
        bundle.putString("textGravity", "center");
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        // paddingValue is reused to store false under the bottom key.
        paddingValue = false;
        bundle.putBoolean("bottom", paddingValue);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        bottomSheetFragmentFifth.setArguments(bundle);

    }

    public void requestVkycStatus(){
        // The location has to be known before the VKYC request is sent.
        if (latitude==null && longitude==null){
            // The call stops at a location request only when both coordinates are null; nothing is
            // queued, so the post happens on a later call after onPointChanged.
            try {
                if (getCurrentLocation != null){
                    getCurrentLocation.requestLocation(this);
                } else {
                    // The helper is created here when init did not make one.
                    getCurrentLocation = new LocationHelper(this, this);
                    getCurrentLocation.requestLocation(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no component id, components are fetched first; on success the id is re-read and
            // this method runs again from the top, checking location and id anew.
            if (componentId == null || componentId.isEmpty()){
                progressBar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                    @Override
                    public void onKycAvailable() {
                        componentId = DashboardNavigator.getConfigValue("vkyc");
                        progressBar.setVisibility(View.GONE);
                        requestVkycStatus();
                    }
                    @Override
                    public void onKycUnavailable() {
                        // On failure the overlay is hidden and a toast is shown, with no retry.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(VKYCWebviewActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // The body carries the component id with module and flow both set to vkyc; each
                // coordinate is added only when known, so one of them may be absent.
                progressBar.setVisibility(View.VISIBLE);
                com.google.gson.JsonObject requestBody;
                try {
                    RequestBuilder builder = new RequestBuilder();
                    builder.setComponentId(componentId);
                    builder.setModule("vkyc");
                    builder.setFlow("vkyc");
                    if (latitude != null) {
                        builder.setLatitude(String.valueOf(latitude));
                    }
                    if (longitude != null) {
                        builder.setLongitude(String.valueOf(longitude));
                    }
                    String storedValue = androidx.datastore.preferences.b_2.getDeviceIpAddress();
                    // The customer IP is added only when the stored value is not empty.
                    if (!storedValue.isEmpty()) {
                        builder.setCustomerIp(storedValue);
                    }
                    builder.setExtras(new RequestExtras());
                    // Gson turns the builder's fields into a JSON tree; the cast holds because a
                    // plain object serialises to a JSON object.
                    requestBody = (com.google.gson.JsonObject) new Gson().toJsonTree(builder);
                } catch (Exception e) {
                    // If building the body throws, the body from the catch branch is used, and the
                    // post below still goes out.
                    requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
                }
                // onError2 switches on this same path string to handle the reply, so the two must
                // stay identical.
                repository.postToUrl(this, requestBody, "v1/yes_bank_kyc/");
            }
        }
    }
}
