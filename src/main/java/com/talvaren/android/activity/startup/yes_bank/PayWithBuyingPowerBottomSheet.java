/*
 * Bottom sheet where a user picks how to pay an amount: from buying power or from cash. onCreate
 * reads amount, buying power, USD rate and payment type from the arguments; onCreateView shows the
 * amounts, splits the amount into reserve and investment parts, and preselects a mode according to
 * whether buying power covers the amount. Static helpers switch the radios and the paymentMode
 * string, and ConfirmClickListener reads the mode and the buying-power radio through the getters
 * and hands them to tallaDexBuyingPowerInterface.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.callback4.TallaDexBuyingPowerInterface;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.add_on_services.SheetExpandOnShowListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.radiobutton.MaterialRadioButton;

public class PayWithBuyingPowerBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    private MaterialRadioButton radioButtonCashBalnace;
    private MaterialRadioButton radioButtonBuyingPower;
    private Button btnConfirm;
    private ImageView imageClose;
    private TextView tv_payment_type;
    private TextView tv_payment_type_value;
    private TextView tv_balance_buying_power;
    private TextView tv_insuficiant_balance;
    private TextView tvInvestmentAmtValue, tvReserveAmtValue;
    private AppCompatImageView tvReserveDetails;
    private double amount, buyingPower, rateUsd;
    /**
     * paymentMode holds a2a for buying power or cash in india for cash; it stays empty only if the
     * view was never created.
     */
    private String paymentType = "", paymentMode = "";
    /**
     * Receives the chosen mode on confirm; while it is null, confirm only logs the tap.
     */
    TallaDexBuyingPowerInterface tallaDexBuyingPowerInterface;
    /**
     * A false isSelect changes nothing, so these helpers only ever replace the mode, never clear
     * it; a true value checks cash, unchecks buying power and records cash in india.
     */
    public static void selectCashPayment(final PayWithBuyingPowerBottomSheet sheet, final boolean isSelect) {
        if (isSelect) {
            sheet.radioButtonBuyingPower.setChecked(false);
            sheet.radioButtonCashBalnace.setChecked(true);
            sheet.paymentMode = "cash in india";
        }
    }

    /**
     * Mirror of selectCashPayment: only a true isSelect acts, checking buying power and recording
     * a2a.
     */
    public static void selectBuyingPowerPayment(final PayWithBuyingPowerBottomSheet sheet, final boolean isSelect) {
        if (isSelect) {
            sheet.radioButtonBuyingPower.setChecked(true);
            sheet.radioButtonCashBalnace.setChecked(false);
            sheet.paymentMode = "a2a";
        }
    }

	public static String getPaymentMode(PayWithBuyingPowerBottomSheet sheet) {
		return sheet.paymentMode;
	}

	public static MaterialRadioButton getBuyingPowerRadio(PayWithBuyingPowerBottomSheet sheet) {
		return sheet.radioButtonBuyingPower;
	}

    /**
     * Opens a FilterBottomSheet in goal_reserve_details mode as a child of this sheet, passing the
     * reserve text exactly as shown, rupee sign included.
     */
    public static void showReserveDetails(final PayWithBuyingPowerBottomSheet sheet) {
        try {
            final FilterBottomSheet filterSheet = new FilterBottomSheet();
            if (!filterSheet.isAdded()) {
                filterSheet.setCancelable(true);
                final Bundle config = new Bundle();
                config.putString("viewType", "goal_reserve_details");
                config.putString("reserve_amt", sheet.tvReserveAmtValue.getText().toString());
                filterSheet.setArguments(config);
                filterSheet.show(sheet.getChildFragmentManager(), filterSheet.getTag());
            }
        }
        catch (Exception e) {
            // Any failure while building or showing the child sheet is printed and swallowed, so
            // the tap then shows nothing.
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView in the fragment lifecycle, so imageClose is already found; a
        // layout without im_close would throw here.
        this.imageClose.setOnClickListener(new BuyingPowerCloseClickListener(this));
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The cast requires the superclass to return a BottomSheetDialog, which
        // BottomSheetDialogFragment does.
        final Dialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetExpandOnShowListener(4));
        return dialog;
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
        // Without arguments, amounts stay 0.0 and paymentType stays empty, so the view then shows
        // zero amounts and preselects cash.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.amount = arguments.getDouble("amount", 0.0);
            this.buyingPower = arguments.getDouble("buyingPower", 0.0);
            this.rateUsd = arguments.getDouble("rateUsd", 0.0);
            this.paymentType = arguments.getString("paymentType", "");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pay_with_buying_power_bottom_sheet, container, false);
        this.tv_payment_type = (TextView)view.findViewById(R.id.tv_payment_type);
        this.tv_payment_type_value = (TextView)view.findViewById(R.id.tv_payment_type_value);
        this.tv_balance_buying_power = (TextView)view.findViewById(R.id.tv_balance_buying_power);
        this.tv_insuficiant_balance = (TextView)view.findViewById(R.id.tv_insuficiant_balance);
        this.tvReserveDetails = (AppCompatImageView)view.findViewById(R.id.tvReserveAmtDetails);
        this.btnConfirm = (Button)view.findViewById(R.id.btnConfirm);
        this.radioButtonCashBalnace = (MaterialRadioButton)view.findViewById(R.id.radioButtonCashBalnace);
        this.radioButtonBuyingPower = (MaterialRadioButton)view.findViewById(R.id.radioButtonBuyingPower);
        this.imageClose = (ImageView)view.findViewById(R.id.im_close);
        this.tvInvestmentAmtValue = (TextView)view.findViewById(R.id.tvInvestmentAmtValue);
        this.tvReserveAmtValue = (TextView)view.findViewById(R.id.tvReserveAmtValue);
        // Reserve is the larger of 2% of the amount and 20% of rateUsd; the rest is shown as
        // investment. Example: amount 10000 and rateUsd 83 give max(200, 16.6) = 200 reserve and
        // 9800 investment; amount 500 gives max(10, 16.6) = 16.6 and 483.4.
        final double reserveAmount = Math.max(this.amount * 0.02, this.rateUsd * 0.2);
        final double investmentAmount = this.amount - reserveAmount;
        this.tv_balance_buying_power.setText(("₹" + NumberFormatUtils.formatAmount(this.buyingPower)));
        this.tv_payment_type_value.setText(("₹" + NumberFormatUtils.formatAmount(this.amount)));
        this.tvReserveAmtValue.setText(("₹" + NumberFormatUtils.formatAmount(reserveAmount)));
        this.tvInvestmentAmtValue.setText(("₹" + NumberFormatUtils.formatAmount(investmentAmount)));
        // The test is strict, so buying power equal to the amount counts as insufficient: 10000
        // against 10000 greys out the buying-power option and selects cash.
        if (this.buyingPower > this.amount) {
            this.radioButtonBuyingPower.setClickable(true);
            this.tv_insuficiant_balance.setVisibility(View.GONE);
            this.radioButtonBuyingPower.setChecked(true);
            this.paymentMode = "a2a";
        }
        else {
            this.tv_insuficiant_balance.setVisibility(View.VISIBLE);
            this.radioButtonBuyingPower.setClickable(false);
            this.radioButtonBuyingPower.setTextColor(this.getResources().getColor(R.color.three_dot_indicator_inactive));
            this.tv_balance_buying_power.setTextColor(this.getResources().getColor(R.color.three_dot_indicator_inactive));
            this.radioButtonBuyingPower.setChecked(false);
            this.radioButtonCashBalnace.setChecked(true);
            this.paymentMode = "cash in india";
        }
        // Only the two known payment types, matched ignoring case, change the label; any other
        // value keeps the text from the layout.
        if (this.paymentType.equalsIgnoreCase("SIP payment")) {
            this.tv_payment_type.setText(R.string.sip_payment);
        }
        else if (this.paymentType.equalsIgnoreCase("One time payment")) {
            this.tv_payment_type.setText(R.string.one_time_pay);
        }
        // These listeners are attached after the initial setChecked calls above, so the
        // preselection does not fire them; later user changes do.
        this.tvReserveDetails.setOnClickListener(new RetryClickListener(this));
        this.radioButtonBuyingPower.setOnCheckedChangeListener(new BuyingPowerCheckedChangeListener(this));
        this.radioButtonCashBalnace.setOnCheckedChangeListener(new CheckedChangeListener(this));
        this.btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        return view;
    }
}
