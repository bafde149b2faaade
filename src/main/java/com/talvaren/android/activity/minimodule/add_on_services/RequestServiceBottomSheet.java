/*
 * Lets the user file a service request by picking a service type, entering a subject and a
 * message, and submitting. On creation it fetches issue types filtered by a tag derived from the
 * screenFrom argument. In the advisory case it preselects the first type and locks the type field.
 * The type field opens a FilterBottomSheet of the fetched types. Choosing a type, and each edit of
 * the subject or message, runs updateConfirmButton. Confirm sends the trimmed subject, the message
 * and the issue id. Responses come back through the ApiCallback methods and are told apart by the
 * endpoint string given to executeRequest.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

import compat.ColorUtils;
import app.listener.IssueSelectionListener;
import app.support.ItemPage;
import app.support.TransactionResponse;

import java.util.ArrayList;

public class RequestServiceBottomSheet extends BottomSheetDialogFragment implements ApiCallback {
    public static final int DEFAULT_FLAG = 0;
    private ImageView img_close;
    private FrameLayout progressBar;
    private TextInputEditText et_your_msg, et_enter_subject, et_select_service_type;

    private TextView txv_confirm, txv_desc, txv_title;
    private String tag;
    private RestRepository repository;

    /**
     * Each issue-type response appends to this list, and the picker's reported positions index
     * into it.
     */
    private ArrayList<ItemPage.Item> issueList;
    /**
     * An empty or null value means no type is chosen, and updateConfirmButton treats both as
     * unset.
     */
    private String issueID = "";

    /**
     * A single picker instance is reused across taps, and isAdded keeps it from being shown twice.
     */
    FilterBottomSheet bottomFragment = new FilterBottomSheet();

    /**
     * These static accessors let the anonymous listeners below read and write private fields.
     */
    public static TextInputEditText getEnterSubjectField(RequestServiceBottomSheet sheet) {
        return sheet.et_enter_subject;
    }

    public static TextInputEditText getServiceTypeField(RequestServiceBottomSheet sheet) {
        return sheet.et_select_service_type;
    }

    public static TextInputEditText getMessageField(RequestServiceBottomSheet sheet) {
        return sheet.et_your_msg;
    }

    public static String getIssueId(RequestServiceBottomSheet sheet) {
        return sheet.issueID;
    }

    public static ArrayList<ItemPage.Item> getIssueList(RequestServiceBottomSheet sheet) {
        return sheet.issueList;
    }

    public static FrameLayout getProgressBar(RequestServiceBottomSheet sheet) {
        return sheet.progressBar;
    }

    public static RestRepository getRepository(RequestServiceBottomSheet sheet) {
        return sheet.repository;
    }

    public static void setIssueId(RequestServiceBottomSheet sheet, String issueID) {
        sheet.issueID = issueID;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // On show, the sheet height is set to the full display height, then STATE_EXPANDED is applied and
        // the drag callback is attached.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // This assumes a BottomSheetDialog that contains the material design_bottom_sheet
                // frame, and fails at once if the frame is missing.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                Fragment fragment = RequestServiceBottomSheet.this;
                int i = DEFAULT_FLAG;
                BottomSheetBehavior from = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // On a 2400-pixel display, for example, the sheet frame becomes 2400 pixels tall.
                int screenHeight = displayMetrics.heightPixels;
                // If no layout params are set yet, the null is passed back unchanged and the
                // height is not forced.
                if (layoutParams != null) {
                    layoutParams.height = screenHeight;
                }
                bottomSheet.setLayoutParams(layoutParams);
                from.setState(BottomSheetBehavior.STATE_EXPANDED);
                // ExpandOnDragCallback turns each drag back into the expanded state, so dragging
                // does not collapse the sheet.
                from.setBottomSheetCallback(new ExpandOnDragCallback(RequestServiceBottomSheet.this, from));
            }
        });
        return dialog;
    }

    /**
     * Enables confirm only when an issue id is set and both the subject and the message hold text
     * other than whitespace. For example, subject "  " with message "Hi" leaves confirm grey and
     * disabled. It reads the inflated views, so it cannot run before onCreateView.
     */
    public void updateConfirmButton() {
        boolean flag = false;
        if (this.issueID != null && !this.issueID.equals("")) {
            flag = true;
        }
        if (flag && !this.et_enter_subject.getText().toString().trim().isEmpty() && !this.et_your_msg.getText().toString().trim().isEmpty()) {
            this.txv_confirm.setEnabled(true);
            this.txv_confirm.setClickable(true);
            this.txv_confirm.setBackground(ColorUtils.getDrawable(com.facebook.FacebookSdk.getApplicationContext(), R.drawable.blue_button_bg));
            return;
        }
        this.txv_confirm.setEnabled(false);
        this.txv_confirm.setClickable(false);
        this.txv_confirm.setBackground(ColorUtils.getDrawable(com.facebook.FacebookSdk.getApplicationContext(), R.drawable.grey_button_bg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository and the list are created here, before onCreateView issues the first
        // request that uses them.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        this.repository = RestRepository.getInstance();
        this.issueList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_request_other_services_bottom, container, false);
        this.img_close = (ImageView) inflate.findViewById(R.id.img_close);
        this.txv_title = (TextView) inflate.findViewById(R.id.txv_title);
        this.txv_desc = (TextView) inflate.findViewById(R.id.txv_desc);
        this.et_select_service_type = (TextInputEditText) inflate.findViewById(R.id.et_select_service_type);
        this.et_enter_subject = (TextInputEditText) inflate.findViewById(R.id.et_enter_subject);
        this.et_your_msg = (TextInputEditText) inflate.findViewById(R.id.et_your_msg);
        this.txv_confirm = (TextView) inflate.findViewById(R.id.txv_confirm);
        this.progressBar = (FrameLayout) inflate.findViewById(R.id.progress_overlay);
        this.et_select_service_type.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // screenFrom is compared with resource ids written as decimal text, the same form callers
        // put in. A value that matches neither id leaves tag null and keeps the layout's title. If
        // arguments exist but screenFrom is absent, equalsIgnoreCase is called on null and throws.
        if (getArguments() != null) {
            if (getArguments().getString("screenFrom").equalsIgnoreCase(String.valueOf(R.string.other_services))) {
                getArguments().getString("screenFrom");
                this.tag = "other_services";
                this.txv_title.setText(R.string.request_other_service);
                this.txv_desc.setText(R.string.request_other_service_desc);
            }
            if (getArguments().getString("screenFrom").equalsIgnoreCase(String.valueOf(R.string.advisory_services))) {
                getArguments().getString("screenFrom");
                this.tag = "advisory_service";
                this.txv_title.setText(R.string.request_advisory_service);
                this.txv_desc.setText(R.string.request_advisory_service_desc);
                // For advisory requests, the type is set from the first fetched type, so the field
                // is disabled and its drawables are removed.
                this.et_select_service_type.setClickable(false);
                this.et_select_service_type.setEnabled(false);
                this.et_select_service_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // The overlay stays visible until onComplete or onError2 hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        RestRepository restRepository = this.repository;
        // The endpoint string is the key onError2 uses to route this response. tag is null here if
        // screenFrom matched neither id.
        restRepository.executeRequest("v1/issue-types/filter/{tag}/", this, restRepository.apiInterfaceSupportIssues.getIssueTypesByTag(ApplicationData.instance.getAccessToken(), this.tag, 1, 1000));
        this.et_select_service_type.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Taps are ignored while the picker is already showing.
                if (RequestServiceBottomSheet.this.bottomFragment.isAdded()) {
                    return;
                }
                RequestServiceBottomSheet.this.bottomFragment.setCancelable(true);
                Bundle args = new Bundle();
                args.putString("viewType", "select_issue");
                args.putString("header", "Select Service Type");
                // The picker gets the current list and the selected id. Any position it reports
                // indexes issueList.
                args.putSerializable("list", getIssueList(RequestServiceBottomSheet.this));
                args.putString("issueID", getIssueId(RequestServiceBottomSheet.this));
                RequestServiceBottomSheet.this.bottomFragment.setArguments(args);
                RequestServiceBottomSheet.this.bottomFragment.setOnIssueSelection(new IssueSelectionListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Stores the chosen id, shows that type's name in the field, and re-checks
                        // the confirm state.
                        setIssueId(RequestServiceBottomSheet.this, getIssueList(RequestServiceBottomSheet.this).get(position).getId());
                        getServiceTypeField(RequestServiceBottomSheet.this).setText(getIssueList(RequestServiceBottomSheet.this).get(position).getName());
                        RequestServiceBottomSheet.this.updateConfirmButton();
                    }
                });
                RequestServiceBottomSheet requestServiceBottomSheet = RequestServiceBottomSheet.this;
                requestServiceBottomSheet.bottomFragment.show(requestServiceBottomSheet.getChildFragmentManager(), RequestServiceBottomSheet.this.bottomFragment.getTag());
            }
        });
        this.et_enter_subject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = DEFAULT_FLAG;
                // Every change to the subject re-checks whether confirm can be enabled.
                RequestServiceBottomSheet.this.updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.et_your_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = DEFAULT_FLAG;
                // Every change to the message re-checks the confirm state, just as for the
                // subject.
                RequestServiceBottomSheet.this.updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.txv_confirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Any screenFrom other than other_services is logged as Advisory Services.
                // getArguments() must be non-null here.
                if (RequestServiceBottomSheet.this.getArguments().getString("screenFrom").equalsIgnoreCase(String.valueOf(R.string.other_services))) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "AddOnServices");
                    bundle.putString(AnalyticsKeys.CLICK_TYPE, "Other Services");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ADD_ON_SERVICES_SUBMIT_CLICK, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "AddOnServices");
                    bundle.putString(AnalyticsKeys.CLICK_TYPE, "Advisory Services");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ADD_ON_SERVICES_SUBMIT_CLICK, bundle);
                }
                // Subject and message are trimmed before sending, matching the emptiness check in
                // updateConfirmButton.
                getProgressBar(RequestServiceBottomSheet.this).setVisibility(View.VISIBLE);
                String trim = getEnterSubjectField(RequestServiceBottomSheet.this).getText().toString().trim();
                String trim2 = getMessageField(RequestServiceBottomSheet.this).getText().toString().trim();
                RestRepository repository = getRepository(RequestServiceBottomSheet.this);
                RequestServiceBottomSheet requestServiceBottomSheet = RequestServiceBottomSheet.this;
                repository.executeRequest("v1/support-issues/", requestServiceBottomSheet, repository.apiInterfaceSupportIssues.createSupportIssue(ApplicationData.instance.getAccessToken(), trim, trim2, getIssueId(requestServiceBottomSheet)));
            }
        });
        this.img_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                RequestServiceBottomSheet.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onComplete(String sessionExpired, String apiType) {
        try {
            this.progressBar.setVisibility(View.GONE);
            if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), sessionExpired, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object obj, String endpoint) {
        this.progressBar.setVisibility(View.GONE);
        // A non-null TransactionResponse clears the subject and message and shows a confirmation.
        // The text watchers then disable confirm, while issueID stays set for the next request. A
        // wrong type here is caught and printed.
        if (endpoint.equals("v1/support-issues/")) {
            try {
                if (((TransactionResponse) obj) != null) {
                    this.et_enter_subject.setText("");
                    this.et_your_msg.setText("");
                    Toast.makeText(getActivity(), "Ticket created successfully!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (endpoint.equals("v1/issue-types/filter/{tag}/")) {
            ItemPage itemPage = (ItemPage) obj;
            if (itemPage != null && itemPage.getStatus() && itemPage.getData() != null) {
                this.issueList.addAll(itemPage.getData());
                // In the advisory case the first type is preselected: for a list [A, B], issueID
                // becomes A's id and the field shows A's name. Other screens wait for the user to
                // pick.
                if (!this.issueList.isEmpty() && getArguments().getString("screenFrom").equalsIgnoreCase(String.valueOf(R.string.advisory_services))) {
                    this.issueID = this.issueList.get(0).getId();
                    this.et_select_service_type.setText(this.issueList.get(0).getName());
                    updateConfirmButton();
                }
            }
        }
    }
}
