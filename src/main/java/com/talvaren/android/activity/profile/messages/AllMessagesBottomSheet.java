/*
 * Shows the user's notifications in a full-height bottom sheet and loads them page by page from
 * the v1/user_notification/all/ endpoint. onCreate makes the repository and the item list, and
 * onCreateView wires the views and the RecyclerView. onResume clears the list and calls
 * refreshList, which restarts at page 1 and shows the progress overlay. loadNotifications requests
 * the current page; onError2 appends a good reply and advances pageNumber, while onComplete shows
 * the failure layout and a toast. The scroll listener, the reload button and SearchTextWatcher all
 * drive the same pageNumber, loadmore and chatsItems state.
 */
package com.talvaren.android.activity.profile.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ApiResponseListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.profile.NotificationListAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class AllMessagesBottomSheet extends BottomSheetDialogFragment implements ApiResponseListener, ApiCallback {

    private ImageView close;
    private AppCompatButton btnSetupPro;
    /**
     * Failure layout, shown when onComplete runs or when the reply is null or has a false status;
     * resetAndReload hides it again.
     */
    private ConstraintLayout constraintNoDataNullNotification;
    private AppCompatButton btnReloadNotification;
    private RecyclerView rvMessages;
    private FrameLayout progressBar;
    private NotificationListAdapter adapter;
    private RestRepository repository;
    private EditText edSearch;
    /**
     * Rows for the adapter; created once in onCreate and afterwards only cleared or appended to,
     * never replaced.
     */
    private ArrayList<NotificationListResponse.NotificationItem> chatsItems;
    /**
     * True only after a page came back non-empty; the scroll listener needs it true to fetch more
     * and clears it before asking, so reaching the end sends one request.
     */
    private boolean loadmore = false;
    /**
     * Page to request next; reset to 1 by refreshList and resetPageNumber, and advanced in
     * onError2 on every reply with a true status and non-null data, even an empty one.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;
    /**
     * Overlay with the no-notification text, shown when a good reply has no rows and the list is
     * still empty.
     */
    private FrameLayout llNoDataOverlay;
    private AppCompatTextView txvNoProTrades;
    /**
     * Latest search box text, stored by setSearchString from SearchTextWatcher.
     */
    private String searchString = "";
    private CardView form;

    /**
     * These static accessors let the listener classes reach private state; getChatsItems returns
     * the live list, so clearing it here clears the rows the sheet holds.
     */
    public static ArrayList getChatsItems(AllMessagesBottomSheet sheet) {
        return sheet.chatsItems;
    }

    public static void resetPageNumber(AllMessagesBottomSheet sheet) {
        sheet.pageNumber = 1;
    }

    public static void setSearchString(AllMessagesBottomSheet sheet, String searchString) {
        sheet.searchString = searchString;
    }

    /**
     * Used by the reload button: shows the recycler again in place of the failure layout, drops
     * old rows and starts over at page 1 through refreshList.
     */
    public static void resetAndReload(AllMessagesBottomSheet sheet) {
        try {
            ViewUtils.showRecyclerHideLayout(sheet.rvMessages, sheet.constraintNoDataNullNotification);
            if (sheet.chatsItems.size() > 0) {
                sheet.chatsItems.clear();
            }
            sheet.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the sheet returns to the foreground, so the list is rebuilt from page 1
     * rather than appended to.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (chatsItems.size() > 0) {
                chatsItems.clear();
            }
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreateView; needs chatsItems from onCreate, and the layoutManager kept here is
     * the one the scroll listener reads.
     */
    public void setupRecyclerView(View view) {
        try {
            rvMessages = view.findViewById(R.id.rvMessages);
            rvMessages.setItemAnimator(null);
            layoutManager = new LinearLayoutManager(requireContext());
            rvMessages.setLayoutManager(layoutManager);
            adapter = new NotificationListAdapter(getActivity(), this, chatsItems);
            rvMessages.setAdapter(adapter);

            rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loads the next page when the list reaches its last item
                    if ((layoutManager.findLastCompletelyVisibleItemPosition() == chatsItems.size() - 1
                            && loadmore)) {
                        // Cleared before the request so more scroll events during it don't ask for
                        // the same page again. Example: after page 1 brings 10 rows, position 9
                        // equals size - 1 and page 2 is requested once.
                        loadmore = false;
                        loadNotifications();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for pageSize rows of page pageNumber with the current access token; onError2 only
     * handles replies whose serviceURL matches this string.
     */
    public void loadNotifications() {
        try {
            repository.executeRequest("v1/user_notification/all/", this, repository.apiInterfaceNotification.getAllNotifications(ApplicationData.instance.getAccessToken(), pageSize, pageNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onResume, resetAndReload and SearchTextWatcher clear chatsItems before calling this, so the
     * first page is not added after old rows.
     */
    public void refreshList() {
        try {
            pageNumber = 1;
            progressBar.setVisibility(View.VISIBLE);
            loadNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the list reply; the progress overlay is hidden first whatever the URL, and any other
     * serviceURL is ignored.
     */
    @Override
    public void onError2(Object errorResponse, String serviceURL) {
        progressBar.setVisibility(View.GONE);
        if (serviceURL.equalsIgnoreCase("v1/user_notification/all/")) {
            NotificationListResponse response = (NotificationListResponse) errorResponse;
            if (response != null) {
                try {
                    if (response.isStatus() && response.getData() != null) {
                        // Advanced for any good reply, so an empty page still moves the counter,
                        // and with loadmore left false no further page is requested. Example:
                        // pages 1 and 2 hold 10 rows each, page 3 is empty, pageNumber ends at 4.
                        pageNumber++;
                        if (response.getData().size() > 0) {
                            // Re-arms paging for the next scroll to the end.
                            loadmore = true;
                            chatsItems.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            rvMessages.setVisibility(View.VISIBLE);
                            llNoDataOverlay.setVisibility(View.GONE);
                        } else {
                            // An empty page after earlier rows only marks the end; the empty
                            // overlay appears only when nothing has been loaded.
                            if (chatsItems.size() > 0) {
                                rvMessages.setVisibility(View.VISIBLE);
                                llNoDataOverlay.setVisibility(View.GONE);
                            } else {
                                rvMessages.setVisibility(View.GONE);
                                llNoDataOverlay.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A false status or missing data shows the failure layout instead of the
                        // list.
                        ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null reply is treated as a failure too.
                ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
            }
        }
    }

    /**
     * Shows errorMessage as a toast after hiding the progress overlay and swapping the list for
     * the failure layout; unlike onError2 it does not check serviceURL.
     */
    @Override
    public void onComplete(String errorMessage, String serviceURL) {
        try {
            progressBar.setVisibility(View.GONE);
            ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
            // The toast needs an attached fragment; once it is detached, getActivity() returns
            // null.
            if (getActivity() != null&&isAdded()) {
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener runs when the dialog is shown, once the sheet container exists. It sets the
     * container to the full display height in pixels and expands it, so the sheet opens at full
     * height instead of its peek height.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener((DialogInterface dialogInterface) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            try {
                // design_bottom_sheet is the Material library's container view inside
                // BottomSheetDialog.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                final DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int maxHeight = metrics.heightPixels;
                if (layoutParams != null) {
                    layoutParams.height = maxHeight;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    /**
     * Runs before onCreateView, so repository and chatsItems exist when the adapter and listeners
     * are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
            repository = RestRepository.getInstance();
            chatsItems = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view is looked up before setupRecyclerView and the listeners, since refreshList and
     * onError2 use progressBar, rvMessages and both overlays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_messages_bottom, container, false);
        try {
            llNoDataOverlay = view.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = view.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = view.findViewById(R.id.btn_setup_pro);
            // The empty overlay's button is hidden and its text set to the no-notification string.
            btnSetupPro.setVisibility(View.GONE);
            txvNoProTrades.setText(getResources().getString(R.string.you_have_no_notification));
            constraintNoDataNullNotification = view.findViewById(R.id.constraint_no_data_null_notification);
            btnReloadNotification = view.findViewById(R.id.btn_reload_notification_list);
            form = view.findViewById(R.id.form);
            progressBar = view.findViewById(R.id.progress_overlay);
            edSearch = view.findViewById(R.id.edSearch);
            edSearch.setHint(R.string.search_messages);
            close = view.findViewById(R.id.details_close_iv);
            // The close icon dismisses the sheet; the reload button calls resetAndReload.
            close.setOnClickListener(new DismissClickListener(this));
            btnReloadNotification.setOnClickListener(new ReloadClickListener(this));
            setupRecyclerView(view);
            // Every text change restarts the list at page 1 through SearchTextWatcher.
            edSearch.addTextChangedListener(new SearchTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
