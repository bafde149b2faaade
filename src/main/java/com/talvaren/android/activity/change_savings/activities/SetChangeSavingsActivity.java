/*
 * Lets the user pick a change-savings multiplier of 1, 2, 3, 5 or 10 and passes it, with the
 * intent extras it was given, on to ReviewChangeInvestmentActivity. onCreate reads the extras into
 * fields, sets up the shared header and binds the option views in the bottom sheet. Each option's
 * click handler calls the static setMultiplier, which writes the multiplier field and restyles all
 * five options. The confirm button sends that field to the review screen along with the other
 * values it read. As an ApiCallback, it opens the activation screen when a post_change_investment
 * response reports success, and shows other results as a toast.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.ReviewChangeInvestmentActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ScreenStackManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import compat.ColorUtils;

import java.util.ArrayList;

/**
 * The ApiCallback methods at the end of the class read progressBar and start the activation
 * screen; nothing in onCreate or the click handlers starts a request.
 */
public class SetChangeSavingsActivity extends BaseActivity implements ApiCallback {
    /**
     * These three lists start empty and are replaced only when the incoming intent has the
     * matching key. Confirm then passes them on as parcelable lists under the same keys.
     */
    ArrayList<BankSourceListResponse.BankSourceDataItem> bank_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> card_list = new ArrayList<>();
    ArrayList<BankSourceListResponse.BankSourceDataItem> wallet_list = new ArrayList<>();
    private View view;
    /**
     * This field is public so the static setMultiplier can write it. It starts at 2, so confirming
     * without tapping an option sends 2.
     */
    public int multiplier = 2;
    /**
     * The empty string is forwarded as change_config_id when the intent does not supply one.
     */
    private String changeConfigId = "";
    private boolean changeConfigStatus = false;
    private String from = "";
    /**
     * bindUpperHalfViews compares this value, ignoring case, with "auto" and "manually" to pick
     * the step icon. Any other value, or null, leaves the layout's icon as it is.
     */
    private String link_card_acc_wallet;
    private String debit_bank;
    private RestRepository repository;
    private View counterLayoutOne, counterLayoutTwo, counterLayoutThree;
    private EditText counterEd, counterEdtwo, counterEdthree;
    private ImageView decrease, increase, increasetwo, decreasetwo, increasethree, decreasethree, image_logo, back,common_step_icon;
    private TextView total_spend_tv, totalSpend_tv, yourChangesMuliplicationTv, exampleHeaderTv, exampleMultiply,
            yourchangesValueTv, yourChangesLableTv, yourChangeSavings, selectedMultiplier, totalSpentWithChangeSavings,
            selectedMultiplierLableTv, nextMultiply, selectedMultiplierValueTv, yourTotalChangeSavings,
            txv_card_title, txv_card_desc, txv_2x, txv_3x, txv_5x, txv_10x, txv_none, txv_confirm,
              common_header, common_header_content, navigation_text;
    private View common_upper_half_layout;
    private FrameLayout progressBar;
    private ConstraintLayout form;
    private String value="";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before setContentView and before any view lookups.
        super.onCreate(savedInstanceState);
        // One try covers the whole setup. If any step throws, the stack trace is printed and the
        // screen stays up with only the listeners bound before the failure.
        try {
            // This registers the screen under the same string as the class name.
            ScreenStackManager.pushScreen(this, "SetChangeSavingsActivity");
            setContentView(R.layout.activity_set_change_savings);

            // Paired with the logScreenExit call in onDestroy, which uses the same "SetChangeSavings" string.
            // Keep the two strings identical.
            b_2.logScreenOpen("SetChangeSavings");

            // REST Initialize
            repository = RestRepository.getInstance();

            // This must run before bindUpperHalfViews, because the step icon chosen there depends
            // on link_card_acc_wallet.
            readIntentExtras();

            bindUpperHalfViews();
            // The option and confirm views are looked up inside this bottom-sheet container, not
            // the whole window. A missing container makes the next lookups throw, which the outer
            // catch absorbs.
            view = findViewById(R.id.bottom_sheet_layout);

            txv_card_title = view.findViewById(R.id.txv_card_title);
            txv_card_desc = view.findViewById(R.id.txv_card_desc);

            txv_2x = view.findViewById(R.id.txv_2x);
            txv_3x = view.findViewById(R.id.txv_3x);
            txv_5x = view.findViewById(R.id.txv_5x);
            txv_10x = view.findViewById(R.id.txv_10x);
            txv_none = view.findViewById(R.id.txv_none);
            txv_confirm = view.findViewById(R.id.txv_confirm);

            // Each option first logs its label and then calls setMultiplier with the matching int.
            // For example, tapping 5X logs "5X" and leaves multiplier at 5.
            txv_2x.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logChangeSelectMultiplierClick("2X");
                    setMultiplier(SetChangeSavingsActivity.this, 2);
                }
            });

            txv_3x.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logChangeSelectMultiplierClick("3X");
                    setMultiplier(SetChangeSavingsActivity.this, 3);
                }
            });

            txv_5x.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logChangeSelectMultiplierClick("5X");
                    setMultiplier(SetChangeSavingsActivity.this, 5);
                }
            });

            txv_10x.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logChangeSelectMultiplierClick("10X");
                    setMultiplier(SetChangeSavingsActivity.this, 10);
                }
            });

            txv_none.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The "none" option is logged as "1X" and stored as 1, not 0.
                    b_2.logChangeSelectMultiplierClick("1X");
                    setMultiplier(SetChangeSavingsActivity.this, 1);
                }
            });

            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logConfirmClick("SetChangeSavings");
                    // The string extras use the same keys that readIntentExtras reads, so the
                    // review screen receives this screen's inputs under familiar names. The
                    // multiplier goes as an int.
                    Intent intent = new Intent(SetChangeSavingsActivity.this, ReviewChangeInvestmentActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("link_card_acc_wallet", link_card_acc_wallet);
                    intent.putExtra("debit_bank", debit_bank);
                    intent.putExtra("multiplier", multiplier);
                    intent.putExtra("change_config_id", changeConfigId);
                    // The three lists go into a separate Bundle via putParcelableArrayList, and
                    // putExtras merges that Bundle into the intent's extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("bank_list",bank_list);
                    bundle.putParcelableArrayList("card_list",card_list);
                    bundle.putParcelableArrayList("wallet_list",wallet_list);
                    intent.putExtras(bundle);
                    // The review screen is started without calling finish, so this screen stays on
                    // the back stack and keeps its selection.
                    startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the pairing opened by logScreenOpen in onCreate.
        b_2.logScreenExit("SetChangeSavings");
    }

    /**
     * Each key is copied only when present, so an absent key keeps the field's default. If the
     * intent has no extras bundle, getExtras() returns null, the first containsKey throws, and the
     * catch leaves every field at its default.
     */
    public void readIntentExtras() {
        try {
            if ((getIntent() != null)) {

                if (getIntent().getExtras().containsKey("from")) {
                    from = getIntent().getStringExtra("from");
                }

                if (getIntent().getExtras().containsKey("link_card_acc_wallet")) {
                    link_card_acc_wallet = getIntent().getStringExtra("link_card_acc_wallet");
                }
                // The list keys are checked with hasExtra rather than containsKey on the extras. A
                // present key replaces the empty default list with the intent's list.
                if((getIntent()!=null)&&(getIntent().hasExtra("bank_list"))){
                    bank_list=getIntent().getExtras().getParcelableArrayList("bank_list");
                }
                if((getIntent()!=null)&&(getIntent().hasExtra("card_list"))){
                    card_list=getIntent().getExtras().getParcelableArrayList("card_list");
                }
                if((getIntent()!=null)&&(getIntent().hasExtra("wallet_list"))){
                    wallet_list=getIntent().getExtras().getParcelableArrayList("wallet_list");
                }
                if (getIntent().getExtras().containsKey("debit_bank")) {
                    debit_bank = getIntent().getStringExtra("debit_bank");
                }
                if (getIntent().getExtras().containsKey("change_config_id")) {
                    changeConfigId = getIntent().getStringExtra("change_config_id");
                }
                // If the key exists but holds a non-boolean, getBooleanExtra returns the fallback
                // false.
                if (getIntent().getExtras().containsKey("change_config_status")) {
                    changeConfigStatus = getIntent().getBooleanExtra("change_config_status", false);
                }
                if (getIntent().getExtras().containsKey("value")) {
                    value = getIntent().getStringExtra("value");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This fills the shared upper-half layout with this screen's header, subheader and step icon,
     * and hides the navigation text and logo. It reads link_card_acc_wallet, so readIntentExtras
     * must have run first.
     */
    public void bindUpperHalfViews() {
        try {
            common_upper_half_layout = findViewById(R.id.common_upper_half_layout);
            common_header = common_upper_half_layout.findViewById(R.id.common_header);
            common_header_content = common_upper_half_layout.findViewById(R.id.common_header_content);
            navigation_text = common_upper_half_layout.findViewById(R.id.navigation_text);
            common_step_icon = common_upper_half_layout.findViewById(R.id.common_step_icon);
            image_logo = common_upper_half_layout.findViewById(R.id.image_logo);
            back = common_upper_half_layout.findViewById(R.id.back);

            common_header.setText(R.string.lastly_boost_each_savings);

            common_header_content.setVisibility(View.VISIBLE);
            common_header_content.setText(R.string.set_amount_want_save);

            common_step_icon.setVisibility(View.VISIBLE);
            navigation_text.setVisibility(View.GONE);
            image_logo.setVisibility(View.GONE);
            // The null check comes before equalsIgnoreCase so a missing extra does not throw.
            // "auto" shows the step-three icon and "manually" shows ic_step_2_4.
            if(link_card_acc_wallet != null  && link_card_acc_wallet.equalsIgnoreCase("auto")){
                common_step_icon.setImageResource(R.drawable.step_three_icon);
            } else if (link_card_acc_wallet != null  && link_card_acc_wallet.equalsIgnoreCase("manually")) {
                common_step_icon.setImageResource(R.drawable.ic_step_2_4);
            }

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The header's back arrow only finishes this activity, like the system back
                    // press.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Highlights the chosen multiplier option and resets the others to the unselected look.
    public static void setMultiplier(SetChangeSavingsActivity activity, int multiplierValue) {
        // Each supported value stores itself in activity.multiplier and then sets all five
        // options: the chosen one with a blue drawable and R.color.text_FFFFFF text, the rest with
        // white drawables and R.color.text_0461E5 text. The "none" option uses oval drawables
        // while the others use circles. A value such as 4 matches no case, so the field and the
        // styling stay unchanged.
        switch (multiplierValue) {
            case 1:
                try {
                    // The field is written before any drawable lookup. If a later styling call
                    // throws, the selection is still recorded even though the highlight may be
                    // incomplete.
                    activity.multiplier = 1;
                    activity.txv_none.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_blue_oval));
                    activity.txv_none.setTextColor(ColorUtils.getColor(activity, R.color.text_FFFFFF));

                    activity.txv_2x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_2x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_3x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_3x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_5x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_5x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_10x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_10x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;

            case 2:
                try {
                    activity.multiplier = 2;
                    activity.txv_2x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_blue_circle));
                    activity.txv_2x.setTextColor(ColorUtils.getColor(activity, R.color.text_FFFFFF));

                    activity.txv_3x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_3x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_5x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_5x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_10x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_10x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_none.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_oval));
                    activity.txv_none.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    activity.multiplier = 3;
                    activity.txv_3x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_blue_circle));
                    activity.txv_3x.setTextColor(ColorUtils.getColor(activity, R.color.text_FFFFFF));

                    activity.txv_2x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_2x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_5x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_5x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_10x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_10x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_none.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_oval));
                    activity.txv_none.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {
                    activity.multiplier = 5;
                    activity.txv_5x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_blue_circle));
                    activity.txv_5x.setTextColor(ColorUtils.getColor(activity, R.color.text_FFFFFF));

                    activity.txv_2x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_2x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_3x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_3x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_10x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_10x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_none.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_oval));
                    activity.txv_none.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;

            case 10:
                try {
                    activity.multiplier = 10;
                    activity.txv_10x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_blue_circle));
                    activity.txv_10x.setTextColor(ColorUtils.getColor(activity, R.color.text_FFFFFF));

                    activity.txv_2x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_2x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_3x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_3x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_5x.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_circle));
                    activity.txv_5x.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));

                    activity.txv_none.setBackground(ColorUtils.getDrawable(activity, R.drawable.ic_white_oval));
                    activity.txv_none.setTextColor(ColorUtils.getColor(activity, R.color.text_0461E5));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError2(Object data, String serviceType) {
        try {
            // The progress bar is hidden first, whatever the service type.
            progressBar.setVisibility(View.GONE);
            // Only the post_change_investment service type is handled. For any other type this
            // method only hides the progress bar.
            if (serviceType.equalsIgnoreCase("post_change_investment")){
                try {
                    // The payload is cast to ErrorResponse2. A payload of another type throws
                    // ClassCastException, which the inner catch absorbs, so no screen opens.
                    ErrorResponse2 card_pay_response = (ErrorResponse2) data;
                    // The activation screen opens only when the response is non-null and
                    // getStatus() is true. A false status leads to no navigation and no message.
                    if (card_pay_response != null && card_pay_response.getStatus()) {
                        // These fixed extras tell ChangeSavingsAcivatedActivity what to show: the
                        // success icon, the header text, the button label and an empty failure
                        // string. This screen is not finished, so it stays on the back stack.
                        Intent intent = new Intent(this, ChangeSavingsAcivatedActivity.class);
                        intent.putExtra("value", "setchange");
                        intent.putExtra("from", "smspermission");
                        intent.putExtra("button", "view change savings dashboard");
                        intent.putExtra("failure", "");
                        intent.putExtra("icon1", R.drawable.ic_activated_success_icon);
                        intent.putExtra("header", "Change Savings activated. Your automatic change savings will start from your next purchase");
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String error, String serviceType) {
        try {
            // Here the error parameter is shown directly as a short toast after hiding the
            // progress bar, for any service type.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
