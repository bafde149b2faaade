/*
 * Shows a bottom sheet with a year-by-year step-up schedule. onCreate reads the monthly payment,
 * step-up percentage, durations and start and end dates from the arguments. onCreateView sets the
 * header texts and builds two parallel lists: yearList of period labels and amountList of amounts
 * that grow by the percentage each year. populateStepUpRows then inflates one row per yearList
 * entry, pairing it with the amount at the same index. The dialog is forced to expand when shown,
 * and the okay and close buttons dismiss it.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class StepUpBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener{


    View rootView;
    Context context;
    /**
     * Static, set in onCreateView and cleared in onDestroyView, so it is non-null only while a
     * view exists.
     */
    public static LayoutInflater mInflater;
    Double monthlyPayment;
    String targetPercentage;
    String start_date;
    String end_date;
    /**
     * Number of yearly steps; it controls how many amounts are built and how many loop labels are
     * made.
     */
    int duration = 0;
    int durationDisplay = 0;
    /**
     * When above zero, the last loop pass adds an extra label running up to end_date.
     */
    int durationMonth = 0;
    List<String> yearList = new ArrayList<>();
    List<String> amountList = new ArrayList<>();
    TextView tvHeaderTimePeriodValue, tvHeaderMonthlyInvestValue;
    String monthlyInvestValue,timePeriodValue;
    String currentDate;
    /**
     * Stays true unless an endDatePass argument is present; it gates the trailing end_date-only
     * label.
     */
    boolean compareEndDateResult = true;
    int yearDifference = 0;
    String endDatePass;
    String listTimePeriodValue;
    TextView tvHeader1,tvHeader2;
    Button bt_okay_only_content;
    ImageView im_close5;
    LinearLayout parentStepUpStatus;

    /**
     * Replaces the stored context with the attached child fragment's context.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

@NonNull
@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The bottom sheet container exists only once the dialog is shown, so sizing is done in the
    // show listener.
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            try {
                // design_bottom_sheet is the Material container that BottomSheetBehavior is
                // attached to.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (layoutParams != null) {
                    // Wrap-content height lets the sheet size to the rows rather than a fixed peek
                    // height.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                // Expanded state shows all content without the user dragging the sheet up.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    });

    return dialog;

}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);

        // Each key is read only when present; missing keys leave the defaults, which are null for
        // monthlyPayment and targetPercentage and zero for the durations.
        if (getArguments() != null && getArguments().containsKey("MonthlyPayment")) {
            monthlyPayment = getArguments().getDouble("MonthlyPayment");
        }
        if (getArguments() != null && getArguments().containsKey("TargetPercentage")) {
            targetPercentage = getArguments().getString("TargetPercentage");
        }
        if (getArguments() != null && getArguments().containsKey("duration")) {
            duration = getArguments().getInt("duration",0);
        }
        if (getArguments() != null && getArguments().containsKey("durationDisplay")) {
            durationDisplay = getArguments().getInt("durationDisplay",0);
        }
        if (getArguments() != null && getArguments().containsKey("durationMonth")) {
            durationMonth = getArguments().getInt("durationMonth",0);
        }
        if (getArguments() != null && getArguments().containsKey("target_date_stepup")) {
            end_date = getArguments().getString("target_date_stepup");
        }
        if (getArguments() != null && getArguments().containsKey("stepup_start_date")) {
            // Strips ordinal suffixes so a day such as "21st" becomes "21" and the text matches
            // the "dd MMM yyyy" pattern used later.
            start_date = getArguments().getString("stepup_start_date").replace("th", "").replace("nd", "").replace("rd", "").replace("st", "");
        }

        if (getArguments() != null && getArguments().containsKey("endDatePass")) {
            endDatePass = getArguments().getString("endDatePass");

            // Builds a comparison date from endDatePass's year plus today's month and day.
            // compareEndDateResult then records whether endDatePass falls on or after that date.
            currentDate = DateUtils.formatCurrentDate("yyyy-MM-dd");
            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.YEAR, Integer.parseInt(AppUtils.convertDateFormat(endDatePass, "yyyy-MM-dd", "yyyy")));
            cal2.set(Calendar.MONTH, Integer.parseInt(AppUtils.convertDateFormat(currentDate, "yyyy-MM-dd", "MM")) - 1);
            cal2.set(Calendar.DAY_OF_MONTH,  Integer.parseInt(AppUtils.convertDateFormat(currentDate, "yyyy-MM-dd", "dd")));
            // Month and day are joined without zero padding, so month 3 gives "-3-" rather than
            // "-03-".
            currentDate = cal2.get(Calendar.YEAR) + "-" + (cal2.get(Calendar.MONTH) + 1) + "-" + cal2.get(Calendar.DAY_OF_MONTH);
            compareEndDateResult = DateUtils.isOnOrAfter(endDatePass, currentDate);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated outside the try, so a layout failure propagates instead of being
        // swallowed.
        rootView = inflater.inflate(R.layout.fragment_how_much_play, container, false);
        try {
            mInflater = LayoutInflater.from(context);
            tvHeader1 = rootView.findViewById(R.id.tvHeader1);
            tvHeader2 = rootView.findViewById(R.id.tvHeader2);
            im_close5 = rootView.findViewById(R.id.im_close5);
            bt_okay_only_content = rootView.findViewById(R.id.bt_okay_only_content);
            parentStepUpStatus = rootView.findViewById(R.id.parentStepUpStatus);
            tvHeaderTimePeriodValue = rootView.findViewById(R.id.tvHeaderTimePeriodValue);
            tvHeaderMonthlyInvestValue = rootView.findViewById(R.id.tvHeaderMonthlyInvestValue);

        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            im_close5.setOnClickListener(this);
            bt_okay_only_content.setOnClickListener(this);
        } catch (Exception e){
            e.printStackTrace();
        }


        try {
            // Header period runs from the start month to the month before the same month a year
            // later. A start in April gives April of that year to March of the next.
            String getStartDate = AppUtils.convertDateFormat(start_date, "dd MMM yyyy", "MMM yyyy");
            Calendar calStartDate = Calendar.getInstance();
            DateFormat dfStartDate = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
            calStartDate.setTime(dfStartDate.parse(getStartDate));
            calStartDate.add(Calendar.YEAR, 0);
            String month1 = dfStartDate.format(calStartDate.getTime());

            calStartDate.add(Calendar.YEAR, 1);
            calStartDate.add(Calendar.MONTH, -1);
            String end_date3 = dfStartDate.format(calStartDate.getTime());
            timePeriodValue = month1 + "-" + end_date3;


            // Prefixes the rupee sign to the Indian-grouped monthly payment; a null payment
            // formats as the text "null".
            monthlyInvestValue = "₹" + AppUtils.formatIndianNumber(String.valueOf(monthlyPayment));
            tvHeaderTimePeriodValue.setText(timePeriodValue);
            tvHeaderMonthlyInvestValue.setText(monthlyInvestValue);
            // Cleared so labels from an earlier view creation are not repeated.
            yearList.clear();
        // A one-year schedule gets a single label starting one year after the start month. It is
        // that month alone when it equals end_date, otherwise that month joined to end_date.
        if ((duration == 1)) {

                String getFirstDateStartDate = AppUtils.convertDateFormat(start_date, "dd MMM yyyy", "MMM yyyy");
                Calendar calFirstDateStartDate = Calendar.getInstance();
                DateFormat dfFirstDateStartDate = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                calFirstDateStartDate.setTime(dfFirstDateStartDate.parse(getFirstDateStartDate));
                calFirstDateStartDate.add(Calendar.YEAR, 0);
                String getFirstDate = dfFirstDateStartDate.format(calFirstDateStartDate.getTime());

                Calendar calFirstStartDate = Calendar.getInstance();
                DateFormat dfFirstStartDate = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                calFirstStartDate.setTime(dfFirstStartDate.parse(getFirstDate));
                calFirstStartDate.add(Calendar.YEAR, 1);
                String firstYearEndDate = dfFirstStartDate.format(calFirstStartDate.getTime());


            // Compares formatted "MMM yyyy" strings, so end_date must be in that same format to
            // match.
            if (firstYearEndDate.equals(end_date)) {
                listTimePeriodValue = firstYearEndDate;
            } else {
                listTimePeriodValue = firstYearEndDate + "-" + end_date;
            }
            yearList.add(listTimePeriodValue);
        }

            // Runs for i from 1 to duration minus 1. Each label spans start plus i years to the
            // month before start plus i plus 1 years, so duration 3 yields two loop labels before
            // any trailing label.
            for (int i = 1; i < duration; i++) {
                String year2 = AppUtils.convertDateFormat(start_date, "dd MMM yyyy", "MMM yyyy");
                // Month names of end_date and start_date, compared below to decide whether
                // end_date alone closes the schedule.
                String getMonth = AppUtils.convertDateFormat(end_date, "MMM yyyy", "MMM");
                String getMonth2 = AppUtils.convertDateFormat(start_date, "dd MMM yyyy", "MMM");
                Calendar cal2 = Calendar.getInstance();
                DateFormat df2 = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                cal2.setTime(df2.parse(year2));
                cal2.add(Calendar.YEAR, i);

                String start_date2 = df2.format(cal2.getTime());

                cal2.add(Calendar.YEAR, 1);
                cal2.add(Calendar.MONTH, -1);
                String end_date2 = df2.format(cal2.getTime());
                listTimePeriodValue = start_date2 + "-" + end_date2;

                yearList.add(listTimePeriodValue);

                // The last loop pass may add one trailing label. With leftover months it runs from
                // one year after this pass's start to end_date. With no leftover months it is
                // end_date alone, added only if the end and start months match and
                // compareEndDateResult is true.
                if ((i == duration - 1)) {
                    if ((durationMonth > 0)) {
                            Calendar calLast = Calendar.getInstance();
                            DateFormat dfLast = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                            calLast.setTime(dfLast.parse(start_date2));
                            calLast.add(Calendar.YEAR, 1);
                            String lastYearEndDate = dfLast.format(calLast.getTime());

                            if (lastYearEndDate.equals(end_date)) {
                    listTimePeriodValue = lastYearEndDate;
                } else {
                    listTimePeriodValue = lastYearEndDate + "-" + end_date;
                }
                yearList.add(listTimePeriodValue);
                    } else if ((getMonth.equals(getMonth2))) {
                        if (compareEndDateResult) {
                            listTimePeriodValue = end_date;
                            yearList.add(listTimePeriodValue);
        } }
                    }

            }


            // The first amount is payment times (1 + percentage / 100). A payment of 10000 at "10"
            // gives 11000.0.
            double firstAmount = ((Double.parseDouble(monthlyPayment.toString()) / 100 * Double.parseDouble(targetPercentage)) + Double.parseDouble(monthlyPayment.toString()));
            amountList.add(String.valueOf(firstAmount));

            // Each further amount compounds the previous one by the same percentage: 11000.0
            // becomes 12100.0, then 13310.0, so amountList ends with duration entries.
            for (int i = 1; i < duration; i++) {
                double payment = Double.parseDouble(amountList.get(i-1));
                double paymentCalFirst = (payment / 100 * Double.parseDouble(targetPercentage));
                amountList.add(String.valueOf(payment + paymentCalFirst));
                amountList.toString();
                payment = payment + paymentCalFirst;
                AppUtils.formatCurrencyWithDecimals(String.valueOf(payment));
            }
            // Picks "year" for a display duration of 0 or 1 and "years" otherwise in both header
            // strings.
            if (durationDisplay <= 1) {
                tvHeader1.setText(getString(R.string.how_much_would_you_pay_for_next_5_years, "" + durationDisplay, "year"));
                tvHeader2.setText(getString(R.string.in_you_increase_sip_by_10_every_year, targetPercentage + "%", "" + durationDisplay, "year"));
            } else {
                tvHeader1.setText(getString(R.string.how_much_would_you_pay_for_next_5_years, "" + durationDisplay, "years"));
                tvHeader2.setText(getString(R.string.in_you_increase_sip_by_10_every_year, targetPercentage + "%", "" + durationDisplay, "years"));
            }

            populateStepUpRows();
            yearList.toString();
        } catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static inflater set in onCreateView so it does not outlive this view.
        mInflater = null;
    }

    /**
     * Appends rows without clearing parentStepUpStatus, so a second call duplicates them. If
     * yearList is longer than amountList, get throws, and the rows added so far remain.
     */
    public final void populateStepUpRows() {
        //add year list and amount list on LL's
        int i = 0;
        try {
            for (i = 0; i < yearList.size(); i++) {
                 View rawView = LayoutInflater.from(context).inflate(
                        R.layout.raw_step_up_starts, parentStepUpStatus, false);
                TextView tvDateSection = rawView.findViewById(R.id.tvDateSection);
                TextView tvAmount = rawView.findViewById(R.id.tvAmount);

                tvDateSection.setText(yearList.get(i));
                // Amounts are stored as Double strings, so the text passed to formatIndianNumber
                // carries a decimal part such as "11000.0".
                tvAmount.setText("₹"+ AppUtils.formatIndianNumber(amountList.get(i)));

                parentStepUpStatus.addView(rawView);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
        int id = v.getId();
        // Okay records tracking events before dismissing; close only dismisses.
        if (id == R.id.bt_okay_only_content) {
            MixpanelEvents.trackSectionStatus(getActivity(), "okay", "Goals.SetupStepUp", true);
            androidx.datastore.preferences.b_2.logOkayClick("Goals.SetupStepUp");
            dismiss();
        } else if (id == R.id.im_close5) {
            dismiss();
        }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
