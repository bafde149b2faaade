/*
 * Bottom-sheet dialog where the user types a new watchlist name. The fragment lifecycle fills its
 * state in order: onAttach keeps the context, onCreate fetches the shared repository, onCreateView
 * binds every required view or throws, and onActivityCreated wires the close icon. The create
 * listener sends the request with this dialog as the callback. onComplete re-enables the button;
 * for the watchlist tag, onError2 shows the server message, reloads a WatchListBottomSheet's list
 * and closes. Static getters give listener classes in this package access to the private binding
 * and repository.
 */
package com.talvaren.android.activity.watch_list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.search.BottomSheetShowListener;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.response_pojoUtility.WatchlistsApiResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.CreateWatchListBinding;

public class CreateWatchListDialog extends BottomSheetDialogFragment implements ApiCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null until onCreateView succeeds; the getter and the callbacks read it without a null
     * check.
     */
    private CreateWatchListBinding binding;
    /**
     * Set through setOnSaveClickListener; when it is null, a successful create skips the list
     * reload.
     */
    private OnSaveClickListener onSaveClickListener;
    /**
     * Stays null if RestRepository.getInstance throws in onCreate, because the exception is only
     * printed.
     */
    private RestRepository repository;
    /**
     * Set in onAttach; used for the toasts of this dialog and of its create listener.
     */
    public Context context;

    /**
     * Returns null if called before the view has been created.
     */
    public static CreateWatchListBinding getBinding(CreateWatchListDialog dialog) {
        return dialog.binding;
    }

    public static RestRepository getRepository(CreateWatchListDialog dialog) {
        return dialog.repository;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The stored listener is later cast back to this i_2 type in onError2 so its b field can be
     * read.
     */
    public void setOnSaveClickListener(androidx.biometric.i_2 listener) {
        this.onSaveClickListener = listener;
    }

    @Override
    public void onError2(Object parent, String msg) {
        // Only responses tagged with the create endpoint path are handled; any other tag is
        // ignored.
        if (msg.equals("v3/watchlist/")) {
            binding.btnCreate.setClickable(false);
            // The endpoint tag is what ties the payload to the WatchlistsApiResponse type.
            WatchlistsApiResponse response = (WatchlistsApiResponse) parent;
            if (response != null) {
                // If the response is null or has no message, nothing happens: no toast, no reload,
                // and the dialog stays open.
                if (response.getMessage() != null) {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    if (onSaveClickListener != null) {
                        // The listener's b field is cast to WatchListBottomSheet, and that sheet's
                        // list is then reloaded.
                        WatchListBottomSheet.loadWatchList((WatchListBottomSheet) ((androidx.biometric.i_2) onSaveClickListener).b);
                    }
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onComplete(String message, String tag) {
        // Runs for any tag and undoes the disabling done by the create listener before it sent the
        // request.
        binding.btnCreate.setClickable(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The close icon gets a ByoClickListener built from this dialog and 16. A failure is
            // printed, not rethrown, which leaves the icon without a handler.
            binding.imageClose.setOnClickListener(new ByoClickListener(this, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener receives this fragment and 1 and is attached before the dialog is
        // returned.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 1));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        try {
            repository = RestRepository.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The root must be a ConstraintLayout,
        // because it is cast to one when the binding is built.
        View view = inflater.inflate(R.layout.fragment_create_watch_list, container, false);
        // id tracks the view being looked up, so the error names the first missing one
        int id = R.id.btnCreate;
        // Required children are looked up one after another, and the first null falls through to
        // the exception at the end.
        CustomMaterialButton customMaterialButton = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.btnCreate);
        if (customMaterialButton != null) {
            id = R.id.complete_layout;
            ConstraintLayout imageView = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.complete_layout);
            if (imageView != null) {
                id = R.id.edCreteWatchList;
                CustomEditText textView = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(view,
                        R.id.edCreteWatchList);
                if (textView != null) {
                    id = R.id.imageClose;
                    ImageView imageView1 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imageClose);
                    if (imageView1 != null) {
                        id = R.id.linearClose;
                        LinearLayout linearLayout = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                                R.id.linearClose);
                        if (linearLayout != null) {
                            id = R.id.spacer;
                            View cardCoin = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.spacer);
                            if (cardCoin != null) {
                                id = R.id.txvLabel;
                                TextView textView1 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvLabel);
                                if (textView1 != null) {
                                    binding = new CreateWatchListBinding(
                                            (ConstraintLayout) view,
                                            customMaterialButton,
                                            imageView,
                                            textView,
                                            imageView1,
                                            linearLayout,
                                            cardCoin,
                                            textView1
                                    );

                                    try {
                                        binding.btnCreate.setOnClickListener(new CreateWatchListClickListener(this));
                                        // If either wiring call throws, the exception is printed
                                        // and the root is still returned, possibly without the
                                        // click handler or the filter.
                                        binding.edCreteWatchList.applyAlphanumericFilter();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the spacer is absent, id was last set to R.id.spacer, so the message names
        // that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Empty marker type. The dialog only stores a value of it and casts that value to i_2 when
     * reading.
     */
    public interface OnSaveClickListener {

    }
}
