/*
 * Screen where the user enters a UPI VPA and sends a funding collect request to v1/yes_bank_kyc/.
 * onCreate reads an optional requestCode, sets up the header and then the input field. The Next
 * button is enabled only while the field is non-empty; tapping it shows the progress overlay and
 * posts a request built from the trimmed VPA. onError2 parses the reply as a StageResponse and,
 * when it names a non-empty step, passes that step and requestCode to DashboardNavigator;
 * onComplete shows the reply text as a toast. Back either cancels to the dashboard or asks for
 * confirmation before returning to sign-in.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.transport.RequestBuilder;
import funding.RequestExtras;
import app.model.stage.StageResponse;
import app.callback4.ActionListener;

public class VPADetailsActivity extends BaseActivity implements ApiCallback {

    private TextView common_header,common_header_content,navigation_text;
    private EditText ed_upi;
    private ImageView common_step_icon,back,imageLogo;
    /**
     * Created once with the activity and reused, so onBackPressed can check whether it is already
     * shown.
     */
    FilterBottomSheet bottomSheetFragment=new FilterBottomSheet();
    private MaterialButton btnNext;
    private FrameLayout progressBar;
    private TextView loginHeader,loginContent,incorrectOtp,otp;
    /**
     * Stays 0 unless the intent has a requestCode extra. It selects the back behavior and is
     * passed to both navigation calls.
     */
    private int requestCode=0;
    private RestRepository repository;

    //region[onError2]
    @Override
    public void onError2(Object object, String endpoint) {
        // The overlay is hidden before parsing, so it goes away even if the body cannot be read.
        progressBar.setVisibility(View.GONE);
        try {
            // Only this endpoint's replies are handled, and the comparison ignores case.
            if (endpoint.equalsIgnoreCase("v1/yes_bank_kyc/")) {

                StageResponse vpaResponse = new Gson().fromJson(object.toString(), StageResponse.class);
                if (vpaResponse!=null){
                    if (vpaResponse.getData()!=null){
                        if (vpaResponse.getData().getStep()!=null){
                            // A missing or empty step leaves the user on this screen with the
                            // overlay hidden.
                            if (!vpaResponse.getData().getStep().isEmpty()){
                                DashboardNavigator.launchOnboardingStep(VPADetailsActivity.this, vpaResponse.getData().getStep(), requestCode);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onComplete]
    @Override
    public void onComplete(String object, String endpoint) {
        try {
            // The raw reply string is shown as a short toast.
            if (endpoint.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                Toast.makeText(this,object,Toast.LENGTH_SHORT).show();
            }
            // The overlay is hidden on both paths, including when the toast throws.
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }
    //endregion


    //region[init]
    public void init(){
        try {
            back =findViewById(R.id.back);
            // Only the on-screen back arrow is hidden; the system back key still goes through
            // onBackPressed.
            back.setVisibility(View.GONE);
            ed_upi =findViewById(R.id.ed_upi);
            progressBar =findViewById(R.id.progress_overlay);
            btnNext=findViewById(R.id.btn_next);
            btnNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The overlay shown here is hidden again by onError2 or onComplete.
                    progressBar.setVisibility(View.VISIBLE);
                    // The request asks to collect from the VPA typed into ed_upi.
                    repository.postToUrl(VPADetailsActivity.this,buildVpaRequest(), "v1/yes_bank_kyc/");
                }
            });
            ed_upi.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count)
                {
                    // Reads the field itself rather than s. Any length above 0 enables the button
                    // and makes it clickable, so a field of only spaces enables it even though the
                    // request trims the VPA to empty.
                    if(ed_upi.getText().length() > 0)
                    {
                        btnNext.setEnabled(true);
                        btnNext.setClickable(true);
                    }
                    else {
                        btnNext.setEnabled(false);
                        btnNext.setClickable(false);
                    }
                }
                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });




        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onBackPressed]
    @Override
    public void onBackPressed() {
        try {
            // From the dashboard flow, back cancels through DashboardNavigator; otherwise a
            // confirmation sheet is shown.
            if (requestCode== AppUtils.DAHBOARD_NAVIGATION){
                DashboardNavigator.finishWithCancel(VPADetailsActivity.this);
            }else {
                // Returns early when the sheet is already added, so repeated presses do not show
                // it twice.
                if (bottomSheetFragment.isAdded()){
                    return;
                }
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                // The argument bundle is attached right after show() is requested.
                Bundle bundle=new Bundle();
                bundle.putString("viewType", "confirmation");
                bundle.putString("content",getString(R.string.close_session));
                bundle.putString("button_text",getResources().getString(R.string.ok));
                bottomSheetFragment.setArguments(bundle);
                // Confirming opens SignInActivity with fromScreen set to signIn and finishes this
                // screen.
                bottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                    @Override
                    public void onAction() {
                        Intent intent=new Intent(VPADetailsActivity.this, SignInActivity.class);
                        intent.putExtra("fromScreen", "signIn");
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[onCreate]
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.activity_vpadetails);
            repository=RestRepository.getInstance();

            if (getIntent()!=null){
                if (getIntent().hasExtra("requestCode")){
                    requestCode=getIntent().getIntExtra("requestCode",0);
                }
            }
            // initViews runs before init. Each catches its own errors, so a failure in one does
            // not stop the other.
            initViews();

            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion


    //region[buildVpaRequest]
    public JsonObject buildVpaRequest() {
        JsonObject request;
        try {
            // Builds a funding request with a fixed component id and a CollectRequest payload
            // carrying the trimmed VPA, turned into a JsonObject by Gson. A failure is handed to
            // b_2.printStackTraceAndNewJson.
            RequestBuilder requestExtras = new RequestBuilder();
            requestExtras.setScreenType("funding");
            requestExtras.setComponentId("a1247d79-0fa6-4f6c-a8dc-5df0d8c875b5");
            requestExtras.setDocument("funding");
            RequestExtras extras = new RequestExtras();
            extras.setVpa(ed_upi.getText().toString().trim());
            extras.setPaymentRequestType("CollectRequest");
            requestExtras.setData(extras);
            request=(JsonObject) new Gson().toJsonTree(requestExtras);
        } catch (Exception e) {
            request=androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }
    //endregion



    //region[initViews]
    public void initViews() {
        try {
            // Sets up the shared header: the logo and step icon are hidden, and the subtitle and
            // navigation text are shown.
            navigation_text =findViewById(R.id.navigation_text);
            common_step_icon =findViewById(R.id.common_step_icon);
            common_header =findViewById(R.id.common_header);
            common_header_content =findViewById(R.id.common_header_content);
            imageLogo =findViewById(R.id.image_logo);
            imageLogo.setVisibility(View.GONE);
            common_header_content.setVisibility(View.VISIBLE);
            common_step_icon.setVisibility(View.GONE);
            navigation_text.setVisibility(View.VISIBLE);
            // Tapping the navigation text opens KycMandatory with requestCode and finishes this
            // screen.
            navigation_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardNavigator.launchActivityAndFinish(VPADetailsActivity.this, requestCode, KycMandatory.class);
                }
            });
            // setPadding takes pixels, so the title gets 50 pixels of top padding whatever the
            // screen density.
            common_header.setPadding(0,50,0,0);
            common_header.setText(R.string.vpa_details);


        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion




}
