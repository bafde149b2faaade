/*
 * Bottom sheet about pattern day trading that shows one of four sections picked by the "type"
 * argument: an account value with its rupee conversion, or one of three explanatory panels.
 * onCreate reads type, balance and ratesINR from the arguments, and onCreateView inflates the
 * layout, stamps today's date, caps the content height and fills only the chosen section. Two
 * panels convert a colour resource to six-digit hex and insert it into HTML strings. The close
 * icon is wired to BottomSheetCloseListener, which dismisses this sheet.
 */
package com.talvaren.android.activity.minimodule.pdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.add_on_services.SheetExpandOnShowListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.profile.ProductNameAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PdtInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * Assigned in onAttach from the host.
     */
    public Context context;
    DebouncedClickListener onSingleClickListener;
    ConstraintLayout cl_main, constraintWhatIsDayTrading1, constraintWhatIsDayTrading2, constraintWhatIsDayTrading3, constraintAccountValue, constraintLayout;
    protected TextView tvDescription2, txvDescriptionLast,tvDescription3, tvDescription4, txvDescription13, txvDescription15,tvRupeeAmount,tvDollarAmount,tvCurrentDate;
    protected ImageView imageClose;
    private String type = "";
    /**
     * Read once from the arguments in onCreate; both stay 0 when no arguments were set.
     */
    private double balance,ratesINR;

    /**
     * Example trade lines for info1; list feeds the ListOne view and listOne feeds listTwo, so the
     * names run crosswise.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> listOne = new ArrayList<>();

    protected RecyclerView ListOne, listTwo;
    public static final int ZERO_VALUE = 0;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        // The listener runs each time the dialog is shown.
        dialog.setOnShowListener(new SheetExpandOnShowListener(1));
        return dialog;

    }

    /*----------------------------------------------------------------------------
    This function reads the sheet type and the amounts from the arguments.
   -----------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The style has to be set here, before onCreateDialog builds the dialog, for the theme
            // to take effect.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
            // Set the custom theme for the bottom sheet
            try {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    balance = arguments.getDouble("balance",0);
                    ratesINR = arguments.getDouble("ratesINR",0);
                    // getString with a default returns "" for a missing key, and type keeps ""
                    // when there are no arguments, so the equalsIgnoreCase checks in onCreateView
                    // never see null.
                    type = arguments.getString("type", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*----------------------------------------------------------------------------
    This function is used to inflate the view into the bottom sheet.
   -----------------------------------------------------------------------------*/
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View view_local = inflater.inflate(R.layout.pdt_common_bottom_sheet, container, false);

        cl_main = view_local.findViewById(R.id.cl_main);
        constraintLayout = view_local.findViewById(R.id.constraintLayout);
        constraintAccountValue = view_local.findViewById(R.id.constraint_account_value);
        constraintWhatIsDayTrading3 = view_local.findViewById(R.id.constraint_what_is_day_trading3);
        constraintWhatIsDayTrading2 = view_local.findViewById(R.id.constraint_what_is_day_trading2);
        constraintWhatIsDayTrading1 = view_local.findViewById(R.id.constraint_what_is_day_trading1);
        tvDollarAmount = view_local.findViewById(R.id.tv_dollar_amount);
        tvRupeeAmount = view_local.findViewById(R.id.tv_rupee_amount);
        tvCurrentDate = view_local.findViewById(R.id.tv_current_date);
        imageClose = view_local.findViewById(R.id.im_close);
        txvDescriptionLast = view_local.findViewById(R.id.txv_description_last);
        tvDescription2 = view_local.findViewById(R.id.tv2);
        tvDescription3 = view_local.findViewById(R.id.txv__description2);
        tvDescription4 = view_local.findViewById(R.id.tv5);
        ListOne = view_local.findViewById(R.id.list_one);
        listTwo = view_local.findViewById(R.id.list_two);
        txvDescription13 = view_local.findViewById(R.id.txv_description_13);
        txvDescription15 = view_local.findViewById(R.id.txv_description_15);
        // Today's date, or empty if it cannot be formatted
        String currentDate;
        try {
            // The pattern gives a two-digit day, the locale's short month name and a four-digit
            // year; the default locale decides the month's language.
            currentDate = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            currentDate = "";
        }
        tvCurrentDate.setText("As of " + currentDate);
        // Set the NestedScrollView to be nested scrolling enabled
        cl_main.setNestedScrollingEnabled(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Leaves 100 pixels of the display free; on a display 2400 pixels high the content is
        // capped at 2300.
        int maxHeight = height - 100;
        constraintLayout.setMaxHeight(maxHeight);

        // At most one section is made visible, matched without regard to case; any other type
        // leaves all four sections as the layout defines them.
        if (type.equalsIgnoreCase("account")) {
            constraintAccountValue.setVisibility(View.VISIBLE);
            try {
                // Appends the double in Java's default form, so a balance of 1500 shows as 1500.0
                // after the symbol.
                tvDollarAmount.setText(getResources().getString(R.string.dollar_symbol)+balance);
                // balance times ratesINR, for example 1500 at 83 giving 124500.0, is formatted by
                // AppUtils before the rupee sign is prepended.
                tvRupeeAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(String.valueOf(balance*ratesINR)));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (type.equalsIgnoreCase("info1")) {
            // Sets the visibility of the first day trading section to visible.
            constraintWhatIsDayTrading1.setVisibility(View.VISIBLE);
            txvDescription13.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info22), 0));
            txvDescription15.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info23), 0));

            // Fill the lists with the example trades to show
            list.add("09:30 AM - Buy 250 ABC");
            list.add("09:31 AM - Buy 250 ABC");
            list.add("01:11 PM - Sell 500 ABC");

            listOne.add("09:30 AM - Buy 250 ABC");
            listOne.add("09:31 AM - Buy 100 ABC");
            listOne.add("01:11 PM - Sell 10 ABC");
            listOne.add("01:20 PM - Buy 25 ABC");
            listOne.add("02:45 PM - Sell 75 ABC");
            listOne.add("03:00 PM - Sell 100 ABC");

            // Prepare the adapter and layout manager for the RecyclerViews
            ProductNameAdapter adapterOne = new ProductNameAdapter(list);
            // Each RecyclerView gets its own layout manager, because one LinearLayoutManager
            // cannot be attached to two views.
            LinearLayoutManager layoutManagerOne = new LinearLayoutManager(getActivity());
            ListOne.setLayoutManager(layoutManagerOne);
            ListOne.setAdapter(adapterOne);

            // Prepare the adapter and layout manager for the listTwo RecyclerView
            ProductNameAdapter recyclerViewAdapterTwo = new ProductNameAdapter(listOne);
            LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(getActivity());
            listTwo.setLayoutManager(layoutManagerTwo);
            listTwo.setAdapter(recyclerViewAdapterTwo);
        } else if (type.equalsIgnoreCase("info2")) {
            constraintWhatIsDayTrading2.setVisibility(View.VISIBLE);
            tvDescription3.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info11), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // %X prints the ARGB colour int as hex, so an opaque colour 0xFF112233 gives
            // "FF112233".
            String full = String.format("%X",ContextCompat.getColor(requireContext(),(R.color.text_EA3636)));
            // Drops the two alpha digits, leaving "112233" for the HTML; this holds only when the
            // alpha prints as two digits, as it does for an opaque colour.
            String rounded = full.substring(2);
            tvDescription4.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info12,rounded), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else if (type.equalsIgnoreCase("info3")) {
            constraintWhatIsDayTrading3.setVisibility(View.VISIBLE);
            // Same hex conversion as the info2 branch, here for the colour passed into pdt_info5.
            String full = String.format("%X",ContextCompat.getColor(requireContext(),(R.color.text_000000)));
            String rounded = full.substring(2);

            txvDescriptionLast.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info5, rounded), HtmlCompat.FROM_HTML_MODE_LEGACY));
            tvDescription2.setText(HtmlCompat.fromHtml(getString(R.string.pdt_info3), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // Wired after all branches, so the close icon works whichever section is shown.
        onSingleClickListener = new BottomSheetCloseListener(this);
        imageClose.setOnClickListener(onSingleClickListener);

        return view_local;
    }


}
