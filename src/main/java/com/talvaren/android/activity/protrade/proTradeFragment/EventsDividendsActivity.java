/*
 * Screen that shows one corporate event, such as a dividend or a stock split, in a card. onCreate
 * binds the views, reads the event extras from the launching intent, sets the title, hides the
 * card behind a progress overlay and requests the event by id. The response arrives through
 * onError2, which fills each row or hides it when its value is null and then reveals the card,
 * while onComplete hides both overlay and card and toasts the message. onError2 chooses its work
 * from the api key string given to executeRequest.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.corporate.action.CorporateActionDetails;
import app.corporate.action.CorporateActionResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

public class EventsDividendsActivity extends BaseActivity implements ApiCallback {

    /**
     * Value labels, each paired with the cl_ row of the same suffix that is hidden when the value
     * is absent; tv_title holds the heading.
     */
    private AppCompatTextView tv_amount, tv_currency, tv_ratio, tv_payment_type, tv_announcement_date,
            tv_ex_date, tv_payment_date, tv_record_date, tv_title;
    private MaterialCardView card_view;
    private RestRepository repository;
    private FrameLayout progressBar;
    /**
     * Row containers, each hidden as a whole when the matching field of the response is null.
     */
    private ConstraintLayout cl_amount, cl_currency, cl_ratio, cl_payment_type, cl_announcement_date,
            cl_ex_date, cl_payment_date, cl_record_date;
    private AppCompatImageView iv_back;
    /**
     * Intent extras, each left null when the intent lacks the key.
     */
    private String portfolioSymbolName;
    private String date;
    private String eventId;
    private String eventType;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup steps share one try block, so an exception partway through is printed and the
        // remaining setup, including the request and the back button, is skipped.
        try {
            setContentView(R.layout.activity_events_dividends);
            repository = RestRepository.getInstance();

            progressBar = findViewById(R.id.progress_overlay);
            card_view = findViewById(R.id.card_view);
            iv_back = findViewById(R.id.iv_back);
            tv_title = findViewById(R.id.tv_title);
            tv_amount = findViewById(R.id.tv_amount);
            tv_currency = findViewById(R.id.tv_currency);
            tv_ratio = findViewById(R.id.tv_ratio);
            tv_payment_type = findViewById(R.id.tv_payment_type);
            tv_announcement_date = findViewById(R.id.tv_announcement_date);
            tv_ex_date = findViewById(R.id.tv_ex_date);
            tv_payment_date = findViewById(R.id.tv_payment_date);
            tv_record_date = findViewById(R.id.tv_record_date);
            cl_amount = findViewById(R.id.cl_amount);
            cl_currency = findViewById(R.id.cl_currency);
            cl_ratio = findViewById(R.id.cl_ratio);
            cl_payment_type = findViewById(R.id.cl_payment_type);
            cl_announcement_date = findViewById(R.id.cl_announcement_date);
            cl_ex_date = findViewById(R.id.cl_ex_date);
            cl_payment_date = findViewById(R.id.cl_payment_date);
            cl_record_date = findViewById(R.id.cl_record_date);

            // Each extra is read only if present; a missing one stays null and appears as the text
            // null in the title.
            if (getIntent() != null && getIntent().hasExtra("portfolioSymbolName")) {
                portfolioSymbolName = getIntent().getStringExtra("portfolioSymbolName");
            }
            if (getIntent() != null && getIntent().hasExtra("date")) {
                date = getIntent().getStringExtra("date");
            }
            if (getIntent() != null && getIntent().hasExtra("eventId")) {
                eventId = getIntent().getStringExtra("eventId");
            }
            if (getIntent() != null && getIntent().hasExtra("eventType")) {
                eventType = getIntent().getStringExtra("eventType");
            }
            if (getIntent() != null && getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            // Stock splits, matched case-insensitively, leave out the date: symbol ABC with title
            // Split gives ABC Split, while any other type with title Dividend and date D gives ABC
            // Dividend - D.
            if (eventType != null && eventType.equalsIgnoreCase("StockSplits")) {
                tv_title.setText(portfolioSymbolName + " " + title);
            } else {
                tv_title.setText(portfolioSymbolName + " " + title + " - " + date);
            }
            // The card stays hidden until onError2 has data to show.
            card_view.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The event id is sent as a one-element array together with the stored access token,
            // and the first argument is the same string onError2 switches on.
            repository.executeRequest("v2/rkd/get_event/",
                    this, repository.apiInterfaceProDashboard.getEventDetails(ApplicationData.instance.getAccessToken(), new String[]{eventId}));

            // Back finishes this activity.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback receives the event payload: it casts result to CorporateActionResponse, fills
     * each present field and reveals the card.
     */
    @Override
    public void onError2(Object result, String api) {
        try {
            // Only the get_event key is handled; any other api value does nothing, and a null one
            // throws inside the switch and is caught below.
            switch (api) {
                case "v2/rkd/get_event/":
                    progressBar.setVisibility(View.GONE);
                    CorporateActionResponse data = ((CorporateActionResponse) result);
                    // With no data the overlay is still hidden but the card stays hidden, so the
                    // screen shows only the title.
                    if (data.getData() != null) {
                        CorporateActionDetails eventDetailsResult = data.getData();
                        if (eventDetailsResult.getAmount() != null) {
                            // Amount is converted with String.valueOf, the dates go through
                            // DateUtils.formatIsoTimestamp, and the other values are set as they
                            // arrive.
                            tv_amount.setText(String.valueOf(data.getData().getAmount()));
                        } else cl_amount.setVisibility(View.GONE);
                        if (eventDetailsResult.getCurrency() != null) {
                            tv_currency.setText(data.getData().getCurrency());
                        } else cl_currency.setVisibility(View.GONE);
                        if (eventDetailsResult.getRatio() != null) {
                            tv_ratio.setText(data.getData().getRatio());
                        } else cl_ratio.setVisibility(View.GONE);
                        if (eventDetailsResult.getPaymentType() != null) {
                            tv_payment_type.setText(data.getData().getPaymentType());
                        } else cl_payment_type.setVisibility(View.GONE);
                        if (eventDetailsResult.getAnnouncementDate() != null) {
                            tv_announcement_date.setText(DateUtils.formatIsoTimestamp(data.getData().getAnnouncementDate()));
                        } else cl_announcement_date.setVisibility(View.GONE);
                        if (eventDetailsResult.getExDate() != null) {
                            tv_ex_date.setText(DateUtils.formatIsoTimestamp(data.getData().getExDate()));
                        } else cl_ex_date.setVisibility(View.GONE);
                        if (eventDetailsResult.getPaymentDate() != null) {
                            tv_payment_date.setText(DateUtils.formatIsoTimestamp(data.getData().getPaymentDate()));
                        } else cl_payment_date.setVisibility(View.GONE);
                        if (eventDetailsResult.getRecordDate() != null) {
                            tv_record_date.setText(DateUtils.formatIsoTimestamp(data.getData().getRecordDate()));
                        } else cl_record_date.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The card and the progress overlay are hidden for any request, and the message is shown.
     */
    @Override
    public void onComplete(String message, String api) {
        progressBar.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
