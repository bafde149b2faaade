/*
 * Shows one of several savings-status panels, chosen from the saving details the server returns.
 * Each resume and each reload tap call loadSavingDetails. That method hides the current panel,
 * shows a shimmer placeholder and sends a request tagged with the endpoint path; the callbacks
 * switch on that same tag. onError2 copies the returned flags and amounts into fields. It then
 * picks a panel from SMS access, the bank-user flag, the two amounts and whether the time of day
 * is past checkdate. onComplete shows the no-data view instead. The chosen panel is kept in
 * cl_View so the next load can hide it, and taps on its links and buttons go to onClick, which
 * starts other activities.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity;
import com.talvaren.android.activity.change_savings.mini_module.ChangeViewTransferActivity;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SavingsSummaryResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SavingsPotentialFragment extends Fragment implements View.OnClickListener, ApiCallback {

    /**
     * One panel per status tier. The showTier methods make one of them visible.
     */
    private ConstraintLayout cl1, cl2, cl3, cl4, cl5, cl6, cl7, cl8, cl9, cl10, cl11, cl12, cl13;
    private AppCompatTextView txv_sub_content4, txv_amount4, txv_label, txv_desc11, txv_amount2,
            txv_sub_content5, txv_note5, txv_note6, txv_sub_content6, txv_note9, txv_sub_content9, txv_amount9,
            txv_sub_content10, txv_amount10, txv_amount7, txv_amount3, txv_amount6, txv_note8, txv_sub_content13,txv_amount13;

    private AppCompatButton btn_save_yes_bank2, btn_reload, btn_save_yes_bank4, btn_save_yes_bank6, btn_save_yes_bank7,
            btn_save_yes_bank8, btn_save_yes_bank9, btn_save_yes_bank10;

    /**
     * cl_View holds whichever tier panel was shown last, and stays null until a tier has been
     * shown. constraint_no_data_null is the fallback view shown when the server returns no data or
     * an unusable response.
     */
    private ConstraintLayout cl_View, constraint_no_data_null;

    private FrameLayout progressBar;
    private View shimmer_saved_potential;
    /**
     * Copied from the latest saving-details response. They select the tier in onError2 and supply
     * the amounts the panels display.
     */
    boolean previous_investment, sms_read_access, yes_bank_user;
    String change_config_id;
    /**
     * Only change_saved_today has an explicit initializer, but all three double fields already
     * start at 0.0 as fields. Until a response arrives, every tier comparison sees zero.
     */
    double saving_potential, change_saved, change_saved_today = 0.00000;
    private RestRepository repository;
    /**
     * Cutoff time of day for isAfterCheckTime. It must stay in HH:mm:ss form, or parsing throws
     * ParseException.
     */
    String checkdate = "22:00:00";
    String user_change_investment_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_savings_potential, container, false);
        // Exceptions thrown while binding views are caught and logged, and the inflated view is
        // returned anyway. Any view left unbound stays null for later calls.
        try {


            repository = RestRepository.getInstance();
            cl1 = view.findViewById(R.id.cl1);
            cl2 = view.findViewById(R.id.cl2);
            txv_amount2 = view.findViewById(R.id.txv_amount2);
            btn_save_yes_bank2 = view.findViewById(R.id.btn_save_yes_bank2);
            cl3 = view.findViewById(R.id.cl3);
            txv_amount3 = view.findViewById(R.id.txv_amount3);
            cl4 = view.findViewById(R.id.cl4);
            txv_sub_content4 = view.findViewById(R.id.txv_sub_content4);
            txv_amount4 = view.findViewById(R.id.txv_amount4);
            btn_save_yes_bank4 = view.findViewById(R.id.btn_save_yes_bank4);
            cl5 = view.findViewById(R.id.cl5);
            txv_sub_content5 = view.findViewById(R.id.txv_sub_content5);
            txv_note5 = view.findViewById(R.id.txv_note5);
            cl6 = view.findViewById(R.id.cl6);
            txv_sub_content6 = view.findViewById(R.id.txv_sub_content6);
            txv_amount6 = view.findViewById(R.id.txv_amount6);
            btn_save_yes_bank6 = view.findViewById(R.id.btn_save_yes_bank6);
            txv_note6 = view.findViewById(R.id.txv_note6);
            cl7 = view.findViewById(R.id.cl7);
            txv_amount7 = view.findViewById(R.id.txv_amount7);
            btn_save_yes_bank7 = view.findViewById(R.id.btn_save_yes_bank7);
            cl8 = view.findViewById(R.id.cl8);
            btn_save_yes_bank8 = view.findViewById(R.id.btn_save_yes_bank8);
            txv_note8 = view.findViewById(R.id.txv_note8);
            cl9 = view.findViewById(R.id.cl9);
            txv_sub_content9 = view.findViewById(R.id.txv_sub_content9);
            txv_amount9 = view.findViewById(R.id.txv_amount9);
            btn_save_yes_bank9 = view.findViewById(R.id.btn_save_yes_bank9);
            txv_note9 = view.findViewById(R.id.txv_note9);
            cl10 = view.findViewById(R.id.cl10);
            txv_sub_content10 = view.findViewById(R.id.txv_sub_content10);
            txv_amount10 = view.findViewById(R.id.txv_amount10);
            btn_save_yes_bank10 = view.findViewById(R.id.btn_save_yes_bank10);
            cl11 = view.findViewById(R.id.cl11);
            txv_desc11 = view.findViewById(R.id.txv_desc11);
            cl12 = view.findViewById(R.id.cl12);
            cl13 = view.findViewById(R.id.cl13);
            txv_sub_content13 = view.findViewById(R.id.txv_sub_content13);
            txv_amount13 = view.findViewById(R.id.txv_amount13);

            shimmer_saved_potential = view.findViewById(R.id.shimmer_saved_potential);
            progressBar = view.findViewById(R.id.progress_overlay);

            constraint_no_data_null = view.findViewById(R.id.constraint_no_data_null);
            txv_label = view.findViewById(R.id.txv_label);
            btn_reload = view.findViewById(R.id.btn_reload);

            // A debounced listener keeps a quick double tap from sending two requests. The no-data
            // view is hidden first, so the shimmer takes its place while the retry runs.
            btn_reload.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    constraint_no_data_null.setVisibility(View.GONE);
                    loadSavingDetails();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details are reloaded on every resume, not once at creation. Returning from an activity
        // started in onClick therefore refreshes the panel.
        loadSavingDetails();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the previous panel so only the shimmer shows while the request is in flight. The path
     * string is both the endpoint and the screenType tag. It must match the case labels in
     * onError2 and onComplete, or the result is ignored.
     */
    private void loadSavingDetails() {
        if (cl_View != null) {
            cl_View.setVisibility(View.GONE);
        }
        shimmer_saved_potential.setVisibility(View.VISIBLE);
        repository.executeRequest("v2/saving_details/", SavingsPotentialFragment.this,
                repository.apiInterfaceChangeSavings.getSavingDetails(ApplicationData.instance.getAccessToken()));
    }

    @Override
    public void onError2(Object error, String screenType) {
        try {
            switch (screenType) {
                // The shimmer is hidden first, so the loading state ends whichever panel or
                // fallback is shown next.
                case "v2/saving_details/":
                    shimmer_saved_potential.setVisibility(View.GONE);

                    // Any other type here throws ClassCastException, which the outer catch logs.
                    // In that case only the shimmer has changed.
                    SavingsSummaryResponse response1 = (SavingsSummaryResponse) error;
                    // A null body hides the current panel, if there is one, and shows the no-data
                    // view.
                    if (response1 == null) {
                        if (cl_View != null) {
                            ViewUtils.hideFirstShowSecond(cl_View, constraint_no_data_null);
                        } else {
                            constraint_no_data_null.setVisibility(View.VISIBLE);
                        }
                    } else {
                        try {
                            // A tier is chosen only if status is true, data is present and the
                            // error code equals "00000" ignoring case. A null error code throws
                            // inside this try and is caught below without changing the views.
                            if (response1.getStatus() && response1.getData() != null &&
                                    response1.getErrorStatus() != null && response1.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                                constraint_no_data_null.setVisibility(View.GONE);

                                sms_read_access = response1.getData().getSmsReadAccess();
                                yes_bank_user = response1.getData().getYesBankUser();
                                saving_potential = response1.getData().getSavingPotential();
                                change_saved = response1.getData().getChangeSaved();
                                change_saved_today = response1.getData().getChangeSavedToday();
                                previous_investment = response1.getData().getPreviousInvestments();


                                try {
                                    if (cl_View != null) {
                                        cl_View.setVisibility(View.GONE);
                                    }

                                    // Worked example: SMS access true, bank user false,
                                    // saving_potential 150.0, change_saved_today 0.0. This is the
                                    // second branch, giving showTier10 after the cutoff and
                                    // showTier4 before it. Values that fit no branch show no
                                    // panel, for example no SMS access, not a bank user and both
                                    // amounts at 0.0. A negative amount also shows none.
                                    if (sms_read_access && !yes_bank_user) {
                                        if (saving_potential == 0.0 && change_saved_today == 0.0) {
                                            showTier1();
                                        } else if (saving_potential > 0.0 && change_saved_today == 0.0) {
                                            if (isAfterCheckTime()) {
                                                showTier10();
                                            } else {
                                                showTier4();
                                            }

                                        } else if (saving_potential == 0.0 && change_saved_today > 0.0) {
                                            showTier5();
                                        } else if (saving_potential > 0.0 && change_saved_today > 0.0) {
                                            if (isAfterCheckTime()) {
                                                showTier6();
                                            } else {
                                                showTier9();
                                            }
                                        }
                                    } else if (!sms_read_access && !yes_bank_user) {
                                        if (saving_potential > 0.0) {
                                            if (isAfterCheckTime()) {
                                                showTier7();
                                            } else {
                                                showTier2();
                                            }
                                        } else if (saving_potential == 0.0 && change_saved_today > 0.0) {
                                            showTier11();
                                        }
                                    } else if (sms_read_access && yes_bank_user) {
                                        if (saving_potential == 0.0) {
                                            showTier12();
                                        } else if (saving_potential > 0.0) {
                                            showTier13();
                                        }
                                    } else if (!sms_read_access && yes_bank_user) {
                                        if (saving_potential > 0.0) {
                                            showTier3();
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // For code "60001", the response message replaces the no-data
                                // label and the reload button is hidden before the fallback is
                                // shown.
                                if (response1.getErrorStatus() != null && response1.getErrorStatus().getErrorCode().equalsIgnoreCase("60001")) {
                                    txv_label.setText(response1.getMessage());
                                    btn_reload.setVisibility(View.GONE);
                                }
                                if (cl_View != null) {
                                    ViewUtils.hideFirstShowSecond(cl_View, constraint_no_data_null);
                                } else {
                                    constraint_no_data_null.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                    break;


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onComplete(String phoneNo, String screenType) {
        try {
            switch (screenType) {
                case "v2/saving_details/":
                    shimmer_saved_potential.setVisibility(View.GONE);
                    // The same fallback as an empty response: the current panel is hidden if there
                    // is one, and the no-data view is shown.
                    if (cl_View != null) {
                        ViewUtils.hideFirstShowSecond(cl_View, constraint_no_data_null);
                    } else {
                        constraint_no_data_null.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Today's date is formatted as four-digit year, month and day with the default
            // locale's calendar. It is passed as the "date" extra to the detail activities below.
            Calendar calendar11 = Calendar.getInstance();
            Date today = calendar11.getTime();
            SimpleDateFormat customDateFormat11 = new SimpleDateFormat("yyyy-MM-dd");
            String userDate11 = customDateFormat11.format(today);

            // The sub-content links open ChangePotentialSavingsActivity. Only the links wired up
            // by the tier currently shown can reach this handler.
            if (id == R.id.txv_sub_content4 || id == R.id.txv_sub_content5 || id == R.id.txv_sub_content6 ||
                    id == R.id.txv_sub_content9 || id == R.id.txv_sub_content10 ||
                    id == R.id.txv_sub_content13) {
                Intent intent = new Intent(getActivity(), ChangePotentialSavingsActivity.class);
                intent.putExtra("date", userDate11);
                startActivity(intent);
            }

            if (id == R.id.btn_save_yes_bank2 || id == R.id.btn_save_yes_bank4 ||
                    id == R.id.btn_save_yes_bank6 || id == R.id.btn_save_yes_bank7 ||
                    id == R.id.btn_save_yes_bank8 || id == R.id.btn_save_yes_bank9 ||
                    id == R.id.btn_save_yes_bank10) {
                Intent intent = new Intent(getActivity(), AccountFundingActivity.class);
                intent.putExtra("screenFrom", "change_savings");
                // The amount is passed as String.valueOf(double), not in the two-decimal form
                // shown on screen. For example, 150.5 becomes "150.5" and 100 becomes "100.0".
                intent.putExtra("fundingAmount", String.valueOf(saving_potential));
                startActivity(intent);
                // The panel is hidden after the activity starts. onResume reloads and shows it
                // again when the user returns.
                cl_View.setVisibility(View.GONE);
            }

            if (id == R.id.txv_note5 || id == R.id.txv_note6 || id == R.id.txv_note9) {
                Intent intent = new Intent(getActivity(), ChangeViewTransferActivity.class);
                intent.putExtra("date", userDate11);
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both times are parsed with the same pattern, so they land on the same base date and only the
     * time of day is compared. after() is strict: at 22:30:00 the result is true, but at exactly
     * 22:00:00 it is false, and from 00:00:00 up to 22:00:00 it is false as well.
     */
    private boolean isAfterCheckTime() throws ParseException {
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        Date providedTime = null;
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss");
        providedTime = parser.parse(checkdate);
        Date currentTime1 = parser.parse(currentTime);
        boolean isAfterCheckTime = currentTime1.after(providedTime);
        if (isAfterCheckTime) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each showTier method only makes its own panel visible and records it in cl_View. They rely
     * on loadSavingDetails and onError2 having already hidden the previous panel.
     */
    private void showTier1() {
        try {
            cl1.setVisibility(View.VISIBLE);
            cl_View = cl1;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier2() {
        try {
            cl2.setVisibility(View.VISIBLE);
            // The amount shown is the rupee sign followed by saving_potential in two-decimal form.
            // The save button is wired to onClick only when this tier is shown.
            txv_amount2.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank2.setOnClickListener(this);
            cl_View = cl2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This tier shows only the amount; it attaches no click listeners.
     */
    private void showTier3() {
        try {
            cl3.setVisibility(View.VISIBLE);
            txv_amount3.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));

            cl_View = cl3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier4() {
        try {
            cl4.setVisibility(View.VISIBLE);
            txv_sub_content4.setOnClickListener(this);
            txv_amount4.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank4.setOnClickListener(this);

            cl_View = cl4;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier5() {
        try {
            cl5.setVisibility(View.VISIBLE);
            txv_sub_content5.setOnClickListener(this);
            // change_saved is inserted into the string resource unformatted, so 12.5 shows as
            // "12.5". The result is parsed as HTML with flag 0, the legacy mode.
            txv_note5.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.price_today_saving, String.valueOf(change_saved)), 0));
            txv_note5.setOnClickListener(this);
            cl_View = cl5;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the potential amount and save button with today's-saving note. Three views here
     * route clicks to onClick.
     */
    private void showTier6() {
        try {
            cl6.setVisibility(View.VISIBLE);
            txv_sub_content6.setOnClickListener(this);
            txv_amount6.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank6.setOnClickListener(this);
            txv_note6.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.price_today_saving, String.valueOf(change_saved)), 0));
            txv_note6.setOnClickListener(this);
            cl_View = cl6;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier7() {
        try {
            cl7.setVisibility(View.VISIBLE);
            txv_amount7.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank7.setOnClickListener(this);
            cl_View = cl7;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the same views as showTier6. It is chosen for the same amounts before the cutoff time,
     * while showTier6 is chosen after it.
     */
    private void showTier9() {
        try {
            cl9.setVisibility(View.VISIBLE);
            txv_sub_content9.setOnClickListener(this);
            txv_amount9.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank9.setOnClickListener(this);
            txv_note9.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.price_today_saving, String.valueOf(change_saved)), 0));
            txv_note9.setOnClickListener(this);
            cl_View = cl9;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier10() {
        try {
            cl10.setVisibility(View.VISIBLE);
            txv_sub_content10.setOnClickListener(this);
            txv_amount10.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            btn_save_yes_bank10.setOnClickListener(this);

            cl_View = cl10;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTier11() {
        try {
            cl11.setVisibility(View.VISIBLE);
            // Unlike the note in the other tiers, this text uses change_saved_today rather than
            // change_saved, also inserted unformatted.
            txv_desc11.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.sucessfully_saved_daily_goal, String.valueOf(change_saved_today)), 0));
            cl_View = cl11;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chosen when SMS access and the bank-user flag are both true and saving_potential is zero.
     * Only the panel is made visible.
     */
    private void showTier12() {
        try {
            cl12.setVisibility(View.VISIBLE);
            cl_View = cl12;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showTier13() {
        try {
            cl13.setVisibility(View.VISIBLE);
            // The sub-content link opens the potential-savings detail with today's date. This tier
            // has no save button.
            txv_sub_content13.setOnClickListener(this);
            txv_amount13.setText("₹" + NumberFormatUtils.formatTwoDecimals(saving_potential));
            cl_View = cl13;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
