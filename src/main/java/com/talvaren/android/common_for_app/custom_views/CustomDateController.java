/*
 * Shows a chosen day as dd-MM-yyyy text in a value view, with a header, a hint and an error line
 * around it. showDatePicker opens a DatePickerDialog that cannot go past today and starts on the
 * last chosen day. The static onDateSet stores the chosen day in a DatePicker kept in
 * previousDatePicker, writes the padded text, and notifies the registered DateSelectionListener.
 * The getters read the value view's text back and reformat it. setText changes only the shown
 * text, so previousDatePicker stays the sole record of the last day set through onDateSet.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaren.android.AppStyleables;
import com.talvaren.android.R;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.binding.EditTextFieldBinding;
import compat.ColorUtils;

public class CustomDateController extends ConstraintLayout {
    /**
     * Pattern used to parse the shown text in getDateInYYYYMMDD.
     */
    public static final String DD_MM_YYYY = "dd-MM-yyyy";
    /**
     * Output pattern for getDateInYYYYMMDD.
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    private EditTextFieldBinding binding;
    private Context context;
    /**
     * Stays null until the first onDateSet; after that it holds the year, the zero-based month and
     * the day that showDatePicker restores.
     */
    private DatePicker previousDatePicker;
    /**
     * Only one listener is kept; it may be null, and then no one is notified.
     */
    private DateSelectionListener onDateSelectionListener;

    public CustomDateController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            //initialize contentView
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutResId = EditTextFieldBinding.DEFAULT_VALUE;
            // attachToRoot is true, so the inflated root becomes a child of this view.
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_date_controller, this, true, DataBindingUtil.getDefaultComponent());

            // Reads the CustomDateController styleable: index 0 is the header text and index 1 is
            // the hint on the value view.
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CustomDateController);
            if (a != null && !a.getString(0).isEmpty()) {
                binding.tvHeader.setText(a.getString(0));
            }

            if (a != null && !a.getString(1).isEmpty())
                binding.tvValue.setHint(a.getString(1));

            // The icon's clicks go to DateClearClickListener, which receives this view and its
            // context.
            binding.ivShowHideIcon.setOnClickListener(new DateClearClickListener(this, context));

            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The picker stores the month zero-based; showDatePicker() restores it as is
    public static void onDateSet(CustomDateController controller, int year, int month, int dayOfMonth) {
        // Each call makes a new DatePicker and assigns it to both the field and the local; the
        // picker serves only to hold the chosen year, month and day.
        DatePicker picker = controller.previousDatePicker = new DatePicker(controller.context);
        // The shown month is one-based; for example, month 0 becomes 1.
        int displayMonth = month + 1;
        picker.init(year, month, dayOfMonth, null);
        // DecimalFormat("00") pads to at least two digits, so day 5 with month index 2 starts the
        // text as "05-03-", and a four-digit year prints unchanged.
        Format format = new DecimalFormat("00");
        String date = format.format(Double.valueOf(dayOfMonth)) + "-" + format.format(Double.valueOf(displayMonth)) + "-"
                + format.format(Double.valueOf(year));
        controller.binding.tvValue.setText(date);
        // The listener is read after the text is set, so a listener calling getText sees the new
        // value.
        DateSelectionListener onDateSelectionListener = controller.onDateSelectionListener;
        if (onDateSelectionListener != null) {
            onDateSelectionListener.onDateSelected(date);
        }
    }

    public static EditTextFieldBinding getBinding(CustomDateController controller) {
        return controller.binding;
    }

    public final void showDatePicker() {
        try {
            // DatePicker dialog box
            // Get current date by calender
            Calendar c = Calendar.getInstance();
            // These give the dialog's starting day when no earlier choice exists.
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(context, R.style.DialogTheme,
                    new com.talvaren.android.activity.startup.kyc.DatePickerDispatchListener(this, 1),
                    mYear, mMonth, mDay);

            // The stored month is already zero-based, which is what updateDate expects, so no
            // conversion is needed.
            if (previousDatePicker != null)
                dpd.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
            Calendar calendar1 = Calendar.getInstance();
            // The maximum is the current moment, so days after today cannot be picked.
            dpd.getDatePicker().setMaxDate(calendar1.getTimeInMillis());
            dpd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result as getDateInDDMMYYYY: the value view's raw text, or "" on failure.
     */
    public String getText(){
        try{
            return binding.tvValue.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public String getDateInDDMMYYYY() {
        try {
            return binding.tvValue.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reorders the shown text, so "05-03-Y" becomes "Y-03-05" for a four-digit year Y.
     */
    public String getDateInYYYYMMDD() {
        try {
            // Starts as the raw text, so when parsing fails, for example on empty text or text set
            // in another form through setText, the text is returned unchanged.
            String outputDateStr = binding.tvValue.getText().toString();

            try {
                String inputDateStr = binding.tvValue.getText().toString();
                // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls
                // into the next month instead of failing.
                Date date = new SimpleDateFormat(DD_MM_YYYY).parse(inputDateStr);
                outputDateStr = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return outputDateStr;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces every dash, so "05-03-Y" becomes "05/03/Y".
     */
    public String getDateInSlashDDMMYYYY() {
        try {
            return binding.tvValue.getText().toString().replace("-", "/");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setErrorText(String message) {
        try {
            binding.cardEditText.setStrokeColor(ColorUtils.getColor(context, R.color.border_EA3636));
            binding.tvEditTextError.setText(message);
            binding.tvEditTextError.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnDateSelectionListener(DateSelectionListener onDateSelectionListener){
        try{
            this.onDateSelectionListener = onDateSelectionListener;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Neither updates previousDatePicker nor notifies the listener, so the dialog still opens on
     * the last picked day.
     */
    public void setText(String text) {
        try {
            binding.tvValue.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onDateSet with the padded dd-MM-yyyy text.
     */
    public interface DateSelectionListener{
        void onDateSelected(String date);
    }

    /**
     * Receives the selected day as a Date: the dd-MM-yyyy text passed to onDateSelected, parsed.
     */
    public interface OnDateSelectionListener extends DateSelectionListener {
        void onDateSelection(java.util.Date date);

        @Override
        default void onDateSelected(String date) {
            // A ParseException is logged and onDateSelection is skipped, so implementers receive
            // only text that parsed.
            try {
                onDateSelection(new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).parse(date));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
