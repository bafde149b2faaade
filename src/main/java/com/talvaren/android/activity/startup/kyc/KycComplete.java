/*
 * Shows the KYC completion screen: the application reference and customer ID from the launching
 * intent are displayed, a location fix is requested when permission is already held, and the main
 * button opens the onboarding step named vkyc_pre_request with the incoming requestCode. The
 * activity registers itself for several callbacks: network results arrive through onError2 and
 * onComplete, location updates through onPointChanged, list selections through onCodeText, and a
 * skip through onPosition. readIntentExtras must run before the views are filled, because it sets
 * the fields they display. Both network callbacks hide the progress overlay before handling the
 * result.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;

import app.callback3.PositionListener;
import app.callback4.CodeTextListener;
import app.callback4.PointListener;
import app.response2.ApiResponse;

import java.util.ArrayList;

public class KycComplete extends BaseActivity implements CodeTextListener, ApiCallback, PositionListener, PointListener {
    Button button;
    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox6;
    CheckBox checkBox8;
    private String appref;
    private TextView tv_application_value;
    ArrayList<SelectableItem> kycMethodList = new ArrayList<>();
    private String url;
    private RestRepository repository;
    private FrameLayout progressBar;

    int selectedID = -1;
    /**
     * Index of the last item reported to onCodeText. It starts at -1, so the first report of any
     * non-negative index takes effect.
     */
    int k = -1;
    String selectedKycMethod = "";
    private static final String VIEW_TYPE = "viewType";
    private String customerID;
    private TextView tv_customer_id_value;
    /**
     * These are boxed values, so they stay null until onPointChanged delivers the first fix.
     */
    private Double latitude;
    private Double longitude;
    private LocationHelper getCurrentLocation;
    @Override
    public void onIndex(int index) {
    }
    /**
     * Copied from the launching intent and passed on unchanged to the next screen and to error
     * handling. It stays 0 when the intent has none. onBackPressed compares it with
     * AppUtils.DAHBOARD_NAVIGATION to decide what back does.
     */
    private int requestCode= 0;
    @Override
    public void onError2(Object obj, String where) {
        try {
            progressBar.setVisibility(View.GONE);

            // Only the KYC endpoint key is handled. Results for any other key only hide the
            // overlay.
            switch (where) {
                case "v1/yes_bank_kyc/":
                    Gson gson1 = new Gson();
                    // The payload is turned back into text with toString and parsed by Gson into
                    // an ApiResponse. A parse failure goes to the catch block, which only prints
                    // the trace.
                    ApiResponse response = gson1.fromJson(obj.toString(), ApiResponse.class);

                    // Success needs status true, non-null data, a non-null error code equal to
                    // AppUtils.SUCCESS_CODE (ignoring case), and then a non-null URL. Example:
                    // status true, a matching code and a null URL give the generic
                    // SOMETHING_ERROR_CODE. Status false with code X gives handleErrorCode(X,
                    // requestCode, message).
                    if (response != null && response.getStatus() && response.getData() != null && response.getErrorStatus() != null
                            && response.getErrorStatus().getErrorCode() != null) {
                        if (response.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            if(response.getData().getUrl()!= null){
                                Intent intent = new Intent(KycComplete.this, VKYCWebviewActivity.class);
                                intent.putExtra("url", response.getData().getUrl());
                                intent.putExtra("requestCode",  requestCode);
                                startActivity(intent);
                            }else{
                                AppUtils.handleErrorCode(KycComplete.this, AppUtils.SOMETHING_ERROR_CODE, 0,"");
                            }
                        }else{
                            if(response!= null && response.getErrorStatus()!= null && response.getErrorStatus().getErrorCode()!= null){
                                AppUtils.handleErrorCode(KycComplete.this, response.getErrorStatus().getErrorCode(), requestCode,response.getMessage());
                            }else{
                                AppUtils.handleErrorCode(KycComplete.this, AppUtils.SOMETHING_ERROR_CODE, 0,"");
                            }
                        }
                    }else{
                        if(response!= null && response.getErrorStatus()!= null && response.getErrorStatus().getErrorCode()!= null){
                            AppUtils.handleErrorCode(KycComplete.this, response.getErrorStatus().getErrorCode(), requestCode,response.getMessage());
                        }else{
                            AppUtils.handleErrorCode(KycComplete.this, AppUtils.SOMETHING_ERROR_CODE, 0,"");
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String where) {

        try {
            // An exact match on this text, ignoring case, selects the network error. Any other
            // message is shown as the generic error with the message attached.
            if (message.equalsIgnoreCase("Check your internet connection")) {
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(KycComplete.this, AppUtils.NETWORK_ERROR_CODE, 0,message);
            } else {
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(KycComplete.this, AppUtils.SOMETHING_ERROR_CODE, 0, message);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onPosition(int position) {
        // The position value is ignored: any call records a skip event and closes the screen
        // through DashboardNavigator.finishWithCancel.
        MixpanelEvents.trackSectionStatus(KycComplete.this,  "skip for now","KycComplete",true);
        DashboardNavigator.finishWithCancel(KycComplete.this);
    }
    @Override
    public void onBackPressed() {
        try {
            // From dashboard navigation, back offers the skip dialog; from any other entry it
            // shows the exit bottom sheet. The default handler is not called, so back never closes
            // the screen directly.
            if(requestCode == AppUtils.DAHBOARD_NAVIGATION){
                AppUtils.showSkipKycDialog(KycComplete.this,KycComplete.this);
            }else {
                FilterBottomSheet bottomSheet = new FilterBottomSheet();
                AppUtils.showExitBottomSheet(bottomSheet, KycComplete.this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_kyc_complete);
            repository = RestRepository.getInstance();

            // Runs before the views are bound, so appref, customerID and requestCode are ready for
            // them.
            readIntentExtras();
            // Location setup has its own try block, so a failure there still lets the rest of the
            // screen be set up.
            try {
                getCurrentLocation = new LocationHelper(KycComplete.this, KycComplete.this);
                // Location is requested only when permission is already held; otherwise nothing is
                // requested until onRequestPermissionsResult reports a grant.
                if (getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(KycComplete.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            button= findViewById(R.id.button);
            progressBar= findViewById(R.id.progress_overlay);
            tv_customer_id_value= findViewById(R.id.tv_customer_id_value);
            tv_application_value= findViewById(R.id.tv_application_value);
            // Text is set only for non-empty values, so the layout's own text stays otherwise.
            if(appref!= null && !appref.isEmpty())
                tv_application_value.setText(appref);

            if(customerID!= null && !customerID.isEmpty())
                tv_customer_id_value.setText(customerID);

            button.setOnClickListener(v -> {
                DashboardNavigator.launchOnboardingStep(KycComplete.this,
                        "vkyc_pre_request",
                        requestCode);
            });
            AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 44 is handled, and only when the first permission was granted.
        // Permissions are checked again before location is requested.
        if (requestCode == 44) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(KycComplete.this);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCodeText(int index, String text) {
        try {
            // A repeated index is ignored. Example: index 2 and then 2 again enables the button
            // and stores the text once; a later index 3 replaces the text and k.
            if (k != index) {
                button.setEnabled(true);
                button.setClickable(true);
                selectedKycMethod = text;
                k = index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }


    public void readIntentExtras() {
        try {

            // Each field changes only when its extra is present. requestCode falls back to 0 when
            // the extra is not an int.
            if (getIntent() != null && getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            if (getIntent() != null && getIntent().hasExtra("appref")) {
                appref = getIntent().getStringExtra("appref");
            }
            if (getIntent() != null && getIntent().hasExtra("customerID")) {
                customerID = getIntent().getStringExtra("customerID");
            }
            if(getIntent() != null &&  getIntent().hasExtra("requestCode")){
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
