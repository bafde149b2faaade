/*
 * Screen for entering a rupee amount to send to a US account. It gets a USD conversion rate and
 * asks the lrs calculator service for the total cost of the amount. Continue is enabled only when
 * that total is nonzero and within the cash_in_india balance passed in the intent. Typing
 * reformats the field as a ₹ amount and clears the last total, and a new calculation is requested
 * each time the soft keyboard opens or closes. Calculator results are handled in onError2, which
 * stores the total and refreshes the button, and an OK result from the review screen closes this
 * screen too.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.fees.FeeResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DepositToUSActivity extends BaseActivity implements TextWatcher, ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * Amount passed in the intent. It only seeds the input field; calculations and Continue read
     * the field text instead.
     */
    double amount;
    String estimatedDeposit;
    /**
     * Result of the last updateContinueButton check.
     */
    boolean isValid=false;



    /**
     * Origin screen, from the screenFrom extra. The value change_savings locks the amount field
     * and starts a calculation at once, and the value is forwarded to the review screen as
     * fromType.
     */
    String from;
    /**
     * Available balance from the intent, 0 if absent. Any total above it disables Continue.
     */
    double cash_in_india;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView image_logo;
    private ImageView circleLogo;
    private TextView tv_market_label;
    private MaterialCardView cv_marketTime;
    private ImageView iv_market_icon;
    private RestRepository repository;
    private TextInputEditText editTextDepositAmount;
    private TextInputLayout textInputDepositAmount;
    private FrameLayout progressBar;
    private AppCompatTextView txnEstimatedDeposit;
    private AppCompatTextView txnTransferUS;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    /**
     * Card rate sent with each calculation. It stays 0.0 until a conversion rate is obtained.
     */
    private double ratesUSD=0.0;
    /**
     * Total from the last calculator response. 0.0 means there is no current result and keeps
     * Continue disabled.
     */
    private double totalTransferAmount=0.0;
    String change_config_id;
    String user_change_investment_id;
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. When the review screen returns RESULT_OK this screen
     * finishes as well; any other result leaves it open for another amount.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    finish();
                }
            });
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_to_us);


        try
        {
            androidx.datastore.preferences.b_2.logScreenOpen("DepositToUS");
            repository = RestRepository.getInstance();
            initViews();
            initListeners();
            // The activity is passed as the conversion-rate callback. A non-null return is used at
            // once; otherwise ratesUSD stays 0.0 until onConversionRateReceived supplies a rate.
            Double rates=new AppUtils().requestConversionRate(null, this);
            progressBar.setVisibility(View.GONE);
            if (rates!=null)
                ratesUSD=rates;

            // Extras are read before the change_savings check below, because that calculation
            // needs from to be set and the prefilled amount already in the field.
            if (getIntent()!=null && (getIntent().hasExtra("screenFrom"))){
                from = (getIntent().getStringExtra("screenFrom"));
            }
            if (getIntent()!=null && (getIntent().hasExtra("cash_in_india"))){
                cash_in_india = (getIntent().getDoubleExtra("cash_in_india",0));
            }
            if (getIntent()!=null && (getIntent().hasExtra("amount"))){
                amount = (getIntent().getDoubleExtra("amount",0));
                // Setting the text runs afterTextChanged, so the prefilled value goes through the
                // same ₹ formatting as typed input. prepareDepositCalculationRequest strips the
                // symbol and commas again before parsing.
                editTextDepositAmount.setText(String.valueOf(amount));
            }
            // In the change_savings flow the amount is fixed, so the field is disabled and the
            // total is requested straight away rather than waiting for keyboard events.
            if (from!=null && from.equalsIgnoreCase("change_savings")) {
                editTextDepositAmount.setEnabled(false);
                requestLrsCalculator();

            }
            if (getIntent()!=null && (getIntent().hasExtra("change_config_id"))){
                change_config_id = (getIntent().getStringExtra("change_config_id"));
            }
            if (getIntent()!=null && (getIntent().hasExtra("user_change_investment_id"))){
                user_change_investment_id = (getIntent().getStringExtra("user_change_investment_id"));
            }
            // The calculator runs each time the keyboard is shown or hidden, not on every keystroke.
            softKeyboardStateHelper=new SoftKeyboardStateHelper(this, findViewById(R.id.main_card));
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener=new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened() {
                    requestLrsCalculator();
                }

                @Override
                public void onSoftKeyboardClosed() {
                    requestLrsCalculator();
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("DepositToUS");
    }

    @Override
    public void onConversionRateReceived(Double rates) {
        // The received rate is passed back through requestConversionRate to get the value used. A
        // null result keeps the previous rate and skips recalculation.
        Double rates_usd=new AppUtils().requestConversionRate(rates, this);
       progressBar.setVisibility(View.GONE);
        if (rates_usd!=null) {
        ratesUSD=rates_usd;
            // Only the change_savings flow recalculates here, because its amount is already fixed.
            // Other flows wait for the next keyboard event.
            if (from!=null && from.equalsIgnoreCase("change_savings"))
                requestLrsCalculator();
        }
    }

    /**
     * Shows the overlay and sends the current field amount with ratesUSD. The activity is the
     * callback, so the reply arrives in onComplete or onError2, both of which hide the overlay.
     */
    public void requestLrsCalculator()
    {
        progressBar.setVisibility(View.VISIBLE);

        repository.getLrsCalculator(this, prepareDepositCalculationRequest());
    }

    @Override
    public void onComplete(String service, String jsonStr) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(Object obj, String service) {
        progressBar.setVisibility(View.GONE);

        try {


            // Only the lrs calculator service is handled. If the cast to FeeResponse fails, the
            // exception is caught and printed and the previous total stays.
            if (service.equalsIgnoreCase("v1/payment/lrs_calculator/"))
            {
                FeeResponse estimateObject = (FeeResponse) obj;
                if(estimateObject.getData()!=null)
                {
                   totalTransferAmount=estimateObject.getData().getTotalAmount();
                   // Example: a total of 10,250 against a balance of 10,000 shows the toast, and
                   // updateContinueButton then disables Continue for the same reason.
                   if (this.cash_in_india<totalTransferAmount)
                   {

                       Toast.makeText(DepositToUSActivity.this, "Insufficient funds in your Yes bank balance.", Toast.LENGTH_SHORT).show();

                   }

                   updateContinueButton();
                }
                  }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Finds the shared header views, hides the logo, sub-title and complete-later link, shows the
     * step icon and sets the title. Back finishes the activity without setting a result.
     */
    public void initViews(){
        try
        {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            image_logo = findViewById(R.id.image_logo);
            cv_marketTime = findViewById(R.id.cv_marketTime);
            iv_market_icon =  findViewById(R.id.iv_market_icon);
            tv_market_label =  findViewById(R.id.tv_market_label);
            progressBar = findViewById(R.id.progress_overlay);


            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            circleLogo.setVisibility(View.VISIBLE);

            circleLogo.setImageDrawable(compat.ColorUtils.getDrawable(this,R.drawable._ic_step1));
            headerTitle.setText(getString(R.string.money_transfer));
            backButton.setOnClickListener(v -> {
                finish();
            });

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Must run before any setText on the amount field, because afterTextChanged uses both the
     * field and the Continue view found here.
     */
    public void initListeners(){




        try
        {

            editTextDepositAmount = findViewById(R.id.editTextDepositAmount);
            textInputDepositAmount = findViewById(R.id.textInputDepositAmount);
            txnEstimatedDeposit = findViewById(R.id.txnEstimatedDeposit);

           txnTransferUS=findViewById(R.id.txnTransferUS);


            editTextDepositAmount.addTextChangedListener(this);

            // Logs a click event, then launches the review screen through the result launcher with
            // the origin and the amount as a plain number string.
            txnTransferUS.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    Bundle param = new Bundle();
                    param.putString(AnalyticsKeys.SCREEN_NAME, "DepositToUS");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_DEPOSIT_TO_US_CONITINUE_CLICK, param);

                    Intent intent=new Intent(DepositToUSActivity.this, ReviewTransferDetailsActivityNew.class);
                    intent.putExtra("fromType", from);
                    // Example: ₹1,00,000.5 is sent as 100000.5.
                    intent.putExtra("totalDepositAmount", editTextDepositAmount.getText().toString().trim().replace(",","").replace("₹",""));
                    someActivityResultLauncher.launch(intent);
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }




    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (editTextDepositAmount.getText().toString().trim().replace(",","").replace("₹","").equals("")){

                txnTransferUS.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                txnTransferUS.setEnabled(false);
                return;
            }

            // The previous total no longer matches the amount, so Continue waits for a new calculation.
            totalTransferAmount=0.0;
            updateContinueButton();

            // The watcher is removed while the text is rewritten so that setText does not call
            // this method again in a loop. It is added back at the end even when formatting
            // throws, since the inner catch absorbs the error.
            editTextDepositAmount.removeTextChangedListener(this);

            try {

                String userInput = s.toString();

                if (userInput.contains(","))
                    userInput = userInput.replaceAll(",", "");

                if (userInput.contains("₹"))
                    userInput = userInput.replaceAll("₹", "");

                // keep at most 8 decimal places
                if (userInput.contains(".")
                        && (userInput.split("\\.").length>1)
                )


                {
                    // Example: 12.3456789012 has 10 decimals, so the last 2 characters are cut,
                    // giving 12.34567890. Input such as 12. splits into a single part and is left
                    // alone.
                    int decimalCount = userInput.split("\\.")[1].length();
                    if (decimalCount > 8)
                        userInput = userInput.substring(0, userInput.length() - (decimalCount - 8));



                }


                String formatted=(AppUtils.formatIndianAmount(userInput));


                // When the input has a point but the formatted text does not, a point is appended
                // so the decimal part being typed is not lost.
                if (userInput.trim().contains(".") && !formatted.contains("."))
                    editTextDepositAmount.setText("₹"+formatted+".");




                else
                    editTextDepositAmount.setText("₹"+formatted);
                // Moves the cursor back to the end after the rewrite, so typing continues after
                // the last digit.
                editTextDepositAmount.setSelection(editTextDepositAmount.getText().length());


            } catch (Exception e) {
                e.printStackTrace();
            }




            editTextDepositAmount.addTextChangedListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the field after stripping ₹ and commas. If parsing fails, for example on empty text,
     * the error is printed and the request is still returned without a deposit amount. The card
     * rate is ratesUSD, which may still be 0.0.
     */
    private DepositCalculationRequest prepareDepositCalculationRequest() {
        DepositCalculationRequest request = new DepositCalculationRequest();
        try {
            request.setCardRate(ratesUSD);
            request.setDepositAmount(Double.parseDouble(editTextDepositAmount.getText().toString().replace("₹","").replace(",","")));
            request.setCalculationMethod("exclusiveTax");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Continue is enabled only when the total is nonzero and not above cash_in_india. Example:
     * with a balance of 5,000, a total of 4,900 enables it, while a total of 5,100 or 0 disables
     * it.
     */
    public void updateContinueButton() {
        try {





            isValid = true;
            if (totalTransferAmount==0)
                isValid = false;
            else if (totalTransferAmount>cash_in_india) {
                isValid = false;
            }

            if (isValid) {
                txnTransferUS.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
                txnTransferUS.setEnabled(true);

            } else {

                txnTransferUS.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                txnTransferUS.setEnabled(false);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
