/*
 * Shows a bottom-sheet form for entering a debit or credit card and opens
 * ChangeSavingsAcivatedActivity when the link button is tapped. The "from", "smsoff" and "value"
 * arguments are read once in onCreateView and passed on unchanged as intent extras. The expiry
 * field opens a date picker that reopens on the last chosen date. Each change of the terms
 * checkbox swaps its background drawable and shows a toast.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public  class AddCardFragment extends BottomSheetDialogFragment {
    private ImageView close;
    private EditText cardName,bankName,cardNumber,expiryDate,cvvNumber;
    private DatePickerDialog datePicker;
     private CheckBox checkBox;
     /**
      * Holds the last date picked for expiry. It is null until the first pick, and after that each
      * reopened dialog starts on that date.
      */
     DatePicker previousDatePicker;
     private TextView linkcardButton;
     private String from;
     /**
      * Defaults to false when the "smsoff" argument is missing, and that default is still
      * forwarded as the intent extra.
      */
     private boolean smsoff = false;
     private String value;

    /**
     * No-argument constructor, needed for the framework to recreate the fragment.
     */
    public AddCardFragment() {
        // Default constructor
    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_debit_credit_cards_bottom, container, false);

        // Any exception while reading arguments or wiring views is logged, and the inflated view
        // is still returned, possibly with some listeners not yet set.
        try {
            // Initialize arguments and views
            if (getArguments() != null && getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }

            if (getArguments() != null && getArguments().containsKey("smsoff")) {
                smsoff = getArguments().getBoolean("smsoff");
            }


            if (getArguments() != null && getArguments().containsKey("value")) {
                value = getArguments().getString("value");
            }


            // Initialize views
            cardName = view.findViewById(R.id.card_name_ed);
            bankName = view.findViewById(R.id.bank_name_ed);
            cardNumber = view.findViewById(R.id.card_number_ed);
            expiryDate = view.findViewById(R.id.expiry_date_ed);
            cvvNumber = view.findViewById(R.id.cv_no_ed);
            checkBox = view.findViewById(R.id.checkbox_tc);
            linkcardButton = view.findViewById(R.id.link_card);

            close = view.findViewById(R.id.close_iv);
            close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    dismiss();
                }
            });

            expiryDate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    // The dialog starts at today's date unless an earlier pick is restored below.
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                    int month = calendar.get(java.util.Calendar.MONTH);
                    int year = calendar.get(java.util.Calendar.YEAR);

                    // A new dialog is built on each click, so both its listener and its starting
                    // date are set up again every time.
                    datePicker = new DatePickerDialog(
                            getActivity(),
                            R.style.DialogTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    previousDatePicker = new DatePicker(getActivity());
                                    // The month is stored as the picker's zero-based month and
                                    // shown one higher. For example, day 5 of month index 2 is
                                    // shown as "5/3/" followed by the year.
                                    previousDatePicker.init(year, month, dayOfMonth, null);
                                    expiryDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                                }
                            },
                            year, month, day);

                    if (previousDatePicker != null) {
                        // The stored month is already zero-based, as the dialog expects.
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    }
                    datePicker.show();
                }
            });

            checkBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // The background shows the state: ic_selected when checked and
                        // ic_checkbox_stroke when unchecked.
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                        android.widget.Toast.makeText(((checkBox.getContext())), "Checked", android.widget.Toast.LENGTH_SHORT).show();
                    } else {
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_checkbox_stroke));
                        android.widget.Toast.makeText((checkBox.getContext()), "UnChecked", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            });

            linkcardButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    // The "value", "from" and "smsoff" extras come from the arguments. The
                    // remaining extras are fixed values for the next screen, including a drawable
                    // resource id as "icon1".
                    Intent intent = new Intent(getActivity(), ChangeSavingsAcivatedActivity.class);
                    intent.putExtra("value", value);
                    intent.putExtra("button", "link another debit or credit card");
                    intent.putExtra("from", from);
                    intent.putExtra("smsoff", smsoff);
                    intent.putExtra("failure", "continue");
                    intent.putExtra("icon1", R.drawable.ic_bank_added_icon);
                    intent.putExtra("header", "Axis Bank Visa Card ending with xxxxx 5655\nsuccessfully added.");
                    startActivity(intent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
