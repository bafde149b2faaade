/*
 * Collects a daily savings amount from a rupee-prefixed field with minus and plus buttons. When
 * confirm is tapped, it sends the amount to DebitBankDetailsActivity together with the incoming
 * "from" and "change_config_id" extras. onCreate pushes the screen onto ScreenStackManager, loads
 * the extras, builds the header, then finds the stepper views and wires the listeners. setupHeader
 * has to run before the back-button wiring because it assigns backbuttonIv. The num field holds
 * the amount parsed at start and then whatever the minus and plus calls return, and the click
 * logging reports it.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.b_2;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ScreenStackManager;

import compat.ColorUtils;

public class SetDailyChangeSavingSeekbar extends BaseActivity {
    private TextView tooltipTV;
    private ImageView img_increase;
    private ImageView img_decrease;
    /**
     * Whole-rupee amount. Each minus or plus handler logs it before replacing it, so a log entry
     * shows the amount as it was before that tap.
     */
    int num;
    private EditText et_amount;
    private TextView txv_confirm;
    /**
     * These defaults stay in place when the starting intent lacks the matching extras.
     */
    private String changeConfigId = "";
    private String from = "";
    private boolean changeConfigStatus = false;
    private View commonupperhalf;
    private TextView common_header;
    private TextView commonheader_content;
    private TextView common_navigation;
    private ImageView commonLoaderIv, commonPatternsIv;
    private ImageView backbuttonIv;
    private TextView editTv;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure below is printed, and only the listeners wired before that point stay
        // active.
        try {
            ScreenStackManager.pushScreen(this, "SetDailyChangeSavingSeekbar");
            setContentView(R.layout.activity_set_daily_change_saving_seekbar);
            b_2.logScreenOpen("DailyChangeSavingsSeekbar");
            loadIntentExtras();
            setupHeader();

            // A failure here is only printed; the code after it then runs with whichever views
            // were found.
            try {
                img_increase = findViewById(R.id.img_increase);
                img_decrease = findViewById(R.id.img_decrease);
                et_amount = findViewById(R.id.et_amount);
                txv_confirm = findViewById(R.id.txv_confirm);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The amount field shows a rupee-prefixed whole number
            num = Integer.parseInt(et_amount.getText().toString().replace("₹", ""));
            // Relies on the num just parsed: a field reading "₹50" gives 50. An empty field or any
            // other non-digit text makes that parse throw, so the outer catch skips all the
            // listener wiring below.
            e0_2.updateStepperIcons(getApplicationContext(), num, img_decrease, img_increase);

            img_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs num as it stood before this tap. It is updated on the next line.
                    b_2.logMinusClick("DailyChangeSeekingSeekbar", String.valueOf(num));

                       // num takes the value returned for the field, keeping it current for the
                       // next log.
                       num = e0_2.decrementAmount(et_amount);

                }
            });

            img_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logPlusClick("DailyChangeSeekingSeekbar", String.valueOf(num));

                    num = e0_2.incrementAmount(et_amount);

                }
            });

            // Only afterTextChanged acts. It runs after every change to the field and hands the
            // edit to e0_2.reformatAmountText along with the stepper and confirm views. num is not
            // changed here.
            et_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // this is the TextWatcher itself, not the activity.
                    e0_2.reformatAmountText(getApplicationContext(), this, s, et_amount, img_decrease, img_increase, txv_confirm);


                }
            });

            // backbuttonIv comes from setupHeader. If setupHeader failed before assigning it, this
            // line throws and the confirm button below is left unwired.
            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v){
                    onBackPressed();
                }
            });

            // The field text goes on as it stands, rupee sign included, so "₹50" is sent as the
            // "daily_goal" extra.
            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View v) {

                    b_2.logConfirmClick("DailyChangeSavingsSeekbar");
                    Intent intent = new Intent(SetDailyChangeSavingSeekbar.this, DebitBankDetailsActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("daily_goal", et_amount.getText().toString());
                    intent.putExtra("change_config_id", changeConfigId);
                    startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads optional extras into the fields. An intent without extras has a null bundle, so the
     * first containsKey throws, and the catch leaves every field at its default.
     */
    public final void loadIntentExtras() {
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras().containsKey("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent().getExtras().containsKey("change_config_id")) {
                    changeConfigId = getIntent().getStringExtra("change_config_id");
                }
                if (getIntent().getExtras().containsKey("change_config_status")) {
                    changeConfigStatus = getIntent().getBooleanExtra("change_config_status", false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared header found inside half_blue_layout and assigns backbuttonIv for onCreate.
     * The step icon is shown, the navigation text is hidden but keeps its space (INVISIBLE), and
     * the logo is removed from the layout (GONE).
     */
    public final void setupHeader(){
        try {
            commonupperhalf = findViewById(R.id.half_blue_layout);
            common_header = commonupperhalf.findViewById(R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
            commonLoaderIv = commonupperhalf.findViewById(R.id.common_step_icon);
            commonPatternsIv = commonupperhalf.findViewById(R.id.image_logo);
            backbuttonIv = commonupperhalf.findViewById(R.id.back);

            common_header.setText(R.string.daily_savings_new_line);
            commonheader_content.setText(R.string.daily_savings_content);
            commonheader_content.setVisibility(View.VISIBLE);
            commonLoaderIv.setVisibility(View.VISIBLE);
            // The step icon shows the first step of the flow that continues in
            // DebitBankDetailsActivity.
            commonLoaderIv.setImageDrawable(ColorUtils.getDrawable(this, R.drawable._ic_step1));
            common_navigation.setVisibility(View.INVISIBLE);
            commonPatternsIv.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same screen name that onCreate passes to b_2.logScreenOpen.
        b_2.logScreenExit("DailyChangeSavingsSeekbar");
    }
}
