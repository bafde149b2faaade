/*
 * A screen where the user picks a monthly savings day for an amount passed in by the previous
 * screen, then submits the configuration. A picker sheet lists five day labels, and
 * PaymentDateSelectionListener writes the chosen day and position back through the static
 * accessors. Confirm builds a RecurringAmountRequest from the amount and day and posts it to the
 * savings configuration endpoint, showing a progress overlay. The result arrives through onError2,
 * which opens EasySavingsSuccessActivity when the status code is "00000", or through onComplete,
 * which shows the message as a toast.
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.parsing_pojoUtility.goal_setup.RecurringAmountRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

import app.model.errorresponse.ErrorResponse;

public class PaymentDateActivity extends BaseActivity implements ApiCallback {

    private TextView txv_confirm;

    private ImageView backbuttonIv;

    private EditText et_amount;

    FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();

    private FrameLayout progressBar;
    private RestRepository repository;
    private TextView spinner_select_date;
    private ImageView expand_select_date;
    private TextView tv_info;
    private String amount;

    /**
     * Day 1 matches the first picker option, so a user who never opens the picker submits the 1st
     * of the month.
     */
    private int date=1;
    /**
     * A single instance is reused for every opening of the picker, which is why showDateOptions
     * checks isAdded before showing it.
     */
    FilterBottomSheet bottomFragment = new FilterBottomSheet();
    /**
     * Position of the last picked option as a string, sent to the picker as "metricID"; "0" lines
     * up with the default day 1.
     */
    private String id="0";

    // Accessors used by the date selection listener
    public static TextView getSpinnerSelectDate(PaymentDateActivity activity) {
        return activity.spinner_select_date;
    }

    public static void setDate(PaymentDateActivity activity, int date) {
        activity.date = date;
    }

    public static void setId(PaymentDateActivity activity, String id) {
        activity.id = id;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_date);
        repository = RestRepository.getInstance();

        try {
            initViews();
            try {
                // If the intent carries no extras, getExtras() returns null and the call throws;
                // the inner catch then leaves amount null and the screen still opens.
                if (getIntent()!=null && getIntent().getExtras().containsKey("amount")) {
                    amount = getIntent().getStringExtra("amount");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label and its arrow icon open the same picker.
            spinner_select_date.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    showDateOptions(PaymentDateActivity.this);
                }
            });
            expand_select_date.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    showDateOptions(PaymentDateActivity.this);
                }
            });

            tv_info.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    BenefitsInfoBottomSheet bottomSheet=new BenefitsInfoBottomSheet();
                    bottomSheet.show(getSupportFragmentManager(),"");
                }
            });


            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The overlay stays visible until onError2 or onComplete hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    // The request body is built at click time, so it reflects the day picked most
                    // recently.
                    repository.executeRequest("v1/easy_savings/savings_configuration/", PaymentDateActivity.this, repository.apiInterfaceChangeSavings.saveSavingsConfiguration(ApplicationData.instance.getAccessToken(), createSavingsRequest(PaymentDateActivity.this)));

                }
            });
            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void initViews() {
        try {
            backbuttonIv = findViewById(R.id.ivBack);
            expand_select_date = findViewById(R.id.expand_select_date);
            spinner_select_date = findViewById(R.id.spinner_select_date);
            tv_info = findViewById(R.id.tv_info);
            txv_confirm= findViewById(R.id.txv_confirm);
            progressBar= findViewById(R.id.progress_overlay);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Strips commas and the rupee sign before parsing, so "₹1,500" becomes "1500" and then 1500.
     * If parsing fails, for example on a decimal or a null amount, the exception is caught before
     * the date is set, and the request goes out with neither field set.
     */
    public static RecurringAmountRequest createSavingsRequest(PaymentDateActivity activity) {

        RecurringAmountRequest analysisRequest = new RecurringAmountRequest();
        try {
            analysisRequest.setAmount(Integer.parseInt(activity.amount.replaceAll(",","").replaceAll("\u20b9","")));
            analysisRequest.setRecurringDate(activity.date);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisRequest;
    }

    @Override
    public final void onError2(Object response, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            // Only the savings configuration endpoint is handled; responses for any other endpoint
            // just hide the overlay.
            if (endPoint.equalsIgnoreCase("v1/easy_savings/savings_configuration/")) {
                try {
                    ErrorResponse errorResponse = (ErrorResponse) response;
                    // Navigation needs both a true status and error code "00000"; any other
                    // response leaves the user on this screen with no message.
                    if (errorResponse != null && errorResponse.isStatus()) {
                        if (errorResponse.getErrorStatus() != null &&
                                errorResponse.getErrorStatus().getErrorCode() != null && errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {

                            Intent intent=new Intent(PaymentDateActivity.this, EasySavingsSuccessActivity.class);
                            intent.putExtra("amount",amount);
                            // Passes the label currently shown, such as "7th of every month",
                            // rather than the numeric day.
                            intent.putExtra("date",spinner_select_date.getText());
                            startActivity(intent);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String endPoint) {
        try {
            progressBar.setVisibility(View.GONE);
            // Every completed call ends in a toast, whatever the endpoint.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The list holds day labels in the same order as the positions PaymentDateSelectionListener
     * maps to days 1, 7, 14, 21 and 28, so reordering one means reordering the other.
     */
    public static void showDateOptions(PaymentDateActivity activity) {
        try {

           ArrayList<String> bankList = new ArrayList<>();

            bankList.add("1st of every month");
            bankList.add("7th of every month");
            bankList.add("14th of every month");
            bankList.add("21st of every month");
            bankList.add("28th of every month");

            // Showing a fragment that is already added throws, so a second tap while the sheet is
            // open does nothing.
            if (!activity.bottomFragment.isAdded()) {

                activity.bottomFragment.setCancelable(true);

                // Pass arguments
                Bundle args = new Bundle();
                args.putString("viewType", "select_metric");
                args.putString("header", "Select Bank");
                args.putSerializable("list", bankList);
                // Sends the last picked position, so the sheet receives the current choice each
                // time it opens.
                args.putString("metricID", activity.id);
                activity.bottomFragment.setArguments(args);

                // Register listener for item selection
                activity.bottomFragment.setOnIssueSelection(new PaymentDateSelectionListener(activity,   bankList));

                // Show the BottomSheet
                activity.bottomFragment.show(activity.getSupportFragmentManager(), activity.bottomFragment.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
