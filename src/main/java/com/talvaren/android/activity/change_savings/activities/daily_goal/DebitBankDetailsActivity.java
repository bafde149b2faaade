/*
 * Shows the step where the user picks the bank account that savings are debited from, then
 * forwards that choice and the flow's context to the next screen. onCreate pushes the screen onto
 * ScreenStackManager, sets the layout and calls readIntentExtras. That method copies extras into
 * fields and only then runs bindUpperHalfViews and init, so the header and listeners are built
 * after the fields they read are set. Picking a bank opens a reused FilterBottomSheet with two
 * bank options. Confirming routes on the case-insensitive from value: smspermission goes to
 * SetChangeSavingsActivity and nosmspermission goes to ReviewChangeInvestmentActivity, each
 * receiving the selector's current text as debit_bank.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.ScreenTracker;

import com.talvaren.android.activity.change_savings.activities.SetChangeSavingsActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ScreenStackManager;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.talvaren.android.R;
import compat.ColorUtils;

import java.util.ArrayList;

public class DebitBankDetailsActivity extends BaseActivity {

    private ImageView backbuttonIv;
    private ImageView commonLoaderIv;
    private TextView commonheader_content;

    private String from;
    private String value;
    private String link_card_acc_wallet;
    /**
     * Read from extras and forwarded only on the nosmspermission route.
     */
    private String daily_goal;

    private TextView common_header, common_navigation, txv_confirm, editTv, tvSelectBankAccount, tooltipTV, tvLabelInfo2;
    private boolean smsoff;
    private View commonupperhalf;
    private ImageView commonPatternsIv;
    /**
     * One sheet instance lives for the whole screen and is reopened on each tap; openBankSelection
     * checks isShowing, so a second tap while it is up does nothing.
     */
    FilterBottomSheet bottomFragment = new FilterBottomSheet();
    /**
     * Selection id, -1 until setId replaces it; openBankSelection sends it as metricID each time
     * the sheet opens.
     */
    private String id = "-1";
    /**
     * Forwarded as change_config_id on both confirm routes, and stays empty when the extra is
     * absent.
     */
    private String changeConfigId = "";
    /**
     * These lists start empty and are replaced only when the matching extra is present; they are
     * forwarded only on the smspermission route.
     */
    ArrayList<BankSourceListResponse.BankSourceDataItem> bank_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> card_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> wallet_list = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from the stack push, the layout, tracking or extras is printed and
        // swallowed, so the activity stays open with whatever was set up before the failure.
        try {
            ScreenStackManager.pushScreen(this, DebitBankDetailsActivity.class.getSimpleName());
            setContentView(R.layout.activity_debit_bank_details);

            ScreenTracker.trackScreenOpen("DebitBankDetails");
            readIntentExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the trackScreenOpen call in onCreate, under the same screen name.
        ScreenTracker.trackScreenClose("DebitBankDetails");
    }

    /**
     * To Read Intent extras.
     */
    public final void readIntentExtras() {
        // Each extra overwrites its field only when present, so absent keys keep the defaults
        // above, such as the empty lists or the empty config id.
        try {
            if (this.getIntent() != null) {
                if (this.getIntent().hasExtra("from")) {
                    this.from = this.getIntent().getStringExtra("from");
                }


                if (this.getIntent().getExtras().containsKey("link_card_acc_wallet")) {
                    this.link_card_acc_wallet = this.getIntent().getStringExtra("link_card_acc_wallet");
                }

                if (this.getIntent().getExtras().containsKey("value")) {
                    this.value = this.getIntent().getStringExtra("value");
                }

                // The lists are read back as parcelable array lists and are passed on unchanged
                // when confirm goes to SetChangeSavingsActivity.
                if (this.getIntent().hasExtra("bank_list")) {
                    this.bank_list = this.getIntent().getExtras().getParcelableArrayList("bank_list");
                }
                if (this.getIntent().hasExtra("card_list")) {
                    this.card_list = this.getIntent().getExtras().getParcelableArrayList("card_list");
                }
                if (this.getIntent().hasExtra("wallet_list")) {
                    this.wallet_list = this.getIntent().getExtras().getParcelableArrayList("wallet_list");
                }
                if (this.getIntent().hasExtra("daily_goal")) {
                    this.daily_goal = this.getIntent().getStringExtra("daily_goal");
                }

                if (this.getIntent().hasExtra("change_config_id")) {
                    this.changeConfigId = this.getIntent().getStringExtra("change_config_id");
                }


                if (this.getIntent().hasExtra("smsoff")) {
                    this.smsoff = this.getIntent().getBooleanExtra("smsoff", false);
                }
            }
            // These calls run after the extras are read because bindUpperHalfViews and the confirm
            // listener both branch on from. An exception anywhere above skips both of them,
            // leaving the screen without its header setup and listeners.
            bindUpperHalfViews();
            init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the header views inside the half_blue_layout container rather than the whole
     * layout. It then fills in the debit-account texts, shows the step icon, and hides the
     * navigation text and pattern image.
     */
    public final void bindUpperHalfViews() {
        commonupperhalf = findViewById(R.id.half_blue_layout);
        common_header = commonupperhalf.findViewById(R.id.common_header);
        commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
        common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
        commonLoaderIv = commonupperhalf.findViewById(R.id.common_step_icon);
        commonPatternsIv = commonupperhalf.findViewById(R.id.image_logo);
        backbuttonIv = commonupperhalf.findViewById(R.id.back);

        common_header.setText(R.string.debit_bank_account);
        commonheader_content.setText(R.string.debit_bank_account_desc);

        commonheader_content.setVisibility(View.VISIBLE);
        commonLoaderIv.setVisibility(View.VISIBLE);
        common_navigation.setVisibility(View.INVISIBLE);
        commonPatternsIv.setVisibility(View.GONE);

        // Back only finishes this activity.
        backbuttonIv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                finish();
            }
        });

        // Picks the step icon. With from set to smspermission, a link mode of auto gives
        // ic_step_2_3, manually gives ic_step_2_4, and any other value keeps the layout's icon.
        // Every other from value gives _ic_step2. Both checks ignore case, so from SMSPermission
        // with Manually still selects ic_step_2_4.
        if (from.equalsIgnoreCase("smspermission")) {
            if (link_card_acc_wallet != null && link_card_acc_wallet.equalsIgnoreCase("auto")) {
                commonLoaderIv.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_step_2_3));
            } else if (link_card_acc_wallet != null && link_card_acc_wallet.equalsIgnoreCase("manually")) {
                commonLoaderIv.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_step_2_4));
            }
        } else {
            commonLoaderIv.setImageDrawable(ColorUtils.getDrawable(this, R.drawable._ic_step2));
        }

    }


    /**
     * Sets up all the click listeners for various UI elements and their respective actions.
     * This method initializes click listeners for:
     * - Bank account selection
     * - Confirmation button
     * - Clickable text spans in informational labels
     */
    public final void init() {
        try {
            // Initialize and set up bank account selection click listener
            tvSelectBankAccount = findViewById(R.id.tvSelectBankAccount);
            // Opens the bank sheet through the static helper, which takes the activity so it can
            // reach the sheet, the id and the fragment manager.
            tvSelectBankAccount.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    openBankSelection(DebitBankDetailsActivity.this);
                }
            });

            // Initialize and set up confirmation button click listener
            txv_confirm = findViewById(R.id.txv_confirm);
            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {
                    ScreenTracker.trackClick("DebitBankDetails");
                    // The route depends on from; any value other than smspermission or
                    // nosmspermission makes the tap do nothing beyond the click tracking.
                    if (from.equalsIgnoreCase("smspermission")) {
                        Intent intent = new Intent(DebitBankDetailsActivity.this, SetChangeSavingsActivity.class);

                        intent.putExtra("from", from);
                        intent.putExtra("link_card_acc_wallet", link_card_acc_wallet);
                        // debit_bank is the text the selector shows at the moment of the tap, not
                        // the id field.
                        intent.putExtra("debit_bank", tvSelectBankAccount.getText().toString());
                        intent.putExtra("change_config_id", changeConfigId);

                        // The three lists go into a separate Bundle that putExtras merges in,
                        // under the same keys readIntentExtras reads.
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("bank_list", bank_list);
                        bundle.putParcelableArrayList("card_list", card_list);
                        bundle.putParcelableArrayList("wallet_list", wallet_list);
                        intent.putExtras(bundle);

                        startActivity(intent);

                    } else if (from.equalsIgnoreCase("nosmspermission")) {
                        // This route forwards daily_goal instead of the link mode and the account
                        // lists.
                        Intent intent = new Intent(DebitBankDetailsActivity.this, ReviewChangeInvestmentActivity.class);

                        intent.putExtra("from", from);
                        intent.putExtra("debit_bank", tvSelectBankAccount.getText().toString());
                        intent.putExtra("daily_goal", daily_goal);
                        intent.putExtra("change_config_id", changeConfigId);

                        startActivity(intent);
                    }
                }
            });


            // Initialize and set up text views with clickable spans
            tvLabelInfo2 = findViewById(R.id.tvLabelInfo2);

            // Main label text
            String content = getString(R.string.we_will_debit_the_daily_savings);

            // Set up clickable text span
            String applyStr = getString(R.string.how_savings_ransfer);
            // setClickableSpan is given the full label and the link phrase; the span below handles
            // taps on that phrase and restyles it.
            AppUtils.setClickableSpan(tvLabelInfo2, content, applyStr, new ClickableSpan() {
                @Override
                public final void onClick(@NonNull View widget) {
                    // Log analytics event
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "DebitBankDetails");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_CARD_BANK_HOW_SAVINGS_TRANSFER_CLICK, bundle);

                    // Launch DailyGoalInfoSheet
                    Bundle args = new Bundle();
                    // The info sheet receives this screen's from value as its only argument.
                    args.putString("from", getFrom(DebitBankDetailsActivity.this));
                    DailyGoalInfoSheet dailyGoalInfoSheet = new DailyGoalInfoSheet();
                    dailyGoalInfoSheet.setArguments(args);
                    dailyGoalInfoSheet.show(getSupportFragmentManager(), "");
                }

                @Override
                public final void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the default link underline and draws the phrase in the bg_0461E5
                    // colour instead.
                    ds.setUnderlineText(false);
                    ds.setColor(ColorUtils.getColor(DebitBankDetailsActivity.this, R.color.bg_0461E5));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Helper method to get 'from'
    public static String getFrom(DebitBankDetailsActivity debitBankDetailsActivity) {
        return debitBankDetailsActivity.from;
    }

    /**
     * These static accessors reach private state through an activity reference; setId changes the
     * id that the next opening of the bank sheet sends as metricID.
     */
    public static String getLinkCardAccWallet(DebitBankDetailsActivity activity) {
        return activity.link_card_acc_wallet;
    }

    public static TextView getSelectBankView(DebitBankDetailsActivity activity) {
        return activity.tvSelectBankAccount;
    }

    public static TextView getConfirmView(DebitBankDetailsActivity activity) {
        return activity.txv_confirm;
    }

    public static String getDailyGoal(DebitBankDetailsActivity activity) {
        return activity.daily_goal;
    }

    public static String getChangeConfigId(DebitBankDetailsActivity activity) {
        return activity.changeConfigId;
    }

    public static void setId(DebitBankDetailsActivity activity, String id) {
        activity.id = id;
    }


    /**
     * Builds the two option labels from string resources on every call and, if the sheet is not
     * already showing, configures it and shows it. The arguments carry the select_metric view
     * type, a fixed Select Bank header, the option list and the current id as metricID.
     * BankSelectionListener gets the same list instance, so both see the same option order.
     * Exceptions are printed, and the tap is otherwise ignored.
     */
    public static void openBankSelection(DebitBankDetailsActivity activity) {
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add(activity.getString(R.string.yesbank));
            list.add(activity.getString(R.string.otherbanks));
            if (!activity.bottomFragment.isShowing()) {
                activity.bottomFragment.setSelectionEnabled(true);
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "select_metric");
                bundle.putString("header", "Select Bank");
                bundle.putSerializable("list", list);
                bundle.putString("metricID", activity.id);
                activity.bottomFragment.setArguments(bundle);
                activity.bottomFragment.setOnIssueSelection(new BankSelectionListener(activity, list));
                activity.bottomFragment.show(activity.getSupportFragmentManager(), activity.bottomFragment.getFragmentTag());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
