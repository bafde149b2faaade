/*
 * Builds one bottom sheet whose widgets and buttons depend on the "viewType" argument, read once
 * in onCreateView, and passes taps on to whichever of its many host listeners are set. Most button
 * taps go through notifyPrimary, notifySecondary, notifyCancelled, notifySimSlot or
 * notifyPosition, which call each non-null listener of that kind, so a host sets only the ones it
 * needs. Profile choices, redemption, security questions, the UPI ID, e-mail and mobile OTPs and
 * the order-status filter reach the backend through RestRepository; their callbacks check isAdded
 * before touching the sheet. Filter sheets keep their groups and target keys in two parallel
 * lists, filled by addFilterGroup and read by filterRequest.
 */
package com.talvaren.android.common_for_app;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.talvaren.android.R;
import com.talvaren.android.data_controls.MoreOptionsAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import android.os.Parcelable;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.FilterListAdapter;
import com.talvaren.android.response_pojoUtility.FilterGroup;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.callback3.IntListener;
import app.callback3.PositionListener;
import app.callback3.StateListener;
import app.callback3.TickListener;
import app.callback4.ActionListener;
import app.callback4.AuthorizationConfirmationInterface;
import app.callback4.CountListener;
import app.callback4.FlagListener;
import app.callback4.LayoutListener;
import app.callback4.OptionalTextListener;
import app.callback4.ResponseListener;
import app.callback4.VoidListener;
import app.listener.CompletionListener;
import app.listener.IssueSelectionListener;

/**
 * The app's generic message sheet. The "viewType" argument picks what it shows:
 * <ul>
 *   <li>"sim_binding": two buttons, SIM 1 and SIM 2; the tapped slot (0 or 1) goes to the SIM
 *   listeners.</li>
 *   <li>"sim_binding_consent": proceed and cancel for the picked SIM; proceed tells the consent
 *   listener.</li>
 *   <li>confirmation types ("confirmation", "option_confirmation", "delete", "confirm",
 *   "basket_delete", "sell_byo", "mpin_required", "redo_aadhaar"): a positive and a negative
 *   button. "okOptionConfirm" and "cancelOptionConfirm" override their texts.</li>
 *   <li>"more_info" (and its variants): the "options" list; a tap reports its position.</li>
 *   <li>"radioButton": radio buttons built from the "list" string array, "selectedID"
 *   preselected.</li>
 *   <li>amount edits ("edit_amount", "edit_byo_amount", "edit_basket_name"): an input with
 *   "text_hint".</li>
 *   <li>"redeem_funds": the button sells what the redeem screens chose (see redeem).</li>
 *   <li>"update_entity": an input with "text_hint", holding "value"; a changed e-mail ("sub_type"
 *   "update_email") or mobile number ("update_mobile") is confirmed by an OTP (see sendUpdateOtp).</li>
 *   <li>"update_security_question": the questions to pick from, but the other one the person keeps
 *   ("hideQuestionId"), and the answer; sent with the OTP's "requested_id" (see updateSecurityQuestion).</li>
 *   <li>"filter_expandable_*": a list's filters as groups that open and close (see showFilters); apply
 *   hands the list's request with the picks to the filter listener, clear all tells the host to drop them.</li>
 *   <li>"goal_reserve_details": the goal's reserve ("reserve_amt") under the heading Kept in reserve.</li>
 *   <li>anything else ("display_message", "only_content", ...): icon, header, content and one
 *   button.</li>
 * </ul>
 * Common arguments: header, content, button_text, icon, headerColor, contentColor, textGravity,
 * bottom/bottom_text/bottomTextColor (an extra text link below the button). Callers show the sheet
 * first and set the arguments right after, so everything is read in onCreateView.
 */
public class FilterBottomSheet extends BottomSheetDialogFragment {
    /**
     * All three tag getters return this one value.
     */
    public static final String TAG = "FilterBottomSheet";
    /**
     * Key of the employment filter group.
     */
    public static final String EMPLOYMENT = "employment";

    /**
     * The one text input, used by the amount, entity and security-question types. It is null until
     * onCreateView runs; hosts read what was typed from it after the primary button, since the
     * sheet passes no value.
     */
    public EditText editQuality;
    /**
     * Holds the radio buttons of the radio, select, profile-list and security-question types. In
     * the list types each button's id is its index, so a checked id is also a list position.
     */
    public RadioGroup radioButtonLayout;
    /**
     * Told after a profile value was picked from this sheet, so the host reloads the profile.
     */
    public TickListener onProfileUpdateListener;

    /**
     * Set by the three visibility setters and cleared in onDestroyView; isShowing ORs it with
     * isAdded, so a host can mark the sheet shown before the fragment is added.
     */
    private boolean showing;
    /**
     * Read in onCreateDialog; setCancelableOnTouch also pushes it to a dialog that already exists,
     * so it works before and after showing.
     */
    private boolean cancelableOnTouch = true;
    /**
     * Empty until onCreateView reads it; showFilters and filterRequest branch on it afterwards.
     */
    private String viewType = "";

    /**
     * Each listener field is optional and null by default. Several setters write the same field
     * (the SIM, issue and close setters), so for those only the last call counts.
     */
    private ActionListener confirmationClickInterface;
    private ActionListener cancelledClickInterface;
    private ActionListener actionStart;
    private ActionListener actionListener;
    private ActionListener onActionListener;
    private ActionListener confirmListener;
    private PositionListener positionListener;
    private PositionListener switchConfirmationListener;
    private CountListener moreInfoClickInterface;
    private CountListener countListener;
    private CountListener optionSelectedListener;
    private CountListener callback;
    private IntListener simSlotListener;
    private OnConsentClickListener consentClickListener;
    private FlagListener flagListener;
    private FlagListener updateIconListener;
    private FlagListener onCancelListener;
    private AuthorizationConfirmationInterface authorizationConfirmationInterface;
    private IssueSelectionListener issueSelectionListener;
    private ResponseListener openTradesFilterListener;
    private CompletionListener filterSelectedGoalListener;
    private listener.ApiResponseListener filterListener;
    private StateListener mpinBottomSheetListener;
    private OptionalTextListener socialLoginInterface;
    private Runnable onCancelClickRunnable;
    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener primaryButtonClickListener;
    private View.OnClickListener closeClickListener;
    /**
     * Untyped callback from setListener; notifyPrimary tests it against four interfaces in order
     * and calls only the first that matches.
     */
    private Object listener;
    private boolean selectionEnabled;
    /** True while a redemption sent from this sheet has not been answered. */
    private boolean redeeming;
    /** A "filter_expandable_*" sheet's groups, and the key of the request each group's picks go to. */
    private final ArrayList<FilterGroup> filterGroups = new ArrayList<>();
    /**
     * Parallel to filterGroups: entry i is the dotted key, such as filters.order_type, where group
     * i's picks go. addFilterGroup adds to both lists together so the indexes stay matched.
     */
    private final ArrayList<String> filterKeys = new ArrayList<>();
    /**
     * Set in showFilters; the order-status reply uses it to show the group that arrives after the
     * list is on screen.
     */
    private FilterListAdapter filterListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is built, so the theme reaches onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The outside-touch flag is applied when the dialog is made; later changes go through
        // setCancelableOnTouch.
        dialog.setCanceledOnTouchOutside(cancelableOnTouch);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates one shared layout, fills the common parts from the arguments, hides every
        // optional widget, and then the switch on viewType shows and wires only what that type
        // needs.
        View view = inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
        // An exception while binding is printed and the partly bound view is still returned, so a
        // bad argument leaves some parts unset rather than ending the screen.
        try {
            ImageView imClose = view.findViewById(R.id.im_close);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvHeader = view.findViewById(R.id.tvHeader);
            TextView tvContent = view.findViewById(R.id.tvContent);
            TextView txvBottomText = view.findViewById(R.id.txvBottomText);
            MaterialButton btnOkay = view.findViewById(R.id.btnOkay);
            MaterialButton btnSecondary = view.findViewById(R.id.btnSecondary);
            TextInputLayout inputLayoutQuality = view.findViewById(R.id.inputLayoutQuality);
            RecyclerView rvOptions = view.findViewById(R.id.rvOptions);
            editQuality = view.findViewById(R.id.editQuality);
            radioButtonLayout = view.findViewById(R.id.radioButtonLayout);

            // With no arguments an empty Bundle is used, so each lookup below gives its default;
            // the empty viewType falls to the default case.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            viewType = args.getString("viewType", "");

            // header wins and title is read only when header is missing. An empty or missing text
            // hides the view.
            setTextOrHide(tvHeader, args.getString("header", args.getString("title")));
            setTextOrHide(tvContent, args.getString("content"));
            // Bundle.getInt gives 0 for a missing key, so 0 means no icon; the same test decides
            // the three colour arguments below.
            if (args.getInt("icon") != 0) {
                ivIcon.setImageResource(args.getInt("icon"));
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            if (args.getInt("headerColor") != 0) {
                tvHeader.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("headerColor")));
            }
            if (args.getInt("contentColor") != 0) {
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("contentColor")));
            }
            // Any other gravity value, or none, keeps the layout's own gravity.
            if ("center".equalsIgnoreCase(args.getString("textGravity"))) {
                tvHeader.setGravity(Gravity.CENTER);
                tvContent.setGravity(Gravity.CENTER);
            }
            // The link needs both the flag and a non-empty text. A tap closes the sheet and
            // reports like the negative button, so the cancel listeners run as well.
            if (args.getBoolean("bottom") && !TextUtils.isEmpty(args.getString("bottom_text"))) {
                txvBottomText.setText(args.getString("bottom_text"));
                txvBottomText.setVisibility(View.VISIBLE);
                if (args.getInt("bottomTextColor") != 0) {
                    txvBottomText.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("bottomTextColor")));
                }
                txvBottomText.setOnClickListener(v -> {
                    // Each handler dismisses before telling the host, so the callbacks run with
                    // this sheet already closing.
                    dismiss();
                    notifySecondary(v);
                });
            } else {
                txvBottomText.setVisibility(View.GONE);
            }
            // button_text can hide the primary button here; the types that need it set it visible
            // again.
            setTextOrHide(btnOkay, args.getString("button_text"));
            btnSecondary.setVisibility(View.GONE);
            inputLayoutQuality.setVisibility(View.GONE);
            radioButtonLayout.setVisibility(View.GONE);
            rvOptions.setVisibility(View.GONE);

            switch (viewType) {
                case "sim_binding":
                    btnOkay.setText(R.string.filter_sheet_sim_1);
                    btnOkay.setVisibility(View.VISIBLE);
                    btnSecondary.setText(R.string.filter_sheet_sim_2);
                    btnSecondary.setVisibility(View.VISIBLE);
                    // The slots are numbered 0 for SIM 1 and 1 for SIM 2 when passed to
                    // notifySimSlot.
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        notifySimSlot(0);
                    });
                    btnSecondary.setOnClickListener(v -> {
                        dismiss();
                        notifySimSlot(1);
                    });
                    break;
                case "sim_binding_consent":
                    // The consent for the SIM picked in "sim_binding" ("sim_position"): proceed
                    // hands the arguments to the consent listener, cancel reaches the cancel ones.
                    btnOkay.setText(R.string.proceed);
                    btnOkay.setVisibility(View.VISIBLE);
                    btnSecondary.setText(R.string.filter_sheet_cancel);
                    btnSecondary.setVisibility(View.VISIBLE);
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        // Proceed reaches only the consent listener; none of the primary listeners
                        // are told.
                        if (consentClickListener != null) consentClickListener.onConsent(args);
                    });
                    btnSecondary.setOnClickListener(v -> {
                        dismiss();
                        notifyCancelled(v);
                    });
                    break;
                case "confirmation":
                case "option_confirmation":
                case "delete":
                case "confirm":
                case "basket_delete":
                case "sell_byo":
                case "mpin_required":
                case "redo_aadhaar":
                    // okOptionConfirm replaces the text only when non-empty; otherwise button_text
                    // or the layout's text stays.
                    if (!TextUtils.isEmpty(args.getString("okOptionConfirm"))) {
                        btnOkay.setText(args.getString("okOptionConfirm"));
                    }
                    btnOkay.setVisibility(View.VISIBLE);
                    String cancelText = args.getString("cancelOptionConfirm");
                    // Without cancelOptionConfirm the negative button reads the sheet's cancel
                    // string.
                    btnSecondary.setText(TextUtils.isEmpty(cancelText) ? getString(R.string.filter_sheet_cancel) : cancelText);
                    btnSecondary.setVisibility(View.VISIBLE);
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        notifyPrimary(v);
                    });
                    btnSecondary.setOnClickListener(v -> {
                        dismiss();
                        notifySecondary(v);
                    });
                    // For mpin_required with an MPIN listener set, the negative button is rewired
                    // to call onReset instead of notifySecondary, so no cancel listener fires from
                    // it; the primary button still calls onStart through notifyPrimary. Without
                    // the listener this type acts like the other confirmations.
                    if ("mpin_required".equals(viewType) && mpinBottomSheetListener != null) {
                        // the premier screen's sheet: create the MPIN in the bank's app, or continue with the one
                        // the person has (onReset); the close icon leaves it
                        if (TextUtils.isEmpty(args.getString("okOptionConfirm"))) {
                            btnOkay.setText(R.string.create);
                        }
                        btnSecondary.setText(R.string.continue_txt);
                        btnSecondary.setOnClickListener(v -> {
                            dismiss();
                            mpinBottomSheetListener.onReset();
                        });
                    }
                    break;
                case "more_info":
                case "more_info_disabled":
                case "more_info_with_title":
                    // The adapter gets whatever list came under options, or an empty one when the
                    // key is missing; -1 is passed for a disable position that was not given.
                    ArrayList options = args.getParcelableArrayList("options");
                    rvOptions.setVisibility(View.VISIBLE);
                    rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvOptions.setAdapter(new MoreOptionsAdapter(requireActivity(), options != null ? options : new ArrayList(),
                            args.getInt("disableMenuPosition", -1), args.getInt("disableEditMenuPosition", -1), position -> {
                                dismiss();
                                notifyPosition(position);
                            }));
                    // Picking a row is the action, so the button is hidden.
                    btnOkay.setVisibility(View.GONE);
                    break;
                case "radioButton":
                    String[] items = args.getStringArray("list");
                    int selectedId = args.getInt("selectedID", -1);
                    radioButtonLayout.setVisibility(View.VISIBLE);
                    if (items != null) {
                        for (int i = 0; i < items.length; i++) {
                            AppCompatRadioButton radioButton = new AppCompatRadioButton(requireContext());
                            // The id is the index, so the checked id read when the button is
                            // tapped is the picked position.
                            radioButton.setId(i);
                            radioButton.setText(items[i]);
                            radioButtonLayout.addView(radioButton);
                        }
                    }
                    // selectedID defaults to -1, which leaves all unchecked. The change listener
                    // is set after this check and does not see it, so highlightSelectedPeriod
                    // bolds the preselected button directly.
                    if (selectedId >= 0) {
                        radioButtonLayout.check(selectedId);
                        highlightSelectedPeriod(this, selectedId);
                    }
                    radioButtonLayout.setOnCheckedChangeListener(new RadioCheckedListener(this, view));
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        // With nothing checked RadioGroup returns -1, and that value reaches the
                        // listeners as the position.
                        notifyPosition(radioButtonLayout.getCheckedRadioButtonId());
                    });
                    break;
                case "select_metric":
                case "select_issue":
                    // One entry of "list" to pick (texts, or issue types shown by name); the one picked before
                    // ("metricID": its position, "issueID": its id) is checked. A tap reports the position.
                    List<?> entries = (List<?>) args.getSerializable("list");
                    // select_issue compares with each item's id, select_metric with its index,
                    // both as strings: metricID "2" checks the third entry.
                    String picked = args.getString("select_issue".equals(viewType) ? "issueID" : "metricID", "");
                    radioButtonLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; entries != null && i < entries.size(); i++) {
                        Object entry = entries.get(i);
                        // Items are shown by name; any other entry by String.valueOf.
                        boolean issue = entry instanceof app.support.ItemPage.Item;
                        AppCompatRadioButton option = new AppCompatRadioButton(requireContext());
                        option.setId(i);
                        option.setText(issue ? ((app.support.ItemPage.Item) entry).getName() : String.valueOf(entry));
                        option.setChecked(String.valueOf(issue ? ((app.support.ItemPage.Item) entry).getId() : i).equals(picked));
                        int position = i;
                        // Each option reports on its own click rather than through the group, so
                        // tapping the option already checked still reports and closes.
                        option.setOnClickListener(v -> {
                            dismiss();
                            notifyPosition(position);
                        });
                        radioButtonLayout.addView(option);
                    }
                    btnOkay.setVisibility(View.GONE);
                    break;
                case "radio_button_list":
                    // A profile value picked from the server's list ("arrayList", the saved id in "value"); the
                    // button saves it for "sub_view_type" and the host reloads the profile.
                    ArrayList<Parcelable> choices = args.getParcelableArrayList("arrayList");
                    radioButtonLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; choices != null && i < choices.size(); i++) {
                        // Each Parcelable is turned into JSON with Gson so one loop reads several
                        // model types: the text is the first of name, annual_income and status
                        // that holds a plain value, and the tag is id or marital_status_id.
                        JsonObject choice = new Gson().toJsonTree(choices.get(i)).getAsJsonObject();
                        AppCompatRadioButton radioButton = new AppCompatRadioButton(requireContext());
                        radioButton.setId(i);
                        radioButton.setText(firstOf(choice, "name", "annual_income", "status"));
                        radioButton.setTag(firstOf(choice, "id", "marital_status_id"));
                        radioButtonLayout.addView(radioButton);
                        // firstOf never returns null, so this comparison cannot throw; a missing
                        // value argument matches no tag and nothing is checked.
                        if (radioButton.getTag().equals(args.getString("value"))) {
                            radioButtonLayout.check(i);
                        }
                    }
                    // No dismiss here: the sheet stays open until saveProfileChoice gets its
                    // reply, and a tap with nothing checked does nothing.
                    btnOkay.setOnClickListener(v -> {
                        View checked = radioButtonLayout.findViewById(radioButtonLayout.getCheckedRadioButtonId());
                        if (checked != null) {
                            saveProfileChoice(args.getString("sub_view_type", ""), (String) checked.getTag());
                        }
                    });
                    break;
                case "edit_amount":
                case "edit_byo_amount":
                case "edit_basket_name":
                    inputLayoutQuality.setVisibility(View.VISIBLE);
                    inputLayoutQuality.setHint(args.getString("text_hint"));
                    // Amounts get the editor-action listener with a 0.00 format; a basket name is
                    // left as free text.
                    if (!"edit_basket_name".equals(viewType)) {
                        editQuality.setOnEditorActionListener(new QuantityEditorActionListener2(this, inputLayoutQuality, new DecimalFormat("0.00")));
                    }
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        notifyPrimary(v);
                    });
                    break;
                case "redeem_funds":
                    // Not dismissed here; redeem closes the sheet once the order comes back, and
                    // its flag drops repeat taps meanwhile.
                    btnOkay.setOnClickListener(v -> redeem(args));
                    break;
                case "update_entity":
                    inputLayoutQuality.setVisibility(View.VISIBLE);
                    inputLayoutQuality.setHint(args.getString("text_hint"));
                    editQuality.setText(args.getString("value", ""));
                    // Only the plain entity path closes at once. E-mail, mobile and UPI ID stay
                    // open for their server round trip and show any refusal on the field; the
                    // mobile number is sent as typed, with only the ends trimmed.
                    btnOkay.setOnClickListener(v -> {
                        if ("update_email".equals(args.getString("sub_type"))) {
                            updateEmail(inputLayoutQuality);
                        } else if ("update_mobile".equals(args.getString("sub_type"))) {
                            sendUpdateOtp(inputLayoutQuality, "update_mobile", editQuality.getText().toString().trim(), "sms");
                        } else if ("add_vpa_id".equals(args.getString("sub_type"))) {
                            addVpa(inputLayoutQuality);
                        } else {
                            dismiss();
                            notifyPrimary(v);
                        }
                    });
                    break;
                case "update_security_question":
                    radioButtonLayout.setVisibility(View.VISIBLE);
                    inputLayoutQuality.setVisibility(View.VISIBLE);
                    inputLayoutQuality.setHint(getString(R.string.please_answer_your_secret_question));
                    // The questions arrive later and are added to radioButtonLayout when the reply
                    // comes.
                    loadSecurityQuestions(args);
                    btnOkay.setOnClickListener(v -> updateSecurityQuestion(args, inputLayoutQuality));
                    break;
                case "filter_expandable_open_trades_pro":
                case "filter_expandable_all_transaction_cash":
                case "filter_expandable_all_transaction_goal":
                case "filter_expandable_transaction_goal":
                case "filter_expandable_transaction_goal_withdrawals":
                case "filter_expandable_search_global":
                    showFilters(args, rvOptions, btnOkay, btnSecondary);
                    break;
                case "goal_reserve_details":
                    // Replaces the header and content set above with the reserve heading and
                    // amount.
                    setTextOrHide(tvHeader, getString(R.string.kept_in_reserve));
                    setTextOrHide(tvContent, args.getString("reserve_amt"));
                    break;
                // Any type not listed, including the empty one from missing arguments.
                default:
                    btnOkay.setOnClickListener(v -> {
                        dismiss();
                        notifyPrimary(v);
                    });
                    break;
            }

            // The close icon tells closeClickListener and then the cancel listeners; unlike the
            // negative button it skips the position and flag callbacks of notifySecondary.
            imClose.setOnClickListener(v -> {
                dismiss();
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                notifyCancelled(v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this isShowing depends on isAdded alone until a setter raises the flag again.
        showing = false;
    }

    /** The message of a response whose "status" is false, or null where it was not refused. */
    private static String refusal(Object response) {
        // The response is turned into JSON, so any model with a boolean status field works. Only
        // an explicit false counts: a missing, non-boolean or true status gives null. A refusal
        // with no message gives "", which callers treat as refused with nothing to show.
        JsonElement json = response == null ? null : new Gson().toJsonTree(response);
        if (json == null || !json.isJsonObject()) return null;
        JsonElement status = json.getAsJsonObject().get("status");
        if (status == null || !status.isJsonPrimitive() || !status.getAsJsonPrimitive().isBoolean() || status.getAsBoolean()) return null;
        return firstOf(json.getAsJsonObject(), "message");
    }

    /**
     * Returns the first key holding a plain value, as a string, so a numeric id 7 becomes "7";
     * objects, arrays and JSON null are passed over, and "" comes back when no key matches.
     */
    private static String firstOf(JsonObject item, String... keys) {
        for (String key : keys) {
            if (item.has(key) && item.get(key).isJsonPrimitive()) {
                return item.get(key).getAsString();
            }
        }
        return "";
    }

    /** Sends the picked id of a profile value; on success the sheet closes and the host reloads the profile. */
    private void saveProfileChoice(String subViewType, String id) {
        // Each sub type picks its body key, the label for executeRequest and its endpoint call; an
        // unknown sub type returns before any request and the sheet stays open.
        RestRepository repository = RestRepository.getInstance();
        String token = ApplicationData.instance.getAccessToken();
        JsonObject body = new JsonObject();
        retrofit2.Call<?> call;
        String label;
        switch (subViewType) {
            case "annual_income":
                body.addProperty("annual_income_id", id);
                label = "v1/update/annual_income";
                call = repository.apiInterface.updateAnnualIncome(token, body);
                break;
            case "education_qualification":
                body.addProperty("education_id", id);
                label = "v1/update/education/";
                call = repository.apiInterface.updateEducation(token, body);
                break;
            case "occupation_type":
                body.addProperty("occupation_id", id);
                label = "v1/update/occupation/";
                call = repository.apiInterface.updateOccupation(token, body);
                break;
            case "marital_status":
                body.addProperty("marital_status_id", id);
                label = "v1/update/marital_status";
                call = repository.apiInterface.updateMaritalStatus(token, body);
                break;
            default:
                return;
        }
        repository.executeRequest(label, new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                // onError2 gets the parsed response. A refusal keeps the sheet open with a toast;
                // anything else, a null response included, closes the sheet and tells the host to
                // reload.
                String refused = refusal(response);
                if (refused != null) {
                    if (getContext() != null && !refused.isEmpty()) {
                        Toast.makeText(getContext(), refused, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The reply can come after the sheet is gone, so dismiss runs only while it is
                // still added.
                if (isAdded()) {
                    dismiss();
                }
                if (onProfileUpdateListener != null) {
                    onProfileUpdateListener.onTick();
                }
            }

            @Override
            public void onComplete(String message, String apiType) {
                // onComplete gets only a message, shown as a toast; the sheet stays open.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }, call);
    }

    /**
     * Sells what the redeem screens chose ("GoalId", "Amount", "RetrievalType", "SellType") to the
     * US wallet or, with "account_no", to that bank account; once sold the success screen shows the
     * amount.
     */
    private void redeem(Bundle args) {
        // redeeming is set before the request and cleared in both callbacks, so taps while a
        // request is out do nothing.
        if (redeeming) {
            return;
        }
        redeeming = true;
        withdrawal.WithdrawalRequest request = new withdrawal.WithdrawalRequest();
        request.setGoalId(args.getString("GoalId"));
        request.setAmount(args.getDouble("Amount"));
        request.setRetrievalType(args.getString("RetrievalType"));
        request.setSellType(args.getString("SellType"));
        request.setDefaultBankSource();
        // A destination account is added only for sell_and_withdraw with a non-empty account
        // number; ifsc and neft go with it, neft false when absent.
        if ("sell_and_withdraw".equals(args.getString("SellType")) && !TextUtils.isEmpty(args.getString("account_no"))) {
            withdrawal.DestinationAccount account = new withdrawal.DestinationAccount();
            account.setDestinationUserBankAccount(args.getString("account_no"));
            account.setDestinationUserBankAccountIfsc(args.getString("ifsc"));
            account.setDestinationUserBankAccountNeft(args.getBoolean("neft"));
            request.setDestinationAccountDetails(account);
        }
        RestRepository repository = RestRepository.getInstance();
        // The activity is taken now because the reply may come after the sheet is detached, when
        // requireActivity would throw.
        android.app.Activity activity = requireActivity();
        repository.executeRequest("v1/redeem_fund/", new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                redeeming = false;
                app.order4.OrderResponse order = (app.order4.OrderResponse) response;
                // A null order or a false status ends here with no message.
                if (order == null || !order.getStatus()) {
                    return;
                }
                if (isAdded()) {
                    dismiss();
                }
                // The amount goes on as the text of the double, so 1500 becomes "1500.0".
                android.content.Intent success = new android.content.Intent(activity,
                        com.talvaren.android.activity.goal.redeem_goal.RedeemFundsSuccessActivity.class)
                        .putExtra("fromScreen", args.getString("screen_from", ""))
                        .putExtra("Amount", String.valueOf(args.getDouble("Amount")));
                // The order number is passed only when the reply holds an order.
                if (order.getData() != null && order.getData().getOrder() != null) {
                    success.putExtra("order_number", order.getData().getOrder().getOrderNumber());
                }
                activity.startActivity(success);
            }

            @Override
            public void onComplete(String message, String apiType) {
                redeeming = false;
                // The toast uses the activity taken earlier, so it shows even after the sheet has
                // closed.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }, repository.apiInterfaceCreateGoal.redeemFund(ApplicationData.instance.getAccessToken(), (JsonObject) new Gson().toJsonTree(request)));
    }

    /**
     * The OTP screen that confirms a changed e-mail or mobile number (it saves it once the OTP is right); when it is
     * through, the sheet closes and the host reloads the profile.
     */
    private final androidx.activity.result.ActivityResultLauncher<android.content.Intent> otpLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered in a field initializer, during construction, as the
                // Activity Result API needs registration before the fragment is created. Only
                // RESULT_OK reloads and closes; a cancelled OTP screen leaves the sheet as it was.
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    if (onProfileUpdateListener != null) {
                        onProfileUpdateListener.onTick();
                    }
                    if (isAdded()) {
                        dismiss();
                    }
                }
            });

    /** The server's security questions as radio buttons (their ids as tags), the one now held ("selectedQuestionId") checked. */
    private void loadSecurityQuestions(Bundle args) {
        // The buttons get ids from generateViewId rather than positions, since each tag carries
        // the question id that updateSecurityQuestion sends.
        RestRepository.getInstance().getSecurityQuestions(new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse questions =
                        (com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse) response;
                // The reply can come after the sheet is gone; then, or with no data, nothing is
                // added.
                if (!isAdded() || questions == null || questions.getData() == null) {
                    return;
                }
                for (com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse.SecurityQuestion question : questions.getData()) {
                    // The question in hideQuestionId is left out of the choices.
                    if (question.getSecurityQuestionsId().equals(args.getString("hideQuestionId"))) {
                        continue;
                    }
                    AppCompatRadioButton option = new AppCompatRadioButton(requireContext());
                    option.setId(View.generateViewId());
                    option.setText(question.getQuestion());
                    option.setTag(question.getSecurityQuestionsId());
                    radioButtonLayout.addView(option);
                    if (option.getTag().equals(args.getString("selectedQuestionId"))) {
                        radioButtonLayout.check(option.getId());
                    }
                }
            }

            @Override
            public void onComplete(String message, String apiType) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the picked question and its answer as the person's question 1 or 2 ("sub_type"), with the OTP request they
     * confirmed; once kept, the OTP screen that holds this sheet closes, back to the profile, which reloads.
     */
    private void updateSecurityQuestion(Bundle args, TextInputLayout field) {
        View checked = radioButtonLayout.findViewById(radioButtonLayout.getCheckedRadioButtonId());
        String answer = editQuality.getText().toString().trim();
        // Both a checked question and a non-empty answer are needed; with both missing the error
        // asks for the question first.
        if (checked == null || answer.isEmpty()) {
            field.setError(getString(checked == null ? R.string.select_secret_question : R.string.valid_secret_answer));
            return;
        }
        // Clears an earlier error before sending.
        field.setError(null);
        JsonObject body = new JsonObject();
        body.addProperty("request_id", args.getString("requested_id"));
        body.addProperty("question_type", args.getString("sub_type"));
        body.addProperty("secret_question", (String) checked.getTag());
        body.addProperty("answer", answer);
        RestRepository repository = RestRepository.getInstance();
        // The activity is taken now because the reply may come after the sheet is detached.
        android.app.Activity host = requireActivity();
        repository.executeRequest("v2/update/secret_question/", new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                com.talvaren.android.response_pojoUtility.api_response_pojo.SimpleStatusResponse status =
                        (com.talvaren.android.response_pojoUtility.api_response_pojo.SimpleStatusResponse) response;
                // On a true status the toast shows, the sheet closes and the host activity
                // finishes; finish uses the activity taken earlier, so it runs even when the sheet
                // is already detached.
                if (status != null && status.getStatus()) {
                    Toast.makeText(host, status.getMessage(), Toast.LENGTH_SHORT).show();
                    if (isAdded()) {
                        dismiss();
                    }
                    host.finish();
                } else if (status != null && isAdded()) {
                    // A false status leaves the sheet open with the server's message on the field.
                    field.setError(status.getMessage());
                }
            }

            @Override
            public void onComplete(String message, String apiType) {
                // A message-only reply shows on the field while the sheet is still added.
                if (isAdded()) {
                    field.setError(message);
                }
            }
        }, repository.apiInterface.updateSecretQuestion(ApplicationData.instance.getAccessToken(), body));
    }

    /** Adds the typed UPI ID to the person's own once the backend verifies it; the host then lists it. A refusal shows on the field. */
    private void addVpa(TextInputLayout field) {
        // The typed text is sent as is, trimmed, and the backend decides whether it is valid.
        app.vpa.VpaRequest request = new app.vpa.VpaRequest();
        request.setVpaAddress(editQuality.getText().toString().trim());
        RestRepository repository = RestRepository.getInstance();
        repository.executeRequest("v1/validate_mandate_vpa/", new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                // A refusal stays on the field; anything else closes the sheet and tells the host
                // to reload.
                String refused = refusal(response);
                if (refused != null) {
                    if (isAdded()) field.setError(refused);
                    return;
                }
                if (isAdded()) dismiss();
                if (onProfileUpdateListener != null) onProfileUpdateListener.onTick();
            }

            @Override
            public void onComplete(String message, String apiType) {
                if (isAdded()) field.setError(message);
            }
        }, repository.apiInterface.validateMandateVpa(ApplicationData.instance.getAccessToken(), request));
    }

    /** A valid e-mail typed in the field gets an OTP to confirm the change, which the OTP screen ("update_email") takes. */
    private void updateEmail(TextInputLayout field) {
        String email = editQuality.getText().toString().trim();
        // An address that fails the check stops here with an error and nothing is sent.
        if (!androidx.media3.common.util.a_2.isValidEmail(email)) {
            field.setError(getString(R.string.valid_email));
            return;
        }
        field.setError(null);
        // The e-mail goes out in the request's mobile-number field, since sendUpdateOtp puts every
        // value there.
        sendUpdateOtp(field, "update_email", email, "email");
    }

    /**
     * Asks for the OTP that confirms a changed e-mail or mobile number (purpose), sent through channel; the OTP screen
     * (from = purpose) takes it and saves the value. A refusal shows on the field.
     */
    private void sendUpdateOtp(TextInputLayout field, String purpose, String value, String channel) {
        // purpose names both the OTP request and the OTP screen's "from" extra, so the screen
        // knows which value it confirms.
        com.talvaren.android.parsing_pojoUtility.OtpRequest request = new com.talvaren.android.parsing_pojoUtility.OtpRequest();
        request.setRequestPurpose(purpose);
        request.setMobileNumber(value);
        request.setChannel(channel);
        RestRepository.getInstance().sendOtpV2(new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse code =
                        (com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse) response;
                // The screen opens only with a true status and data holding the request id; it
                // gets the value, country_code from the sheet's arguments and that id, and its
                // result returns to otpLauncher.
                if (isAdded() && code != null && code.getStatus() && code.getData() != null) {
                    otpLauncher.launch(new android.content.Intent(requireContext(), com.talvaren.android.activity.startup.signup.OTP.class)
                            .putExtra("from", purpose)
                            .putExtra("value", value)
                            .putExtra("country_code", getArguments().getString("country_code"))
                            .putExtra("requested_id", code.getData().getRequestId()));
                } else if (isAdded() && code != null) {
                    // A false status shows the server's message on the field and the sheet stays
                    // open.
                    field.setError(code.getMessage());
                }
            }

            @Override
            public void onComplete(String message, String apiType) {
                if (isAdded()) {
                    field.setError(message);
                }
            }
        }, (JsonObject) new Gson().toJsonTree(request));
    }

    /**
     * The filters of a list, as groups of options that open and close (FilterListAdapter): the sides and order types
     * of trades, the accounts of cash moves, deposits or withdrawals, the order statuses the server lists, or the
     * sectors and asset types the search hands in ("list", "list_asset"). What was applied before ("passFilterJson")
     * is checked again.
     */
    private void showFilters(Bundle args, RecyclerView rvOptions, MaterialButton btnApply, MaterialButton btnClear) {
        // a host that keeps its sheet opens it again: the groups are built anew
        filterGroups.clear();
        filterKeys.clear();
        // A missing passFilterJson gives {}; malformed JSON or a non-object is printed and the
        // empty object kept, so nothing is checked again.
        JsonObject applied = new JsonObject();
        try {
            applied = JsonParser.parseString(args.getString("passFilterJson", "{}")).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The search type builds its groups from the passed lists; the others use fixed ids with
        // string labels. The search and cash types add no status group; each other type adds it
        // when the server replies.
        switch (viewType) {
            case "filter_expandable_search_global":
                // A missing list gives null ids, and addFilterGroup then makes an empty group.
                addFilterGroup(getString(R.string.filter_by_industry), "sectors.industry", (List<String>) args.getSerializable("list"), null, applied);
                addFilterGroup(getString(R.string.filter_sheet_asset_type), "sectors.asset_category", (List<String>) args.getSerializable("list_asset"), null, applied);
                break;
            case "filter_expandable_all_transaction_cash":
                addFilterGroup(getString(R.string.filter_sheet_product), "product", java.util.Arrays.asList("pro", "goal", "change_savings"),
                        java.util.Arrays.asList(getString(R.string.filter_sheet_trades), getString(R.string.filter_sheet_goals), getString(R.string.filter_sheet_change_savings)), applied);
                break;
            case "filter_expandable_open_trades_pro":
                addFilterGroup(getString(R.string.filter_sheet_transaction_type), "filters.transaction_type", java.util.Arrays.asList("buy", "sell"),
                        java.util.Arrays.asList(getString(R.string.filter_sheet_buy), getString(R.string.filter_sheet_sell)), applied);
                addFilterGroup(getString(R.string.order_type), "filters.order_type", java.util.Arrays.asList("market", "limit", "stop"),
                        java.util.Arrays.asList(getString(R.string.filter_sheet_market), getString(R.string.filter_sheet_limit), getString(R.string.filter_sheet_stop)), applied);
                loadOrderStatuses(applied);
                break;
            case "filter_expandable_all_transaction_goal":
                addFilterGroup(getString(R.string.order_type), "filters.order_type", java.util.Arrays.asList("cash_deposit", "cash_withdrawal"),
                        java.util.Arrays.asList(getString(R.string.filter_sheet_deposit), getString(R.string.filter_sheet_withdrawal)), applied);
                loadOrderStatuses(applied);
                break;
            default:
                loadOrderStatuses(applied);
                break;
        }
        rvOptions.setVisibility(View.VISIBLE);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's callbacks write picks and open state straight into filterGroups, which
        // filterRequest reads when apply is tapped.
        filterListAdapter = new FilterListAdapter(requireActivity(), filterGroups, new LayoutListener() {
            @Override
            public void onLayoutChanged(int position, int headerPosition, boolean checked, boolean multiSelection) {
                filterGroups.get(headerPosition).getFilters().get(position).setSelect(checked);
            }

            @Override
            public void onVisibilityChanged(int position, boolean expanded) {
                filterGroups.get(position).setExpanded(expanded);
            }
        });
        rvOptions.setAdapter(filterListAdapter);
        btnApply.setText(R.string.filter_sheet_apply);
        btnApply.setVisibility(View.VISIBLE);
        btnApply.setOnClickListener(v -> {
            // The request is built from the current picks before the sheet closes.
            JsonObject request = filterRequest();
            dismiss();
            if (openTradesFilterListener != null) openTradesFilterListener.onResponse(request);
        });
        btnClear.setText(R.string.filter_sheet_clear_all);
        btnClear.setVisibility(View.VISIBLE);
        btnClear.setOnClickListener(v -> {
            // Clear all builds no request; it closes and tells the two clear listeners.
            dismiss();
            if (filterSelectedGoalListener != null) filterSelectedGoalListener.onComplete();
            if (filterListener != null) filterListener.clearFilters();
        });
    }

    /** One group of options (ids, shown by labels or by the ids themselves); those at key in applied are checked. */
    private void addFilterGroup(String title, String key, List<String> ids, List<String> labels, JsonObject applied) {
        // Walks the dotted key into applied: filters.order_type reads applied.filters.order_type.
        // A missing level or a non-object gives null, and then nothing is checked.
        JsonElement picked = applied;
        for (String part : key.split("\\.")) {
            picked = picked != null && picked.isJsonObject() ? picked.getAsJsonObject().get(part) : null;
        }
        ArrayList<FilterGroup.FilterOption> options = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            FilterGroup.FilterOption option = new FilterGroup.FilterOption();
            option.setId(ids.get(i));
            // labels, when given, must be at least as long as ids, since each id takes the label
            // at its index.
            option.setFilterText(labels != null ? labels.get(i) : ids.get(i));
            // An option is checked when that array holds its id as a JSON string: ["buy"] checks
            // buy and leaves sell unchecked.
            option.setSelect(picked != null && picked.isJsonArray() && picked.getAsJsonArray().contains(new JsonPrimitive(ids.get(i))));
            options.add(option);
        }
        FilterGroup group = new FilterGroup();
        group.setFilterType(title);
        group.setFilters(options);
        filterGroups.add(group);
        filterKeys.add(key);
    }

    /** The order statuses the server lists (v1/order_status/list/, those of type USR), as one more group. */
    private void loadOrderStatuses(JsonObject applied) {
        // The group is added when the reply comes, after the fixed groups, so it ends up last;
        // notifyItemInserted at size minus one shows it in the list already on screen.
        RestRepository.getInstance().getOrderStatusList(new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                app.model.status.StatusMessageResponse statuses = (app.model.status.StatusMessageResponse) response;
                // The reply can come after the sheet is gone; then, or with no data, no group is
                // added.
                if (!isAdded() || statuses == null || statuses.getData() == null) {
                    return;
                }
                List<String> ids = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for (app.model.status.StatusMessage status : statuses.getData()) {
                    // Only statuses of type USR, in any letter case, become options.
                    if ("USR".equalsIgnoreCase(status.getType())) {
                        ids.add(status.getId());
                        labels.add(status.getDisplayText());
                    }
                }
                addFilterGroup(getString(R.string.filter_sheet_order_status), "filters.order_status", ids, labels, applied);
                filterListAdapter.notifyItemInserted(filterGroups.size() - 1);
            }

            @Override
            public void onComplete(String message, String apiType) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The request the list sends with the picks: its product, time zone and filters (each group's picked ids at its
     * key, empty where none is picked; the host fills its own defaults in), or the search's sectors.
     */
    private JsonObject filterRequest() {
        // Builds defaults for the viewType first, then each group overwrites its own key with the
        // picked ids.
        JsonObject request = new JsonObject();
        if ("filter_expandable_search_global".equals(viewType)) {
            JsonObject sectors = new JsonObject();
            // Both arrays start empty and are replaced by the two search groups at
            // sectors.industry and sectors.asset_category.
            sectors.add("industry", new JsonArray());
            sectors.add("asset_category", new JsonArray());
            request.add("sectors", sectors);
        } else {
            JsonArray product = new JsonArray();
            JsonObject filters = new JsonObject();
            JsonArray transactionType = new JsonArray();
            JsonArray orderType = new JsonArray();
            // For filter_expandable_transaction_goal this gives product ["goal"], transaction_type
            // ["cash"] and order_type ["cash_deposit"]; open trades gives product ["pro"] and
            // empty arrays.
            if ("filter_expandable_open_trades_pro".equals(viewType)) {
                product.add("pro");
            } else {
                transactionType.add("cash");
                if (!"filter_expandable_all_transaction_cash".equals(viewType)) {
                    product.add("goal");
                }
                if ("filter_expandable_transaction_goal".equals(viewType)) {
                    orderType.add("cash_deposit");
                } else if ("filter_expandable_transaction_goal_withdrawals".equals(viewType)) {
                    orderType.add("cash_withdrawal");
                }
            }
            request.add("product", product);
            // The device's time zone id goes with each list request.
            request.addProperty("timezone", AppDateUtils.getDeviceTimeZoneId());
            filters.add("transaction_type", transactionType);
            filters.add("order_type", orderType);
            filters.add("order_status", new JsonArray());
            filters.add("goal_category", new JsonArray());
            filters.add("payment_type", new JsonArray());
            filters.add("date", new JsonObject());
            request.add("filters", filters);
        }
        // A group with nothing picked writes an empty array over the default: an
        // all-transaction-goal sheet with no order type picked sends order_type [].
        for (int i = 0; i < filterGroups.size(); i++) {
            JsonArray picked = new JsonArray();
            for (FilterGroup.FilterOption option : filterGroups.get(i).getFilters()) {
                if (option.isSelect()) {
                    picked.add(option.getId());
                }
            }
            String[] key = filterKeys.get(i).split("\\.");
            // A two-part key goes under its parent object, which the skeleton above always creates
            // (filters or sectors); a one-part key such as product sits at the top.
            JsonObject parent = key.length > 1 ? request.getAsJsonObject(key[0]) : request;
            parent.add(key[key.length - 1], picked);
        }
        return request;
    }

    private static void setTextOrHide(TextView textView, String text) {
        // Null or empty text hides the view; any other text is set and shown.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The primary button: every listener that stands for "go on" is told, with index 0.
     */
    private void notifyPrimary(View v) {
        // Calls each set listener in this fixed order, so a host with several gets them all;
        // position listeners get 0, flag listeners true.
        if (primaryButtonClickListener != null) primaryButtonClickListener.onClick(v);
        if (confirmationClickInterface != null) confirmationClickInterface.onAction();
        if (actionStart != null) actionStart.onAction();
        if (actionListener != null) actionListener.onAction();
        if (onActionListener != null) onActionListener.onAction();
        if (confirmListener != null) confirmListener.onAction();
        if (positionListener != null) positionListener.onPosition(0);
        if (switchConfirmationListener != null) switchConfirmationListener.onPosition(0);
        if (flagListener != null) flagListener.onFlagChanged(true);
        if (updateIconListener != null) updateIconListener.onFlagChanged(true);
        if (mpinBottomSheetListener != null) mpinBottomSheetListener.onStart();
        if (socialLoginInterface != null) socialLoginInterface.onCleared();
        if (onProfileUpdateListener != null) onProfileUpdateListener.onTick();
        // The authorization listener gets accountNumber and ifscCode from the arguments and is
        // skipped when the sheet has none.
        if (authorizationConfirmationInterface != null && getArguments() != null) {
            authorizationConfirmationInterface.onclick_accept(getArguments().getString("accountNumber"), getArguments().getString("ifscCode"));
        }
        if (listener instanceof PositionListener) ((PositionListener) listener).onPosition(0);
        else if (listener instanceof ActionListener) ((ActionListener) listener).onAction();
        else if (listener instanceof VoidListener) ((VoidListener) listener).onEvent();
        else if (listener instanceof FlagListener) ((FlagListener) listener).onFlagChanged(true);
    }

    /**
     * The negative button or the bottom text link.
     */
    private void notifySecondary(View v) {
        // The negative side calls onIndex(0) where the primary calls onPosition(0), sends false to
        // the flag listener and then runs every cancel listener too.
        if (positionListener != null) positionListener.onIndex(0);
        if (switchConfirmationListener != null) switchConfirmationListener.onIndex(0);
        if (flagListener != null) flagListener.onFlagChanged(false);
        if (listener instanceof CompletionListener) ((CompletionListener) listener).onComplete();
        notifyCancelled(v);
    }

    private void notifyCancelled(View v) {
        // The cancel listeners, used by the negative button, the bottom link and the close icon;
        // the MPIN listener gets onStop here.
        if (cancelledClickInterface != null) cancelledClickInterface.onAction();
        if (onCancelClickRunnable != null) onCancelClickRunnable.run();
        if (onCancelClickListener != null) onCancelClickListener.onClick(v);
        if (onCancelListener != null) onCancelListener.onFlagChanged(false);
        if (mpinBottomSheetListener != null) mpinBottomSheetListener.onStop();
    }

    private void notifySimSlot(int slot) {
        // The slot goes to simSlotListener, and also to onActionListener when it is an IntListener
        // as well.
        if (simSlotListener != null) simSlotListener.onValue(slot);
        // SetMPinActivity registers its SIM picker through setOnActionListener.
        if (onActionListener instanceof IntListener) ((IntListener) onActionListener).onValue(slot);
    }

    private void notifyPosition(int position) {
        // The picked position goes to every position-style listener that is set.
        if (moreInfoClickInterface != null) moreInfoClickInterface.onCount(position);
        if (countListener != null) countListener.onCount(position);
        if (optionSelectedListener != null) optionSelectedListener.onCount(position);
        if (callback != null) callback.onCount(position);
        if (issueSelectionListener != null) issueSelectionListener.onItemSelected(position);
        if (positionListener != null) positionListener.onPosition(position);
    }

    /**
     * Makes only the checked radio button bold.
     */
    public static void highlightSelectedPeriod(FilterBottomSheet sheet, int checkedId) {
        // Each child whose id equals checkedId turns bold and the others normal; radio buttons are
        // TextViews, so this reaches all of them.
        RadioGroup group = sheet.radioButtonLayout;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, child.getId() == checkedId ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            }
        }
    }

    public boolean isShowing() {
        // True while the host's flag is raised or the fragment is added.
        return showing || isAdded();
    }

    /**
     * setShown, setShowing and setVisibleState all write the same flag.
     */
    public void setShown(boolean shown) {
        this.showing = shown;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setVisibleState(boolean visible) {
        this.showing = visible;
    }

    public String getSheetTag() {
        return TAG;
    }

    public String getDialogTag() {
        return TAG;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public void setCancelableOnTouch(boolean cancelable) {
        this.cancelableOnTouch = cancelable;
        // The dialog exists only after it is created; before that the field alone is read by
        // onCreateDialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    /**
     * Hands the arguments to a sheet that the caller has already shown.
     */
    public void showWithArguments(Bundle bundle) {
        // The arguments count only if set before onCreateView reads them; setArguments throws once
        // the fragment's state has been saved.
        setArguments(bundle);
    }

    public void dismissSheet() {
        dismiss();
    }

    public void setConfirmationClickInterface(ActionListener listener) {
        this.confirmationClickInterface = listener;
    }

    private app.listener.ChangeSavingsEventsListener changeSavingsEventsListener;

    public void setOnChangeSavingsEventsListener(app.listener.ChangeSavingsEventsListener listener) {
        this.changeSavingsEventsListener = listener;
    }

    public void setCancelledClickInterface(ActionListener listener) {
        this.cancelledClickInterface = listener;
    }

    public void setActionStart(ActionListener listener) {
        this.actionStart = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnActionListener(ActionListener listener) {
        this.onActionListener = listener;
    }

    public void setConfirmListener(ActionListener listener) {
        this.confirmListener = listener;
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public void setOnSwitchConfirmationBottomSheetListener(PositionListener listener) {
        this.switchConfirmationListener = listener;
    }

    public void setMoreInfoClickInterface(CountListener listener) {
        this.moreInfoClickInterface = listener;
    }

    public void setCountListener(CountListener listener) {
        this.countListener = listener;
    }

    public void setOnOptionSelectedListener(CountListener listener) {
        this.optionSelectedListener = listener;
    }

    public void setCallback(CountListener listener) {
        this.callback = listener;
    }

    /**
     * This and the next four setters all write simSlotListener, so only the last call counts.
     */
    public void setOnContinueBottomSheetListener(IntListener listener) {
        this.simSlotListener = listener;
    }

    public void setOnSimSelectedListener(IntListener listener) {
        this.simSlotListener = listener;
    }

    public void setSimSlotListener(IntListener listener) {
        this.simSlotListener = listener;
    }

    public void setSimSelectionListener(IntListener listener) {
        this.simSlotListener = listener;
    }

    public void setOnConfirmListener(IntListener listener) {
        this.simSlotListener = listener;
    }

    /**
     * Told when the user gives the consent on a "sim_binding_consent" sheet, with the sheet's
     * arguments ("sim_position", "isNtb").
     */
    public interface OnConsentClickListener {
        void onConsent(Bundle arguments);
    }

    public void setOnConsentClickListener(OnConsentClickListener listener) {
        this.consentClickListener = listener;
    }

    public void setOnCancelListener(FlagListener listener) {
        this.onCancelListener = listener;
    }

    public void setFlagListener(FlagListener listener) {
        this.flagListener = listener;
    }

    public void setUpdateIcon(FlagListener listener) {
        this.updateIconListener = listener;
    }

    public void setAuthorizationConfirmationInterface(AuthorizationConfirmationInterface listener) {
        this.authorizationConfirmationInterface = listener;
    }

    /**
     * Both issue setters write one field, so the later call replaces the earlier.
     */
    public void setOnIssueSelection(IssueSelectionListener listener) {
        this.issueSelectionListener = listener;
    }

    public void setPositionChangeListener(IssueSelectionListener listener) {
        this.issueSelectionListener = listener;
    }

    /** Gets the list's request with the picked filters when the person applies them. */
    public void setOpenTradesFilterSelected(ResponseListener listener) {
        this.openTradesFilterListener = listener;
    }

    /** Told when the person clears the filters of a "filter_expandable_*" sheet. */
    public void setOnFilterSelectedGoal(CompletionListener listener) {
        this.filterSelectedGoalListener = listener;
    }

    /** Told, as setOnFilterSelectedGoal's listener is, when the filters are cleared. */
    public void setFilterListener(listener.ApiResponseListener listener) {
        this.filterListener = listener;
    }

    public void setOnMpinBottomSheetListener(StateListener listener) {
        this.mpinBottomSheetListener = listener;
    }

    public void setSocialLoginInterface(OptionalTextListener listener) {
        this.socialLoginInterface = listener;
    }

    public void setOnProfileUpdateListener(TickListener listener) {
        this.onProfileUpdateListener = listener;
    }

    /**
     * The Runnable and the click-listener overloads fill separate fields and both run on cancel.
     */
    public void setOnCancelClickListener(Runnable listener) {
        this.onCancelClickRunnable = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void setPrimaryButtonClickListener(View.OnClickListener listener) {
        this.primaryButtonClickListener = listener;
    }

    /**
     * setCloseClickListener and setOnCloseListener write the same field.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    /**
     * For hosts that are told through one of their own callbacks: PositionListener,
     * ActionListener, VoidListener or FlagListener for the button, CompletionListener for the
     * bottom text.
     */
    public void setListener(Object listener) {
        this.listener = listener;
    }
}
