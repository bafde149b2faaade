/*
 * Lists the phone, SMS and location permission groups that the caller enabled and that are not yet
 * held, and asks the system for them one group at a time in that fixed order. Callers switch
 * groups on through the setters before the view is built, and the flags survive recreation through
 * the saved instance state. The allow button either calls requestPendingPermissions, which
 * launches the first pending group and lets each launcher's result launch the next one, or opens
 * the app's settings page once updateRationaleButton has found a group the system will no longer
 * ask for. Each result records its permissions as asked in prefs, and isAskingBlocked reads that
 * record later. The chain ends with dismiss and then onPermissionGranted; the launchers read only
 * the result's keys, not whether each permission was granted.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.add_on_services.SheetExpandOnShowListener;
import com.talvaren.android.activity.new_onboarding.adapter.PermissionAdapter;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.parsing_pojoUtility.new_onboarding.permission.PermissionItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.binding.PermissionDialogBinding;
import prefs.PrefsUtil;

public class PermissionBottomSheet extends BottomSheetDialogFragment {
    private PermissionDialogBinding binding;
    protected PermissionAdapter adapter;
    /**
     * Set only by updateRationaleButton and never cleared here, so once it is true the allow
     * button stays on the settings path for the life of this instance.
     */
    private boolean showRationale = false;
    private boolean isLocationPermissionDisplay = false;
    private boolean isPhonePermissionDisplay = false;
    private boolean isSMSPermissionDisplay = false;
    /**
     * When true, the host activity is finished after the settings page is opened. It has no effect
     * on the request path.
     */
    private boolean isNeedToFinishCurrentActivity = false;
    public static final int DEFAULT_FLAG = 0x00000000;


    /**
     * Outcomes reported to the caller, each only after the sheet is dismissed. onPermissionGranted
     * comes when the request chain runs out of pending groups or none was pending;
     * onCloseRequested comes from the close button. The settings path calls neither.
     */
    public interface PermissionListener {
        void onPermissionGranted();

        void onCloseRequested();
    }

    /**
     * The same two outcomes as one call: onContinue(true) when the permission was granted,
     * onContinue(false) when the sheet was closed.
     */
    public interface PermissionCallback extends PermissionListener {
        void onContinue(boolean isProceed);

        @Override
        default void onPermissionGranted() {
            onContinue(true);
        }

        @Override
        default void onCloseRequested() {
            onContinue(false);
        }
    }


    /**
     * May be null, and every call site checks for that. Only the constructor sets it and it is not
     * written to the saved state, so a sheet the framework rebuilds through the no-arg constructor
     * has no listener until a caller assigns this field again.
     */
    public PermissionListener onPermissionListener;

    /**
     * Registered in a field initializer, which runs at construction and so meets the AndroidX rule
     * that registerForActivityResult be called before the fragment is created. Phone is the first
     * group, so its result may hand off to SMS and then to location.
     */
    private final ActivityResultLauncher<String[]> requestPhonePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                try {
                    // Recorded before anything else so that a later updateRationaleButton can tell
                    // a refused permission from one never asked for.
                    markAsked(result.keySet());
                    if (isSMSPermissionDisplay) {
                        // If SMS is still pending, it is requested and the method returns;
                        // dismissal and the callback wait for that launcher's result.
                        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), this.requestSMSPermissionLauncher);
                            return;
                        }
                    }
                    if (isLocationPermissionDisplay) {
                        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), this.requestLocationPermissionLauncher);
                            return;
                        }
                    }

                    // No later group is pending, so the sheet closes first and then the caller is
                    // told.
                    dismiss();
                    if (onPermissionListener != null) {
                        onPermissionListener.onPermissionGranted();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            });

    /**
     * Second in the order, so it only looks ahead to location; phone was handled before SMS was
     * requested.
     */
    private final ActivityResultLauncher<String[]> requestSMSPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                try {
                    markAsked(result.keySet());
                    if (isLocationPermissionDisplay) {
                        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), this.requestLocationPermissionLauncher);
                            return;
                        }
                    }

                    dismiss();
                    if (onPermissionListener != null) {
                        onPermissionListener.onPermissionGranted();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

    /**
     * Last group, so its result always ends the chain, whether or not the permissions were
     * granted.
     */
    private final ActivityResultLauncher<String[]> requestLocationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                try {
                    markAsked(result.keySet());
                    dismiss();
                    if (onPermissionListener != null) {
                        onPermissionListener.onPermissionGranted();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, and that happens after onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        // On recreation the saved flags replace the defaults, and each current value is the
        // fallback for a missing key.
        if (savedInstanceState != null) {
            isLocationPermissionDisplay = savedInstanceState.getBoolean("isLocationPermissionDisplay", isLocationPermissionDisplay);
            isPhonePermissionDisplay = savedInstanceState.getBoolean("isPhonePermissionDisplay", isPhonePermissionDisplay);
            isSMSPermissionDisplay = savedInstanceState.getBoolean("isSMSPermissionDisplay", isSMSPermissionDisplay);
            isNeedToFinishCurrentActivity = savedInstanceState.getBoolean("isNeedToFinishCurrentActivity", isNeedToFinishCurrentActivity);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isLocationPermissionDisplay", isLocationPermissionDisplay);
        outState.putBoolean("isPhonePermissionDisplay", isPhonePermissionDisplay);
        outState.putBoolean("isSMSPermissionDisplay", isSMSPermissionDisplay);
        outState.putBoolean("isNeedToFinishCurrentActivity", isNeedToFinishCurrentActivity);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permission_list, container, false);

        binding = PermissionDialogBinding.bind(root);

        try {
            // Decides the button label once per view creation, before the click handlers read
            // showRationale. A permission granted later elsewhere does not change the label until
            // the view is rebuilt.
            updateRationaleButton();

            binding.tvClose.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                    if (onPermissionListener != null) {
                        onPermissionListener.onCloseRequested();
                    }
                }
            });

            binding.btnAllowPermission.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {

                        // Settings path: no request and no listener call, only dismiss and the
                        // app's details page.
                        if (showRationale) {
                            dismiss();
                            startActivity(
                                    new android.content.Intent(
                                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            android.net.Uri.parse("package:com.talvaren.android")
                                    )
                            );

                            if (isNeedToFinishCurrentActivity) {
                                requireActivity().finish();
                            }
                        } else {
                            // Normal path: starts the chain with the first enabled group that is
                            // still not held.
                            requestPendingPermissions();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The list is built once here and is not refreshed while the request chain runs.
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new SheetExpandOnShowListener(2));

        return dialog;
    }

    /**
     * The framework recreates fragments through the public no-arg constructor, so it must stay.
     */
    public PermissionBottomSheet() {
    }

    public PermissionBottomSheet(PermissionListener listener) {
        this.onPermissionListener = listener;
    }

    public final void setupRecyclerView() {
        try {
            binding.recyclerPermission.setLayoutManager(new LinearLayoutManager(requireActivity()));

            adapter = new PermissionAdapter(requireActivity(), buildPermissionList());
            binding.recyclerPermission.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one item per enabled group that hasAnyPermission reports as not held, in phone, SMS,
     * location order, which is the same order requestPendingPermissions uses. For example, phone
     * and location enabled with phone already held gives a single location item. Returns an empty
     * list when nothing is pending or when an exception is caught.
     */
    public final ArrayList<PermissionItem> buildPermissionList() {
        try {
            ArrayList<PermissionItem> permissionList = new ArrayList<>();

            if (isPhonePermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
                    PermissionItem permissionItem = new PermissionItem();

                    permissionItem.setTitle(ContextCompat.getString(requireActivity(), R.string.phone_text));
                    permissionItem.setDescription(ContextCompat.getString(requireActivity(), R.string.phone_permission_desc));
                    permissionItem.setIcon(R.drawable.ic_permission_call);

                    permissionList.add(permissionItem);
                }
            }

            if (isSMSPermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionItem permissionItem = new PermissionItem();

                    permissionItem.setTitle(ContextCompat.getString(requireActivity(), R.string.sms));
                    permissionItem.setDescription(ContextCompat.getString(requireActivity(), R.string.sms_permission_desc));
                    permissionItem.setIcon(R.drawable.ic_permission_sms);

                    permissionList.add(permissionItem);
                }
            }

            if (isLocationPermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                    PermissionItem permissionItem = new PermissionItem();

                    permissionItem.setTitle(ContextCompat.getString(requireActivity(), R.string.location));
                    permissionItem.setDescription(ContextCompat.getString(requireActivity(), R.string.location_permission_desc));
                    permissionItem.setIcon(R.drawable.ic_permission_location);

                    permissionList.add(permissionItem);
                }
            }

            return permissionList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public final void updateRationaleButton() {
        try {
            // Only the first permission of each group is passed to isAskingBlocked. Any one
            // enabled, unheld group the system will no longer ask for switches the whole sheet to
            // the settings button.
            if ((isPhonePermissionDisplay && !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && isAskingBlocked(PermissionUtil.getInstance().getPhoneStatePermissions()[0])) ||
                    (isSMSPermissionDisplay && !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions()) && isAskingBlocked(PermissionUtil.getInstance().getSendSmsPermissions()[0])) ||
                    (isLocationPermissionDisplay && !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getLocationPermissions()) && isAskingBlocked(PermissionUtil.getInstance().getLocationPermissions()[0]))) {
                // Only ever set to true here; if no group matches, the earlier value stays.
                showRationale = true;
            }

            binding.btnAllowPermission.setText(showRationale ? getString(R.string.go_to_settings) : getString(R.string.allow_permissions));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * True when the system no longer shows its dialog for the permission: it was asked for from
     * this sheet before and no rationale is due. A permission never asked for has no rationale
     * either, yet its dialog still shows.
     */
    private boolean isAskingBlocked(String permission) {
        // The pref key is the prefix plus the full permission name, the same key markAsked writes.
        // A missing key reads as false, so a permission never asked for from this sheet is never
        // treated as blocked.
        return (boolean) PrefsUtil.getPref(requireContext(), false, "permission_asked_" + permission)
                && !shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Writes true for every requested permission in the result, granted or denied, under the key
     * that isAskingBlocked reads.
     */
    private void markAsked(java.util.Set<String> permissions) {
        for (String permission : permissions) {
            PrefsUtil.putPref(requireContext(), true, "permission_asked_" + permission);
        }
    }

    /**
     * Launches only the first enabled group still not held and returns, leaving that group's
     * launcher to continue the chain. For example, with SMS and location enabled and SMS already
     * held, location is launched directly and its result dismisses the sheet. With nothing pending
     * it dismisses and reports onPermissionGranted at once.
     */
    private void requestPendingPermissions() {
        try {
            if (isPhonePermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions(), requestPhonePermissionLauncher);

                    return;
                }
            }

            if (isSMSPermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), requestSMSPermissionLauncher);

                    return;
                }
            }

            if (isLocationPermissionDisplay) {
                if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), requestLocationPermissionLauncher);
                    return;
                }
            }

            dismiss();
            if (onPermissionListener != null) {
                onPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters only switch a group on. Call them before the sheet is shown, because
     * onCreateView reads the flags to build the list and the button label.
     */
    public final void setPhonePermissionDisplay() {
        isPhonePermissionDisplay = true;
    }

    public final void setLocationPermissionDisplay() {
        isLocationPermissionDisplay = true;
    }

    public final void setSMSPermissionDisplay() {
        isSMSPermissionDisplay = true;
    }

    public final void setNeedToFinishCurrentActivity() {
        isNeedToFinishCurrentActivity = true;
    }
}
