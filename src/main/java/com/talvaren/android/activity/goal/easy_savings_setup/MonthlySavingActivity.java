/*
 * Lets the user choose a monthly savings amount in a rupee-prefixed text field, with minus and
 * plus steppers that move it by 100, then passes the field text on to PaymentDateActivity. The
 * stepper listeners read and write the num field through the static accessors. The text watcher
 * cleans every edit by removing commas and the rupee sign, keeping at most 8 digits and raising
 * values below 1 to 1, then writes the text back with comma grouping. The watcher also enables or
 * greys the confirm button and calls updateStepperIcons. bindViews must run first, because
 * onCreate parses the field's initial text right after it.
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.text.DecimalFormat;

import compat.ColorUtils;

public class MonthlySavingActivity extends BaseActivity {

    private EditText et_amount;
    private ImageView backbuttonIv;
    private ImageView img_increase;
    private ImageView img_decrease;
    private TextView txv_confirm;
    /**
     * Holds the last amount parsed at creation or by a stepper tap. The text watcher declares its
     * own local num and never updates this field.
     */
    private int num;
    private TextView tv_info;

    /**
     * Static accessors that give the anonymous listener classes below access to the private
     * fields.
     */
    public static EditText getAmountInput(MonthlySavingActivity monthlySavingActivity){
        return monthlySavingActivity.et_amount;
    }

    public static int getNum(MonthlySavingActivity monthlySavingActivity){
        return monthlySavingActivity.num;
    }

    public static TextView getConfirmButton(MonthlySavingActivity monthlySavingActivity){
        return monthlySavingActivity.txv_confirm;
    }

    public static void setNum(MonthlySavingActivity monthlySavingActivity,int num){
        monthlySavingActivity.num = num;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_saving);

        try {
            bindViews();

            // Parses the amount the layout puts in the field. If the cleaned text is not a plain
            // integer, a NumberFormatException jumps to the outer catch, and none of the listeners
            // below are attached.
            num = Integer.parseInt(et_amount.getText().toString().replace("₹", "")
                    .replace(",", ""));
            updateStepperIcons(num);

            img_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = getAmountInput(MonthlySavingActivity.this).getText()
                            .toString()
                            .replace("₹", "")
                            .replaceAll(",","");
                    // An empty field is reset to 1 instead of being decremented.
                    if (s.isEmpty() || s.equalsIgnoreCase("")){
                        setNum(MonthlySavingActivity.this,1);
                        getAmountInput(MonthlySavingActivity.this).setText("₹" + getNum(MonthlySavingActivity.this));
                    }else {
                        setNum(MonthlySavingActivity.this,Integer.parseInt(s));
                        // Subtracts 100 from any value above 1 and relies on the text watcher to
                        // fix low results. For example, 50 becomes "₹-50", which the watcher
                        // parses as -50 and raises to "1", shown as "₹1".
                        if (getNum(MonthlySavingActivity.this) > 1) {
                            setNum(MonthlySavingActivity.this,getNum(MonthlySavingActivity.this) - 100);
                            getAmountInput(MonthlySavingActivity.this).setText("₹" + getNum(MonthlySavingActivity.this));
                        }
                    }
                }
            });

            img_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = getAmountInput(MonthlySavingActivity.this).getText()
                            .toString()
                            .replace("₹", "")
                            .replaceAll(",","");
                    if (s.isEmpty() || s.equalsIgnoreCase("")){
                        setNum(MonthlySavingActivity.this,1);
                        getAmountInput(MonthlySavingActivity.this).setText("₹" + getNum(MonthlySavingActivity.this));
                    }else {
                        setNum(MonthlySavingActivity.this,Integer.parseInt(s));
                        if (getNum(MonthlySavingActivity.this) < 99999999) {
                            // Math.min caps the step at the limit, so 99,999,950 becomes
                            // 99,999,999 rather than 100,000,050.
                            setNum(MonthlySavingActivity.this,Math.min(getNum(MonthlySavingActivity.this) + 100, 99999999));
                            getAmountInput(MonthlySavingActivity.this).setText("₹" + getNum(MonthlySavingActivity.this));
                        }
                    }
                }
            });

            et_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Detaches itself so the setText below does not trigger this method again
                    // recursively. Re-attaching happens outside the try, so it also happens after
                    // an exception.
                    getAmountInput(MonthlySavingActivity.this).removeTextChangedListener(this);
                    try {
                        String enteredAmount = s.toString();

                        if(enteredAmount.contains(",")){
                            enteredAmount = enteredAmount.replaceAll(",","");
                        }

                        if(enteredAmount.contains("₹")){
                            enteredAmount = enteredAmount.replaceAll("₹","");
                        }

                        // Keep at most 8 digits
                        if (enteredAmount.length() > 1) {
                            if (enteredAmount.length() > 8) {
                                // Keeps only the first 8 characters, so typing "123456789" leaves
                                // "12345678".
                                enteredAmount = enteredAmount.substring(0, enteredAmount.length() - (enteredAmount.length() - 8));
                            }
                        }

                        if (!enteredAmount.equalsIgnoreCase("")) {
                            int num = Integer.parseInt(enteredAmount);
                            // Raises 0 or negative input to 1 before the icons are updated and the
                            // text is formatted.
                            if (num < 1) {
                                enteredAmount = "1";
                            } else if (num > 99999999) {
                                enteredAmount = "99999999";
                            }
                            updateStepperIcons(Integer.parseInt(enteredAmount));
                        }


                        getNum(MonthlySavingActivity.this);

                        if (enteredAmount.length() > 0) {

                            Long longval = Long.parseLong(enteredAmount);

                            // DecimalFormat uses only the last grouping interval of a pattern, so
                            // this groups by threes: 1234567 is shown as "1,234,567".
                            DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                            String formattedString = formatter.format(longval);

                            getAmountInput(MonthlySavingActivity.this).setText("₹" + formattedString);
                            // setText moves the cursor to the start, so it is placed back at the
                            // end to let typing continue naturally.
                            getAmountInput(MonthlySavingActivity.this).setSelection(getAmountInput(MonthlySavingActivity.this).getText().length());

                            if (longval >0) {
                                getConfirmButton(MonthlySavingActivity.this).setEnabled(true);
                                getConfirmButton(MonthlySavingActivity.this).setClickable(true);
                                getConfirmButton(MonthlySavingActivity.this).setBackground(ColorUtils.getDrawable(getApplicationContext(),R.drawable.blue_button_bg));

                            }
                            else {
                                getConfirmButton(MonthlySavingActivity.this).setEnabled(false);
                                getConfirmButton(MonthlySavingActivity.this).setClickable(false);
                                getConfirmButton(MonthlySavingActivity.this).setBackground(ColorUtils.getDrawable(getApplicationContext(),R.drawable.grey_button_bg));

                            }

                        } else {
                            getConfirmButton(MonthlySavingActivity.this).setEnabled(false);
                            getConfirmButton(MonthlySavingActivity.this).setClickable(false);
                            getConfirmButton(MonthlySavingActivity.this).setBackground(ColorUtils.getDrawable(getApplicationContext(),R.drawable.grey_button_bg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getAmountInput(MonthlySavingActivity.this).addTextChangedListener(this);
                }
            });


            tv_info.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    new BenefitsInfoBottomSheet().show(getSupportFragmentManager(),"");
                }
            });

            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(MonthlySavingActivity.this,PaymentDateActivity.class);
                    // Sends the field text exactly as displayed, with the rupee sign and commas,
                    // for example "₹1,500".
                    intent.putExtra("amount", getAmountInput(MonthlySavingActivity.this).getText().toString());
                    startActivity(intent);
                }
            });

            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys the minus icon only at exactly 1 and the plus icon only at exactly 99,999,999. Every
     * other value, including one below 1, gets both active icons. The steppers update these icons
     * only through the text watcher, when their setText fires it.
     */
    public final void updateStepperIcons(int currentValue) {
        try {
            if (currentValue == 1) {
                img_decrease.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_minus_gray));
                img_increase.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_increase));
            } else if (currentValue == 99999999) {
                img_decrease.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_decrease));
                img_increase.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_plus_gray));
            } else {
                img_decrease.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_decrease));
                img_increase.setImageDrawable(ColorUtils.getDrawable(MonthlySavingActivity.this, R.drawable.ic_increase));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a lookup throws, the catch stops binding, and any views not yet assigned stay null.
     */
    public final void bindViews() {
        try {
            backbuttonIv = findViewById(R.id.ivBack);
            img_increase = findViewById(R.id.img_increase);
            img_decrease = findViewById(R.id.img_decrease);
            et_amount = findViewById(R.id.et_amount);
            tv_info = findViewById(R.id.tv_info);
            txv_confirm = findViewById(R.id.txv_confirm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
