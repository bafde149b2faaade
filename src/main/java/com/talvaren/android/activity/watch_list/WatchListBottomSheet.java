/*
 * A bottom sheet that loads the user's watchlists for one instrument and shows them in a list. It
 * also records which lists already hold that instrument. onCreate reads the "instrument_id"
 * argument and the shared RestRepository. onCreateView binds the views, attaches an adapter over
 * the watchLists field and starts the "v3/view_watchlist/" request. Results come back through the
 * ApiCallback methods, which branch on the request's URL string. A "v3/view_watchlist/" result
 * refills the list and the two name sets, and a "v3/update_watchlist/" result sets the shared
 * favourite flag in DataStreamHolder and dismisses the sheet.
 */
package com.talvaren.android.activity.watch_list;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.minimodule.add_on_services.SheetExpandOnShowListener;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.response_pojoUtility.WatchlistEntry;
import com.talvaren.android.response_pojoUtility.WatchlistsApiResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.binding.ProgressOverlayBinding;
import app.binding.WatchListBinding;

public class WatchListBottomSheet extends BottomSheetDialogFragment implements ApiCallback {

    public static final int DEFAULT_CODE = 0;
    /**
     * Built in onCreateView over the same watchLists instance, so changing that list and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    WatchListAdapter watchListAdapter;
    /**
     * Set in onAttach and used only for Toasts, so it is null until the fragment is attached.
     */
    public Context context;
    ArrayList<WatchlistEntry> watchLists = new ArrayList<>();
    /**
     * Stays empty when the argument is missing or unreadable, and is then sent as-is in the view
     * request.
     */
    private String instrumentId = "";
    /**
     * Names of entries that are not eligible to add, meaning the instrument is already in them. It
     * is rebuilt on every view response. Because it is keyed by name, two entries with the same
     * name count once.
     */
    Set<String> originalSelectedIds = new HashSet<>();
    Set<String> originalUnselectedIds = new HashSet<>();
    private WatchListBinding binding;

    private RestRepository repository;

    /**
     * Reloads the sheet by showing progress, hiding Save and emptying the rows before the request,
     * so stale entries never stay visible. It needs onCreateView to have run, because binding and
     * watchListAdapter are dereferenced directly.
     */
    public static void loadWatchList(WatchListBottomSheet sheet) {
        sheet.binding.progressBar.progressBar.setVisibility(View.VISIBLE);
        sheet.binding.btnSave.setVisibility(View.GONE);
        sheet.watchLists.clear();
        sheet.watchListAdapter.notifyDataSetChanged();
        RestRepository repository = sheet.repository;
        String instrumentId = sheet.instrumentId;
        // The URL string passed here is the key that onError2 and onComplete compare against to
        // route the response.
        repository.executeRequest("v3/view_watchlist/", sheet, repository.apiInterfaceWatchList.viewWatchlist(ApplicationData.instance.getAccessToken(), instrumentId));
    }

    // Static accessors for the sheet's private state.
    public static WatchListBinding getBinding(WatchListBottomSheet sheet) {
        return sheet.binding;
    }

    public static String getInstrumentId(WatchListBottomSheet sheet) {
        return sheet.instrumentId;
    }

    public static RestRepository getRepository(WatchListBottomSheet sheet) {
        return sheet.repository;
    }

    /**
     * Shown through the child fragment manager, so the dialog belongs to this sheet rather than to
     * the activity.
     */
    public static void showCreateWatchListDialog(WatchListBottomSheet sheet) {
        CreateWatchListDialog dialog = new CreateWatchListDialog();
        dialog.setOnSaveClickListener(new androidx.biometric.i_2(sheet, 19));
        if (!dialog.isAdded()) {
            dialog.show(sheet.getChildFragmentManager(), "create_watch_list");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onError2(Object response, String url) {
        if (url.equals("v3/view_watchlist/")) {
            binding.progressBar.progressBar.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
            WatchlistsApiResponse data = (WatchlistsApiResponse) response;
            if (data != null) {
                this.watchLists.clear();
                this.watchLists.addAll(data.getData().getWatchLists());
                watchListAdapter.notifyDataSetChanged();
                // Fresh sets replace the old ones, so names from an earlier load cannot linger.
                // For example, A eligible and B not gives selected {B}, unselected {A} and the
                // label "Save watchlist". If every entry is eligible, the label is "Add to
                // watchlist".
                originalSelectedIds = new HashSet<>();
                originalUnselectedIds = new HashSet<>();
                for (WatchlistEntry item : data.getData().getWatchLists()) {
                    if (item.isEligibleToAdd()) {
                        originalUnselectedIds.add(item.getWatchlistName());
                    } else {
                        originalSelectedIds.add(item.getWatchlistName());
                    }
                }
                if (originalSelectedIds.isEmpty()) {
                    binding.txvLabel.setText("Add to watchlist");
                } else {
                    binding.txvLabel.setText("Save watchlist");
                }

            }

        } else if (url.equals("v3/update_watchlist/")) {
            // Any exception in this branch, including a failed cast, shows the generic error toast
            // and closes the sheet. A null response or null message does nothing, and the sheet
            // stays open.
            try {
                WatchlistsApiResponse data = (WatchlistsApiResponse) response;
                if (data != null && data.getMessage() != null) {

                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                    boolean isFav = false;
                    // The flag is true as soon as one returned entry is not eligible to add,
                    // meaning the instrument sits in at least one list. For example, entries
                    // [eligible, not eligible] give true, and all eligible give false.
                    for (WatchlistEntry item : data.getData().getWatchLists()) {
                        if (!item.isEligibleToAdd()) {
                            isFav = true;
                            break;
                        }
                    }
                    if (isFav) {
                        DataStreamHolder.getInstance().setWatchListFav(true);
                    } else {
                        DataStreamHolder.getInstance().setWatchListFav(false);
                    }
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
                dismiss();
            }

        }
    }

    @Override
    public final void onComplete(String url, String endpoint) {
        binding.progressBar.progressBar.setVisibility(View.GONE);
        if (endpoint.equals("v3/update_watchlist/")) {
            binding.btnSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is normally set here. The try keeps a failed
        // listener setup from crashing the sheet.
        super.onActivityCreated(savedInstanceState);

        try {
            binding.imageClose.setOnClickListener(new MiniModuleClickListener(this, 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetExpandOnShowListener(5));
        return dialog;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        try {
            repository = RestRepository.getInstance();
            // If there are no arguments, the resulting NullPointerException is caught and
            // instrumentId keeps its empty default.
            BaseBundle bundle = getArguments();
            instrumentId = bundle.getString("instrument_id") != null ? bundle.getString("instrument_id") : "";
            System.out.println("instrumentId = " + instrumentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_watch_list, container, false);
        // Each required view is looked up in turn; a missing one fails with its resource name.
        int missingId = R.id.btnSave;
        CustomMaterialButton button = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.btnSave);
        if (button != null) {
            missingId = R.id.complete_layout;
            ConstraintLayout completeLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.complete_layout);
            if (completeLayout != null) {
                missingId = R.id.imageClose;
                ImageView imageClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imageClose);
                if (imageClose != null) {
                    missingId = R.id.ivCompanyIcon;
                    AppCompatImageView companyIcon = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.ivCompanyIcon);
                    if (companyIcon != null) {
                        missingId = R.id.linearClose;
                        LinearLayout linearClose = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.linearClose);
                        if (linearClose != null) {
                            missingId = R.id.progressBar;
                            View progressView = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.progressBar);
                            if (progressView != null) {
                                ProgressOverlayBinding progressBinding = ProgressOverlayBinding.bind(progressView);
                                missingId = R.id.rvWatchList;
                                RecyclerView recyclerView = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.rvWatchList);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_create_watchlist;
                                    TextView createWatchlistText = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tv_create_watchlist);
                                    if (createWatchlistText != null) {
                                        missingId = R.id.txvLabel;
                                        TextView labelText = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvLabel);
                                        if (labelText != null) {
                                            // The root must be a ScrollView, or this cast fails.
                                            binding = new WatchListBinding((ScrollView) view, button, completeLayout, imageClose, companyIcon, linearClose,
                                                    progressBinding, recyclerView, createWatchlistText, labelText);

                                            try {
                                                // A failure here leaves watchListAdapter null, which
                                                // loadWatchList and onError2 would then dereference.
                                                watchListAdapter=new WatchListAdapter(getActivity(), watchLists);
                                                binding.rvWatchList.setAdapter(watchListAdapter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            binding.ivCompanyIcon.setOnClickListener(new DismissClickListener(this));

                                            binding.tvCreateWatchlist.setOnClickListener(new CancelClickListener(this));

                                            binding.btnSave.setOnClickListener(new SaveWatchListClickListener(this));

                                            // Unlike loadWatchList, this first load shows progress
                                            // without hiding Save or clearing the rows, which are
                                            // empty at this point.
                                            binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                                            RestRepository repository = this.repository;
                                            repository.executeRequest("v3/view_watchlist/", this, repository.apiInterfaceWatchList.viewWatchlist(ApplicationData.instance.getAccessToken(), this.instrumentId));
                                            return binding.getRootView();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
