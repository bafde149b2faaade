/*
 * Bottom sheet that guides the user through activating and linking a cash account. It shows three
 * collapsible instruction steps, the customer ID with a copy icon, a web link, and a
 * call-to-action that leads to SIM binding. Listener classes in this package drive the UI through
 * static accessors, which read and write the sheet's private views and expanded flags. The link
 * flow always goes through ensureLinkPrerequisites. A granted permission request re-enters that
 * method. Results for request codes 0, 28 and 29 are handled in onActivityResult, where a
 * successful 28 notifies the banner listener and closes the sheet.
 */
package com.talvaren.android.activity.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.callback2.Lifecycle;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Map;

/**
 * Implements ApiCallback, but both callbacks are empty, so any response routed here has no effect.
 */
public class ActivateAndLinkCashBottomSheet extends BottomSheetDialogFragment implements ApiCallback {

    /**
     * Used as a request code in onActivityResult, where it is handled the same as 29.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is created. The map of granted flags lands in handlePermissionResult.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> handlePermissionResult(this, result));

    /**
     * Set only by the two-argument constructor. It is null when the framework recreates the sheet
     * through the empty constructor, so the span styling and the toasts in onActivityResult depend
     * on which constructor was used.
     */
    private Context context;
    /**
     * Also set only by the two-argument constructor. It is notified with onStop2 after a
     * successful link result.
     */
    private Lifecycle onBannerUpdateListener;

    private FrameLayout progressBar;
    private com.talvaren.android.rest_utility.repository.RestRepository repository;
    /**
     * Each group holds one step's detail views and is shown or hidden by its toggle listener.
     * group_group_step_2 belongs to the third step.
     */
    private Group group_step_0, group_step_1, group_group_step_2;
    private ImageView iv_step_0, iv_step_1, iv_step_2;
    /**
     * Track whether each step is open. All three start false, so the first tap on an arrow expands
     * that step.
     */
    private boolean isStep0Expanded = false;
    private boolean isStep1Expanded = false;
    private boolean isStep2Expanded = false;
    private TextView tv_desc, tv_active_step_2_1, tv_active_step_3, tv_active_step_4, tv_active_step_5,
            tv_active_step_6, tv_active_step_7, tv_active_step_8, tv_active_step_9, tv_customer_id_value,tv_active_step_2_2,tv_active_step_2_3,tv_click_here,tv_active_step_2_5;
    private ImageView img_copy,im_close;



    /**
     * Keeps the host context and listener for later toasts, link styling and the success callback.
     */
    public ActivateAndLinkCashBottomSheet(Context context, Lifecycle onBannerUpdateListener) {
        this.context = context;
        this.onBannerUpdateListener = onBannerUpdateListener;
    }

    /**
     * Empty constructor the fragment framework uses when it recreates the sheet. Context and
     * listener then stay null.
     */
    public ActivateAndLinkCashBottomSheet() {
    }

    /**
     * Combines every granted flag with AND, so a single denial stops the flow. For example,
     * {A=true, B=false} gives false and nothing happens. An empty map leaves the flag true and
     * re-runs the prerequisite checks.
     */
    public static void handlePermissionResult(ActivateAndLinkCashBottomSheet sheet, Map<String, Boolean> result) {
        result.toString();
        boolean allGranted = true;
        for (Boolean isGranted : result.values()) {
            allGranted = allGranted && isGranted;
        }
        if (allGranted){ //permission granted
            sheet.ensureLinkPrerequisites();
        }
    }

    /**
     * The static accessors below give the package's listener and span classes access to private
     * state. They return fields as they are, so the views are null until onCreateView has bound
     * them.
     */
    public static Context getHostContext(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.context;
    }

    public static Group getStep2Group(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.group_group_step_2;
    }

    public static Group getStep0Group(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.group_step_0;
    }

    public static Group getStep1Group(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.group_step_1;
    }

    public static boolean isStep0Expanded(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.isStep0Expanded;
    }

    public static boolean isStep1Expanded(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.isStep1Expanded;
    }

    public static boolean isStep2Expanded(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.isStep2Expanded;
    }

    public static ImageView getStep0Arrow(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.iv_step_0;
    }

    public static ImageView getStep1Arrow(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.iv_step_1;
    }

    public static ImageView getStep2Arrow(ActivateAndLinkCashBottomSheet sheet) {
        return sheet.iv_step_2;
    }

    /**
     * The setters only store the flag. The caller must update the arrow icon and group visibility
     * itself.
     */
    public static void setStep0Expanded(ActivateAndLinkCashBottomSheet sheet, boolean isStep0Expanded) {
        sheet.isStep0Expanded = isStep0Expanded;
    }

    public static void setStep1Expanded(ActivateAndLinkCashBottomSheet sheet, boolean isStep1Expanded) {
        sheet.isStep1Expanded = isStep1Expanded;
    }

    public static void setStep2Expanded(ActivateAndLinkCashBottomSheet sheet, boolean isStep2Expanded) {
        sheet.isStep2Expanded = isStep2Expanded;
    }

    /**
     * Both ApiCallback methods are empty, so no response handling happens in this sheet.
     */
    @Override
    public void onComplete(String tag, String message) {
    }

    @Override
    public void onError2(Object object, String message) {
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // After the normal dismissal, the host activity is finished only when the arguments
            // carry finishActivity set to true. Missing arguments or a false value leave the
            // activity running.
            if (getArguments() != null) {
                if (getArguments().containsKey("finishActivity") && getArguments().getBoolean("finishActivity", false)) {
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The dialog window may not exist yet, so the enter and exit animation style is
            // applied only when both the dialog and its window are present.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 0 and 29 always show the failure toast, code 28 is judged by resultCode, and any
        // other code is ignored.
        switch (requestCode){
            case DEFAULT_STATE:
            case 29:
                try {
                    // Guarded because the result can arrive after the sheet has no context or is
                    // no longer added.
                    if (context != null && isAdded()) {
                        Toast.makeText(context, getString(R.string.account_link_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 28:
                try {
                    // On success the order is: show the toast, notify the listener through
                    // onStop2, then dismiss the sheet.
                    if (resultCode == Activity.RESULT_OK) {
                        Toast.makeText(context, getString(R.string.account_link_success), Toast.LENGTH_SHORT).show();
                        onBannerUpdateListener.onStop2();
                        dismiss();
                    } else {
                        //linking failed
                        Toast.makeText(context, getString(R.string.account_link_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The size can only be set once the dialog is shown, because that is when the
        // design_bottom_sheet container exists inside BottomSheetDialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    bottomSheetBehavior.getState();

                    DisplayMetrics dm = new DisplayMetrics();
                    // Requires the fragment's context to be an Activity. Any other context throws
                    // into the catch, and the sheet keeps its default size.
                    Activity activity = (Activity) getContext();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // heightPixels is in raw pixels, so the offset is in pixels too. For example,
                    // a 2400 px display gives a 2250 px sheet.
                    int screenHeight = dm.heightPixels;
                    int height = (screenHeight - 150); // view will have screen height minus 150

                    if (layoutParams != null) {
                        layoutParams.height = height;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    // Expanding immediately keeps the sheet from opening in its collapsed, peeking
                    // state at the new height.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The style must be set here, before onCreateDialog builds the dialog, for the
            // frame-less theme to apply.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
            repository = RestRepository.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are bound inside one try block. If any lookup fails, the later views and listeners
        // stay unset, but the customer ID block below still runs.
        View view = inflater.inflate(R.layout.fragment_bottom_active_link_cash_account, container, false);
        try {
            progressBar = view.findViewById(R.id.progress_overlay);
            group_step_0 = view.findViewById(R.id.group_step_0);
            group_step_1 = view.findViewById(R.id.group_step_1);
            group_group_step_2 = view.findViewById(R.id.group_group_step_2);

            tv_click_here = view.findViewById(R.id.tv_click_here);
            tv_click_here.setOnClickListener(new LinkCashAccountClickListener(this));

            img_copy = view.findViewById(R.id.img_copy);
            img_copy.setOnClickListener(new ClickDispatcher2(this, 3));


            iv_step_0 = view.findViewById(R.id.iv_step_0);
            iv_step_1 = view.findViewById(R.id.iv_step_1);
            iv_step_2 = view.findViewById(R.id.iv_step_2);

            // Each arrow toggles the group with the same index: iv_step_0 goes to
            // Step1ToggleListener, iv_step_1 to Step2ToggleListener, and iv_step_2 to
            // Step3ToggleListener.
            iv_step_0.setOnClickListener(new Step1ToggleListener(this));
            iv_step_1.setOnClickListener(new Step2ToggleListener(this));
            iv_step_2.setOnClickListener(new Step3ToggleListener(this));


            tv_desc = view.findViewById(R.id.tv_desc);
            tv_active_step_3 = view.findViewById(R.id.tv_active_step_3);

            // Makes only the web address part of the step text clickable. The span class handles
            // both the click and the drawing.
            AppUtils.setClickableSpan(tv_active_step_3, tv_active_step_3.getText().toString(), "www.yesbank.in", new YesBankLinkSpan(this));

            tv_active_step_4 = view.findViewById(R.id.tv_active_step_4);
            tv_active_step_5 = view.findViewById(R.id.tv_active_step_5);
            tv_active_step_6 = view.findViewById(R.id.tv_active_step_6);
            tv_active_step_7 = view.findViewById(R.id.tv_active_step_7);
            tv_active_step_8 = view.findViewById(R.id.tv_active_step_8);
            tv_active_step_9 = view.findViewById(R.id.tv_active_step_9);


            tv_customer_id_value = view.findViewById(R.id.tv_customer_id_value);
            tv_active_step_2_1 = view.findViewById(R.id.tv_active_step_2_1);
            tv_active_step_2_2 = view.findViewById(R.id.tv_active_step_2_2);
            tv_active_step_2_3 = view.findViewById(R.id.tv_active_step_2_3);
            tv_active_step_2_5 = view.findViewById(R.id.tv_active_step_2_5);


            im_close=view.findViewById(R.id.im_close);
            im_close.setOnClickListener(new CloseClickListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The customer ID comes from the cached user config. A null at any level of the chain, or
        // an exception, shows "-" instead.
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&

                    ApplicationData.instance.getUserConfigResponse().getData().getCustomerId() != null) {

                tv_customer_id_value.setText(ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());

            } else {
                tv_customer_id_value.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_customer_id_value.setText("-");
        }

        return view;
    }




    /**
     * Logs the copy click first, then puts the displayed customer ID text on the system clipboard,
     * so "-" is copied when no ID was loaded. Exceptions, such as the sheet having no activity,
     * are printed and ignored.
     */
    public static void copyCustomerIdToClipboard(ActivateAndLinkCashBottomSheet sheet) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "Dashboard.ActivateAndLinkCashAccount");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ACTIVATE_AND_LINK_COPY_CLICK, bundle);

            ClipboardManager clipboard = (ClipboardManager) sheet.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", sheet.tv_customer_id_value.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(sheet.getActivity(), "copied", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The checks run in a fixed order, and each failed check returns, so only one prompt appears
     * at a time. A missing phone state or SMS permission opens the permission sheet. Missing SIM
     * binding permissions launch the system request. Only when all three checks pass does the SIM
     * binding sheet open. Both prompts lead back into this method, which then moves on to the next
     * check.
     */
    public final void ensureLinkPrerequisites() {
        if (!PermissionUtil.getInstance().hasAnyPermission(
                requireActivity(),
                PermissionUtil.getInstance().getPhoneStatePermissions())) {
            showPermissionSheet();
            return;
        }

        if (!PermissionUtil.getInstance().hasAnyPermission(
                requireActivity(),
                PermissionUtil.getInstance().getSendSmsPermissions())) {
            showPermissionSheet();
            return;
        }

        // Unlike the two checks above, a miss here goes to the system dialog through the launcher,
        // and its result reaches handlePermissionResult.
        if (!PermissionUtil.getInstance().hasAnyPermission(
                getActivity(),
                PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(
                    requireActivity(),
                    PermissionUtil.getInstance().getSimBindingPermissions(),
                    requestPermissionLauncher);
            return;
        }

        //show SIM SHEET

        SimBindingScreens.showSimBindingSheetForFragment(this, null, true);

    }

    /**
     * One sheet shows both the phone and the SMS permission text, and it is attached to the child
     * fragment manager so it lives with this sheet. Closing it does nothing, which ends the flow
     * until the user taps the link again.
     */
    private void showPermissionSheet() {
        PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
            @Override
            public void onCloseRequested() {

            }

            @Override
            public void onPermissionGranted() {
                ensureLinkPrerequisites(); // Re-check after permission is granted
            }
        });
        permissionSheet.setPhonePermissionDisplay();
        permissionSheet.setSMSPermissionDisplay();
        permissionSheet.show(getChildFragmentManager(), "");
    }


}
